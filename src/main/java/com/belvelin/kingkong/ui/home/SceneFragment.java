/*
 * Shows play items in a grid through a scene adapter, with five columns in landscape and two in
 * portrait and a toast on tap. It also stores a playlist id given by setPlayListId and returns it
 * through getPlayListId; no code in this class sends that id anywhere. Items come only from
 * setList, which refills the adapter created with the fragment.
 */
package com.belvelin.kingkong.ui.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.base.BaseFragment;
import com.belvelin.kingkong.databinding.FragmentShowBinding;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.ui.home.adapter.SceneSimpleAdapter;
import com.belvelin.kingkong.ui.home.viewmodel.ListFragmentViewModel;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.ToastUtil;
import com.belvelin.kingkong.widget.baseadapter.listener.OnRecyclerViewItemClick;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends BaseFragment<ListFragmentViewModel, FragmentShowBinding> {
    /**
     * Public, and replaced by the caller's list on each setList, so getList hands back that same
     * object.
     */
    public List<PlayItemListDTO> list = new ArrayList<>();
    /**
     * Only read back by getPlayListId; this class never passes it to a request or to the adapter.
     */
    String playListId;

    public List<PlayItemListDTO> getList() {
        return list;
    }

    public String getPlayListId() {
        return playListId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Debug log that marks when the fragment is created, for tracing its lifecycle.
        LoggerUtils.d("SceneFragment", "onCreate");
    }

    /**
     * The grid shows just the new items; the old list is left as it was. The caller's list becomes
     * this.list itself, so later changes to it show up here.
     */
    public void setList(List<PlayItemListDTO> list) {
        adapter.clear();
        this.list = list;
        adapter.addAll(this.list);
        adapter.notifyDataSetChanged();
        LoggerUtils.d("setList ", this.list.size() + "");
    }


    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    /**
     * Exists from construction, so setList may run before observeViewModel has attached it to the
     * grid.
     */
    SceneSimpleAdapter adapter = new SceneSimpleAdapter();

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // The column choice is made only here, for example 5 in landscape and 2 in portrait, and
        // it holds for this layout manager.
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
                // Shows the tapped position and the item's string form; tapping sends no request.
                ToastUtil.show("您点击的位置是：" + postion + "==" + homeScreenInfo);
            }
        });
    }

}
