/*
 * Covers the timed-task pane of CtrlActivity (its last left entry) and the dialogs it opens. The
 * tests read grid rows and dialog fields as "|"-joined strings, drive the spinners through their
 * list popups, and check the tasks standIn holds and the request paths it received. A dialog opens
 * only after the pane has loaded the program list, so tap retries until one appears. revisit
 * leaves the pane and returns to it, which reloads both the tasks and the programs.
 */
package com.belvelin.kingkong.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.StandInTestBase;
import com.belvelin.kingkong.dialog.TansDialog;
import com.belvelin.kingkong.dialog.TimeTaskDialog;
import com.belvelin.kingkong.model.response.ShowListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import standin.ControllerStandIn;

public class TimeTaskTest extends StandInTestBase {

    /**
     * Set by openPane; revisit and showPane reuse it.
     */
    private CtrlActivity ctrl;

    /** CtrlActivity as the connect flow opens it, then its last left entry 定时任务. */
    private TimeTaskFragment openPane() throws Exception {
        ctrl = openCtrl();
        return showPane(4);
    }

    private TimeTaskFragment showPane(int entry) {
        RecyclerView left = ctrl.findViewById(R.id.list);
        waitFor(() -> left.getChildCount() == 5);
        // The child index matches the adapter position here because all five entries are laid out,
        // as the wait above ensures.
        left.getChildAt(entry).findViewById(R.id.textview).performClick();
        waitFor(() -> ctrl.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof TimeTaskFragment);
        TimeTaskFragment pane = (TimeTaskFragment) ctrl.getSupportFragmentManager().findFragmentById(R.id.frame);
        // More than one row means at least one task besides the add entry is bound.
        waitFor(() -> pane.binding.list.getChildCount() > 1);
        return pane;
    }

    /** Shows 视频列表, then 定时任务 again (from the back stack). */
    private TimeTaskFragment revisit() {
        RecyclerView left = ctrl.findViewById(R.id.list);
        left.getChildAt(0).findViewById(R.id.textview).performClick();
        waitFor(() -> ctrl.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ShowFragment);
        return showPane(4);
    }

    private static View row(TimeTaskFragment pane, int pos) {
        return pane.binding.list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String rowText(TimeTaskFragment pane, int pos) {
        View row = row(pane, pos);
        // layout1 marks the add entry: layout2 gone gives "+", and both visible gives "both".
        if (row.findViewById(R.id.layout1).getVisibility() == View.VISIBLE) {
            return row.findViewById(R.id.layout2).getVisibility() == View.GONE ? "+" : "both";
        }
        // For example "开场播放|播放节目|每天||19:30": name, type, repeat, date (empty for a daily task) and
        // time.
        return texts(row, R.id.title, R.id.type_text, R.id.state_text, R.id.date_text, R.id.time_text);
    }

    private static String texts(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // The separator goes only between fields, so five fields give four bars.
            sb.append(sb.length() == 0 ? "" : "|").append(((TextView) root.findViewById(id)).getText());
        }
        return sb.toString();
    }

    private static String fields(Dialog d) {
        // Order is name, date, time, type, repeat, program; for example
        // "开场播放||19:30|播放节目|每天|开场视频".
        return texts(d.getWindow().getDecorView(), R.id.name, R.id.date, R.id.time, R.id.nice_spinner,
                R.id.roundlist, R.id.showlist);
    }

