/*
 * Holds one value for data binding and notifies listeners on every set, even when the value has
 * not changed. The dependency constructor attaches one shared callback to each given Observable.
 * Any change in those re-notifies this field's listeners, while the field's own value stays null.
 */
package com.belvelin.kingkong.utils;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import java.io.Serializable;

public class TansObservableField<T> extends BaseObservable implements Serializable {

    private T mValue;

    public TansObservableField() {
    }

    //允许传入默认值
    public TansObservableField(T value) {
        mValue = value;
    }

    //允许依赖其他Observable
    public TansObservableField(Observable... dependencies) {
        if (dependencies == null || dependencies.length == 0) {
            return;
        }
        OnPropertyChangedCallback callback = new DependencyCallback();
        for (int i = 0; i < dependencies.length; i++) {
            dependencies[i].addOnPropertyChangedCallback(callback);
        }
    }

    @Nullable
    public T get() {
        return mValue;
    }

    public void set(T value) {
        mValue = value;
        //通知
        notifyChange();
    }

    /**
     * An inner class, not static, so it can call the enclosing field's notifyChange.
     */
    class DependencyCallback extends Observable.OnPropertyChangedCallback {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyChange();
        }
    }
}
