// Stand-in for the MiPush SDK's client and the push service behind it (not served; the push
// service is not rebuilt). Registering delivers the "register" result to the app's
// PushMessageReceiver; the alias and the paused state are kept here for a test to read.
// pushToAlias and clickNotification play the push server's and the user's part.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    private static String regId;
    private static String alias;
    private static boolean paused;

    /**
     * The regId is a random UUID made in the process and kept until unregisterPush, not one issued
     * by the push server as in the SDK.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        Logger.log("registerPush appId=" + appId + " regId=" + regId);
        deliverCommand(context, "register", regId);
    }

    public static void unregisterPush(Context context) {
        Logger.log("unregisterPush");
        regId = null;
        alias = null;
        paused = false;
    }

    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
        deliverCommand(context, "set-alias", newAlias);
    }

    public static void pausePush(Context context, String category) {
        paused = true;
    }

    public static void resumePush(Context context, String category) {
        paused = false;
    }

    public static String getAlias() {
        return alias;
    }

    public static boolean isPaused() {
        return paused;
    }

    /**
     * The push server sends a notification to an alias: it arrives only while registered, not
     * paused and with that alias set. Returns the shown message, or null when none arrived.
     */
    public static MiPushMessage pushToAlias(Context context, String toAlias, String content) {
        if (regId == null || paused || toAlias == null || !toAlias.equals(alias)) {
            return null;
        }
        MiPushMessage message = new MiPushMessage(content, toAlias, null, null);
        deliver(context, PushMessageReceiver.TYPE_ARRIVED, message);
        return message;
    }

    /** The user taps a shown notification. */
    public static void clickNotification(Context context, MiPushMessage message) {
        deliver(context, PushMessageReceiver.TYPE_CLICKED, message);
    }

    /**
     * Every command is reported at once as succeeded, with result code 0. The SDK reports the push
     * server's answer, which can carry an error code.
     */
    private static void deliverCommand(Context context, String command, String argument) {
        deliver(context, PushMessageReceiver.TYPE_COMMAND,
                new MiPushCommandMessage(command, Collections.singletonList(argument), 0));
    }

    /** Broadcasts to each receiver of the app's manifest that is a PushMessageReceiver. */
    private static void deliver(Context context, int type, Serializable message) {
        try {
            ActivityInfo[] receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo receiver : receivers == null ? new ActivityInfo[0] : receivers) {
                Class<?> cls = Class.forName(receiver.name, false, context.getClassLoader());
                if (PushMessageReceiver.class.isAssignableFrom(cls)) {
                    context.sendBroadcast(new Intent().setClassName(context, receiver.name)
                            .putExtra(PushMessageReceiver.EXTRA_TYPE, type)
                            .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Logger.log("no receiver: " + e);
        }
    }
}