    /** Taps the entry until the program list has arrived and the task dialog opens. */
    private TimeTaskDialog tap(TimeTaskFragment pane, int pos) {
        // The click sits inside the wait: until the program list has arrived, a tap shows only a
        // toast, so it is repeated until the dialog comes up.
        waitFor(() -> {
            row(pane, pos).findViewById(R.id.textview).performClick();
            return ShadowDialog.getLatestDialog() instanceof TimeTaskDialog;
        });
        return (TimeTaskDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(Dialog d, int spinner, int pos) {
        d.findViewById(spinner).performClick();
        // Opens the spinner's popup, then picks the item at pos from it.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(pos);
    }

    /**
     * Depth-first in child order, so the texts come out in layout order.
     */
    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Opens the delete prompt, checks its texts and taps the named button. */
    private static void deletePrompt(Dialog d, String button) {
        d.findViewById(R.id.cancel).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TansDialog);
        List<TextView> views = new ArrayList<>();
        collect(prompt.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        for (TextView v : views) {
            texts.add(v.getText().toString());
        }
        // Expects exactly four texts in this order: title, message, cancel button, confirm button.
        assertEquals("[提示, 确认是否删除。, 取消, 确认]", texts.toString());
        // Clicks the view whose text matches the button name.
        views.get(texts.indexOf(button)).performClick();
        assertFalse(prompt.isShowing());
    }

    private long count(String path) {
        // Prefix match on the request path, for example "/kingkong/timingTask/query".
        return standIn.requests().stream().filter(r -> r.startsWith(path)).count();
    }

    private static String today() {
        // Formatted as the dialog's date field shows a specific date.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    @Test
    public void everyStartLoadsTasksAndProgramsAndTheGridEndsWithTheAddEntry() throws Exception {
        TimeTaskFragment pane = openPane();
        // Two tasks plus the add entry.
        assertEquals(3, pane.binding.list.getAdapter().getItemCount());
        assertEquals("开场播放|播放节目|每天||19:30", rowText(pane, 0));
        assertEquals("闭馆关机|关机|特定周天|1 2 3 4 5|22:00", rowText(pane, 1));
        assertEquals("+", rowText(pane, 2));
        // The program list is loaded once for each time the pane is shown; the second check below
        // shows revisit loading it again.
        waitFor(() -> count("/kingkong/program/query") == 1);
        assertEquals(1, count("/kingkong/timingTask/query"));

        pane = revisit();
        waitFor(() -> count("/kingkong/timingTask/query") == 2 && count("/kingkong/program/query") == 2);
        assertEquals("+", rowText(pane, 2));
    }

    @Test
    public void addEntryOpensADefaultTaskAndConfirmSavesItUnderANewId() throws Exception {
        TimeTaskFragment pane = openPane();
        String before = now();
        TimeTaskDialog d = tap(pane, 2);
        // Limit -1 keeps empty trailing fields, so f[5] exists even if the program is blank.
        String[] f = fields(d).split("\\|", -1);
        assertEquals("定时任务|" + today(), f[0] + "|" + f[1]);
        // The minute may roll over between before and the dialog opening, so either value passes.
        assertTrue(f[2].equals(before) || f[2].equals(now()));
        assertEquals("开场视频", f[5]);

        // Type 1 is 停止节目, repeat 1 is 特定日期 and program 4 is 背景音乐.
        pick(d, R.id.nice_spinner, 1);
        pick(d, R.id.roundlist, 1);
        pick(d, R.id.showlist, 4);
        assertEquals("定时任务|" + today() + "|" + f[2] + "|停止节目|特定日期|背景音乐", fields(d));
        d.findViewById(R.id.enter).performClick();

        waitFor(() -> standIn.tasks().size() == 3);
        ControllerStandIn.Task added = standIn.tasks().get(2);
        assertTrue(added.taskId.matches("TimedTask_\\d+"));
        // The picks are saved as taskType 2, repeatType 1, today's date, the shown time and
        // programId audio_1.
        assertEquals("定时任务 2 1 " + today() + " " + f[2] + " audio_1", added.taskName + " " + added.taskType
                + " " + added.repeatType + " " + added.executeDays + " " + added.executeTime + " " + added.programId);
        waitFor(() -> pane.binding.list.getAdapter().getItemCount() == 4);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new task takes row 2, and the add entry moves to the end.
        assertEquals("定时任务|停止节目|特定日期|" + today() + "|" + f[2], rowText(pane, 2));
        assertEquals("+", rowText(pane, 3));
        assertFalse(d.isShowing());
    }

    @Test
    public void aTappedTaskOpensFilledAndConfirmSavesItUnderItsOwnId() throws Exception {
        TimeTaskFragment pane = openPane();
        // A save the controller refuses leaves the grid as the controller has it.
        standIn.failNext("timingTask/save", 500, "保存失败");
        TimeTaskDialog refused = tap(pane, 0);
        ((TextView) refused.findViewById(R.id.name)).setText("未保存");
        refused.findViewById(R.id.enter).performClick();
        // After the refused save, pane.list still holds the controller's name, not the one typed.
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()) && "开场播放".equals(pane.list.get(0).taskName));

        TimeTaskDialog d = tap(pane, 0);
        // A daily task shows an empty date field.
        assertEquals("开场播放||19:30|播放节目|每天|开场视频", fields(d));
        ((TextView) d.findViewById(R.id.name)).setText("开场播放二");
        d.findViewById(R.id.enter).performClick();

        waitFor(() -> "开场播放二".equals(standIn.tasks().get(0).taskName));
        // An update keeps the task count and its programId.
        assertEquals(2, standIn.tasks().size());
        assertEquals("video_1", standIn.tasks().get(0).programId);
        waitFor(() -> rowText(pane, 0).startsWith("开场播放二|"));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void aTaskWithoutAProgramSavesWithAnEmptyProgramId() throws Exception {
        // The blank program picked for a task that had one.
        TimeTaskFragment pane = openPane();
        TimeTaskDialog d = tap(pane, 0);
        // Entry 10 is the blank program at the end of the list.
        pick(d, R.id.showlist, 10);
        d.findViewById(R.id.enter).performClick();
        waitFor(() -> "".equals(standIn.tasks().get(0).programId));
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()) && !d.isShowing());

        // 闭馆关机, which has no program, saves its new time.
        TimeTaskDialog shutdown = tap(pane, 1);
        ((TextView) shutdown.findViewById(R.id.time)).setText("22:30");
        shutdown.findViewById(R.id.enter).performClick();
        waitFor(() -> "22:30".equals(standIn.tasks().get(1).executeTime));
        // A task that had no program saves an empty programId again.
        assertEquals("", standIn.tasks().get(1).programId);
        waitFor(() -> rowText(pane, 1).equals("闭馆关机|关机|特定周天|1 2 3 4 5|22:30"));
    }

