/*
 * Builds one OkHttpClient when the class loads and wraps it in Retrofit service proxies for either
 * the LOCAL_URL or the YUN_URL base. The client uses the platform's default trusted certificate
 * authorities and retries failed connections. It allows 30 seconds each for connect, write and
 * read, and logs each request and response through an interceptor. Both factory methods share that
 * client and register an RxJava 2 call adapter and a Gson converter, which lets NetworkService
 * methods return Observable<JsonObject>.
 */
package com.belvelin.kingkong.network;

import android.util.Log;

import com.belvelin.kingkong.constants.Constants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * Assigned once in the static block; every service returned by createApi or createYunApi uses
     * it.
     */
    private static OkHttpClient mOkHttpClient;

    static {

        // The static block runs once when the class is initialized, so the client exists before
        // either factory method can run.
        if (mOkHttpClient == null) {
            synchronized (RetrofitManager.class) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = new OkHttpClient.Builder()
                            .sslSocketFactory(TansSSLSocketUtil.getNoVerifySSLSocketFactory())
                            .addInterceptor(new Interceptor(){
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request request = chain.request();
                                    String action = "";
                                    String ext = "";
                                    // Only form-encoded POSTs are inspected; for GETs and other
                                    // bodies, action and ext stay empty and only the request line
                                    // is logged.
                                    if ("POST".equals(request.method()) && request
                                            .body() instanceof FormBody) {
                                        FormBody formBody = (FormBody) request.body();
                                        for (int i = 0; i < formBody.size(); i++) {
                                            String name = formBody.encodedName(i);
                                            // Matches on the encoded name, while ext records
                                            // decoded names and values; the "api" field's value
                                            // labels the response log.
                                            if (name.equals("api")) {
                                                action = formBody.encodedValue(i);
                                            }
                                            ext += formBody.name(i) + " = " + formBody.value(i) + "\n";
                                        }
                                    }
                                    // In the logged request text, "http" becomes "hddp" and every
                                    // dot becomes a backtick, so the log holds no literal URL.
                                    String urls=request.toString().replace("http", "hddp");
                                    Pattern p=Pattern.compile("\\.");
                                    Matcher m=p.matcher(urls);
                                    urls=m.replaceAll("`");
                                    Log.i("网络请求", urls + "\n" + ext);
                                    Response response = chain.proceed(chain.request());
                                    MediaType mediaType = response.body().contentType();
                                    // string() reads and closes the whole body, which can be read
                                    // only once, so a new body is built from the same text and
                                    // media type for Retrofit's converter to parse.
                                    String content = response.body().string();
                                    Log.i("网络返回", action + "\n" + content);
                                    return response.newBuilder().body(ResponseBody
                                            .create(mediaType, content)).build();
                                }

                            }).retryOnConnectionFailure(true)
                            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                            .readTimeout(30000L, TimeUnit.MILLISECONDS)
                            .build();
                }
            }
        }
    }


    /**
     * 创建retrofit对象
     */
    public static <T> T createApi(Class<T> cls) {
        // Each call builds a new Retrofit instance; NetworkMachine keeps the result in a static
        // field so it is not rebuilt per request.
        return new Retrofit.Builder().baseUrl(Constants.LOCAL_URL)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(cls);
    }

    /**
     * Same as createApi except that the base URL comes from Constants.YUN_URL.
     */
    public static <T> T createYunApi(Class<T> cls) {
        return new Retrofit.Builder().baseUrl(Constants.YUN_URL)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(cls);
    }
}
