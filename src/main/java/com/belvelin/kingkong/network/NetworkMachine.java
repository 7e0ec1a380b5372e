/*
 * Sends requests through a Retrofit service shared by all instances and delivers results to
 * BaseObserver subclasses on the Android main thread. request picks a GET to a given URL when
 * params hold a non-blank "api" entry, and otherwise a form POST to the base URL. Each
 * subscription is tracked, so destroy cancels the calls this instance started. The instance also
 * mirrors each observer's loading and logout flags into its own fields, so a screen can watch the
 * machine rather than every observer.
 */
package com.belvelin.kingkong.network;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.belvelin.kingkong.constants.Constants;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.StringUtil;
import com.belvelin.kingkong.utils.TansObservableField;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetworkMachine {

    /**
     * Static, so the first constructor call builds it and later instances reuse it until
     * newNetworkMachine clears it.
     */
    private static NetworkService networkService;
    private CompositeDisposable compositeDisposable;
    public TansObservableField<Boolean> showLoadingDialog = new TansObservableField<>(); //普通dialog
    public TansObservableField<Boolean> showPushLogoutDialog = new TansObservableField<>();

    public NetworkMachine() {
        // Constants.TYPE is read only when the service is built: 0 selects the LOCAL_URL base and
        // any other value YUN_URL; a later change takes effect only after newNetworkMachine and a
        // new instance.
        if (Constants.TYPE == 0) {
            if (networkService == null) networkService = RetrofitManager.createApi(NetworkService.class);
        } else {
            if (networkService == null) networkService = RetrofitManager.createYunApi(NetworkService.class);
        }
        compositeDisposable = new CompositeDisposable();
    }
    public void destroy() {
        // Cancels every call this instance started; a CompositeDisposable disposed this way also
        // disposes anything added later, so requests made after destroy are cancelled at once.
        compositeDisposable.dispose();
    }

    /**
     * For {a=1, b="x y"} this yields "a=1&b=x%20y" in the map's iteration order, with the trailing
     * & cut off; a null or empty map gives an empty body, and a null value throws on toString.
     */
    public RequestBody getRequestBody(Map<String, Object> params) {
        RequestBody body;
        StringBuffer sba= new StringBuffer();
        if (params != null) {
            if (params.size() > 0) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    sba.append(Uri.encode(entry.getKey()));
                    sba.append("=");
                    sba.append(Uri.encode(entry.getValue().toString()));
                    sba.append("&");
                    LoggerUtils.d("getRequestBody",entry.getValue().toString()+"  "+entry.getKey().toString());
                }
            }
        }
        String jso = sba.length() == 0 ? "" : sba.substring(0, sba.length() - 1);
        body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), jso);
        LoggerUtils.d("jso", jso);
        return body;
    }

    public void newNetworkMachine() {
        networkService = null;
    }

    /**
     * Returns the bare POST to the base URL with no schedulers or tracking; the caller subscribes
     * and disposes it.
     */
    public Observable<JsonObject> request(Map<String, Object> params) {
        return networkService.request(params);
    }

    public void request(final Map<String, Object> params, final BaseObserver observer) {
        // Forwards each change of the observer's loading flag to this instance's field, so views
        // bound here follow the current request.
        observer.showLoadingDialog.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                showLoadingDialog.set((Boolean)(observer.showLoadingDialog.get()));
            }
        });
        observer.showPushLogoutDialog.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                showPushLogoutDialog.set((Boolean)(observer.showPushLogoutDialog.get()));
            }
        });
        Observable<JsonObject> observable;
        // With "api" set, its value is the request URL and the whole map, "api" included, is sent
        // as query parameters.
        if(params.get("api") != null && StringUtil.isNotBlank(params.get("api").toString()))
        {
            try {
                if(params.get("url")!=null)
                {
                    LoggerUtils.d("URL", params.get("url").toString());
                }
            }catch (Exception e)
            {

            }
            // Network work runs on the IO scheduler, and observeOn below moves onNext and onError
            // to the main thread, where the observer shows toasts and sets flags.
            observable = networkService.requestGet(params.get("api").toString(), params).subscribeOn(Schedulers.io());
            // Adding the disposable on subscribe is what lets destroy cancel the call.
            observable.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    if (disposable != null) {
                        compositeDisposable.add(disposable);
                    }
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
        else {
            // Without "api", the map is sent as form fields to the root of the base URL.
            observable = networkService.request(params).subscribeOn(Schedulers.io());
            observable.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    if (disposable != null) {
                        compositeDisposable.add(disposable);
                    }
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }

}
