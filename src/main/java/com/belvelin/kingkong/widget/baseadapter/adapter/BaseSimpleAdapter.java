/*
 * Builds rows and routes their clicks on top of BaseAdapter. Each row is inflated from getLayoutId
 * and filled by convertItem. Listeners are wired once when a holder is created. At click time they
 * look up the item by the holder's current adapter position, so a recycled or moved row reports
 * the item it shows now. add, addAll and clear change the list and send the matching notification.
 */
package com.belvelin.kingkong.widget.baseadapter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelin.kingkong.widget.baseadapter.listener.OnRecyclerViewItemChildClick;
import com.belvelin.kingkong.widget.baseadapter.listener.OnRecyclerViewItemClick;

import java.util.List;

/**
 * One row layout for every item. A tap on the row reports an item click; a tap on a view whose id
 * was registered reports a child click when a child listener is set, else an item click.
 */
public abstract class BaseSimpleAdapter<T, VH extends BaseViewHolder> extends BaseAdapter<T, VH> {

    /**
     * Empty by default, so a row wires only its own click until ids are registered.
     */
    private int[] clickViewIds = new int[0];
    private OnRecyclerViewItemClick<T> itemClick;
    private OnRecyclerViewItemChildClick<T> itemChildClick;

    public BaseSimpleAdapter() {
        super();
    }

    public BaseSimpleAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getLayoutId();

    protected abstract void convertItem(@NonNull VH helper, T item, int position);

    /**
     * Ids of the row's child views whose clicks are reported; call before the rows are created.
     */
    public void registerClickViewIds(int... ids) {
        // The array is kept as passed. Holders created before this call keep the listeners they
        // already have.
        clickViewIds = ids;
    }

    public void add(T item) {
        data.add(item);
        // The new item is last, so it sits at size - 1 after adding; with 3 items, adding one
        // inserts at 3.
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(List<T> items) {
        // The start is taken before adding: with 3 items and 2 added, rows 3 and 4 are inserted.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        data.clear();
        // Every row is gone, so the whole set is reported as changed.
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick<T> itemClick) {
        this.itemClick = itemClick;
    }

    public void setOnRecyclerViewItemChildClick(OnRecyclerViewItemChildClick<T> itemChildClick) {
        this.itemChildClick = itemChildClick;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        final VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is NO_POSITION while a row is being removed or before layout
                // catches up, and such clicks are dropped.
                int position = holder.getAdapterPosition();
                if (itemClick != null && position != RecyclerView.NO_POSITION) {
                    itemClick.OnItemClick(v, data.get(position), position);
                }
            }
        });
        for (int id : clickViewIds) {
            View child = view.findViewById(id);
            // Registered ids that this row layout does not contain are skipped.
            if (child == null) {
                continue;
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (itemChildClick != null) {
                        itemChildClick.OnItemChildClick(v, data.get(position), position);
                    } else if (itemClick != null) {
                        itemClick.OnItemClick(holder.itemView, data.get(position), position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convertItem(holder, data.get(position), position);
    }
}
