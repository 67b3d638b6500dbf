/*
 * Read-only generic envelope with no setters, so its fields are filled from outside the class;
 * isSuccess depends only on status.
 */
package cn.zenrevik.piano.common.request.bean;

/**
 * 接口返回的统一结构：status 状态码，msg 提示信息，data 数据
 */
public class HttpResult<T> {
    private int status;
    private String msg;
    private T data;

    /**
     * 10000 为请求成功，其余为失败（12003 未登录）
     */
    public boolean isSuccess() {
        return status == 10000;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
