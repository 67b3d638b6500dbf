/*
 * OkHttp interceptor that, while SessionManager reports a logged-in user, appends the session's
 * uid and sid as query parameters to every outgoing request URL; otherwise the request goes on
 * unchanged. The session is read on each request.
 */
package cn.zenrevik.piano.request;

import java.io.IOException;

import cn.zenrevik.piano.session.SessionManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        // 已登录时在请求参数中附带 uid 和 sid
        if (SessionManager.getUserSession().isLoggedIn()) {
            // addQueryParameter appends rather than replaces, so a URL that already carries uid or
            // sid ends up with a second value.
            HttpUrl newHttpUrl = oldHttpUrl.newBuilder()
                    .addQueryParameter("uid", SessionManager.getUserSession().getUserId())
                    .addQueryParameter("sid", SessionManager.getUserSession().getSessionId())
                    .build();

            Request newRequest = request.newBuilder()
                    .url(newHttpUrl)
                    .build();
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(request.newBuilder().url(oldHttpUrl).build());
        }
    }
}
