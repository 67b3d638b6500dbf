// Stand-in for the MiPush SDK's device utilities (not served): the device's description that
// goes into a stats batch.
package com.xiaomi.common.utils.device;

import android.content.Context;
import android.os.Build;

public class DeviceUtils {
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
