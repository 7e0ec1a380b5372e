/*
 * Fetches the play list through HomeApi.getPlayList when initData is called. It keeps the latest
 * successful response in playListResponse and bumps the observable loadCount each time one
 * arrives; onCreate does not start the request.
 */
package com.belvelin.kingkong.ui.home.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belvelin.kingkong.api.HomeApi;
import com.belvelin.kingkong.base.BaseViewModel;
import com.belvelin.kingkong.model.response.PlayListResponse;
import com.belvelin.kingkong.network.BaseObserver;
import com.belvelin.kingkong.utils.LoggerUtils;

public class LoginViewModel extends BaseViewModel {

    public final ObservableInt loadCount = new ObservableInt(0);
    public final ObservableBoolean isMute = new ObservableBoolean(false);
    public PlayListResponse playListResponse = new PlayListResponse();
    public ObservableField<PlayListResponse> playList = new ObservableField<>();

    public void initData() {
        LoggerUtils.d("initData", "1");
        request(HomeApi.getPlayList(), new BaseObserver<PlayListResponse>() {
            @Override
            protected void onSuccess(PlayListResponse playListResponse) {
                LoginViewModel.this.playListResponse = playListResponse;
                // Views learn of a new response through loadCount, since each success raises it by
                // one and fires its change callbacks, while playListResponse is a plain field.
                // Only success is handled here, so the stored response otherwise stays as it was.
                loadCount.set(loadCount.get() + 1);
                LoggerUtils.d("request", "1");
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }
}
