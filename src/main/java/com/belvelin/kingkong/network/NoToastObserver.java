/*
 * Silences every message BaseObserver would show, since all of them pass through showToast.
 */
package com.belvelin.kingkong.network;

public abstract class NoToastObserver<T> extends BaseObserver<T> {

    @Override
    protected void showToast(String errorMsg) {

    }

}
