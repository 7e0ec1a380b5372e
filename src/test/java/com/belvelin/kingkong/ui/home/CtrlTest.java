/*
 * Drives CtrlActivity through its views and checks both what they show and what standIn received
 * or now holds. Each test opens the screen with openCtrl or its own intent. It then taps the left
 * list, the pane grid, the item dialog, the seek bars, the mute icon or the DMX check box. The
 * @Before hook sends all io work to Schedulers.single() and all direct computation timers to
 * clock. Each queued timer is counted in timers, and periodic ones are also kept in periodic. Time
 * passes only when a test calls advanceTimeBy, so refreshes and polls fire exactly where a test
 * moves the clock. The usual order is: act, wait for the timer to be queued, move the clock, then
 * drain the io thread before counting requests.
 */
package com.belvelin.kingkong.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.StandInTestBase;
import com.belvelin.kingkong.dialog.ShowCtrDialog;
import com.belvelin.kingkong.model.response.PlayListResponse;
import com.google.gson.Gson;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ControllerStandIn;

/**
 * The control screen (CtrlActivity, ShowFragment, ShowCtrDialog, DMXFragment) as the connect flow
 * opens it, against the stand-in. Requests run one after another on one background thread, so a
 * control reaches the stand-in before the refresh that follows it; timers run on a TestScheduler.
 */
public class CtrlTest extends StandInTestBase {
    /**
     * Background of a playing media row or a switched-on DMX scene; every other row in these tests
     * is Color.WHITE.
     */
    static final int TINT = Color.parseColor("#DFF2F2");
    /**
     * Virtual time: a timer queued here never fires until advanceTimeBy moves the clock past its
     * due time.
     */
    final TestScheduler clock = new TestScheduler();
    /** Timers queued on the clock so far: move it only once the awaited one is queued. */
    final AtomicInteger timers = new AtomicInteger();
    /** Every periodic timer (refresh, state poll) queued on the clock so far. */
    final List<Disposable> periodic = new CopyOnWriteArrayList<>();
    /**
     * Reassigned by each test, and again after a recreate, so helpers always look at the current
     * activity.
     */
    CtrlActivity ctrl;

    @Before
    public void driveSchedulers() {
        // A single shared thread runs io work in submission order; drainRequests depends on this
        // to know when earlier requests are done.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.single());
        // Work scheduled through a worker also runs on clock but is not counted in timers or
        // periodic; only the two direct paths below are counted.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return clock.createWorker();
            }

