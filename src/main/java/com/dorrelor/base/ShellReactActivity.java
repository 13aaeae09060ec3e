/*
 * React activity that wraps its delegate for Expo modules and shows a permission notice on
 * request. showPermissionDialog queues the notice on the main looper 500 ms later and replaces any
 * notice already shown under the shared tag. hidePermissionDialog drops every pending queued show
 * and then dismisses the visible one. onDestroy clears and nulls the handler, after which both
 * calls do nothing.
 */
package com.dorrelor.base;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.dorrelor.dialog.PermissionNoticeDialog;

import expo.modules.ReactActivityDelegateWrapper;

public class ShellReactActivity extends ReactActivity {

  private Handler handler= new Handler(Looper.getMainLooper());

  @Override
   protected ReactActivityDelegate createReactActivityDelegate(){
    return new ReactActivityDelegateWrapper(
      this, super.createReactActivityDelegate());
  }

  /**
   * Can be called from any thread, since the work is posted to the main looper; a hide within the
   * 500 ms delay cancels this show.
   */
  public void showPermissionDialog(final String key, final String content){
    if (handler != null){
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // Dismisses any dialog already showing so that only one is tagged
          // "PermissionNoticeDialog" at a time; other pending shows stay queued.
          PermissionNoticeDialog shown = (PermissionNoticeDialog) getSupportFragmentManager()
            .findFragmentByTag("PermissionNoticeDialog");
          if (shown != null){
            shown.dismiss();
          }
          PermissionNoticeDialog.newInstance(key, content).show(getSupportFragmentManager(),"PermissionNoticeDialog");
        }
      }, 500);
    }
  }

  public void hidePermissionDialog(){
    if (handler != null){
      handler.removeCallbacksAndMessages(null);
      handler.post(new Runnable() {
        @Override
        public void run() {
          PermissionNoticeDialog mDialog = (PermissionNoticeDialog) getSupportFragmentManager()
            .findFragmentByTag("PermissionNoticeDialog");
          if (mDialog != null){
            mDialog.dismiss();
          }
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    if (handler != null){
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    super.onDestroy();
  }

}
