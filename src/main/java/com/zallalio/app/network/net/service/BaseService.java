/*
 * Builds the shared Retrofit and OkHttp setup, plus the RxJava helpers that the other services
 * compose onto their calls. A request starts as a Params object and goes through NetInterface.
 * applySchedulers then moves it to an io thread and delivers results on the Android main thread.
 * For the typed overloads, json2model turns the raw string body into a model using the shared
 * gson. fetch, upload and download each build a fresh Retrofit per call, while sNetInterface is
 * created once when the class loads and is reused by subclasses.
 */
package com.zallalio.app.network.net.service;

import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.NetInterface;
import com.zallalio.app.network.net.Params;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 基础Service，提供方法给其他Service调用
 */
public class BaseService {

    /**
     * Built once during class initialisation from retrofit() and shared by every subclass method
     * that calls sNetInterface directly.
     */
    public static NetInterface sNetInterface = retrofit().create(NetInterface.class);
    /**
     * serializeNulls only changes what toJson writes; the parsing done in json2model is unaffected
     * by it.
     */
    public static Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * 配置retrofit
     */
    public static Retrofit retrofit() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Both limits are 15 seconds; a server slower than that surfaces as an error in the
        // subscriber's onError.
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        // Scalars is registered before Gson, so interface methods returning String get the raw
        // body text; Retrofit tries converters in registration order.
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 网络请求的线程与回调的线程
     */
    protected static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn runs the HTTP call on the io pool, and observeOn hands each emission to the
        // main thread so callers can update views in onNext.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * json转model
     */
    protected static <T> Observable.Transformer<String, T> json2model(final Class<T> clazz) {
        // A fromJson failure becomes onError. Because fetch and upload apply this after
        // applySchedulers, the parsing itself runs on the main thread.
        return stringObservable -> stringObservable.map(s -> gson.fromJson(s, clazz));
    }

    /**
     * 执行请求
     */
    protected static Observable<String> fetch(Params params) {
        // Creates a new Retrofit and NetInterface on every call rather than using sNetInterface,
        // with the same timeouts and converters.
        return retrofit().create(NetInterface.class).get(params).compose(BaseService.<String>applySchedulers());
    }

    /**
     * Typed form of the same request, with the string body mapped to clazz; for example,
     * fetch(params, Result.class) emits one Result.
     */
    protected static <T> Observable<T> fetch(Params params, final Class<T> clazz) {
        return fetch(params).compose(BaseService.<T>json2model(clazz));
    }

    /**
     * 上传文件
     */
    protected static Observable<String> upload(Params params, Map<String, RequestBody> map) {
        // map holds multipart parts keyed by form-field name, sent together with the params.
        return retrofit()
                .create(NetInterface.class)
                .upload(params, map)
                .compose(BaseService.<String>applySchedulers());
    }

    protected static <T> Observable<T> upload(Params params, Map<String, RequestBody> map, Class<T> clazz) {
        return upload(params, map).compose(BaseService.<T>json2model(clazz));
    }

    /**
     * 下载文件
     */
    public static Observable<ResponseBody> download(String path) {
        // path is passed unchanged to NetInterface.download; since the body is emitted on the main
        // thread, reading it inside onNext happens there too.
        return retrofit().create(NetInterface.class).download(path).compose(BaseService.<ResponseBody>applySchedulers());
    }
}
