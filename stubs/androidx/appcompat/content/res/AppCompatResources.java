// Stand-in for AppCompat's AppCompatResources (androidx.appcompat, which the app does not use):
// Glide 4.12 calls it to load a placeholder, fallback or error drawable by resource id. It loads
// the drawable as androidx.core does.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class AppCompatResources {

    private AppCompatResources() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
