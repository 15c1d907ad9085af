// Stand-in for MagicIndicator's commonnavigator.abs.IPagerIndicator (not served by the
// registries): the view a CommonNavigator draws over its titles to mark the current page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The laid-out title views, in page order, in this indicator's coordinates.
     */
    void onTitlesLaidOut(List<View> titleViews);
}
