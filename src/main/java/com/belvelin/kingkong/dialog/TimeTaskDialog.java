/*
 * Edits one timed task in a dialog. The constructor fills three spinners and three text fields
 * from the task, or from defaults for a new one. Spinner listeners keep task.programId in step
 * with the program choice. The confirm button copies the fields back into the same task object and
 * posts it on RxBus, while delete posts only its id. Static counters are shared by all instances:
 * show counts extra calls made while the dialog is open, and dismiss uses them up before it really
 * closes.
 */
package com.belvelin.kingkong.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.belvelin.kingkong.BelveLinApp;
import com.belvelin.kingkong.R;
import com.belvelin.kingkong.model.response.ShowListResponse;
import com.belvelin.kingkong.model.response.TimingTaskListDTO;
import com.belvelin.kingkong.utils.DateUtil;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.RxBus;
import com.belvelin.kingkong.utils.StringUtil;
import com.belvelin.kingkong.utils.ToastUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class TimeTaskDialog extends AppCompatDialog {

    /**
     * Static, so one value is shared by every instance; written on show, cancel and dismiss.
     */
    private static boolean isShowing;
    /**
     * Number of extra show calls made while the dialog was already open; each dismiss uses up one
     * before the dialog really closes.
     */
    private static int numOfDialog;
    /**
     * Millisecond clock value of the last real show, kept static like the counters above.
     */
    private static long showTime;
    private Context context;
    /**
     * The task being edited; the listeners and the confirm button write into this same object,
     * which is then posted as is.
     */
    TimingTaskListDTO task;

    private AnimatorSet animatorSet;
    /**
     * Program names in the same order as showListResponse.data.programList, so a spinner index is
     * also an index into that list; the last entry is the blank one.
     */
    private List<String> showList = new LinkedList<>();
    NiceSpinner taskTypeSpinner;
    NiceSpinner repeatSpinner;
    NiceSpinner programSpinner;
    EditText dateEdit, nameEdit, timeEdit;
    ShowListResponse showListResponse;

    /**
     * Written back into task.isAdd on confirm, so subscribers can tell a new task from an edit.
     */
    boolean addMode = false;

    /**
     * showListResponse, its data and data.programList must be non-null; programList gains a blank
     * entry here if it does not already end with one.
     */
    public TimeTaskDialog(Context context, TimingTaskListDTO bean, ShowListResponse showListResponse) {
        super(context, R.style.taskDialogStyle);
        setContentView(R.layout.dialog_timetask);
        this.setCanceledOnTouchOutside(true);
        // A null task is a new one, filled in the way the add entry's is.
        if (bean == null) {
            bean = new TimingTaskListDTO();
            bean.isAdd = true;
        }
        if (bean.isAdd) {
            addMode = true;
        } else {
            addMode = false;
        }

        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isShowing = false;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowing = false;
            }
        });
        isShowing = false;

        task = bean;
        this.showListResponse = showListResponse;

        taskTypeSpinner = findViewById(R.id.nice_spinner);
        repeatSpinner = findViewById(R.id.roundlist);
        programSpinner = findViewById(R.id.showlist);

        // Task type positions are taskType minus one (play program 1, stop program 2, shutdown 3);
        // repeat positions equal repeatType (0 every day, 1 specific date, 2 specific weekdays).
        LinkedList<String> list = new LinkedList<>(Arrays.asList("播放节目", "停止节目", "关机"));
        LinkedList<String> ruleList = new LinkedList<>(Arrays.asList("每天", "特定日期", "特定周天"));
        taskTypeSpinner.attachDataSource(list);
        repeatSpinner.attachDataSource(ruleList);
        // Names are copied before the blank entry is checked, so a list that already ends in blank
        // gets its empty name here and stays aligned: programs A, B become A, B, blank with names
        // A, B, "".
        for (int i = 0; i < showListResponse.data.programList.size(); i++) {
            showList.add(showListResponse.data.programList.get(i).playName);
        }
        // empty entry at the end stands for "no program"
        ShowListResponse.DataDTO.ProgramListDTO blankProgram = new ShowListResponse.DataDTO.ProgramListDTO();
        blankProgram.playId = "";
        blankProgram.playName = "";
        // Added to the caller's list once: a response that already ends in the blank entry, from an
        // earlier dialog, keeps that one.
        List<ShowListResponse.DataDTO.ProgramListDTO> programs = showListResponse.data.programList;
        if (programs.isEmpty() || !blankProgram.playName.equals(programs.get(programs.size() - 1).playName)) {
            programs.add(blankProgram);
            showList.add("");
        }
        programSpinner.attachDataSource(showList);
        dateEdit = findViewById(R.id.date);
        nameEdit = findViewById(R.id.name);
        // Today's date and time are used only when the layout leaves the field empty; an existing
        // task overwrites them further down.
        if (StringUtil.isEmpty(dateEdit.getText().toString())) {
            dateEdit.setText(DateUtil.getTodayDate());
        }

        timeEdit = findViewById(R.id.time);
        if (StringUtil.isEmpty(timeEdit.getText().toString())) {
            timeEdit.setText(DateUtil.getTodayTime());
        }
        taskTypeSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Shutdown (position 2) plays nothing, so the program spinner moves to the
                // trailing blank entry and programId is cleared.
                if (position == 2) {
                    programSpinner.setSelectedIndex(showList.size() - 1);
                    task.programId = "";
                }
            }
        });

        repeatSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Every day needs no date, specific date starts at today, and specific weekdays
                // starts with all seven days, 1 for Monday through 7 for Sunday.
                if (position == 0) {
                    dateEdit.setText("");
                } else if (position == 1) {
                    dateEdit.setText(DateUtil.getTodayDate());
                } else {
                    dateEdit.setText("1 2 3 4 5 6 7");
                    ToastUtil.show("1代表周一, 7代表周日 如此类推");
                }
            }
        });
        programSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Choosing the blank entry sets programId to empty.
                task.programId = showListResponse.data.programList.get(position).playId;
            }
        });
        if (bean != null) {
            try {
                // A new task gets a default name and an id made from the millisecond clock; a
                // clock of 12345 gives TimedTask_12345. It starts on the first program.
                if (bean.isAdd) {
                    nameEdit.setText("定时任务");
                    task.taskId="TimedTask_"+(new Date()).getTime();
                    // Always true once the blank entry is added, so with no real programs a new
                    // task starts on the blank one with an empty programId.
                    if (showListResponse.data.programList.size() > 0) {
                        programSpinner.setSelectedIndex(0);
                        task.programId = showListResponse.data.programList.get(0).playId;
                    }
                } else {
                    dateEdit.setText(bean.executeDays);
                    timeEdit.setText(bean.executeTime);
                    nameEdit.setText(bean.taskName);
                }


                // taskType is stored one-based, so taskType 1 selects index 0; repeatType is
                // stored as the index itself.
                taskTypeSpinner.setSelectedIndex(bean.taskType - 1);
                repeatSpinner.setSelectedIndex(bean.repeatType);


                // Selects the program whose playId matches; if none matches, the spinner keeps its
                // earlier selection, and a blank programId selects the trailing blank entry.
                if(StringUtil.isNotBlank(bean.programId)) {
                    for (int i = 0; i < showListResponse.data.programList.size(); i++) {
                        if(bean.programId.equals(showListResponse.data.programList.get(i).playId)) {
                            programSpinner.setSelectedIndex(i);
                        }
                    }
                } else {
                    programSpinner.setSelectedIndex(showList.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // programId is not read here because the program and task type listeners already
                // keep it current in the task.
                task.taskType = taskTypeSpinner.getSelectedIndex() + 1;
                task.taskName = nameEdit.getText().toString();
                task.executeTime = timeEdit.getText().toString();
                task.executeDays = dateEdit.getText().toString();
                task.repeatType = repeatSpinner.getSelectedIndex();
                task.isAdd=addMode;
                // Posts the task but does not close the dialog; closing is left to whoever handles
                // the event.
                updata();
            }
        });
    }
    /**
     * Posts only the task id string, while updata posts the whole task, so subscribers tell a
     * delete from a save by the event's type.
     */
    public  void del() {
        RxBus.getIntanceBus().post(task.taskId);
    }
    /**
     * Example: show, show, dismiss leaves the dialog open with the count back at 0; a second
     * dismiss closes it.
     */
    public void dismiss() {
        //判断是否有dialog，有的话关闭更内一层，无的话关闭全部
        if (numOfDialog == 0) {
            super.dismiss();
        } else {
            numOfDialog--;
        }
    }


    /**
     * Returning false without calling super keeps the base key-up handling from acting on the back
     * key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void show() {
        // This checks the dialog's own isShowing() method, not the static field of the same name.
        if (!isShowing()) {
            showTime = System.currentTimeMillis();
            //每次进 dialog，numOfDialog 都应该为0。
            numOfDialog = 0;
            isShowing = true;
            super.show();
        } else {
            numOfDialog++;
        }
        // Runs on every call, nested ones too; the height is 85 percent of the app width, so a
        // width of 1000 gives 850.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = (int) (BelveLinApp.appWidth * 0.85f);
        LoggerUtils.d("BelveLinApp.appWidth", BelveLinApp.appWidth + "   " + BelveLinApp.appHeight + " " + lp.height);
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Posts the whole task object, which the confirm button has just filled in from the fields.
     */
    public void updata() {
        RxBus.getIntanceBus().post(task);
    }

}
