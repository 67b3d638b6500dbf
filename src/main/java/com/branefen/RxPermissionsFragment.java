/*
 * Runs runtime permission requests inside a retained fragment and reports each outcome through a
 * PublishSubject. Callers register one subject per permission with putPendingRequest, then call
 * requestPermissionsNow. The system's answer arrives in onRequestPermissionsResult, which adds a
 * rationale flag for each permission and hands off to dispatchPermissionResults. That method
 * removes each answered permission from pendingRequests, then emits one PermissionResult and
 * completes the subject.
 */
package com.branefen;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import rx.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * Retained {@code Fragment} that requests runtime permissions and publishes each result
 * to the subject registered for that permission.
 */
public class RxPermissionsFragment extends Fragment {

  // Contains all the current permission requests.
  // Once granted or denied, they are removed from it.
  private Map<String, PublishSubject<PermissionResult>> pendingRequests = new HashMap<>();

  /**
   * Gates debugLog. At its default of false, no debug lines are written.
   */
  private boolean debugEnabled;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps pendingRequests across activity recreation such as rotation, so
    // answers that arrive afterwards still find their subjects.
    setRetainInstance(true);
  }

  /**
   * 一次请求多种权限
   */
  @TargetApi(Build.VERSION_CODES.M)
  void requestPermissionsNow(@NonNull String[] permissions) {
    // Request code 42 is the only one onRequestPermissionsResult acts on; results with any other
    // code are ignored.
    requestPermissions(permissions, 42);
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == 42) {
      boolean[] shouldShowRationale = new boolean[permissions.length];
      for (int i = 0; i < permissions.length; i++) {
        // Rationale is queried for every permission in the response, granted or not, and is passed
        // along with its grant result.
        shouldShowRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
      }
      dispatchPermissionResults(permissions, grantResults, shouldShowRationale);
    }
  }

  /**
   * 处理授权结果
   */
  void dispatchPermissionResults(String[] permissions, int[] grantResults, boolean[] shouldShowRationale) {
    int length = permissions.length;
    for (int i = 0; i < length; i++) {
      debugLog("onRequestPermissionsResult  " + permissions[i]);
      PublishSubject<PermissionResult> subject = pendingRequests.get(permissions[i]);
      // Returns at once when one permission in the batch has no subject. The permissions after it
      // are then neither emitted nor removed: for [A, B, C] with B unregistered, only A is
      // answered.
      if (subject == null) {
        // 打印日志
        Log.e("RxPermissions", "RxPermissions.onRequestPermissionsResult invoked but didn't find"
            + " the corresponding permission request.");
        return;
      }
      // Removing before emitting means a subscriber reacting to the result already sees isPending
      // as false and can register a fresh request.
      pendingRequests.remove(permissions[i]);
      final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
      subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRationale[i]));
      subject.onCompleted();
    }
  }

  /**
   * 检测该权限是否允许
   */
  @TargetApi(Build.VERSION_CODES.M)
  boolean isGranted(String permission) {
    return getActivity().checkSelfPermission(permission) ==
        PackageManager.PERMISSION_GRANTED;
  }

  @TargetApi(Build.VERSION_CODES.M)
  boolean isRevokedByPolicy(String permission) {
    return getActivity().getPackageManager().
        isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
  }

  public PublishSubject<PermissionResult> getPendingSubject(@NonNull String permission) {
    return pendingRequests.get(permission);
  }

  public boolean isPending(@NonNull String permission) {
    return pendingRequests.containsKey(permission);
  }

  public PublishSubject<PermissionResult> putPendingRequest(@NonNull String permission,
                                                            @NonNull PublishSubject<PermissionResult> subject) {
    // Returns the subject previously stored for this permission, or null. A second registration
    // replaces the first, and the replaced subject is no longer in the map, so it gets no result.
    return pendingRequests.put(permission, subject);
  }

  void debugLog(String message) {
    if (debugEnabled) {
      Log.d("RxPermissions",message);
    }
  }
}
