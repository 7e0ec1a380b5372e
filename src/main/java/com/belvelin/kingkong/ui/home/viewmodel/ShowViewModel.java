/*
 * Requests the play list through HomeApi.getPlayList when initData is called. Each successful
 * response is stored in playListResponse, and each arrival is counted in the observable loadCount.
 */
package com.belvelin.kingkong.ui.home.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belvelin.kingkong.api.HomeApi;
import com.belvelin.kingkong.base.BaseViewModel;
import com.belvelin.kingkong.model.response.PlayListResponse;
import com.belvelin.kingkong.network.BaseObserver;
import com.belvelin.kingkong.utils.LoggerUtils;

public class ShowViewModel extends BaseViewModel {
    public final ObservableInt loadCount = new ObservableInt(0);
    public PlayListResponse playListResponse = new PlayListResponse();
    public ObservableField<PlayListResponse> playList = new ObservableField<>();

    public void initData() {
        LoggerUtils.d("initData", "1");
        request(HomeApi.getPlayList(), new BaseObserver<PlayListResponse>() {
            @Override
            protected void onSuccess(PlayListResponse playListResponse) {
                ShowViewModel.this.playListResponse = playListResponse;
                // Raising loadCount by one on each success is what fires change callbacks, because
                // replacing playListResponse alone notifies no one; onCreate does not start the
                // request.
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
