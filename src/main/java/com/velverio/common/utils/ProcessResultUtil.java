/*
 * Each request finds or adds a fragment with no view under a fixed tag, puts the callback in that
 * fragment's single slot for its kind, and lets the fragment make the call. The fragment's result
 * method takes the callback out, clears the slot and runs it at most once. A second request of the
 * same kind made before the first is answered replaces the earlier callback. release clears both
 * slots and the activity, and after that every request does nothing.
 */
package com.velverio.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velverio.common.interfaces.ActivityResultCallback;

/**
 * Asks for permissions and starts activities for a result on behalf of an activity, through a
 * headless fragment that receives the answers.
 */
public class ProcessResultUtil {

    /**
     * The fragment is looked up again by this tag, so repeated requests reuse one fragment per
     * activity.
     */
    private static final String TAG = "ProcessResultFragment";
    private FragmentActivity mActivity;

    public ProcessResultUtil(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Runs onGranted at once when every permission is already held; otherwise asks for the
     * missing ones and runs it only if all of them are granted.
     */
    public void requestPermissions(String[] permissions, Runnable onGranted) {
        // After release the request is dropped and no callback ever runs.
        if (mActivity == null) {
            return;
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            // One missing permission is enough to ask, so the loop stops at the first one.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            if (onGranted != null) {
                onGranted.run();
            }
            return;
        }
        ProcessFragment fragment = getFragment();
        if (fragment != null) {
            fragment.mPermissionCallback = onGranted;
            // The whole array is asked for, including permissions already held, which come back
            // granted.
            fragment.requestPermissions(permissions, ProcessFragment.REQUEST_PERMISSIONS);
        }
    }

    /**
     * callback.onSuccess gets the result Intent when the activity ends with RESULT_OK, otherwise
     * onFailure runs.
     */
    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        if (mActivity == null) {
            return;
        }
        ProcessFragment fragment = getFragment();
        if (fragment != null) {
            fragment.mResultCallback = callback;
            fragment.startActivityForResult(intent, ProcessFragment.REQUEST_ACTIVITY);
        }
    }

    /**
     * Drops the activity and any pending callback.
     */
    public void release() {
        if (mActivity != null) {
            Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(TAG);
            if (fragment instanceof ProcessFragment) {
                ((ProcessFragment) fragment).mPermissionCallback = null;
                ((ProcessFragment) fragment).mResultCallback = null;
            }
        }
        mActivity = null;
    }

    private ProcessFragment getFragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        // A destroyed manager cannot take a fragment. The request is then dropped with no
        // callback.
        if (manager.isDestroyed()) {
            return null;
        }
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment instanceof ProcessFragment) {
            return (ProcessFragment) fragment;
        }
        ProcessFragment processFragment = new ProcessFragment();
        // commitNow adds the fragment at once, so it is attached before the caller asks through it
        // on the next line. The state-loss variant also works after the activity has saved its
        // state.
        manager.beginTransaction().add(processFragment, TAG).commitNowAllowingStateLoss();
        return processFragment;
    }

    /**
     * The headless fragment. Its callbacks live only as long as the fragment instance.
     */
    public static class ProcessFragment extends Fragment {

        /**
         * The two request codes tell a permission answer from an activity result, and each method
         * ignores the other's code.
         */
        static final int REQUEST_PERMISSIONS = 1;
        static final int REQUEST_ACTIVITY = 2;
        Runnable mPermissionCallback;
        ActivityResultCallback mResultCallback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_PERMISSIONS) {
                return;
            }
            // The slot is cleared before the check, so an answer that is denied or empty also
            // drops the callback.
            Runnable callback = mPermissionCallback;
            mPermissionCallback = null;
            // An empty grantResults, as when the request is interrupted, counts as not granted,
            // and nothing runs.
            if (callback == null || grantResults.length == 0) {
                return;
            }
            // For example, {GRANTED, DENIED} returns at the second entry, so the callback is not
            // run and the caller gets no word of the denial.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            callback.run();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_ACTIVITY) {
                return;
            }
            ActivityResultCallback callback = mResultCallback;
            mResultCallback = null;
            if (callback == null) {
                return;
            }
            // Any other result code, such as RESULT_CANCELED when the user backs out, goes to
            // onFailure with no data.
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(data);
            } else {
                callback.onFailure();
            }
        }
    }
}
