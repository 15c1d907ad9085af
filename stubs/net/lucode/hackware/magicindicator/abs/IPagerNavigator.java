// Stand-in for MagicIndicator's abs.IPagerNavigator (net.lucode.hackware.magicindicator, not
// served by the registries): a view that a MagicIndicator shows and keeps told of the pager.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
