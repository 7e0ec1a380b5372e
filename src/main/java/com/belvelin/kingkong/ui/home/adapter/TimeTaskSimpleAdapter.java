/*
 * Binds TimingTaskListDTO items to timetask_item rows of two kinds. An item with isAdd set shows
 * only layout1. Any other item shows layout2, filled with its name, task-type label, repeat-type
 * label, execute days and execute time.
 */
package com.belvelin.kingkong.ui.home.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.model.response.TimingTaskListDTO;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseSimpleAdapter;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseViewHolder;

public class TimeTaskSimpleAdapter extends BaseSimpleAdapter<TimingTaskListDTO, BaseViewHolder> {

    public TimeTaskSimpleAdapter() {
        super();
        //注册监听的view的id
        registerClickViewIds(R.id.textview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timetask_item;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convertItem(@NonNull BaseViewHolder helper, TimingTaskListDTO item, int position) {
        // Each branch sets both layouts' visibility, so a recycled row never shows both halves at
        // once; the add row sets no text.
        if (item.isAdd) {
            helper.setVisible(R.id.layout1, true);
            helper.setVisible(R.id.layout2, false);
        } else {
            helper.setVisible(R.id.layout1, false);
            helper.setVisible(R.id.layout2, true);
            helper.setText(R.id.title, item.taskName);

            String type = "播放节目";//计划类型
            // The default strings are always replaced. taskType 1 gives 播放节目 (play program), 2
            // gives 停止节目 (stop program), and any other value, including 0, gives 关机 (shut down).
            if (item.taskType == 1) {
                type = "播放节目";
            } else if (item.taskType == 2) {
                type = "停止节目";
            } else {
                type = "关机";
            }
            String state = "每天";//重复类型
            // repeatType 0 gives 每天 (every day), 1 gives 特定日期 (specific dates), and any other
            // value gives 特定周天 (specific weekdays).
            if (item.repeatType == 0) {
                state = "每天";
            } else if (item.repeatType == 1) {
                state = "特定日期";
            } else {
                state = "特定周天";
            }

            helper.setText(R.id.type_text, type);
            helper.setText(R.id.state_text, state);
            helper.setText(R.id.date_text, item.executeDays);
            helper.setText(R.id.time_text, item.executeTime);
        }
    }
}
