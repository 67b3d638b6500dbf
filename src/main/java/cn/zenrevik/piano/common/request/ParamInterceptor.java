/*
 * Appends common query parameters (ver, src, dev, plat, sx) to every outgoing request URL unless
 * the request carries a non-empty baseParameter header. RetrofitClient installs it after the
 * logging interceptor and any interceptor the caller supplies.
 */
package cn.zenrevik.piano.common.request;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.util.EmptyUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>描述: 通用参数拦截器，请求头带有baseParameter时不再全局添加ver/src/dev/plat/sx等参数</p>
 */
public class ParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl pathUrl = request.url();
        // 判断全局参数添加开关
        if (EmptyUtil.isEmpty(request.headers().get("baseParameter"))) {
            // addQueryParameter appends rather than replaces, so a URL that already has ver ends
            // up with two ver values.
            pathUrl = pathUrl.newBuilder()
                    .addQueryParameter("ver", "1.0")
                    .addQueryParameter("src", "")
                    .addQueryParameter("dev", "")
                    .addQueryParameter("plat", "ar")
                    .addQueryParameter("sx", App.getUniqueId())
                    .build();
        }
        // The request is rebuilt even when its URL is unchanged, and the baseParameter header
        // stays on the request that is sent.
        request = request.newBuilder().url(pathUrl).build();
        return chain.proceed(request);
    }
}
