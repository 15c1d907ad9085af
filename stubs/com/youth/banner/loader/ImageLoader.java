// Stand-in for Banner 1.4.x's loader.ImageLoader (com.youth.banner, not served by the
// registries): the app's way of putting one of the items given to Banner.setImages into a page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * @param path the item from the list given to Banner.setImages
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
