package com.velverio.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import java.util.List;

/**
 * Plain dialogs built on the platform AlertDialog.
 */
public class DialogUitl {

    /**
     * A message with a title and an OK button.
     */
    public static void showSimpleTipDialog(Context context, String title, String content) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * A list of the given strings; the chosen one is passed on with its string resource id as
     * the tag.
     */
    public static void showStringArrayDialog(Context context, final Integer[] array, final StringArrayDialogCallback callback) {
        final String[] items = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            items[i] = context.getString(array[i]);
        }
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onItemClick(items[which], array[which]);
                        }
                    }
                })
                .show();
    }

    /**
     * A list of the given items; the chosen one is passed on.
     */
    public static void showCountryDialog(Context context, List<String> list, final CountryCallback callback) {
        final String[] items = list.toArray(new String[0]);
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onItemClick(items[which]);
                        }
                    }
                })
                .show();
    }

    /**
     * A spinner that a touch outside does not close. It is returned unshown.
     */
    public static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public interface StringArrayDialogCallback {
        void onItemClick(String text, int tag);
    }

    public interface CountryCallback {
        void onItemClick(String item);
    }
}
