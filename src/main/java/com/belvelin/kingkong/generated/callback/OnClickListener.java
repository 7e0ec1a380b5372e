/*
 * Forwards a view click to a shared Listener together with an integer id fixed when the wrapper is
 * built, so one listener can serve many views by switching on sourceId.
 */
package com.belvelin.kingkong.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;

    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        listener._internalCallbackOnClick(this.callbackId, arg0);
    }

    public static interface Listener {
        public void _internalCallbackOnClick(int sourceId, android.view.View arg0);
    }
}
