/*
 * Receives MiPush SDK broadcasts and keeps the latest content, topic, alias, account, registration
 * id and accept-time window in instance fields. It passes selected events on to the PushCallback
 * held by PushCallbackHolder. A notification's arrival or click is passed on only when the message
 * has no topic but has an alias. A successful register command calls onRegistered. The callback is
 * read from the holder with no null check, so setCallback must run before these broadcasts arrive.
 */
package cn.zenrevik.piano.common.push;

import android.content.Context;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 接收小米推送的广播类型
 */
public class PianoMessageReceiver extends PushMessageReceiver
{
    /**
     * Registration id, taken from the first argument of a successful register command.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message)
    {
        mMessage = message.getContent();
        // The branches are exclusive and checked in the order topic, alias, account. A message
        // with both a topic and an alias therefore records only the topic and never reaches the
        // callback.
        if (!TextUtils.isEmpty(message.getTopic()))
        {
            mTopic = message.getTopic();
        }
        else if (!TextUtils.isEmpty(message.getAlias()))
        {
            mAlias = message.getAlias();
            // getCallback() returns null until setCallback has run, and that would throw here.
            PushCallbackHolder.getInstance().getCallback().onMessageClicked(context, message);
        }
        else if (!TextUtils.isEmpty(message.getUserAccount()))
        {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message)
    {
        mMessage = message.getContent();
        Logger.logObject(message);
        if (!TextUtils.isEmpty(message.getTopic()))
        {
            mTopic = message.getTopic();
        }
        else if (!TextUtils.isEmpty(message.getAlias()))
        {
            mAlias = message.getAlias();
            PushCallbackHolder.getInstance().getCallback().onMessageArrived(context, message);
        }
        else if (!TextUtils.isEmpty(message.getUserAccount()))
        {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message)
    {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list gives null instead of an index error. For example,
        // accept-time with only one argument leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        Logger.logFormat(message.toString());
        if ("register".equals(command))
        {
            // A non-zero result code leaves all stored state unchanged and notifies nobody.
            if (message.getResultCode() == 0)
            {
                // The callback is told before mRegId is stored, so it cannot read the new id from
                // this receiver.
                PushCallbackHolder.getInstance().getCallback().onRegistered(context);
                mRegId = cmdArg1;
            }
        }
        else if ("set-alias".equals(command))
        {
            if (message.getResultCode() == 0)
            {
                mAlias = cmdArg1;
            }
        }
        else if ("unset-alias".equals(command))
        {
            if (message.getResultCode() == 0)
            {
                mAlias = cmdArg1;
            }
        }
        else if ("subscribe-topic".equals(command))
        {
            if (message.getResultCode() == 0)
            {
                mTopic = cmdArg1;
            }
        }
        else if ("unsubscibe-topic".equals(command))
        {
            if (message.getResultCode() == 0)
            {
                mTopic = cmdArg1;
            }
        }
        else if ("accept-time".equals(command))
        {
            if (message.getResultCode() == 0)
            {
                // accept-time carries the start of the window as its first argument and the end as
                // its second.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

}
