/*
 * Lazily created singleton holding the one PushCallback that PianoMessageReceiver invokes on push
 * events.
 */
package cn.zenrevik.piano.common.push;

/**
 * 消息推送回调持有者
 */
public class PushCallbackHolder
{
    private static PushCallbackHolder instance = null;
    private PushCallback callback;

    private PushCallbackHolder(){}

    public void setCallback(final PushCallback callback)
    {
        this.callback = callback;
    }

    public PushCallback getCallback()
    {
        return callback;
    }

    public static PushCallbackHolder getInstance(){
        // The second null check, made under the class lock, stops two threads that both saw null
        // from building two holders.
        if (instance == null)
        {
            synchronized (PushCallbackHolder.class)
            {
                if (instance == null)
                {
                    instance = new PushCallbackHolder();
                }
            }
        }
        return instance;
    }
}
