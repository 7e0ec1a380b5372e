/*
 * Retrofit service that streams a response body from a full URL, sending a caller-built Range
 * header so a download can resume partway.
 */
package com.belvelin.kingkong.network.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadApkService {

  @Streaming
  @GET
  Observable<ResponseBody> download(@Header("Range") String range, @Url String url);
}
