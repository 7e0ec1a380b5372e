package com.belvelin.kingkong.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.StandInTestBase;
import com.belvelin.kingkong.ui.login.LoginActivity;
import com.belvelin.kingkong.ui.login.LoginFragment;
import com.belvelin.kingkong.ui.login.RegisterFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends StandInTestBase {

    @Test
    public void launcherOpensTheConnectScreenWithBothForms() {
        MainActivity main = start(MainActivity.class, new Intent());
        LoginActivity login = startNext(LoginActivity.class);
        waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        LoginFragment loginFragment = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(loginFragment.isVisible());

        loginFragment.binding.edittextUsername.setText("10.0.0.9");
        loginFragment.binding.edittextPw.setText("8080");
        waitFor(() -> "8080".equals(loginFragment.viewModel.passWord.get()));
        assertEquals("10.0.0.9", loginFragment.viewModel.userName.get());

        login.click2();
        waitFor(() -> login.getSupportFragmentManager().getFragments().size() == 2);
        RegisterFragment register = (RegisterFragment) login.getSupportFragmentManager().getFragments().get(1);
        register.binding.edittextUsername.setText("device-7");
        waitFor(() -> "device-7".equals(register.viewModel.userName.get()));
        assertTrue(loginFragment.isHidden());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = start(MainActivity.class, new Intent());
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyLayoutInflates() {
        MainActivity main = start(MainActivity.class, new Intent());
        int[] layouts = {R.layout.activity_about, R.layout.activity_ctrl, R.layout.activity_login,
                R.layout.activity_main, R.layout.activity_socket, R.layout.ctrl_one_item,
                R.layout.dialog_loading, R.layout.dialog_showctr, R.layout.dialog_timetask,
                R.layout.dmx_item, R.layout.fragment_login, R.layout.fragment_register,
                R.layout.fragment_show, R.layout.recycler_item, R.layout.timetask_item};
        for (int layout : layouts) {
            View view = LayoutInflater.from(main).inflate(layout, new FrameLayout(main), false);
            assertNotNull(view);
        }
    }
}