    @Test
    public void deleteAsksFirstThenConfirmDeletesOnceAndCancelKeeps() throws Exception {
        // The delete runs on the pane shown a second time, after revisit.
        openPane();
        TimeTaskFragment pane = revisit();
        TimeTaskDialog d = tap(pane, 1);
        // For a weekly task the date field holds the weekdays, and the program is blank.
        assertEquals("闭馆关机|1 2 3 4 5|22:00|关机|特定周天|", fields(d));

        deletePrompt(d, "取消");
        assertTrue(d.isShowing());
        // Cancel sends no delete and leaves the task dialog open.
        assertEquals(0, count("/kingkong/timingTask/delete"));

        deletePrompt(d, "确认");
        waitFor(() -> pane.binding.list.getAdapter().getItemCount() == 2);
        assertEquals(1, standIn.tasks().size());
        // Only the first task remains.
        assertEquals("TimedTask_1", standIn.tasks().get(0).taskId);
        assertEquals(1, count("/kingkong/timingTask/delete"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("开场播放|播放节目|每天||19:30", rowText(pane, 0));
        assertEquals("+", rowText(pane, 1));
        assertFalse(d.isShowing());
    }

    @Test
    public void dialogRules() throws Exception {
        // Before the program list has arrived a tap opens nothing.
        standIn.failNext("program/query", 500, "节目列表失败");
        TimeTaskFragment pane = openPane();
        waitFor(() -> "节目列表失败".equals(ShadowToast.getTextOfLatestToast()));
        row(pane, 0).findViewById(R.id.textview).performClick();
        // The program list failed to load, so a tap shows only this toast.
        assertEquals("数据正在加载，请稍后", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown at all in this test so far.
        assertNull(ShadowDialog.getLatestDialog());

        // The next start loads it again; the repeat spinner fills the date field.
        TimeTaskDialog d = tap(revisit(), 0);
        pick(d, R.id.roundlist, 1);
        assertEquals(today(), ((TextView) d.findViewById(R.id.date)).getText().toString());
        pick(d, R.id.roundlist, 2);
        // Repeat entry 2 fills all seven weekdays and shows a hint toast.
        assertEquals("1 2 3 4 5 6 7", ((TextView) d.findViewById(R.id.date)).getText().toString());
        assertEquals("1代表周一, 7代表周日 如此类推", ShadowToast.getTextOfLatestToast());
        pick(d, R.id.roundlist, 0);
        assertEquals("", ((TextView) d.findViewById(R.id.date)).getText().toString());

        // 关机 selects the blank program at the end.
        pick(d, R.id.nice_spinner, 2);
        // Drops name, date and time, leaving type, repeat and program.
        assertEquals("关机|每天|", fields(d).replaceAll("^([^|]*\\|){3}", ""));
        assertEquals(10, ((org.angmarch.views.NiceSpinner) d.findViewById(R.id.showlist)).getSelectedIndex());

        // A dialog given no task adds a new one.
        ShowListResponse programs = new ShowListResponse();
        programs.data = new ShowListResponse.DataDTO();
        programs.data.programList = new ArrayList<>();
        // Passing a null task makes the dialog create a new one on confirm, even with an empty
        // program list and without being shown.
        new TimeTaskDialog(ctrl, null, programs).findViewById(R.id.enter).performClick();
        waitFor(() -> standIn.tasks().size() == 3 && "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(standIn.tasks().get(2).taskId.matches("TimedTask_\\d+"));
    }
}
