/*
 * Base list adapter whose item count comes from its list. The count is 0 when a subclass passes a
 * null list.
 */
package com.belvelin.kingkong.widget.baseadapter.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the adapter's items; subclasses create and bind the rows.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> data;

    public BaseAdapter() {
        // The default starts with an empty ArrayList, so items can be added later.
        this(new ArrayList<T>());
    }

    public BaseAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
