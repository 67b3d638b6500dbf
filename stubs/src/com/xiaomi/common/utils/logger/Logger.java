// Stand-in for the MiPush SDK's internal logger (not served): writes to logcat.
package com.xiaomi.common.utils.logger;

import android.util.Log;

public class Logger {
    public static void info(String message) {
        Log.i("xmpush", message);
    }
}
