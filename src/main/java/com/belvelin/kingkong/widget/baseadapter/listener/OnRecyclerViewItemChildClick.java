/*
 * Single callback taking the clicked child view, its row's data and position.
 */
package com.belvelin.kingkong.widget.baseadapter.listener;

import android.view.View;

/**
 * 功能描述 Item中子View的点击监听
 **/
public interface OnRecyclerViewItemChildClick<T> {
    void OnItemChildClick(View view, T data, int position);
}
