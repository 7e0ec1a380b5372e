/*
 * Drives an ID-and-password login, the mode Constants.TYPE marks as 1, with userName holding the
 * ID and captcha the password. onCreate restores both from SPHelper and reconnects on its own when
 * the saved type is 1, and onclickLogin does the same for typed values. On success testUrl builds
 * LOCAL_URL from the two values, saves them with the type, and opens CtrlActivity with the play
 * list as JSON.
 */
package com.belvelin.kingkong.ui.login.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.gson.Gson;
import com.belvelin.kingkong.api.HomeApi;
import com.belvelin.kingkong.base.BaseViewModel;
import com.belvelin.kingkong.constants.Constants;
import com.belvelin.kingkong.model.response.PlayListResponse;
import com.belvelin.kingkong.network.DialogObserver;
import com.belvelin.kingkong.ui.home.CtrlActivity;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.SPHelper;

public class RegisterFragmentViewModel extends BaseViewModel {
    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<String> captcha = new ObservableField<>();
    public final ObservableField<String> captchaText = new ObservableField<>("获取验证码");
    /**
     * Visibility of the clear-code control, switched by onTextChanged.
     */
    public final ObservableInt showCodeClear = new ObservableInt(View.GONE);
    public final ObservableBoolean captchaClickable = new ObservableBoolean(false);
    public ObservableBoolean registerVisibleState = new ObservableBoolean(true);


    @Override
    protected void onCreate() {
        super.onCreate();

        userName.set(SPHelper.getInstance().getString("ID"));
        // The field named captcha holds the value saved under PASSWORD and sent as
        // Constants.password.
        captcha.set(SPHelper.getInstance().getString("PASSWORD"));

        // The built-in values fill only what was never saved.
        if (TextUtils.isEmpty(userName.get())) {
            userName.set("YOUR_DEVICE_ID");
        }
        if (TextUtils.isEmpty(captcha.get())) {
            captcha.set("YOUR_DEVICE_ID");
        }
        // Constants.ID and Constants.password mirror the form values; onclickLogin sets them again
        // from what was typed.
        Constants.ID = userName.get();
        Constants.password = captcha.get();

        Constants.TYPE = SPHelper.getInstance().getInt("TYPE");
        Constants.LOCAL_URL = SPHelper.getInstance().getString("LOCAL_URL");

        // Unlike LoginFragmentViewModel, no saved URL is required here: a saved type of 1 alone
        // starts the check with the restored ID and password.
        if (Constants.TYPE == 1) {
            newNetWorkMachine();
            testUrl();
        }
    }


    public void clearCode() {
        captcha.set("");
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear control for any non-empty text and sets it to GONE for empty or null
        // text.
        if (TextUtils.isEmpty(s)) {
            showCodeClear.set(View.GONE);
        } else {
            showCodeClear.set(View.VISIBLE);
        }
    }


    boolean enabled = true;
    private int time = 60;


    /**
     * Copies time when the object is built, so it starts at 60.
     */
    private int countDown = time;

    public void onclickDeleteUserName() {
        userName.set("");
    }


    public void onclickLogin() {
        if (TextUtils.isEmpty(userName.get())) {
        } else if (TextUtils.isEmpty(captcha.get())) {
        } else {
            // The static Constants are set before newNetWorkMachine and testUrl run, the same
            // order onCreate uses.
            Constants.TYPE = 1;
            Constants.ID = userName.get();
            Constants.password = captcha.get();
            newNetWorkMachine();
            testUrl();
        }

    }

    public void testUrl(){
        request(HomeApi.getPlayList(), new DialogObserver<PlayListResponse>() {
            @Override
            protected void onSuccess(PlayListResponse res) {
                Constants.TYPE = 1;
                Constants.LOCAL_URL = "http://" + userName.get() + ":" + captcha.get();
                SPHelper.getInstance().setString("ID",userName.get());
                SPHelper.getInstance().setString("PASSWORD",captcha.get());

                SPHelper.getInstance().setString("LOCAL_URL",Constants.LOCAL_URL);
                SPHelper.getInstance().setInt("TYPE",Constants.TYPE);
                Bundle bundle = new Bundle();
                bundle.putString("playList", new Gson().toJson(res));
                LoggerUtils.d("playList", new Gson().toJson(res));
                startActivity(CtrlActivity.class, bundle);
            }
        });
    }

}
