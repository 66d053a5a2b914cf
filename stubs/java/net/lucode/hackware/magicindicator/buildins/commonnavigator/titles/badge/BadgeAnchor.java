// Stand-in for MagicIndicator's BadgeAnchor: written from the project's calls; not the library.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** The edge of the title a badge is placed against. */
public enum BadgeAnchor {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
