/*
 * Carries no data; RetrofitClient posts it to the default EventBus when a result has status 12003.
 */
package cn.zenrevik.piano.common.event;

/**
 * <p>描述:未登录事件</p>
 */
public class NoLoginEvent {
    public NoLoginEvent() {
    }
}
