/*
 * Picks each row's view type from the item itself, so one adapter can show items with different
 * layouts.
 */
package com.belvelin.kingkong.widget.baseadapter.adapter;

import android.util.SparseIntArray;

import java.util.List;

public abstract class BaseMultipleItemAdapter<T extends IMultipleItem, VH extends BaseViewHolder> extends BaseAdapter<T, VH> {

    private SparseIntArray itemTypeLayouts = new SparseIntArray();

    public BaseMultipleItemAdapter() {
    }


    public BaseMultipleItemAdapter(List<T> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 when data is null or the item at position is null; otherwise the item's own
        // itemType().
        if (data != null) {
            final T item = data.get(position);
            if (item != null) {
                return item.itemType();
            }
        }
        return 0;
    }
}
