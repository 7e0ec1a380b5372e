/*
 * Drives the login screen end to end under Robolectric: most tests start MainActivity, follow it
 * to LoginActivity, fill the LAN form (LoginFragment) or the cloud form (RegisterFragment), click
 * a button found by its label, then check what reached standIn, what was saved through SPHelper
 * and which activity the app asked to start next. Clicks and text changes are followed by idling
 * the main looper so posted UI work runs, while network results are polled with waitFor until they
 * arrive. A successful connect is recognised by a pending CtrlActivity intent whose "playList"
 * extra is JSON parsed back into a PlayListResponse.
 */
package com.belvelin.kingkong.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.StandInTestBase;
import com.belvelin.kingkong.dialog.LoadingDialog;
import com.belvelin.kingkong.model.bean.LongCacheBean;
import com.belvelin.kingkong.model.response.BaseResponse;
import com.belvelin.kingkong.model.response.PlayListResponse;
import com.belvelin.kingkong.network.BaseObserver;
import com.belvelin.kingkong.network.NetworkMachine;
import com.belvelin.kingkong.ui.MainActivity;
import com.belvelin.kingkong.ui.home.CtrlActivity;
import com.belvelin.kingkong.ui.login.viewmodel.LoginViewModel;
import com.belvelin.kingkong.ui.mine.AboutActivity;
import com.belvelin.kingkong.utils.SPHelper;
import com.google.gson.Gson;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Connecting over LAN and cloud from the app's start. */
public class ConnectTest extends StandInTestBase {
    /**
     * Exact toast text expected when a connect attempt reaches no server; it is compared with
     * equals, so it must match the app's text character for character.
     */
    private static final String NO_NETWORK = "咦，断网了，检查下网络吧";

    /**
     * Tests seed keys here before opening the login screen and read back the keys the app wrote
     * after a connect.
     */
    private final SPHelper sp = SPHelper.getInstance();

    /**
     * Takes the LoginActivity that MainActivity launches, then idles so work posted during
     * startup, such as filling the forms from saved settings, runs before the caller inspects
     * them.
     */
    private LoginActivity openLogin() {
        start(MainActivity.class, new Intent());
        LoginActivity login = startNext(LoginActivity.class);
        idle();
        return login;
    }

    /**
     * Runs the tasks queued on the paused main looper; without it, clicks and text changes that
     * post work would show no effect yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next requested activity intent without consuming it, or null if there is none,
     * so waitForCtrl can test it and then read it again.
     */
    private static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits for the app to ask for CtrlActivity and returns the play lists it hands over. */
    private PlayListResponse waitForCtrl() {
        // The connect result arrives asynchronously, so this polls for the start request instead
        // of checking once.
        waitFor(() -> peekStarted() != null);
        Intent intent = peekStarted();
        // Fails unless the started activity is CtrlActivity; a login that opened any other screen
        // is caught here.
        assertEquals(CtrlActivity.class.getName(), intent.getComponent().getClassName());
        return new Gson().fromJson(intent.getStringExtra("playList"), PlayListResponse.class);
    }

    /** The text views of a form showing this text, in layout order. */
    private static List<TextView> views(View view, String text, List<TextView> found) {
        // Depth first, children in index order, so index 0 in tap is the first match in the
        // layout; any TextView subclass, buttons and edit texts included, counts, and
        // contentEquals lets editable or spanned text match a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
        return found;
    }

    /**
     * Throws IndexOutOfBoundsException, failing the test, if fewer than index + 1 views show the
     * text; an index is needed where one form shows the same label twice, as with the two clear
     * buttons.
     */
    private static void tap(View root, String text, int index) {
        views(root, text, new ArrayList<>()).get(index).performClick();
        idle();
    }

    /**
     * The LAN form reuses the username field for the host and the password field for the port.
     */
    private void typeLan(LoginFragment form, String host, String port) {
        form.binding.edittextUsername.setText(host);
        form.binding.edittextPw.setText(port);
        idle();
    }

    @Test
    public void lanConnectLoadsThePlayListsAndSavesTheAddress() {
        LoginFragment form = (LoginFragment) openLogin().loginFragment;
        String port = String.valueOf(standIn.httpPort());
        typeLan(form, "127.0.0.1", port);
        // Clicked without tap, so the main looper is not idled before the loading dialog is
        // checked.
        views(form.binding.getRoot(), "连接", new ArrayList<>()).get(0).performClick();
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        PlayListResponse lists = waitForCtrl();
        // Four play lists arrive; the first one's name and first item id show the JSON survived
        // the trip through the intent extra.
        assertEquals(4, lists.data.playLists.size());
        assertEquals("视频列表", lists.data.playLists.get(0).listName);
        assertEquals("video_1", lists.data.playLists.get(0).playItemList.get(0).playId);
        assertFalse(loading.isShowing());
        // Exactly one request, to the query path and without usbKeyId: the LAN form sends no
        // device id, unlike the cloud form below.
        assertEquals(1, standIn.requests().size());
        String query = standIn.requests().get(0);
        assertTrue(query, query.startsWith("/kingkong/playList/query") && !query.contains("usbKeyId"));
        assertEquals("127.0.0.1", sp.getString("IP"));
        assertEquals(port, sp.getString("POST"));
        assertEquals("http://127.0.0.1:" + port, sp.getString("LOCAL_URL"));
        assertEquals(0, sp.getInt("TYPE"));
    }

