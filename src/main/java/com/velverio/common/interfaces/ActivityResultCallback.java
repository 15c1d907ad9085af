/*
 * Callback for an activity result: receives the returned Intent, with an optional failure hook.
 */
package com.velverio.common.interfaces;

import android.content.Intent;

public abstract class ActivityResultCallback {
   public abstract void onSuccess(Intent intent);
   public  void onFailure(){

   };
}
