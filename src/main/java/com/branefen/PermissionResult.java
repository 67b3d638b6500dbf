/*
 * Immutable answer for one permission. All three fields are public final and set only in the
 * constructor.
 */
package com.branefen;

/**
 * One permission's answer, as RxPermissionsFragment emits it.
 */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    /**
     * Can be true only when granted is false.
     */
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
