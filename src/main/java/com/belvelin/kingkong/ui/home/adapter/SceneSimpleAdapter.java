/*
 * Binds PlayItemListDTO items to recycler_item rows, writing only the playName into the title
 * view; playState and the item's other fields are not shown.
 */
package com.belvelin.kingkong.ui.home.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseSimpleAdapter;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseViewHolder;

public class SceneSimpleAdapter extends BaseSimpleAdapter<PlayItemListDTO, BaseViewHolder> {

    public SceneSimpleAdapter() {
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
        // Only the title changes from one item to the next, and every other view keeps what the
        // layout gives it.
        helper.setText(R.id.title, item.playName);
    }
}
