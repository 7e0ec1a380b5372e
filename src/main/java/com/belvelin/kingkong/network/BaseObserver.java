/*
 * Turns each JSON response from an RxJava stream into a typed result and routes it by its
 * statusCode field to success, status-error or forced-logout handling. The target type comes from
 * the subclass's generic superclass, so a concrete subclass must bind T where it is declared.
 * Subclasses hook into onRequestStart, onResponseReceived and onRequestFinished. The two
 * observable fields report loading and logout state to listeners such as NetworkMachine. Every
 * user message goes through showToast, so overriding that one method silences them all.
 */
package com.belvelin.kingkong.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvelin.kingkong.constants.Constants;
import com.belvelin.kingkong.model.bean.CacheBean;
import com.belvelin.kingkong.model.bean.LongCacheBean;
import com.belvelin.kingkong.utils.SPHelper;
import com.belvelin.kingkong.utils.TansObservableField;
import com.belvelin.kingkong.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;

public abstract class BaseObserver<T>implements Observer<JsonObject>{

    /**
     * Written by DialogObserver's hooks; NetworkMachine.request mirrors each change into its own
     * field of the same name.
     */
    public TansObservableField<Boolean> showLoadingDialog = new TansObservableField<>();
    /**
     * Set to true by handleForceLogout and mirrored by NetworkMachine in the same way.
     */
    public TansObservableField<Boolean> showPushLogoutDialog = new TansObservableField<>();
    public Gson gson=new Gson();

    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(JsonObject jsonObject) {
        onResponseReceived();
        try {
            // For an anonymous new DialogObserver<UserBean>(){...} the generic superclass is
            // DialogObserver<UserBean>, so type[0] is UserBean; a raw or unparameterized
            // superclass makes this cast fail and land in the catch block.
            ParameterizedType parameterizedType= (ParameterizedType)getClass().getGenericSuperclass();
            Type type[]=parameterizedType.getActualTypeArguments();
            // Parsing happens before the status check, so a body that does not fit T fails here
            // even for error codes and ends in the generic toast.
            T result = gson.fromJson(jsonObject,type[0]);
            // A missing statusCode makes get return null and this call throw, which the catch
            // below turns into the generic toast.
            String status=jsonObject.get("statusCode").getAsString();
            if("1001".equals(status)||"1008".equals(status)){//被强制下线
                handleForceLogout(jsonObject);
            }else if ("200".equals(status)) {
                onSuccess(result);//回调用户
            } else {//错误码不为200、1001、1008
                onStatusError(result,jsonObject);
            }
        }catch (Exception e){
            e.printStackTrace();
            showToast("数据请求异常");
        }finally {
            // Runs after success, status error, logout or exception alike, because onComplete does
            // nothing.
            onRequestFinished();
        }
    }

    protected void showToast(String errorMsg) {
       ToastUtil.show(errorMsg);
    }

    @Override
    public void onError(Throwable e) {
        // Calls the same end hooks as onNext, so a DialogObserver also hides its loading flag on a
        // network failure.
        onResponseReceived();
        onRequestFinished();
        String errorMsg = "网络不给力，请稍后再试吧";
        // Only unresolved hosts and refused connections get the offline message; timeouts and all
        // other errors keep the default text.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            errorMsg = "咦，断网了，检查下网络吧";
        }
        showToast(errorMsg);
    }

    @Override
    public void onComplete() {

    }
    protected void onRequestStart(){}
    protected void onResponseReceived(){}
    protected void onRequestFinished(){}

    /**
     * 已转换的结果请求成功
     * 返回结果中statusCode为200时调用
     *
     * @param result 已转换实体类
     */
    protected abstract void onSuccess(T result);

    /**
     * 请求失败
     * 返回结果中的statusCode不为200、1001、1008时调用
     */
    protected void onStatusError(T result,JsonObject jsonObject) {
        // A response without statusInfo ends here with no message.
        if(jsonObject.has("statusInfo")){
            // A result of "3003" or "3004" skips the toast; getAsString throws if result is not a
            // primitive, and onNext's catch handles that.
            if(jsonObject.has("result") && (jsonObject.get("result").getAsString().equals("3003")||jsonObject.get("result").getAsString().equals("3004"))){
                return;
            }else{
                showToast(jsonObject.get("statusInfo").getAsString());
            }
        }
    }

    /**
     * 被强制下线时调用
     */
    protected void handleForceLogout(JsonObject errmsg) {
        // Saves LongCacheBean before clear() and writes it back afterwards, so it outlives the
        // wipe.
        LongCacheBean tempLongBean= SPHelper.getInstance().getTarget(LongCacheBean.class);
        SPHelper.getInstance().clear();
        SPHelper.getInstance().setTarget(tempLongBean);
        // Reloads Constants.cache from the store after the wipe, rather than keeping the object it
        // held before.
        Constants.cache= SPHelper.getInstance().getTarget(CacheBean.class);
        // NetworkMachine forwards this change to its own showPushLogoutDialog field.
        showPushLogoutDialog.set(true);
    }
}
