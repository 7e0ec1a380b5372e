/*
 * Creation hands straight to LoginActivity through openActivity. The remaining logic is a Back
 * handler on key release that finishes only when two releases fall within 2000 ms and shows a hint
 * toast otherwise. The install-failure callback does nothing.
 */
package com.belvelin.kingkong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.base.BaseActivity;
import com.belvelin.kingkong.databinding.ActivityMainBinding;
import com.belvelin.kingkong.ui.login.LoginActivity;
import com.belvelin.kingkong.utils.InstallApkManager;
import com.belvelin.kingkong.utils.TansObservableField;
import com.belvelin.kingkong.utils.ToastUtil;

/**
 * Launcher screen that opens LoginActivity at once and asks for a second Back press before
 * finishing.
 */
public class MainActivity
    extends BaseActivity<MainViewModel, ActivityMainBinding>
    implements InstallApkManager.FailureInstall {
  public static final String Order_Finish = "Order_Finish";
  public static final TansObservableField<String> stringOrder = new TansObservableField<>();
  /**
   * Time of the last Back release that showed the hint; starting at 0 makes the first press always
   * count as more than 2000 ms ago.
   */
  private long firstTime = 0;

  private void initEvent() {
    openActivity(LoginActivity.class);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initEvent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onFailureInstal() {}

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      long secondTime = System.currentTimeMillis();
      // Example: a release at 10000 after one at 9000 is 1000 ms apart and finishes; at 12500 it
      // is 3500 ms apart, so the hint shows again and the clock restarts.
      if ((secondTime - firstTime) > 2000) {
        ToastUtil.show("再按一次退出程序");
        firstTime = secondTime;
        return true;
      } else {
        finish();
      }
    }
    return super.onKeyUp(keyCode, event);
  }
}
