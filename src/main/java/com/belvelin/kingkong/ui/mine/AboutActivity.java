/*
 * Shows the app name with its version and reports failed update installs with a toast. init makes
 * this activity the failure listener of an InstallApkManager and ties the view model's curStatus
 * to getStatusText.
 */
package com.belvelin.kingkong.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.base.BaseActivity;
import com.belvelin.kingkong.databinding.ActivityAboutBinding;
import com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel;
import com.belvelin.kingkong.utils.AndroidUtil;
import com.belvelin.kingkong.utils.InstallApkManager;
import com.belvelin.kingkong.utils.ToastUtil;

public class AboutActivity extends BaseActivity<AboutViewModel, ActivityAboutBinding> implements InstallApkManager.FailureInstall {

    private InstallApkManager mInstallApkManager;

    private void init() {
        // One manager per activity; it calls back into onFailureInstal when an install fails.
        mInstallApkManager = new InstallApkManager();
        mInstallApkManager.setOnFailureInstall(this);
        // Text is the app name directly followed by the version name, with no separator.
        viewModel.tipsVersion.set(getString(R.string.app_name) + AndroidUtil.getInstance().getVersionName(AboutActivity.this));
        // Each change of curStatus passes its new value to getStatusText.
        viewModel.addScreenCallback(viewModel.curStatus, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getStatusText(viewModel.curStatus.get());
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the base class has done its setup.
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public AboutViewModel createModel() {
        return super.createModel();
    }

    public void getStatusText(int status) {

    }

    public void startUpdate(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFailureInstal() {
        // Reached through the FailureInstall listener that init registers.
        ToastUtil.show("版本更新失败，请重新下载");
    }
}
