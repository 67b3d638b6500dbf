package cn.zenrevik.piano.common.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * 消息推送回调接口
 */
public abstract class PushCallback {
    /**
     * 注册成功
     */
    public void onRegistered(Context context) {

    }

    /**
     * 收到消息（通知栏内显示）
     */
    public void onMessageArrived(Context context, MiPushMessage miPushMessage) {

    }

    /**
     * 点击消息（通知栏内）
     */
    public void onMessageClicked(Context context, MiPushMessage miPushMessage) {

    }
}
