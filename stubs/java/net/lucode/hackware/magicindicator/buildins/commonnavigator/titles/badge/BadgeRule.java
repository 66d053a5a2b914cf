// Stand-in for MagicIndicator's BadgeRule: written from the project's calls; not the library.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** A badge's left (or top) edge: the anchor edge of the title plus offset pixels. */
public class BadgeRule {

    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
