// Stand-in for Banner 1.4.x's Transformer (com.youth.banner, not served by the registries): the
// page animations that Banner.setBannerAnimation takes, as ViewPager.PageTransformer classes.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /**
     * Pages slide side by side, as a plain ViewPager shows them.
     */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Each page stays where the pager puts it.
        }
    }
}
