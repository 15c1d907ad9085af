// Stand-in for Banner 1.4.x's listener.OnBannerListener (com.youth.banner, not served by the
// registries): told which page of the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * @param position the index of the tapped item in the list given to Banner.setImages
     */
    void OnBannerClick(int position);
}
