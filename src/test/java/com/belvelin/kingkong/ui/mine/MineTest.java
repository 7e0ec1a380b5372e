/*
 * Covers the about and socket screens and the three title bar widgets. Links are checked by
 * clicking the view found by its label and reading the ACTION_VIEW intent the click started. The
 * socket screen runs against a ControllerStandIn peer, and its private socket field is read by
 * reflection to see when a connection exists and whether it closed. Title bars are checked both as
 * inflated from the app's layouts and as built from attribute sets, by walking fixed child
 * positions of their rows.
 */
package com.belvelin.kingkong.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelin.kingkong.BuildConfig;
import com.belvelin.kingkong.R;
import com.belvelin.kingkong.StandInTestBase;
import com.belvelin.kingkong.widget.HomeTitleBar;
import com.belvelin.kingkong.widget.TableTitleBar;
import com.belvelin.kingkong.widget.TitleBar;

import java.net.Socket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ControllerStandIn;

public class MineTest extends StandInTestBase {

    /** The first view under root (depth first) that is a TextView showing text. */
    private static TextView findText(View root, String text) {
        // Returns at the first match, so the first label in depth-first order wins; null means no
        // match, which callers either assert against or poll on with waitFor.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Consumes the started intent, so each call sees only the intent its own click caused; fails
     * unless that intent is ACTION_VIEW and returns its data URI as a string.
     */
    private static String nextViewUrl(View link) {
        link.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensTheAgreements() {
        AboutActivity about = start(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        View root = about.findViewById(android.R.id.content);
        // Polled rather than checked once, so the name-and-version text is found even if it is set
        // after startup.
        waitFor(() -> findText(root, "BelveLinApp1.0.0") != null);
        assertEquals(BuildConfig.BASE_H5_URL + "service.html", nextViewUrl(findText(root, "《服务协议》")));
        assertEquals(BuildConfig.BASE_H5_URL + "privacy.html", nextViewUrl(findText(root, "《隐私政策》")));
        assertEquals(BuildConfig.BASE_H5_URL + "brand.html", nextViewUrl(findText(root, "《品牌协议》")));
        // The socket screen's privacy link opens the same page.
        SocketAcitivity socket = start(SocketAcitivity.class, new Intent(RuntimeEnvironment.getApplication(), SocketAcitivity.class));
        View socketRoot = socket.findViewById(android.R.id.content);
        assertEquals(BuildConfig.BASE_H5_URL + "privacy.html", nextViewUrl(findText(socketRoot, "《隐私政策》")));
        // Neither screen sent any request to standIn.
        assertTrue(standIn.requests().isEmpty());
    }

    /**
     * The screen keeps its connection in a private field named socket, and reflection is how the
     * test sees whether a connection exists or was closed; a renamed field turns into an
     * AssertionError.
     */
    private static Socket socketOf(SocketAcitivity screen) {
        try {
            java.lang.reflect.Field field = SocketAcitivity.class.getDeclaredField("socket");
            field.setAccessible(true);
            return (Socket) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void socketScreenSendsReceivesAndCloses() throws Exception {
        // peerPort must come back as 1026, the value passed as the last argument.
        ControllerStandIn peer = ControllerStandIn.start(0, 0, "d", "p", 1026);
        try {
            assertEquals(1026, peer.peerPort());
            ActivityController<SocketAcitivity> controller = Robolectric.buildActivity(SocketAcitivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SocketAcitivity.class)).setup();
            SocketAcitivity screen = controller.get();
            TextView show = screen.findViewById(R.id.show);
            ((TextView) screen.findViewById(R.id.url)).setText("127.0.0.1");
            // Get and close before any connection, then close right after connecting: nothing fails.
            screen.findViewById(R.id.get).performClick();
            screen.findViewById(R.id.close).performClick();
            screen.findViewById(R.id.enter).performClick();
            // enter connects asynchronously, so the test waits until the field holds a socket;
            // close must then close that same object.
            waitFor(() -> socketOf(screen) != null);
            Socket first = socketOf(screen);
            screen.findViewById(R.id.close).performClick();
            assertTrue(first.isClosed());

            screen.findViewById(R.id.enter).performClick();
            // A second enter must store a new socket, detected by identity against the first.
            waitFor(() -> socketOf(screen) != first);
            ((TextView) screen.findViewById(R.id.send)).setText("hello 1026");
            // The peer answers each line with echo: in front and a newline after, as the expected
            // text shows.
            screen.findViewById(R.id.send_enter).performClick();
            // The listener thread reads the reply; the waiting get shows it.
            waitFor(() -> "echo:hello 1026\n".contentEquals(show.getText()));
            ((TextView) screen.findViewById(R.id.send)).setText("again");
            screen.findViewById(R.id.send_enter).performClick();
            // This time get is clicked after the send; show must end as exactly the second echo,
            // so its text is replaced and not appended.
            screen.findViewById(R.id.get).performClick();
            waitFor(() -> "echo:again\n".contentEquals(show.getText()));

            // Leaving the screen closes the connection.
            controller.pause().stop().destroy();
            // After destroy the field still holds the last socket, now closed.
            assertTrue(socketOf(screen).isClosed());
        } finally {
            // Stops the peer even when an assertion fails, so its port is freed.
            peer.stop();
        }
    }

    @Test
    public void titleBarsBuildFromTheirAttributes() {
        // The activity only supplies a context for inflating layouts and building bars by hand.
        AboutActivity about = start(AboutActivity.class, new Intent());
        LayoutInflater inflater = LayoutInflater.from(about);
        FrameLayout parent = new FrameLayout(about);
        // TitleBar: the title of each screen's layout; its left control closes the BaseActivity.
        TitleBar socketBar = inflater.inflate(R.layout.activity_socket, parent, false).findViewById(R.id.titlebar);
        assertTrue(findText(socketBar, "Socket") != null);
        TitleBar aboutBar = about.findViewById(R.id.titlebar);
        assertTrue(findText(aboutBar, "关于") != null);
        // Values are resolved as they would be from XML: plain strings for the title and left
        // text, a drawable reference for the right image.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "标题").addAttribute(R.attr.title_leftString, "返回")
                .addAttribute(R.attr.title_rightImage, "@drawable/ic_logo").build();
        TitleBar bar = new TitleBar(about, attrs);
        assertEquals("返回", bar.getLeftText());
        assertTrue(findText(bar, "标题") != null);
        // Child 1 of a TitleBar is its row, and the row's child 1 wraps the right image; these
        // fixed positions tie the test to the widget's layout.
        ViewGroup row = (ViewGroup) bar.getChildAt(1);
        ImageView right = (ImageView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertEquals(R.drawable.ic_logo, shadowOf(right.getDrawable()).getCreatedFromResId());
        // In the about screen's bar, the third child of the left group is the control whose click
        // finishes the activity.
        ViewGroup left = (ViewGroup) ((ViewGroup) aboutBar.getChildAt(1)).getChildAt(0);
        assertFalse(about.isFinishing());
        left.getChildAt(2).performClick();
        assertTrue(about.isFinishing());

        // HomeTitleBar (start and connect screens) and TableTitleBar (control screen) read the
        // HomeTitleBar attributes: left icon, right icon and text.
        for (int layout : new int[]{R.layout.activity_main, R.layout.activity_login}) {
            HomeTitleBar home = inflater.inflate(layout, parent, false).findViewById(R.id.titlebar);
            assertTrue(findText(home, "BelveLinApp") != null);
        }
        // TableTitleBar, inflated from the control screen layout, shows the same app name as
        // HomeTitleBar.
        TableTitleBar table = inflater.inflate(R.layout.activity_ctrl, parent, false).findViewById(R.id.titlebar);
        assertTrue(findText(table, "BelveLinApp") != null);
        AttributeSet homeAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.home_text, "控制").addAttribute(R.attr.home_leftIcon, "@drawable/ic_logo")
                .addAttribute(R.attr.home_rightIcon, "@drawable/home_icon_scan").build();
        // Both rows hold the left icon, the text, the hidden scan icon and the right icon.
        for (ViewGroup iconBar : new ViewGroup[]{new TableTitleBar(about, homeAttrs), new HomeTitleBar(about, homeAttrs)}) {
            ViewGroup iconRow = (ViewGroup) iconBar.getChildAt(1);
            assertEquals(R.drawable.ic_logo, shadowOf(((ImageView) iconRow.getChildAt(0)).getDrawable()).getCreatedFromResId());
            assertEquals("控制", ((TextView) iconRow.getChildAt(1)).getText().toString());
            // home_rightIcon fills index 3, while the scan icon at index 2 stays GONE even though
            // a right icon is given.
            assertEquals(View.GONE, iconRow.getChildAt(2).getVisibility());
            assertEquals(R.drawable.home_icon_scan, shadowOf(((ImageView) iconRow.getChildAt(3)).getDrawable()).getCreatedFromResId());
        }
    }
}
