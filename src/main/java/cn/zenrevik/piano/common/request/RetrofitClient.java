/*
 * Builds one Retrofit instance against the API base URL, with Gson conversion and an RxJava call
 * adapter. Its OkHttp client carries an optional caller interceptor, a logging interceptor and
 * ParamInterceptor. The static getInstance and getRetrofit calls share one lazily built singleton.
 * request() runs an Observable through ResultTransformer, does the work on the io scheduler and
 * delivers results on the main thread. Errors from the server become RequestException, and every
 * error that reaches the caller is rewrapped as a plain Exception.
 */
package cn.zenrevik.piano.common.request;

import android.util.Log;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import cn.zenrevik.piano.common.App;
import cn.zenrevik.piano.common.event.NoLoginEvent;
import cn.zenrevik.piano.common.request.bean.HttpResult;
import cn.zenrevik.piano.common.util.DeviceUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>描述: RetrofitClient 网络请求框架</p>
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private Retrofit retrofit;
    private static Object lock = new Object();

    public static RetrofitClient getInstance() {
        return getInstance(null);
    }

    public RetrofitClient() {
        this(null);
    }

    /**
     * The public constructors build separate instances outside the singleton, and each one creates
     * its own OkHttpClient.
     */
    public RetrofitClient(Interceptor interceptor) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://api.lesson.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(buildClient(interceptor))
                    .build();
    }

    /**
     * The interceptor counts only on the call that creates the singleton; later calls ignore their
     * argument. For example, getRetrofit(x) after getRetrofit() returns a client without x.
     */
    public static RetrofitClient getInstance(Interceptor interceptor) {
        synchronized (lock){
            if (instance == null) {
                instance = new RetrofitClient(interceptor);
            }
        }
        return instance;
    }

    /**
     * 获取单例中的Retrofit
     */
    public static Retrofit getRetrofit() {
        return getInstance().retrofit;
    }

    public static Retrofit getRetrofit(Interceptor interceptor) {
        return getInstance(interceptor).retrofit;
    }

    private OkHttpClient buildClient(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs interceptors in the order they were added, so the caller's interceptor sees
        // the request before ParamInterceptor adds its parameters.
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(createLoggingInterceptor())
                .addInterceptor(new ParamInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // With level NONE the interceptor stays in the chain but logs nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    private <T> Subscription subscribeRequest(Observable<T> observable, final Subscriber<T> subscriber) {
        return subscribeRequest(observable, subscriber, null);
    }


    private <T> Subscription subscribeRequest(Observable<T> observable,
                                                       final Subscriber<T> subscriber,
                                                       final Action0 doAction) {
        // The first subscribeOn(io) sets where the network call and the map run. The later
        // subscribeOn(mainThread) sets only the thread that runs doOnSubscribe, so doAction may
        // touch the UI.
        return observable
                .map(new ResultTransformer<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (doAction != null) {
                            doAction.call();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
                        subscriber.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("Throwable", throwable.getMessage(), throwable);
                        // Callers get only a plain Exception's text, never the original throwable.
                        // When the network is unavailable, that text is a fixed message whatever
                        // the cause.
                        if (!DeviceUtil.isNetworkAvailable(App.getInstance())) {
                            subscriber.onError(new Exception("网络不行啊..."));
                        } else {
                            subscriber.onError(new Exception(throwable.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        subscriber.onNext(t);
                    }
                });
    }

    /**
     * With raw types, the subscriber must accept whatever ResultTransformer emits, which is the
     * HttpResult data and not the wrapper.
     */
    public Subscription request(Observable observable, Subscriber subscriber) {
        return subscribeRequest(observable, subscriber);
    }

    public Subscription request(Observable observable, Subscriber subscriber, Action0 action) {
        return subscribeRequest(observable, subscriber, action);
    }

    /**
     * 取出请求结果中的数据，失败时抛出RequestException
     */
    public class ResultTransformer<T> implements Func1 {

        @Override
        public Object call(Object o) {
            // The cast assumes every upstream item is an HttpResult, as every ApiService method
            // returns.
            return transform((HttpResult) o);
        }

        public T transform(HttpResult<T> result) {
            if (result.isSuccess()) {
                return result.getData();
            } else {
                // With no network, a fixed message replaces the server's message. Otherwise status
                // 12003 also posts NoLoginEvent before the exception is thrown with the server's
                // msg.
                if (!DeviceUtil.isNetworkAvailable(App.getInstance())) {
                    throw new RequestException(null, result.getStatus(), "网络未连接，请连接网络后重试");
                }
                if (result.getStatus() == 12003) {
                    EventBus.getDefault().post(new NoLoginEvent());
                }
                throw new RequestException(null, result.getStatus(), result.getMsg());
            }
        }
    }
}
