/*
 * Positive-button callback for SplashActivity's storage-permission dialog; pressing it calls
 * openAppSettings, which opens the system details page for the app and finishes the splash screen.
 */
package cn.zenrevik.piano.main;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SettingsClickCallback implements MaterialDialog.SingleButtonCallback {
  private final SplashActivity activity;

  private SettingsClickCallback(SplashActivity activity) {
    this.activity = activity;
  }

  public static MaterialDialog.SingleButtonCallback create(SplashActivity activity) {
    return new SettingsClickCallback(activity);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    activity.openAppSettings(dialog, action);
  }
}
