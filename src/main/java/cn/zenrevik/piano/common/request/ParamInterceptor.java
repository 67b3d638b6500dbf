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
        HttpUrl pathUrl = request.a();
        // 判断全局参数添加开关
        if (EmptyUtil.isEmpty(request.c().a("baseParameter"))) {
            pathUrl = pathUrl.n()
                    .a("ver", "1.0")
                    .a("src", "")
                    .a("dev", "")
                    .a("plat", "ar")
                    .a("sx", App.getUniqueId())
                    .c();
        }
        request = request.e().url(pathUrl).a();
        return chain.proceed(request);
    }
}
