/*
 * Renders PlayItemListDTO items as recycler_item rows. Each row shows the item's name, its play
 * state as a word, its current time and its total duration, with the background tinted only while
 * the item is playing.
 */
package com.belvelin.kingkong.ui.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseSimpleAdapter;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseViewHolder;

public class ShowSimpleAdapter extends BaseSimpleAdapter<PlayItemListDTO, BaseViewHolder> {

    public ShowSimpleAdapter() {
        super();
        //注册监听的view的id
        registerClickViewIds(R.id.textview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_item;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convertItem(@NonNull BaseViewHolder helper, PlayItemListDTO item, int position) {
        helper.setText(R.id.title, item.playName);
        // State 0 shows 停止 (stop), 1 shows 播放 (play) with the tinted background, and 2 shows 暂停
        // (pause). For any other value, the state text and background stay as the recycled view
        // last had them.
        if (item.playState == 0) {
            helper.setText(R.id.state, "停止");
            helper.setBackgroundColor(R.id.background, Color.parseColor("#FFFFFF"));
        }
        if (item.playState == 1) {
            helper.setText(R.id.state, "播放");
            helper.setBackgroundColor(R.id.background, Color.parseColor("#DFF2F2"));
        }
        if (item.playState == 2) {
            helper.setText(R.id.state, "暂停");
            helper.setBackgroundColor(R.id.background, Color.parseColor("#FFFFFF"));
        }
        // Both time strings are shown exactly as the item carries them, with no formatting here.
        helper.setText(R.id.start, item.curPlayTimeStr);
        helper.setText(R.id.end, item.durationStr);
    }
}