    @Test
    public void lanFormSendsNothingWhenEmptyAndToastsWhenNothingListens() throws Exception {
        LoginFragment form = (LoginFragment) openLogin().loginFragment;
        View root = form.binding.getRoot();
        typeLan(form, "127.0.0.1", "80");
        // Clearing the host and then connecting must send nothing; the same is then checked for a
        // cleared port using the second clear button, index 1.
        tap(root, "清除", 0);
        assertEquals("", form.binding.edittextUsername.getText().toString());
        tap(root, "连接", 0);
        typeLan(form, "127.0.0.1", "80");
        tap(root, "清除", 1);
        assertEquals("", form.binding.edittextPw.getText().toString());
        tap(root, "连接", 0);
        // Nor does a host that makes no address with the port.
        typeLan(form, "127.0.0.1:80", "80");
        tap(root, "连接", 0);
        // No dialog appeared during any of the three rejected attempts, so none of them started a
        // connect.
        assertNull(ShadowDialog.getLatestDialog());

        // The eye icon switches the port field from masked to plain text.
        assertTrue(form.binding.edittextPw.getTransformationMethod() instanceof PasswordTransformationMethod);
        form.binding.imageviewPsw.performClick();
        idle();
        assertFalse(form.binding.edittextPw.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Port 0 makes the OS pick a free port; closing the socket when the try block ends leaves
        // that port with, most likely, nothing listening.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        typeLan(form, "127.0.0.1", String.valueOf(closedPort));
        tap(root, "连接", 0);
        // A refused connection ends in the no-network toast, with no CtrlActivity start and
        // nothing recorded by standIn.
        waitFor(() -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(peekStarted());
        assertTrue(standIn.requests().isEmpty());
    }

    @Test
    public void savedLanAddressFillsTheFormAndReconnectsOnStart() {
        String port = String.valueOf(standIn.httpPort());
        // Seeds the same four keys a LAN connect writes; opening the login screen must then show
        // them in the form and connect without any click.
        sp.setString("IP", "127.0.0.1");
        sp.setString("POST", port);
        sp.setString("LOCAL_URL", "http://127.0.0.1:" + port);
        sp.setInt("TYPE", 0);
        LoginFragment form = (LoginFragment) openLogin().loginFragment;
        assertEquals("127.0.0.1", form.binding.edittextUsername.getText().toString());
        assertEquals(port, form.binding.edittextPw.getText().toString());
        assertEquals(4, waitForCtrl().data.playLists.size());
    }

    @Test
    public void cloudConnectSendsTheTypedDeviceIdAndPassword() {
        LoginActivity login = openLogin();
        // R.id.register switches to the cloud tab, whose form takes the device id in its username
        // field and the password in its captcha field.
        login.findViewById(R.id.register).performClick();
        idle();
        RegisterFragment form = (RegisterFragment) login.registerFragment;
        form.binding.edittextUsername.setText(DEVICE_ID);
        form.binding.edittextCaptcha.setText(DEVICE_PASSWORD);
        idle();
        tap(form.binding.getRoot(), "连接", 0);
        assertEquals(4, waitForCtrl().data.playLists.size());
        String query = standIn.requests().get(0);
        assertTrue(query, query.startsWith("/kingkong/playList/query?"));
        // This query carries usbKeyId and password as parameters, and TYPE 1 records the cloud tab
        // as the saved choice.
        assertTrue(query, query.contains("usbKeyId=" + DEVICE_ID) && query.contains("password=" + DEVICE_PASSWORD));
        assertEquals(1, sp.getInt("TYPE"));
    }

    @Test
    public void cloudFormNeedsBothFieldsAndToastsWrongCredentials() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.register).performClick();
        idle();
        RegisterFragment form = (RegisterFragment) login.registerFragment;
        View root = form.binding.getRoot();
        TextView connect = views(root, "连接", new ArrayList<>()).get(0);
        // The device id field starts prefilled and the connect label starts white, which the test
        // reads as enabled.
        assertEquals("YOUR_DEVICE_ID", form.binding.edittextUsername.getText().toString());
        assertEquals(Color.WHITE, connect.getCurrentTextColor());

        // Emptying the password turns the label non-white; the click that follows must send
        // nothing, as the final count of one request confirms.
        form.binding.edittextCaptcha.setText("");
        idle();
        assertTrue(connect.getCurrentTextColor() != Color.WHITE);
        connect.performClick();
        idle();

        form.binding.edittextUsername.setText(DEVICE_ID);
        form.binding.edittextCaptcha.setText("wrong");
        idle();
        assertEquals(Color.WHITE, connect.getCurrentTextColor());
        connect.performClick();
        // With both fields filled but a wrong password, the rejection surfaces as this toast and
        // no activity is started.
        waitFor(() -> "设备ID或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(peekStarted());
        assertEquals(1, standIn.requests().size());
    }

    @Test
    public void savedCloudTypeOpensOnTheRegisterTabAndReconnects() {
        // TYPE 1 with a saved ID and PASSWORD opens the screen with the register marker visible,
        // reconnects with the saved id and shows it in the form.
        sp.setInt("TYPE", 1);
        sp.setString("ID", DEVICE_ID);
        sp.setString("PASSWORD", DEVICE_PASSWORD);
        LoginActivity login = openLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_click).getVisibility());
        assertEquals(4, waitForCtrl().data.playLists.size());
        assertTrue(standIn.requests().get(0).contains("usbKeyId=" + DEVICE_ID));
        assertEquals(DEVICE_ID, ((RegisterFragment) login.registerFragment).binding.edittextUsername.getText().toString());
    }

    @Test
    public void aRotatedLoginScreenKeepsOneFormWhoseCallbacksServeOnlyTheNewScreen() {
        start(MainActivity.class, new Intent());
        // getNextStartedActivity consumes the LoginActivity intent, so later peekStarted checks
        // see only what this test triggers.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity as on rotation; the fragment manager must
        // then hold a single fragment.
        LoginActivity login = controller.recreate().get();
        idle();
        assertEquals(1, login.getSupportFragmentManager().getFragments().size());
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // The view model got from the rebuilt activity must start activities through it: the extra
        // reaches the started intent, and the null peek shows exactly one intent was started.
        ViewModelProviders.of(login).get(LoginViewModel.class).startActivity(AboutActivity.class, extras);
        assertEquals("v", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("k"));
        assertNull(peekStarted());

        LoginFragment form = (LoginFragment) login.loginFragment;
        typeLan(form, "127.0.0.1", String.valueOf(standIn.httpPort()));
        tap(form.binding.getRoot(), "连接", 0);
        assertEquals(4, waitForCtrl().data.playLists.size());
        // Tears the controller down so the rebuilt activity does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void requestsWithoutAnApiArePostedAndFormBodiesAreEncoded() throws Exception {
        // Parameters alone, with no API path, send the request to the root path, as the recorded
        // "/" shows; the observer ignores the result because only the request is checked.
        NetworkMachine machine = new NetworkMachine();
        Map<String, Object> params = new HashMap<>();
        params.put("name", "a&b=c");
        machine.request(params, new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result) {
            }
        });
        waitFor(() -> standIn.requests().contains("/"));
        // The body is form encoded: a&b=c becomes a%26b%3Dc. An empty map gives an empty body, and
        // reusing the buffer works because readUtf8 drains it.
        Buffer body = new Buffer();
        machine.getRequestBody(params).writeTo(body);
        assertEquals("name=a%26b%3Dc", body.readUtf8());
        machine.getRequestBody(new HashMap<>()).writeTo(body);
        assertEquals("", body.readUtf8());
    }

    @Test
    public void tabsSwitchFragmentsAndMarkers() {
        LoginActivity login = openLogin();
        // Each tab shows its fragment, hides the other one and makes its own marker VISIBLE while
        // the other marker turns INVISIBLE, which keeps its layout space.
        login.findViewById(R.id.register).performClick();
        idle();
        assertTrue(login.registerFragment.isVisible());
        assertTrue(login.loginFragment.isHidden());
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_click).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.login_click).getVisibility());
        login.findViewById(R.id.login).performClick();
        idle();
        assertTrue(login.loginFragment.isVisible());
        assertTrue(login.registerFragment.isHidden());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_click).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.register_click).getVisibility());
    }

    @Test
    public void forcedLogoutClearsSettingsButLongCacheAndLogoutGoesBackToStart() {
        // A LongCacheBean stored with setTarget must survive both the forced and the explicit
        // logout, while plain keys such as IP are cleared.
        LongCacheBean kept = new LongCacheBean();
        kept.userName = "kept";
        sp.setTarget(kept);
        sp.setString("IP", "10.0.0.1");
        LoginFragment form = (LoginFragment) openLogin().loginFragment;
        // The next query answers with code 1008, which must clear the settings instead of opening
        // CtrlActivity.
        standIn.failNext("/kingkong/playList/query", 1008, "已在别处登录");
        typeLan(form, "127.0.0.1", String.valueOf(standIn.httpPort()));
        tap(form.binding.getRoot(), "连接", 0);
        // IP becoming empty shows the settings were cleared after the failed query.
        waitFor(() -> "".equals(sp.getString("IP")));
        assertEquals("kept", sp.getTarget(LongCacheBean.class).userName);
        assertNull(peekStarted());

        sp.setString("IP", "10.0.0.1");
        // handleLogout must clear the same settings, ask for MainActivity and finish the hosting
        // activity.
        form.viewModel.handleLogout();
        idle();
        assertEquals("", sp.getString("IP"));
        assertEquals("kept", sp.getTarget(LongCacheBean.class).userName);
        assertEquals(MainActivity.class.getName(), peekStarted().getComponent().getClassName());
        assertTrue(form.getActivity().isFinishing());
    }
}
