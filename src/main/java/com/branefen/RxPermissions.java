/*
 * Requests runtime permissions through a headless fragment found by tag or added once. request()
 * defers the work to subscription time and collects every per-permission answer. requestEach sorts
 * each permission into three cases. Below API 23 or when already granted, the answer is true. When
 * revoked by policy, it is false. Otherwise it waits on a subject shared with any request still
 * pending. The fragment asks the system for the new permissions in one batch.
 */
package com.branefen;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Asks for runtime permissions through a headless RxPermissionsFragment added to the activity.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final RxPermissionsFragment fragment;

    public RxPermissions(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        // Reuses an existing fragment, so several RxPermissions on one activity share their
        // pending requests.
        RxPermissionsFragment found = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            fm.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            // Runs the add right away, so the fragment is attached before any request uses it.
            fm.executePendingTransactions();
        }
        fragment = found;
    }

    /**
     * Asks for the permissions when subscribed and emits once: true only when all are granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        // defer moves the asking to subscription time, and toList waits until every permission has
        // answered.
        return Observable.defer(() -> requestEach(permissions))
                .toList()
                .map(results -> {
                    // Stops at the first denial. For example, camera granted and storage denied
                    // gives false, and an empty argument list gives true.
                    for (PermissionResult result : results) {
                        if (!result.granted) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    private Observable<PermissionResult> requestEach(String... permissions) {
        List<Observable<PermissionResult>> answers = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            // Below API 23 permissions are granted at install, so every one counts as granted
            // there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || fragment.isGranted(permission)) {
                answers.add(Observable.just(new PermissionResult(permission, true, false)));
            } else if (fragment.isRevokedByPolicy(permission)) {
                answers.add(Observable.just(new PermissionResult(permission, false, false)));
            } else {
                PublishSubject<PermissionResult> subject = fragment.getPendingSubject(permission);
                // A permission already pending reuses its subject and is not asked again; only new
                // ones join toAsk.
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.putPendingRequest(permission, subject);
                    toAsk.add(permission);
                }
                answers.add(subject);
            }
        }
        if (!toAsk.isEmpty()) {
            // Every new permission goes out in one system request.
            fragment.requestPermissionsNow(toAsk.toArray(new String[0]));
        }
        // concat keeps the answers in argument order and waits on each subject in turn.
        return Observable.concat(Observable.from(answers));
    }
}
