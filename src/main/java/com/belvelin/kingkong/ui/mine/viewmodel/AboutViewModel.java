package com.belvelin.kingkong.ui.mine.viewmodel;

import android.content.Intent;
import android.net.Uri;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belvelin.kingkong.BelveLinApp;
import com.belvelin.kingkong.BuildConfig;
import com.belvelin.kingkong.base.BaseViewModel;

/**
 * Backs the about and socket screens: the app name with its version, an update status text, and
 * the links to the agreement pages.
 */
public class AboutViewModel extends BaseViewModel {
    public final ObservableField<String> tipsVersion = new ObservableField<>();
    public final ObservableField<String> showStatus = new ObservableField<>();
    public final ObservableInt curStatus = new ObservableInt();

    /**
     * 服务协议
     */
    public void toServiceProtol() {
        openPage(BuildConfig.BASE_H5_URL + "service.html");
    }

    /**
     * 隐私政策
     */
    public void toPrivacyPolicy() {
        openPage(BuildConfig.BASE_H5_URL + "privacy.html");
    }

    /**
     * 品牌协议
     */
    public void toBrandProtocol() {
        openPage(BuildConfig.BASE_H5_URL + "brand.html");
    }

    private void openPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BelveLinApp.instance.startActivity(intent);
    }
}
