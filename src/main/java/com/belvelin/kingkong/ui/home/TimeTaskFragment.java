/*
 * Lists timed tasks in a grid, four columns in landscape and two in portrait, with a trailing add
 * entry. Each onStart fetches the task list and the show list. The task list rebuilds the adapter,
 * and the show list must have arrived before a tap opens the edit dialog. The dialog reports back
 * over the bus: a String is a task id to delete and a TimingTaskListDTO is a task to save. After
 * either request succeeds, the task list is fetched again.
 */
package com.belvelin.kingkong.ui.home;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvelin.kingkong.R;
import com.belvelin.kingkong.api.HomeApi;
import com.belvelin.kingkong.base.BaseFragment;
import com.belvelin.kingkong.databinding.FragmentShowBinding;
import com.belvelin.kingkong.dialog.TimeTaskDialog;
import com.belvelin.kingkong.model.response.PlayListsDTO;
import com.belvelin.kingkong.model.response.ShowListResponse;
import com.belvelin.kingkong.model.response.TaskListResponse;
import com.belvelin.kingkong.model.response.TimingTaskListDTO;
import com.belvelin.kingkong.network.BaseObserver;
import com.belvelin.kingkong.network.DialogObserver;
import com.belvelin.kingkong.ui.home.adapter.TimeTaskSimpleAdapter;
import com.belvelin.kingkong.ui.home.viewmodel.ListFragmentViewModel;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.ToastUtil;
import com.belvelin.kingkong.widget.baseadapter.listener.OnRecyclerViewItemClick;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TimeTaskFragment extends BaseFragment<ListFragmentViewModel, FragmentShowBinding> {
    String playListId;
    private TimeTaskDialog dialog;

    public List<TimingTaskListDTO> getList() {
        return list;
    }

    public String getPlayListId() {
        return playListId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show;
    }


    private void initRxBus() {
        // Any String posted on this view model's bus is treated as a task id and deleted at once.
        viewModel.registerRxBus(String.class, new Consumer<String>() {
            @Override
            public void accept(final String o) {
                Log.d("Tag", "" + o);
                del(o);
            }
        });

        viewModel.registerRxBus(TimingTaskListDTO.class, new Consumer<TimingTaskListDTO>() {
            @Override
            public void accept(final TimingTaskListDTO o) {
                Log.d("Tag", "" + new Gson().toJson(o));
                upData(o);
                // The task reaches the bus from the dialog, which is why the dialog is closed here
                // as soon as the save request is sent.
                dialog.dismiss();
            }
        });
    }


    TimeTaskSimpleAdapter adapter = new TimeTaskSimpleAdapter();


    /**
     * A new adapter is built each time over the shared list and given a fresh tap handler. This is
     * the same rebuild every task-list load goes through.
     */
    public void createAdapter() {
        adapter = new TimeTaskSimpleAdapter();
        binding.list.setAdapter(adapter);
        adapter.addAll(list);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick<TimingTaskListDTO>() {
            @Override
            public void OnItemClick(View view, TimingTaskListDTO data, int postion) {

                // The dialog needs the show list. Until getShowList succeeds, a tap only shows a
                // wait message.
                if (showList == null) {
                    ToastUtil.show("数据正在加载，请稍后");
                    return;
                }
                dialog = new TimeTaskDialog(getContext(), data, showList);
                dialog.show();
            }
        });
    }

    public void getTaskList() {
        viewModel.request(HomeApi.timingTask(), new BaseObserver<TaskListResponse>() {
            @Override
            protected void onSuccess(TaskListResponse data) {
                // Passes the nested task list to setList, which adds the add entry. The grid is
                // rebuilt only after that entry is in place.
                setList(data.data.timingTaskList);
                createAdapter();
            }
        });
    }

    /**
     * Stays null until the first show-list request succeeds; after that each onStart replaces it.
     */
    private ShowListResponse showList;

    public void getShowList() {
        viewModel.request(HomeApi.getShowList(), new BaseObserver<ShowListResponse>() {
            @Override
            protected void onSuccess(ShowListResponse data) {
                showList = data;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests are sent on every start and finish in either order. Only a tap waits for
        // the show list.
        getTaskList();
        getShowList();
    }

    public void del(String id) {
        viewModel.request(HomeApi.delTask(id), new DialogObserver<PlayListsDTO>() {
            @Override
            protected void onSuccess(PlayListsDTO data) {
                try {
                    ToastUtil.show("删除成功");
                    getTaskList();
                    // Runs after the reload request is sent. A missing dialog raises an error that
                    // is caught and printed here, so the reload still goes out.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public List<TimingTaskListDTO> list = new ArrayList<>();

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        initRxBus();
        int orientation = getResources().getConfiguration().orientation;
        GridLayoutManager gridLayoutManager = null;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 4);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        binding.list.setLayoutManager(gridLayoutManager);
        // The first adapter is built before any task has loaded, so the grid starts empty with no
        // add entry until getTaskList returns.
        createAdapter();
    }


    public void setList(List<TimingTaskListDTO> list) {
        this.list.clear();
        this.list.addAll(list);
        // trailing placeholder entry used to add a new task
        TimingTaskListDTO taskListDTO = new TimingTaskListDTO();
        taskListDTO.isAdd = true;
        this.list.add(taskListDTO);
        LoggerUtils.d("setList ", this.list.size() + "");
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public void upData(final TimingTaskListDTO task) {
        viewModel.request(HomeApi.upTimeTask(task), new DialogObserver<PlayListsDTO>() {
            @Override
            protected void onSuccess(PlayListsDTO data) {
                try {
                    // The add entry carries isAdd set to true, so a task saved from it shows the
                    // add message and any other shows the update message.
                    ToastUtil.show(task.isAdd ? "添加成功" : "更新成功");
                    getTaskList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onStatusError(PlayListsDTO data, JsonObject jsonObject) {
                super.onStatusError(data, jsonObject);
                // The dialog wrote the refused values into the grid's own task, so reload the grid.
                getTaskList();
            }
        });
    }

}
