/*
 * Hosts the login and register screens as two fragments that share the frame container, with a
 * pair of tab buttons switching between them. On create, it records the display size and reads
 * TYPE from SPHelper to pick the starting page, then wires the buttons and stores the status bar
 * height on BelveLinApp. Each switch runs one transaction that hides both fragments, then adds or
 * shows the chosen one under a tag the fragment manager can find again.
 */
package com.belvelin.kingkong.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvelin.kingkong.BelveLinApp;
import com.belvelin.kingkong.R;
import com.belvelin.kingkong.base.BaseActivity;
import com.belvelin.kingkong.constants.Constants;
import com.belvelin.kingkong.databinding.ActivityLoginBinding;
import com.belvelin.kingkong.ui.login.viewmodel.LoginViewModel;
import com.belvelin.kingkong.utils.SPHelper;

public class LoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding> {
    Fragment loginFragment;
    Fragment registerFragment;
    FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * showFragment opens a fresh transaction for each switch through a local of the same name, so
     * the switching code does not use this one.
     */
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    /**
     * Holds the index last passed to showFragment: 1 for login, 2 for register.
     */
    int currentPage;
    private void initData() {
    }

    private void initUI() {
        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLogin();
            }
        });

        binding.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click2();
            }
        });
        BelveLinApp.statusBarHeight = getStatusBarHeight(this);
    }

    public void click2() {
        binding.register.setVisibility(View.INVISIBLE);
        binding.login.setVisibility(View.VISIBLE);
        binding.loginClick.setVisibility(View.INVISIBLE);
        binding.registerClick.setVisibility(View.VISIBLE);
        showFragment(2);
    }

    /**
     * Mirror of click2: the button for the page now open is hidden and the other is shown, and the
     * two markers swap, so tapping the visible button always switches pages.
     */
    public void clickLogin() {
        binding.loginClick.setVisibility(View.VISIBLE);
        binding.registerClick.setVisibility(View.INVISIBLE);
        binding.register.setVisibility(View.VISIBLE);
        binding.login.setVisibility(View.INVISIBLE);
        showFragment(1);
    }

    /**
     * Stores the default display size in pixels on BelveLinApp.
     */
    void initDisplaySize(){
        Display display = getWindowManager().getDefaultDisplay();
        BelveLinApp.appHeight = display.getHeight();
        BelveLinApp.appWidth = display.getWidth();
    }

    private int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the platform defines no status_bar_height dimension, and
        // the height is then reported as 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation the fragment manager has restored both fragments; they are shown
        // again, not added a second time.
        loginFragment = fragmentManager.findFragmentByTag("login");
        registerFragment = fragmentManager.findFragmentByTag("register");
        initDisplaySize();
        Constants.TYPE = SPHelper.getInstance().getInt("TYPE");
        // binding is used here before initUI runs, so super.onCreate must already have set it. A
        // stored TYPE of 1 opens the register page, and any other value opens the login page.
        if (Constants.TYPE==1){
            click2();
        }else {
            clickLogin();
        }
        initUI();
        initData();
    }

    public void hideFragment(FragmentTransaction fragmentTransaction){
        // The null checks skip a fragment that has not yet been created or restored, as on the
        // first switch.
        if (loginFragment!=null){
            fragmentTransaction.hide(loginFragment);
        }
        if (registerFragment!=null){
            fragmentTransaction.hide(registerFragment);
        }
    }

    public void showFragment(int index){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        currentPage = index;
        switch (index){
            // On first use, the fragment is created and added under the tag that onCreate looks
            // up; later switches only show it again.
            case 1://登录
                if (loginFragment==null){
                    loginFragment = new LoginFragment();
                    fragmentTransaction.add(R.id.frame, loginFragment, "login");
                }else {
                    fragmentTransaction.show(loginFragment);
                }
                break;
            case 2://注册
                if (registerFragment==null){
                    registerFragment = new RegisterFragment();
                    fragmentTransaction.add(R.id.frame, registerFragment, "register");
                }else {
                    fragmentTransaction.show(registerFragment);
                }
                break;
        }
        // An index other than 1 or 2 still commits, leaving both fragments hidden.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
