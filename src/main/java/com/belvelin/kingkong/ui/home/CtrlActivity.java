/*
 * Controller screen built from a play-list JSON passed in the launching intent: a side list of
 * play lists, a frame that shows one pane per list, and global volume, mute and DMX-forwarding
 * controls. onCreate parses the JSON, initUI wires the row adapter and controls, initData builds
 * one pane per play list in row order, and getTimeTask appends a timer-task row and pane last so
 * indexes stay aligned. Tapping a row swaps its pane into the frame. Volume, mute and DMX changes
 * each send one HomeApi request, and mute and DMX undo their local change when the server reports
 * a status error.
 */
package com.belvelin.kingkong.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvelin.kingkong.R;
import com.belvelin.kingkong.api.HomeApi;
import com.belvelin.kingkong.base.BaseActivity;
import com.belvelin.kingkong.base.BaseFragment;
import com.belvelin.kingkong.databinding.ActivityCtrlBinding;
import com.belvelin.kingkong.model.response.BaseResponse;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.model.response.PlayListResponse;
import com.belvelin.kingkong.model.response.PlayListsDTO;
import com.belvelin.kingkong.network.BaseObserver;
import com.belvelin.kingkong.ui.home.adapter.PlayListSimpleAdapter;
import com.belvelin.kingkong.ui.home.viewmodel.LoginViewModel;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.widget.VerticalSeekBar;
import com.belvelin.kingkong.widget.baseadapter.listener.OnRecyclerViewItemClick;

import java.util.ArrayList;
import java.util.List;

public class CtrlActivity extends BaseActivity<LoginViewModel, ActivityCtrlBinding> {

  /**
   * Panes indexed like the adapter rows and playLists, so a tapped row's position selects its pane
   * in showFragment.
   */
  List<Fragment> fragments = new ArrayList<>();
  PlayListResponse playListResponse;
  PlayListSimpleAdapter playListAdapter;
  ListFragment firstListFragment;
  ListFragment secondListFragment;
  ListFragment thirdListFragment;
  ListFragment fourthListFragment;
  ListFragment fifthListFragment;
  int currentIndex;
  FragmentManager fragmentManager = getSupportFragmentManager();
  FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
  /**
   * Position of the row whose isClick is set; a tap clears that row before marking the new one.
   */
  int selectedIndex = 0;
  /**
   * Keeps initData from showing the first pane again when it runs once more.
   */
  boolean fragmentsShown = false;
  /** Set while setDmxChecked runs, so that change sends nothing. */
  boolean dmxSetByScreen = false;

  /**
   * Adds the timer-task pane and a matching row to fragments, playLists and the adapter at the
   * same index; it must run after initData, because fragments.clear() there would drop a pane
   * added earlier.
   */
  private void getTimeTask() {
    TimeTaskFragment timeTaskFragment = new TimeTaskFragment();
    fragments.add(timeTaskFragment);
    PlayListsDTO playListsDTO = new PlayListsDTO();
    playListsDTO.listName = "定时任务";
    playListResponse.data.playLists.add(playListsDTO);
    playListAdapter.add(playListsDTO);
  }

  /**
   * The first item's playType picks the fragment kind; a list with no items gets a media pane. With
   * no play lists at all nothing is marked or shown until 定时任务 is tapped.
   */
  private void initData() {
    if (!playListResponse.data.playLists.isEmpty()) {
      // Only the row at selectedIndex (0 on first run) is marked; the guard avoids get on an empty
      // list.
      playListResponse.data.playLists.get(selectedIndex).isClick = true;
    }
    playListAdapter.addAll(playListResponse.data.playLists);
    playListAdapter.notifyDataSetChanged();
    fragments.clear();
    for (int i = 0; i < playListResponse.data.playLists.size(); i++) {
      List<PlayItemListDTO> dtoList = playListResponse.data.playLists.get(i).playItemList;
      fragments.add(
          getFragmentByType(
              dtoList.isEmpty() ? 0 : dtoList.get(0).playType,
              dtoList,
              playListResponse.data.playLists.get(i).listId));
    }
    if (!fragmentsShown && !fragments.isEmpty()) {
      showFragment(0);
      fragmentsShown = true;
    }

    // When the value changes, setProgress fires onProgressChanged, which writes it into the volume
    // label.
    binding.seekBar1.setProgress(playListResponse.data.volume);
  }

