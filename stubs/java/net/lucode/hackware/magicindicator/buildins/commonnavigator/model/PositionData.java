// Stand-in for MagicIndicator's PositionData: written from the project's calls; not the library.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one tab title sits in the navigator, in pixels. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
}
