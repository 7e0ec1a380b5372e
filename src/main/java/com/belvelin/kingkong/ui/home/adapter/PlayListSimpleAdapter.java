/*
 * Binds PlayListsDTO items to ctrl_one_item rows. Each row shows the list name in its title view
 * and takes one of two dark background colors, chosen by the item's isClick flag.
 */
package com.belvelin.kingkong.ui.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.model.response.PlayListsDTO;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseSimpleAdapter;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseViewHolder;

public class PlayListSimpleAdapter extends BaseSimpleAdapter<PlayListsDTO, BaseViewHolder> {

    public PlayListSimpleAdapter() {
        super();
        //注册监听的view的id
        registerClickViewIds(R.id.textview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ctrl_one_item;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convertItem(@NonNull BaseViewHolder helper, PlayListsDTO item, int position) {
        helper.setText(R.id.title, item.listName);
        // Both branches set a color, so a recycled row never keeps the background of the item it
        // showed before; isClick alone decides which of the two colors is used.
        if (item.isClick) {
            helper.setBackgroundColor(R.id.background, Color.parseColor("#2D2736"));
        } else {
            helper.setBackgroundColor(R.id.background, Color.parseColor("#3A3A3A"));
        }
    }
}
