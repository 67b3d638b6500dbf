package cn.zenrevik.piano.common.event;

/**
 * <p>description:Eventbus事件的基类
 */
public class BaseEvent {

}
