/*
 * Shows play items in a grid and reports a tapped cell in a toast. The grid has five columns in
 * landscape and two in portrait. Items arrive only through setList from outside. The adapter is
 * created with the fragment, so setList can fill it before observeViewModel attaches it to the
 * grid.
 */
package com.belvelin.kingkong.ui.home;

import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.base.BaseFragment;
import com.belvelin.kingkong.databinding.FragmentShowBinding;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.ui.home.adapter.ShowSimpleAdapter;
import com.belvelin.kingkong.ui.home.viewmodel.ListFragmentViewModel;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.ToastUtil;
import com.belvelin.kingkong.widget.baseadapter.listener.OnRecyclerViewItemClick;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment<ListFragmentViewModel, FragmentShowBinding> {
    /**
     * Public, and swapped wholesale by setList, so getList returns whichever list was passed in
     * last.
     */
    public List<PlayItemListDTO> list = new ArrayList<>();

    public List<PlayItemListDTO> getList() {
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show;
    }

    /**
     * The grid shows just the new items; the previous list is left as it was. The new list is kept
     * by reference, not copied.
     */
    public void setList(List<PlayItemListDTO> list) {
        adapter.clear();
        this.list = list;
        adapter.addAll(this.list);
        // A full refresh is used because clear and addAll may have changed every row.
        adapter.notifyDataSetChanged();
        LoggerUtils.d("setList ", this.list.size() + "");
    }

    /**
     * Built when the fragment is constructed rather than in observeViewModel, which is why setList
     * never finds it null.
     */
    ShowSimpleAdapter adapter = new ShowSimpleAdapter();

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // The column count is picked once when the layout manager is built, for example 5 in
        // landscape and 2 in portrait, and it stays fixed for that manager.
        int orientation = getResources().getConfiguration().orientation;
        GridLayoutManager gridLayoutManager = null;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 5);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        binding.list.setLayoutManager(gridLayoutManager);
        binding.list.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick<PlayItemListDTO>() {
            @Override
            public void OnItemClick(View view, PlayItemListDTO homeScreenInfo, int postion) {
                // The toast text joins the adapter position and the item's string form.
                ToastUtil.show("您点击的位置是：" + postion + "==" + homeScreenInfo);
            }
        });
    }

}
