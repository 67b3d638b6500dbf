// Stand-in for the MiPush SDK's Logger (not served): keeps the app's logger, which the stand-in
// push client writes its log lines to.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.a.a.c.a_2;

public class Logger {
    private static a_2 logger;

    public static void setLogger(Context context, a_2 newLogger) {
        logger = newLogger;
    }

    static void log(String content) {
        if (logger != null) {
            logger.a(content);
        }
    }
}
