// Stand-in for MagicIndicator's commonnavigator.abs.IPagerTitleView (not served by the
// registries): one title of a CommonNavigator, told when its page is selected and how far the
// pager has moved towards it or away from it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0 while this title's page is fully shown, 1 once it has gone
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0 while this title's page is not shown, 1 once it is fully shown
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
