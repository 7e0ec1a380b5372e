/*
 * Shows a list of strings in recycler_item rows. Each row's textview gets "Hello " followed by the
 * string, and the same textview is the view registered for clicks.
 */
package com.belvelin.kingkong.ui.home.adapter;

import androidx.annotation.NonNull;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseSimpleAdapter;
import com.belvelin.kingkong.widget.baseadapter.adapter.BaseViewHolder;

public class MySimpleAdapter extends BaseSimpleAdapter<String, BaseViewHolder> {

    public MySimpleAdapter() {
        super();
        //注册监听的view的id
        registerClickViewIds(R.id.textview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_item;
    }

    @Override
    protected void convertItem(@NonNull BaseViewHolder helper, String item, int position) {
        //控件赋值
        helper.setText(R.id.textview, "Hello " + item);
    }
}
