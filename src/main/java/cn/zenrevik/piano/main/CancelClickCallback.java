/*
 * Negative-button callback for SplashActivity's storage-permission dialog; pressing it calls
 * exitApp, which finishes the splash screen without moving on to any other screen.
 */
package cn.zenrevik.piano.main;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class CancelClickCallback implements MaterialDialog.SingleButtonCallback {
  private final SplashActivity activity;

  private CancelClickCallback(SplashActivity activity) {
    this.activity = activity;
  }

  public static MaterialDialog.SingleButtonCallback create(SplashActivity activity) {
    return new CancelClickCallback(activity);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    activity.exitApp(dialog, action);
  }
}
