/*
 * Unchecked error thrown by ResultTransformer. getMessage returns the message passed in, not the
 * cause's message.
 */
package cn.zenrevik.piano.common.request;

/**
 * <p>请求错误</p>
 */
public class RequestException extends RuntimeException{
    private int statusCode;//请求后返回的状态码
    private String message;//错误信息

    public RequestException(Throwable cause, int statusCode, String message) {
        super(cause);
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
