/*
 * Raises the loading flag when a request is subscribed and lowers it once a response or network
 * error arrives.
 */
package com.belvelin.kingkong.network;

public  abstract class DialogObserver<T> extends BaseObserver<T>{

    @Override
    protected void onResponseReceived() {
        showLoadingDialog.set(false);
    }

    @Override
    protected void onRequestStart() {
        showLoadingDialog.set(true);
    }

}
