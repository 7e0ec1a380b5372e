/*
 * Declares the Retrofit endpoints; every method returns an Observable of the raw JsonObject, which
 * BaseObserver later maps to a typed result. NetworkMachine calls request(Map) for form POSTs and
 * requestGet(String, Map) for GETs.
 */
package com.belvelin.kingkong.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NetworkService {

    /**
     * Post 形式
     */
    @FormUrlEncoded
    @POST("/")
    Observable<JsonObject> request(@FieldMap Map<String, Object> params);

    /**
     * Post 形式
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> request(@Url String api,@FieldMap Map<String, Object> params);

    /**
     * Post 形式 json传递
     */
    @POST
    Observable<JsonObject> request(@Url String api,@Body String params);

    @GET
    Observable<JsonObject> requestGet(@Url String api);

    /**
     * get请求
     */
    @Headers({"Content-Type: application/json; charset=utf-8"})
    @GET
    Observable<JsonObject> requestGet(@Url String api, @QueryMap(encoded = false) Map<String, Object> params);
}
