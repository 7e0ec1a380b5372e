/*
 * Binds each PlayItemListDTO to a dmx_item row. The item's playName goes into the title view, its
 * playState picks the row's background color, and clicks are registered on the textview id.
 */
package com.belvelin.kingkong.ui.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseSimpleAdapter;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseViewHolder;

public class DMXSimpleAdapter extends BaseSimpleAdapter<PlayItemListDTO, BaseViewHolder> {

    public DMXSimpleAdapter() {
        super();
        //注册监听的view的id
        registerClickViewIds(R.id.textview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dmx_item;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convertItem(@NonNull BaseViewHolder helper, PlayItemListDTO item, int position) {
        helper.setText(R.id.title, item.playName);
        // States 0 and 2 both give a white background and state 1 gives a tinted one. Any other
        // playState sets no color, so a recycled row keeps the background it had before.
        if (item.playState == 0) {
            helper.setBackgroundColor(R.id.background, Color.parseColor("#FFFFFF"));
        }
        if (item.playState == 1) {
            helper.setBackgroundColor(R.id.background, Color.parseColor("#DFF2F2"));
        }
        if (item.playState == 2) {
            helper.setBackgroundColor(R.id.background, Color.parseColor("#FFFFFF"));
        }
    }
}