            @Override
            public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
                Disposable d = clock.scheduleDirect(run, delay, unit);
                // The count rises only after the timer is on the clock, so a wait on timers never
                // sees a count for a timer that is not yet queued.
                timers.incrementAndGet();
                return d;
            }

            @Override
            public Disposable schedulePeriodicallyDirect(Runnable run, long delay, long period, TimeUnit unit) {
                Disposable d = clock.schedulePeriodicallyDirect(run, delay, period, unit);
                // Added to periodic before timers rises, so a test that sees the new count also
                // finds the disposable in the list.
                periodic.add(d);
                timers.incrementAndGet();
                return d;
            }
        });
    }

    @After
    public void resetSchedulers() {
        // Restores the default Rx schedulers so the next test installs its own clock from scratch.
        RxJavaPlugins.reset();
    }

    void open() throws Exception {
        ctrl = openCtrl();
    }

    RecyclerView left() {
        RecyclerView left = ctrl.findViewById(R.id.list);
        // Waits for all five entries to be bound (video, audio, command, DMX and timed tasks), so
        // row lookups by position find a view holder.
        waitFor(() -> left.getChildCount() == 5);
        return left;
    }

    /** The grid of the pane on screen, once it shows rows. */
    RecyclerView grid() {
        // pane() is read anew on each check, because right after a tap the frame may still be
        // empty, hold the old pane, or hold one not yet resumed.
        waitFor(() -> pane() != null && pane().isResumed());
        RecyclerView grid = pane().getView().findViewById(R.id.list);
        // More than two children means the adapter has bound its rows; every grid used here has at
        // least three.
        waitFor(() -> grid.getChildCount() > 2);
        return grid;
    }

    Fragment pane() {
        return ctrl.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static View row(RecyclerView list, int position) {
        // Returns null for a position that is not laid out, which fails here with a
        // NullPointerException; callers wait for rows first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static int tint(RecyclerView list, int position) {
        // Casts to ColorDrawable, so this works only while the row's background is a plain color.
        return ((ColorDrawable) row(list, position).findViewById(R.id.background).getBackground()).getColor();
    }

    static void tap(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.textview).performClick();
    }

    static int drawable(ImageView view) {
        // Compares by the resource id the image was loaded from; for example,
        // R.drawable.volume_mute after muting.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Touches the bar a quarter down from its top and lets go there (VerticalSeekBar's DOWN/UP). */
    static void slide(View bar) {
        long t = SystemClock.uptimeMillis();
        // A bar 400 px tall is touched at y = 100; the tests expect the progress to rise, for
        // example above 60 for the master bar.
        float y = bar.getHeight() / 4f;
        // DOWN and UP land on the same point 100 ms apart with no MOVE between them, so the bar
        // sees exactly one press and one release.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, y, 0));
    }

    /** Requests the stand-in received that contain every part. */
    long count(String... parts) {
        // Substring match in any order: count("list_video", "onlyPlaying=false") counts full
        // refreshes of the video list only.
        return standIn.requests().stream().filter(r -> Arrays.stream(parts).allMatch(r::contains)).count();
    }

    /** Shows a pane built here in place of the one on screen, outside the back stack. */
    void showPane(Fragment pane) {
        // left() makes sure the activity has laid out its own first pane, and drainRequests lets
        // that pane's load finish, so its requests are not counted against the pane shown here.
        left();
        drainRequests();
        // No addToBackStack, so the replaced pane is destroyed rather than kept, which is what the
        // timer-disposal test needs.
        ctrl.getSupportFragmentManager().beginTransaction().replace(R.id.frame, pane).commitNow();
    }

    /** Waits until every request sent so far was answered and its answer handled. */
    void drainRequests() {
        // Runs main-thread work first so any request it posts is queued on the io thread ahead of
        // the marker below.
        shadowOf(Looper.getMainLooper()).idle();
        AtomicBoolean done = new AtomicBoolean();
        // The marker runs on the same single thread as the requests, so done turns true only after
        // every request queued before it has finished.
        Schedulers.io().scheduleDirect(() -> done.set(true));
        waitFor(done::get);
    }

    /** Runs action, waits until it queued a timer, then moves the clock on. */
    void thenAdvance(Runnable action, long millis) {
        // Snapshot taken before the action, so only a timer queued by this action ends the wait
        // below.
        int before = timers.get();
        action.run();
        waitFor(() -> timers.get() > before);
        // Moving the clock before the timer is queued would pass it by, and the timer would never
        // fire.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playListsShowTheirPaneAndMarkTheTappedEntry() throws Exception {
        open();
        RecyclerView left = left();
        String[] names = {"视频列表", "音频列表", "命令列表", "DMX场景", "定时任务"};
        Class<?>[] panes = {ShowFragment.class, ShowFragment.class, ShowFragment.class, DMXFragment.class, TimeTaskFragment.class};
        String[] firstRows = {"开场视频", "背景音乐", "开灯", "全部打开", "开场播放"};
        // Entry 0 is shown on opening without a tap; the rest are visited out of order so each
        // pane replaces one that is not its neighbor.
        for (int tapped : new int[]{0, 2, 1, 3, 4}) {
            if (tapped != 0) {
                tap(left, tapped);
            }
            // Pane and highlight update separately, so wait for both before checking every entry's
            // tint.
            waitFor(() -> panes[tapped].isInstance(pane()) && tint(left, tapped) == Color.parseColor("#2D2736"));
            for (int i = 0; i < 5; i++) {
                assertEquals(names[i], text(left, i, R.id.title));
                assertEquals(i == tapped, tint(left, i) == Color.parseColor("#2D2736"));
            }
            RecyclerView grid = grid();
            waitFor(() -> firstRows[tapped].equals(text(grid, 0, R.id.title)));
        }
        // The command list is shown only once, so exactly one playState request with playType=3 is
        // expected for it.
        assertEquals(1, count("playState?", "playListId=list_cmd", "playType=3&"));
    }

    @Test
    public void masterVolumeStartsAtTheControllersAndIsSentOnRelease() throws Exception {
        open();
        SeekBar bar = ctrl.findViewById(R.id.seekBar1);
        TextView label = ctrl.findViewById(R.id.valumenum);
        // 60 is the volume standIn reports when the screen opens, not a default of the bar.
        assertEquals(60, bar.getProgress());
        assertEquals("60", label.getText().toString());

        slide(bar);
        int progress = bar.getProgress();
        assertTrue(progress > 60);
        assertEquals("" + progress, label.getText().toString());
        waitFor(() -> standIn.volume() == progress);
        // One setVolume for the whole slide: the value is sent on release, not while dragging.
        assertEquals(1, count("sys/setVolume"));
    }

    @Test
    public void masterMuteFollowsTheIconAndRevertsOnStatusError() throws Exception {
        open();
        ImageView mute = ctrl.findViewById(R.id.mute);
        assertEquals(R.drawable.volume3, drawable(mute));
        mute.performClick();
        waitFor(() -> standIn.mute() && drawable(mute) == R.drawable.volume_mute);
        mute.performClick();
        waitFor(() -> !standIn.mute() && drawable(mute) == R.drawable.volume3);

        // Only the next setMute call fails, with status 500 and that message.
        standIn.failNext("sys/setMute", 500, "静音失败");
        mute.performClick();
        waitFor(() -> "静音失败".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the revert that follows the error toast run on the main thread before the icon is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.volume3, drawable(mute));
        assertFalse(standIn.mute());
    }

    @Test
    public void muteAndDmxForwardStartAtTheControllersValuesAndARotationKeepsTheScreens() throws Exception {
        for (String set : new String[]{"sys/setMute?mute=true", "sys/setTransferRecvDmx512?value=true"}) {
            // The state is set on standIn over HTTP before the activity exists, so the icon and
            // check box must take it from the controller.
            new URL("http://127.0.0.1:" + standIn.httpPort() + "/kingkong/" + set).openStream().close();
        }
        ActivityController<CtrlActivity> controller = Robolectric.buildActivity(CtrlActivity.class, ctrlIntent()).setup();
        ctrl = controller.get();
        assertEquals(R.drawable.volume_mute, drawable(ctrl.findViewById(R.id.mute)));
        assertTrue(((CheckBox) ctrl.findViewById(R.id.check)).isChecked());
        // The one request counted is the one sent above, so checking the box from the controller's
        // value sends no request of its own.
        assertEquals(1, count("setTransferRecvDmx512"));

        // A second list puts the first pane in the back stack, which a rotation restores viewless.
        tap(left(), 1);
        grid();
        ctrl.findViewById(R.id.mute).performClick();
        waitFor(() -> !standIn.mute());
        // After the rotation the icon shows the unmuted state reached before it, not the muted
        // state the screen opened with.
        ctrl = controller.recreate().get();
        assertEquals(R.drawable.volume3, drawable(ctrl.findViewById(R.id.mute)));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPlayListWithoutItemsGetsAMediaPaneAndNoPlayListsLeaveTheTimedTasks() throws Exception {
        PlayListResponse res = new Gson().fromJson(ctrlIntent().getStringExtra("playList"), PlayListResponse.class);
        // A first list with no items still gets a ShowFragment pane.
        res.data.playLists.get(0).playItemList.clear();
        ctrl = start(CtrlActivity.class, new Intent().putExtra("playList", new Gson().toJson(res)));
        waitFor(() -> pane() instanceof ShowFragment && pane().isResumed());

        res.data.playLists.clear();
        // With no play lists, only one left entry remains and no pane is shown until it is tapped.
        ctrl = start(CtrlActivity.class, new Intent().putExtra("playList", new Gson().toJson(res)));
        RecyclerView left = ctrl.findViewById(R.id.list);
        waitFor(() -> left.getChildCount() == 1);
        assertNull(pane());
        tap(left, 0);
        waitFor(() -> pane() instanceof TimeTaskFragment && pane().isResumed());
    }

    @Test
    public void dmxForwardFollowsTheCheckBoxAndUnchecksOnStatusError() throws Exception {
        open();
        CheckBox check = ctrl.findViewById(R.id.check);
        standIn.failNext("sys/setTransferRecvDmx512", 500, "转发失败");
        check.performClick();
        waitFor(() -> !check.isChecked() && "转发失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed request left standIn unchanged, and the box was unchecked to match.
        assertFalse(standIn.transferRecvDmx512());

        check.performClick();
        waitFor(() -> standIn.transferRecvDmx512());
        assertTrue(check.isChecked());
        // Unchecking it back on the error sent nothing.
        assertEquals(0, count("setTransferRecvDmx512", "value=false"));
    }

    @Test
    public void mediaGridShowsStatesRefreshesEvery5sAndPollsPlayingItemsEverySecond() throws Exception {
        // Item fields are changed under the standIn monitor, as at every other write and read of
        // them in these tests.
        synchronized (standIn) {
            standIn.item("video_2").playState = 1;
            standIn.item("video_2").curPlayTimeStr = "00:01:10";
            standIn.item("video_3").playState = 2;
        }
        open();
        RecyclerView grid = grid();
        // The 5 s refresh and the 1 s poll of the playing video_2.
        waitFor(() -> timers.get() == 2);
        String[][] shown = {{"开场视频", "停止", "00:00:00", "00:03:20"}, {"主题片", "播放", "00:01:10", "00:05:45"},
                {"幕间动画", "暂停", "00:00:00", "00:01:30"}, {"谢幕视频", "停止", "00:00:00", "00:02:10"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i][0], text(grid, i, R.id.title));
            assertEquals(shown[i][1], text(grid, i, R.id.state));
            assertEquals(shown[i][2], text(grid, i, R.id.start));
            assertEquals(shown[i][3], text(grid, i, R.id.end));
            // Only row 1, the playing video_2, is tinted.
            assertEquals(i == 1 ? TINT : Color.WHITE, tint(grid, i));
        }

        synchronized (standIn) {
            standIn.item("video_2").curPlayTimeStr = "00:01:11";
            standIn.item("video_4").playState = 2;
        }
        // One second fires only the poll of playing items, so video_2's time updates while
        // video_4's new state stays hidden.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> "00:01:11".equals(text(grid, 1, R.id.start)));
        assertEquals(1, count("onlyPlaying=true"));
        assertEquals("停止", text(grid, 3, R.id.state));

        // Four more seconds reach the 5 s mark; the full refresh then shows video_4 paused, making
        // two full queries with the initial load.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        waitFor(() -> "暂停".equals(text(grid, 3, R.id.state)));
        assertEquals(2, count("onlyPlaying=false"));
    }

    @Test
    public void panesStopTheirTimersWhenGoneAfterAControl() throws Exception {
        open();
        grid();
        // From here on only timers of the two panes built here are queued.
        int before = periodic.size();
        ShowFragment show = new ShowFragment();
        // Built from the first play list's items, so this grid matches the video pane's rows.
        show.setList(ctrl.playListResponse.data.playLists.get(0).playItemList);
        show.setPlayListId("list_video");
        showPane(show);
        RecyclerView grid = grid();
        tap(grid, 0);
        // Play in the item dialog queues a refresh 500 ms later, which the clock step releases.
        thenAdvance(ShadowDialog.getLatestDialog().findViewById(R.id.play)::performClick, 500);
        drainRequests();
        assertEquals("播放", text(grid, 0, R.id.state));

        // The DMX pane takes the media pane's place, which destroys that one; then it goes too.
        DMXFragment dmx = new DMXFragment();
        dmx.setList(ctrl.playListResponse.data.playLists.get(3).playItemList);
        dmx.setPlayListId("list_dmx");
        showPane(dmx);
        RecyclerView dmxGrid = grid();
        thenAdvance(() -> tap(dmxGrid, 4), 500);
        drainRequests();
        // Two full DMX queries: the pane's first load and the refresh after the scene switch.
        assertEquals(2, count("list_dmx", "onlyPlaying=false"));
        ctrl.getSupportFragmentManager().beginTransaction().remove(dmx).commitNow();
        // Every periodic timer queued since before, including those of the media pane destroyed by
        // the replace, must be disposed by now.
        for (Disposable timer : periodic.subList(before, periodic.size())) {
            assertTrue(timer.isDisposed());
        }
    }

    @Test
    public void aPaneShownAgainRefreshesOnceEvery5s() throws Exception {
        open();
        RecyclerView left = left();
        // Shows the video pane three times in all; each later show must not add a refresh timer
        // next to the old one.
        for (int i = 0; i < 2; i++) {
            tap(left, 3);
            grid();
            tap(left, 0);
            grid();
        }
        drainRequests();
        long refreshes = count("list_video", "onlyPlaying=false");
        // One 5 s step must add exactly one refresh, whatever number of times the pane was shown.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        drainRequests();
        assertEquals(refreshes + 1, count("list_video", "onlyPlaying=false"));
    }

    @Test
    public void itemDialogControlsTheTappedItem() throws Exception {
        open();
        RecyclerView grid = grid();
        int[] buttons = {R.id.play, R.id.push, R.id.replay, R.id.stop, R.id.round, R.id.cancelround};
        // State standIn must hold after each button. The request's controlType is the button's
        // index plus one: for example, push (index 1) sends controlType=2 and leaves state 2,
        // shown as 暂停.
        int[] states = {1, 2, 1, 0, 0, 0};
        String[] shown = {"播放", "暂停", "播放", "停止", "停止", "停止"};
        ControllerStandIn.Item item = standIn.item("video_1");
        ShowCtrDialog dialog = null;
        for (int i = 0; i < 6; i++) {
            long refreshes = count("onlyPlaying=false");
            tap(grid, 0);
            dialog = (ShowCtrDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("开场视频", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            thenAdvance(dialog.findViewById(buttons[i])::performClick, 500);
            assertFalse(dialog.isShowing());
            String state = shown[i], type = "controlType=" + (i + 1) + "&";
            // Waits for a full refresh newer than the snapshot, so the state text comes from after
            // the control.
            waitFor(() -> count("onlyPlaying=false") > refreshes && state.equals(text(grid, 0, R.id.state)));
            // Sent once per tap.
            assertEquals(1, count("playControl?", "playId=video_1&", type));
            synchronized (standIn) {
                assertEquals(states[i], item.playState);
                // loopPlay is set only by round (index 4) and cleared again by cancelround.
                assertEquals(i == 4, item.loopPlay);
            }
        }

        ImageView mute = dialog.findViewById(R.id.mute);
        mute.performClick();
        // The icon switches at once on click, before standIn has the new mute value.
        assertEquals(R.drawable.volume_mute, drawable(mute));
        waitFor(() -> standIn.item("video_1").mute);
        mute.performClick();
        waitFor(() -> !standIn.item("video_1").mute);
        SeekBar bar = dialog.findViewById(R.id.seekBar1);
        slide(bar);
        assertTrue(bar.getProgress() > 0);
        waitFor(() -> standIn.item("video_1").volume == bar.getProgress());
    }

    @Test
    public void dmxGridOfThreeItemsKeepsThreeRowsOverRefreshes() throws Exception {
        open();
        // A DMX list of three entries: the stand-in's 命令列表 serves as one.
        DMXFragment dmx = new DMXFragment();
        // The command list has three entries and stands here as a DMX list.
        dmx.setList(ctrl.playListResponse.data.playLists.get(2).playItemList);
        dmx.setPlayListId("list_cmd");
        showPane(dmx);
        RecyclerView grid = grid();
        // The first load counts as one query; each 5 s step adds one, giving 2 and then 3.
        for (int n = 2; n <= 3; n++) {
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            drainRequests();
            assertEquals(n, count("list_cmd", "onlyPlaying=false"));
            // A refresh replaces the rows rather than appending to them, so both the list and the
            // adapter stay at three.
            assertEquals(3, dmx.getList().size());
            assertEquals(3, grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void dmxScenesSwitchAloneOrByGroupAndAFailedSwitchIsReverted() throws Exception {
        open();
        tap(left(), 3);
        RecyclerView grid = grid();
        // Rows 0-3 are the group entries, 4-7 the scenes; a switch refreshes the grid 500 ms later.
        thenAdvance(() -> tap(grid, 4), 500);
        // Row 4 is scene_1: row i maps to scene_(i - 3).
        waitFor(() -> tint(grid, 4) == TINT && count("list_dmx", "onlyPlaying=false") == 2);
        assertEquals(1, standIn.item("scene_1").playState);
        assertEquals(1, count("playId=scene_1&", "controlType=1&"));
        thenAdvance(() -> tap(grid, 4), 500);
        waitFor(() -> tint(grid, 4) == Color.WHITE && count("list_dmx", "onlyPlaying=false") == 3);
        assertEquals(0, standIn.item("scene_1").playState);
        assertEquals(1, count("playId=scene_1&", "controlType=2&"));

        // Group row 0 switches all four scenes on and group row 3 switches them all off.
        for (int group : new int[]{0, 3}) {
            thenAdvance(() -> tap(grid, group), 500);
            int on = group == 0 ? 1 : 0;
            // Waits on the last scene row, since it updates last in this order.
            waitFor(() -> tint(grid, 7) == (on == 1 ? TINT : Color.WHITE));
            for (int i = 4; i < 8; i++) {
                assertEquals(on == 1 ? TINT : Color.WHITE, tint(grid, i));
                assertEquals(on, standIn.item("scene_" + (i - 3)).playState);
            }
        }

        standIn.failNext("playItem/playControl", 500, "场景切换失败");
        tap(grid, 5);
        waitFor(() -> "场景切换失败".equals(ShadowToast.getTextOfLatestToast()));
        // Gives the revert 100 ms of main-looper time after the error toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 5 (scene_2) stays white and standIn keeps it off after the refused switch.
        assertEquals(Color.WHITE, tint(grid, 5));
        assertEquals(0, standIn.item("scene_2").playState);
    }
}
