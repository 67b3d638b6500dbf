// Stand-in for the MiPush SDK's PushMessageReceiver (not served): the broadcast receiver the
// stand-in push client delivers command results, arriving messages and taps to.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_TYPE = "mipush_type";
    static final String EXTRA_MESSAGE = "mipush_message";
    static final int TYPE_COMMAND = 1;
    static final int TYPE_ARRIVED = 2;
    static final int TYPE_CLICKED = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        // Only command results, arrivals and clicks are dispatched here; the SDK's pass-through
        // and register-result callbacks are absent.
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_COMMAND:
                onCommandResult(context, (MiPushCommandMessage) message);
                break;
            case TYPE_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case TYPE_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            default:
                break;
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
