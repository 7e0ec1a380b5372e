/*
 * Single callback taking the long-pressed child view, its row's data and position.
 */
package com.belvelin.kingkong.widget.baseadapter.listener;

import android.view.View;

/**
 * 功能描述 Item中子View的长点击监听
 **/
public interface OnRecyclerViewItemChildLongClick<T> {
    void OnItemChildLongClick(View view, T data, int position);
}
