package com.belvelin.kingkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvelin.kingkong.constants.Constants;
import com.belvelin.kingkong.model.response.PlayListResponse;
import com.belvelin.kingkong.network.NetworkMachine;
import com.belvelin.kingkong.ui.home.CtrlActivity;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ControllerStandIn;

/**
 * Starts a fresh controller stand-in for each test and points the app's LAN and cloud addresses
 * at it, the way a run on this machine does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
    protected static final String DEVICE_ID = "dev-1";
    protected static final String DEVICE_PASSWORD = "pw-1";

    protected ControllerStandIn standIn;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startStandIn() throws Exception {
        standIn = ControllerStandIn.start(0, 0, DEVICE_ID, DEVICE_PASSWORD, 0);
        Constants.TYPE = 0;
        Constants.LOCAL_URL = "http://127.0.0.1:" + standIn.httpPort();
        Constants.YUN_URL = "http://127.0.0.1:" + standIn.cloudPort();
        // The Retrofit service is static; drop the one an earlier test built for another port.
        new NetworkMachine().newNetworkMachine();
    }

    @After
    public void stopStandIn() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        standIn.stop();
    }

    protected <A extends Activity> A start(Class<A> activityClass, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the last one asked for, checking its class. */
    protected <A extends Activity> A startNext(Class<A> activityClass) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return start(activityClass, intent);
    }

    /** The intent LoginFragment's connect opens CtrlActivity with: the stand-in's play-list answer. */
    protected Intent ctrlIntent() throws Exception {
        URL url = new URL("http://127.0.0.1:" + standIn.httpPort() + "/kingkong/playList/query");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            PlayListResponse res = new Gson().fromJson(in, PlayListResponse.class);
            return new Intent().putExtra("playList", new Gson().toJson(res));
        }
    }

    /** Opens CtrlActivity with the stand-in's play-list answer, as LoginFragment's connect does. */
    protected CtrlActivity openCtrl() throws Exception {
        return start(CtrlActivity.class, ctrlIntent());
    }

    /** Runs the main looper until the condition holds; requests answer on other threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
