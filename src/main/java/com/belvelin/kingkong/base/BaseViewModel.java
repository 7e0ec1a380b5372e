/*
 * View model base that screens drive through observable signal fields: its methods only store
 * arguments and set a field, and a screen's callbacks carry out the action. Callbacks registered
 * with addScreenCallback are recorded so that a screen can remove them when its view or activity
 * goes, while the model itself lives on. Network requests go through the current NetworkMachine,
 * whose loading and logout flags are forwarded into this model's fields. Bus subscriptions are
 * made after ON_CREATE and dropped at ON_DESTROY.
 */
package com.belvelin.kingkong.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.databinding.Observable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.belvelin.kingkong.constants.Constants;
import com.belvelin.kingkong.model.bean.CacheBean;
import com.belvelin.kingkong.model.bean.LongCacheBean;
import com.belvelin.kingkong.network.BaseObserver;
import com.belvelin.kingkong.network.NetworkMachine;
import com.belvelin.kingkong.ui.MainActivity;
import com.belvelin.kingkong.utils.FastClick;
import com.belvelin.kingkong.utils.RxBus;
import com.belvelin.kingkong.utils.SPHelper;
import com.belvelin.kingkong.utils.TansObservableField;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseViewModel extends ViewModel implements LifecycleObserver {

    private RxBus rxBus;
    /**
     * The instance made here gets no forwarding callbacks; ON_CREATE replaces it with one that
     * forwards its flags to this model.
     */
    private NetworkMachine networkMachine = new NetworkMachine();

    /**
     * Static, so one value is shared by every model and screen; screens set it to true through
     * markPushLogoutShown.
     */
    public static boolean isShowPushLogout = false;

    /**
     * Each of these fields is a signal: setting it fires the callbacks a screen registered with
     * addScreenCallback.
     */
    public TansObservableField<Boolean> showLoadingDialog = new TansObservableField<>();

    public TansObservableField<Class> classStartActivity = new TansObservableField<>();

    public Bundle bundleStartActivity;

    public TansObservableField<Boolean> finish = new TansObservableField<>();

    public TansObservableField<Boolean> setResult = new TansObservableField<>();

    public TansObservableField<Boolean> showPushLogoutDialog = new TansObservableField<>();

    /**
     * Integer.MIN_VALUE means no request code: the screen then starts a plain activity, and it
     * resets the field to this value after a start for result.
     */
    public int requestCode = Integer.MIN_VALUE;
    public Intent resultIntent;
    public int resultCode = Integer.MIN_VALUE;

    /**
     * LifecycleObserver
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate() {
        // rxBus stays null until ON_CREATE, so registerRxBus must be called only after it.
        rxBus = RxBus.getIntanceBus();
        // Replaces the field's instance so the forwarding callbacks are on the instance used from
        // ON_CREATE on.
        useNewNetworkMachine();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        // Destroys the machine that is current at this point and drops the bus subscriptions
        // stored under this model.
        networkMachine.destroy();
        rxBus.unSubscribe(this);
    }

    public<T> void registerRxBus(final Class<T> eventType, Consumer<T> consumer) {
        // Stream errors are logged with the throwable's text, and the disposable is stored under
        // this model so that unSubscribe(this) disposes it.
        Disposable disposable = rxBus.doSubscribe(eventType, consumer, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) {
                Log.e("NewsMainPresenter", throwable.toString());
            }
        });

        rxBus.addSubscription(this, disposable);
    }

    /**
     * Callbacks that a screen put on this model's fields. The model outlives the screen's view
     * (rotation, back stack), so the screen takes them off again with removeScreenCallbacks.
     */
    private final List<Pair<Observable, Observable.OnPropertyChangedCallback>> screenCallbacks = new ArrayList<>();

    public void addScreenCallback(Observable field, Observable.OnPropertyChangedCallback callback) {
        field.addOnPropertyChangedCallback(callback);
        // Each call is recorded, so a callback added twice is recorded twice, and each copy is
        // removed later.
        screenCallbacks.add(new Pair<>(field, callback));
    }

    public void removeScreenCallbacks() {
        for (Pair<Observable, Observable.OnPropertyChangedCallback> each : screenCallbacks) {
            each.first.removeOnPropertyChangedCallback(each.second);
        }
        // The list is emptied, so a second call does nothing until the screen adds callbacks
        // again.
        screenCallbacks.clear();
    }

    /**
     * 网络请求
     */
    public io.reactivex.Observable<JsonObject> request(Map<String, Object> params){
        return networkMachine.request(params);
    }

    public void request(Map<String, Object> params, final BaseObserver observer) {
        networkMachine.request(params, observer);
    }

    /**
     * 关闭当前页面
     */
    public void finish() {
        finish.set(true);
    }

    /**
     * 跳转到指定页面
     */
    public void startActivity(Class clazz) {
        classStartActivity.set(clazz);
    }

    public void startActivity(Class clazz, Bundle bundle) {
        // The bundle is stored before classStartActivity is set, because the screen's callback
        // reads it when that field changes.
        bundleStartActivity = bundle;
        startActivity(clazz);
    }
    public void startActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        this.requestCode = requestCode;
        startActivity(clazz, bundle);
    }

    public void setResult(int resultCode, Intent intent) {
        // Code and intent are stored before the signal is set, because the activity's callback
        // reads both when it fires.
        this.resultCode = resultCode;
        this.resultIntent = intent;
        setResult.set(true);
    }

    /**
     * 防止快速点击
     */
    public boolean isFastClick() {
        return FastClick.isFastClick();
    }

    public void newNetWorkMachine() {
        // The old instance is told first; then a new one is wired with the same forwarding.
        networkMachine.newNetworkMachine();
        useNewNetworkMachine();
    }

    /**
     * Makes a new network machine current and forwards its loading and logout flags to this view
     * model's fields. Each forwards its own machine's value, also once a newer one replaced it.
     */
    private void useNewNetworkMachine() {
        final NetworkMachine machine = new NetworkMachine();
        networkMachine = machine;
        networkMachine.showLoadingDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showLoadingDialog.set(machine.showLoadingDialog.get());
            }
        });
        networkMachine.showPushLogoutDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showPushLogoutDialog.set(machine.showPushLogoutDialog.get());
            }
        });
    }

    public void handleLogout() {
        // The long-lived cache is read before the store is cleared and written back afterwards, so
        // it survives logout; Constants.cache is then reloaded from the cleared store.
        LongCacheBean longCacheBean = SPHelper.getInstance().getTarget(LongCacheBean.class);
        SPHelper.getInstance().clear();
        SPHelper.getInstance().setTarget(longCacheBean);
        Constants.cache = SPHelper.getInstance().getTarget(CacheBean.class);
        // Both steps go through the signal fields: the screen first starts MainActivity, then
        // finishes.
        startActivity(MainActivity.class);
        finish();
    }
}
