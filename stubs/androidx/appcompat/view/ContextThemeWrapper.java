// Stand-in for AppCompat's ContextThemeWrapper (androidx.appcompat, which the app does not use):
// Glide 4.12 builds one when it loads a placeholder, fallback or error drawable by resource id.
// The platform's ContextThemeWrapper does the same job.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
