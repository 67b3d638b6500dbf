/*
 * Passes the Boolean result of SplashActivity's storage permission request to onPermissionResult,
 * which either continues or shows the settings dialog.
 */
package cn.zenrevik.piano.main;

final class PermissionResultAction implements rx.functions.Action1 {
  private final SplashActivity activity;

  private PermissionResultAction(SplashActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(SplashActivity activity) {
    return new PermissionResultAction(activity);
  }

  @Override
  public void call(Object obj) {
    activity.onPermissionResult((Boolean) obj);
  }
}