  /**
   * Must run before initData, which fills the adapter created here.
   */
  private void initUI() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    binding.list.setLayoutManager(layoutManager);
    playListAdapter = new PlayListSimpleAdapter();
    binding.list.setAdapter(playListAdapter);
    playListAdapter.setOnRecyclerViewItemClick(
        new OnRecyclerViewItemClick<PlayListsDTO>() {
          @SuppressLint("NotifyDataSetChanged")
          @Override
          public void OnItemClick(View view, PlayListsDTO item, int position) {
            // The previous row is unmarked first, and one full refresh shows both changes.
            playListResponse.data.playLists.get(selectedIndex).isClick = false;
            item.isClick = true;
            selectedIndex = position;
            playListAdapter.notifyDataSetChanged();

            // showFragment throws if there is no usable pane at position; that is caught and
            // logged, so the tap still updates the selection.
            try {
              showFragment(position);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
    binding.seekBar1.setOnSeekBarChangeListener(
        new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LoggerUtils.d("seekBar1", "seek1  progress = " + progress);
            // Only the label follows the drag; no request is sent here.
            binding.valumenum.setText("" + seekBar.getProgress());
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {}

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    binding.seekBar1.setStartAndStopListener(
        new VerticalSeekBar.StartAndStopListener() {
          @Override
          public void startChange(VerticalSeekBar verticalSeekBar) {}

          // The volume request goes out once, when the drag ends, with the bar's progress at that
          // moment; the reply is ignored.
          @Override
          public void stopChange(VerticalSeekBar verticalSeekBar, int progress) {
            viewModel.request(
                HomeApi.setAllVolume(verticalSeekBar.getProgress()),
                new BaseObserver<BaseResponse>() {
                  @Override
                  protected void onSuccess(BaseResponse response) {}
                });
          }
        });
    binding.mute.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The field flips first and its new value is sent; a status error flips it back.
            viewModel.isMute.set(!viewModel.isMute.get());
            viewModel.request(
                HomeApi.setAllMute(viewModel.isMute.get()),
                new BaseObserver<BaseResponse>() {
                  @Override
                  protected void onSuccess(BaseResponse response) {}

                  @Override
                  protected void onStatusError(BaseResponse response, JsonObject notice) {
                    super.onStatusError(response, notice);
                    viewModel.isMute.set(!viewModel.isMute.get());
                  }
                });
          }
        });

    binding.check.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean state) {
            // Changes made through setDmxChecked are skipped; any other change of the box is sent
            // through isDMX.
            if (!dmxSetByScreen) {
              isDMX(state);
            }
          }
        });
  }

  /**
   * Sends the new forwarding state; on a status error the box is reverted through setDmxChecked,
   * so the revert itself sends nothing.
   */
  private void isDMX(boolean state) {
    viewModel.request(
        HomeApi.isDmx(state),
        new BaseObserver<PlayListResponse>() {
          @Override
          protected void onSuccess(PlayListResponse response) {}

          @Override
          protected void onStatusError(PlayListResponse response, JsonObject notice) {
            super.onStatusError(response, notice);
            setDmxChecked(!binding.check.isChecked());
          }
        });
  }

  private void upData() {
    viewModel.request(
        HomeApi.getPlayList(),
        new BaseObserver<PlayListResponse>() {
          @Override
          protected void onSuccess(PlayListResponse response) {
            playListResponse = response;
            initData();
          }
        });
  }

  /**
   * Types 0 to 3 give a ShowFragment holding the list and list id, with PLAYTYPE set to 1, 2 or 3
   * for those types and left at its default for 0; type 4 gives a DMXFragment; any other type
   * returns null.
   */
  Fragment getFragmentByType(int type, List<PlayItemListDTO> list, String playListId) {
    LoggerUtils.d("getFragment", "type " + type);
    BaseFragment fragment = null;
    switch (type) {
      case 0:
        fragment = new ShowFragment();
        ((ShowFragment) fragment).setList(list);
        ((ShowFragment) fragment).setPlayListId(playListId);
        break;
      case 1:
        fragment = new ShowFragment();
        ((ShowFragment) fragment).setList(list);
        ((ShowFragment) fragment).setPlayListId(playListId);
        ((ShowFragment) fragment).PLAYTYPE = 1;
        break;
      case 2:
        fragment = new ShowFragment();
        ((ShowFragment) fragment).setList(list);
        ((ShowFragment) fragment).setPlayListId(playListId);
        ((ShowFragment) fragment).PLAYTYPE = 2;
        break;
      case 3:
        fragment = new ShowFragment();
        ((ShowFragment) fragment).setList(list);
        ((ShowFragment) fragment).setPlayListId(playListId);
        ((ShowFragment) fragment).PLAYTYPE = 3;
        break;
      case 4:
        fragment = new DMXFragment();
        ((DMXFragment) fragment).setList(list);
        ((DMXFragment) fragment).setPlayListId(playListId);
        break;
    }
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_ctrl;
  }

  /**
   * Queues a hide for each of the five ListFragment fields that is set; the caller owns ft and
   * must commit it.
   */
  public void hideFragment(FragmentTransaction ft) {
    if (firstListFragment != null) {
      ft.hide(firstListFragment);
    }
    if (secondListFragment != null) {
      ft.hide(secondListFragment);
    }
    if (thirdListFragment != null) {
      ft.hide(thirdListFragment);
    }
    if (fifthListFragment != null) {
      ft.hide(fifthListFragment);
    }
    if (fourthListFragment != null) {
      ft.hide(fourthListFragment);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    // The extra must be present: a missing bundle or key fails here, before anything is parsed.
    LoggerUtils.d("playList", bundle.getString("playList").toString());
    playListResponse = new Gson().fromJson(bundle.getString("playList"), PlayListResponse.class);
    initUI();
    initData();
    getTimeTask();
    // Mute and DMX forwarding also start at the controller's values; a screen made again (after a
    // rotation, say) keeps the ones it had.
    if (savedInstanceState == null) {
      viewModel.isMute.set(playListResponse.data.mute);
      setDmxChecked(playListResponse.data.transferRecvDmx512);
    }
  }

  /** Sets the DMX check box from the screen's side: onCheckedChanged then sends nothing. */
  private void setDmxChecked(boolean checked) {
    dmxSetByScreen = true;
    // The flag is cleared only after this returns, because setChecked calls the listener
    // synchronously when the state changes.
    binding.check.setChecked(checked);
    dmxSetByScreen = false;
  }

  @SuppressLint("ResourceType")
  public void showFragment(int i) {
    currentIndex = i;
    // Each call starts its own transaction that replaces whatever is in the frame; the four
    // animations are enter, exit, pop-enter and pop-exit, and addToBackStack lets Back return to
    // the previous pane. An index with no pane throws from fragments.get.
    fragmentManager
        .beginTransaction()
        .setCustomAnimations(
            R.anim.slide_right_in,
            R.anim.slide_left_out,
            R.anim.slide_left_in,
            R.anim.slide_right_out)
        .replace(R.id.frame, fragments.get(i))
        .addToBackStack(null)
        .commit();
  }
}
