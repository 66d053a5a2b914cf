// Stand-in for MagicIndicator's IPagerTitleView: written from the project's calls; not the library.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title; it is told when it becomes or stops being the selected tab. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
