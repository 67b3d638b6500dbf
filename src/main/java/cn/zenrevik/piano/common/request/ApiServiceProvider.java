/*
 * Creates the ApiService proxy from the shared RetrofitClient's Retrofit on first use and caches
 * it.
 */
package cn.zenrevik.piano.common.request;

public class ApiServiceProvider {
    private static ApiService service;
    public static ApiService getService() {
        if (service == null) {
            service = RetrofitClient.getRetrofit().create(ApiService.class);
        }
        return service;
    }
}
