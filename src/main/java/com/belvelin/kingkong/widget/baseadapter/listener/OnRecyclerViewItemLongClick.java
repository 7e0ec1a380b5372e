/*
 * Single callback taking the long-pressed item view, its data and position.
 */
package com.belvelin.kingkong.widget.baseadapter.listener;

import android.view.View;

/**
 * 功能描述 Item的长点击监听
 **/
public interface OnRecyclerViewItemLongClick<T> {
    void OnItemLongClick(View view, T data, int position);
}
