/*
 * Backs a login screen that only prefills and clears the user name, taking the start value from a
 * LongCacheBean stored through SPHelper.
 */
package com.belvelin.kingkong.ui.login.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belvelin.kingkong.base.BaseViewModel;
import com.belvelin.kingkong.model.bean.LongCacheBean;
import com.belvelin.kingkong.utils.SPHelper;

import io.reactivex.disposables.Disposable;

public class LoginViewModel extends BaseViewModel {
    public final ObservableField<String> userName = new ObservableField<>();

    public final ObservableField<String> passWord = new ObservableField<>();
    public final ObservableField<String> captcha = new ObservableField<>();
    public final ObservableField<String> captchaText = new ObservableField<>("获取验证码");

    public final ObservableBoolean isShowCaptcha = new ObservableBoolean(false);
    public final ObservableBoolean isPWVisible = new ObservableBoolean(false);
    public final ObservableBoolean isButtonCaptchaWhite = new ObservableBoolean(true);
    public   Disposable countdownDisposable;
    public int countDown = 60 + 1;

    private LongCacheBean longCacheBean;
    public OnLoginSuccessListener onLoginSuccessListener;
    public    interface OnLoginSuccessListener {

        void onSuccess(String token);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The bean is looked up by its class and kept in longCacheBean. Its userName becomes the
        // field's first value.
        longCacheBean = SPHelper.getInstance().getTarget(LongCacheBean.class);
        userName.set(longCacheBean.userName);
    }


    /**
     * 清除用户名
     */
    public void onclickDeleteUserName() {
        // Sets an empty string rather than null, so bindings read an empty field.
        userName.set("");
    }

}
