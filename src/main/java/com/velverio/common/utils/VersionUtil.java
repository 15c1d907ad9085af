package com.velverio.common.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velverio.common.R;

public class VersionUtil {

    /**
     * Compares two dotted versions part by part as numbers: 1 when the first is newer, -1 when
     * it is older, 0 when they are equal or either is empty. A missing part counts as 0, so
     * "1.2" equals "1.2.0"; a part that is not a number counts as 0 too.
     */
    public static int compareVersion(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int v1 = i < parts1.length ? StringUtil.toInt(parts1[i]) : 0;
            int v2 = i < parts2.length ? StringUtil.toInt(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Offers the update: the button opens the download address in a browser.
     */
    public static void showDialog(final Context context, String updateDes, final String downloadApkUrl) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.core_version_update)
                .setMessage(updateDes)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.core_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(downloadApkUrl)) {
                            return;
                        }
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadApkUrl)));
                        } catch (ActivityNotFoundException e) {
                            L.e("No app opens " + downloadApkUrl);
                        }
                    }
                })
                .show();
    }
}
