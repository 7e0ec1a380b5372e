/*
 * Single callback taking the clicked item view, its data and position.
 */
package com.belvelin.kingkong.widget.baseadapter.listener;

import android.view.View;

/**
 * 功能描述 Item的点击监听
 **/
public interface OnRecyclerViewItemClick<T> {
    void OnItemClick(View view, T data, int position);

}
