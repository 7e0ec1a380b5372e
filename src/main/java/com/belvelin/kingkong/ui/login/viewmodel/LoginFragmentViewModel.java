/*
 * Drives a login form that takes a host in the user name field and a port in the password field.
 * onclickLogin joins them into Constants.LOCAL_URL, sets Constants.TYPE to 0, then calls
 * newNetWorkMachine and testUrl, and onCreate repeats that pair for values saved earlier. testUrl
 * fetches the play list through HomeApi. Only its success saves host, port, URL and type to
 * SPHelper and opens CtrlActivity with the list as JSON.
 */
package com.belvelin.kingkong.ui.login.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.belvelin.kingkong.api.HomeApi;
import com.belvelin.kingkong.base.BaseViewModel;
import com.belvelin.kingkong.constants.Constants;
import com.belvelin.kingkong.model.bean.LongCacheBean;
import com.belvelin.kingkong.model.response.PlayListResponse;
import com.belvelin.kingkong.network.DialogObserver;
import com.belvelin.kingkong.ui.home.CtrlActivity;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.SPHelper;
import com.belvelin.kingkong.utils.StringUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.HttpUrl;

public class LoginFragmentViewModel extends BaseViewModel {
    /**
     * Host part of the URL, restored from and saved under the IP key.
     */
    public final ObservableField<String> userName = new ObservableField<>();

    /**
     * Port part, placed after the colon and saved under the POST key.
     */
    public final ObservableField<String> passWord = new ObservableField<>();
    public final ObservableField<String> captcha = new ObservableField<>();
    public final ObservableField<String> captchaText = new ObservableField<>("获取验证码");

    public final ObservableBoolean isShowCaptcha = new ObservableBoolean(false);
    public final ObservableBoolean ShowCodeError =  new ObservableBoolean(false);
    public final ObservableBoolean isPWVisible = new ObservableBoolean(false);
    public final ObservableBoolean isButtonCaptchaWhite = new ObservableBoolean(true);
    public   Disposable countdownDisposable;
    /**
     * Starts at 61 (60 + 1), the only value that lets onclickCaptcha pass its guard.
     */
    public int countDown = 60 + 1;

    private LongCacheBean longCacheBean;
    public OnLoginSuccessListener onLoginSuccessListener;
    public    interface OnLoginSuccessListener {

        void onSuccess(String token);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userName.set(SPHelper.getInstance().getString("IP"));
        passWord.set(SPHelper.getInstance().getString("POST"));
        // Constants is static state shared with RegisterFragmentViewModel, so the saved type and
        // URL are loaded before the check below reads them.
        Constants.TYPE = SPHelper.getInstance().getInt("TYPE");
        Constants.LOCAL_URL = SPHelper.getInstance().getString("LOCAL_URL");
        // Reconnects on its own only when the saved URL is non-blank, differs from the one literal
        // excluded here, and the saved type is 0. A saved type of 1 belongs to
        // RegisterFragmentViewModel.
        if (StringUtil.isNotBlank(Constants.LOCAL_URL) && !Constants.LOCAL_URL.equals("http://127.1.1.1") && Constants.TYPE == 0) {
            newNetWorkMachine();
            testUrl();
        }
    }


    /**
     * 获取验证码
     */
    public void onclickCaptcha() {
        if (countDown != 61) { //不要重复发送验证码
            return;
        }

    }


    /**
     * 清除验证码
     */
    public void onclickDeleteCaptcha() {
        captcha.set("");
    }



    /**
     * 清除密码
     */
    public void onclickDeletePassword() {
        passWord.set("");
    }

    /**
     * 清除用户名
     */
    public void onclickDeleteUserName() {
        userName.set("");
    }

    /**
     * 切换可见密码
     */
    public void onclickEye() {
        isPWVisible.set(!isPWVisible.get());
    }


    public String codeErrorMsg;

    /**
     * 登录按钮
     */
    public void onclickLogin() {
        // An empty host, an empty port, or an empty captcha while the captcha field is shown each
        // end the call with nothing sent.
        if (TextUtils.isEmpty(userName.get())) {
        } else if (TextUtils.isEmpty(passWord.get())) {
        } else if (isShowCaptcha.get() && TextUtils.isEmpty(captcha.get())) {

        } else if (HttpUrl.parse("http://" + userName.get() + ":" + passWord.get()) == null) {
            // A host or port that makes no address sends nothing either.
        } else {
            Constants.TYPE = 0;
            Constants.LOCAL_URL = "http://" + userName.get() + ":" + passWord.get();
            newNetWorkMachine();
            testUrl();
        }
    }

    public String errorType = "3003";

    public void testUrl() {
        request(HomeApi.getPlayList(), new DialogObserver<PlayListResponse>() {
            @Override
            protected void onSuccess(PlayListResponse res) {
                // Saved only after a successful reply, so an address that fails never replaces the
                // one onCreate restores.
                SPHelper.getInstance().setString("IP", userName.get());
                SPHelper.getInstance().setString("POST", passWord.get());
                SPHelper.getInstance().setString("LOCAL_URL", Constants.LOCAL_URL);
                SPHelper.getInstance().setInt("TYPE", Constants.TYPE);
                Bundle bundle = new Bundle();
                // CtrlActivity receives the play list serialized to JSON under the playList key.
                bundle.putString("playList", new Gson().toJson(res));
                LoggerUtils.d("playList", new Gson().toJson(res));
                startActivity(CtrlActivity.class, bundle);
            }
        });
    }
}
