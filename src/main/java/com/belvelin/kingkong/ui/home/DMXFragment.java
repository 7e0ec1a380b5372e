/*
 * Grid pane for the DMX play items of one play list, kept in step with the server by polling.
 * observeViewModel sets a 5-column grid in landscape or 2 in portrait, attaches the scroll
 * listener that records the top row, creates the adapter, starts a 5 s refresh and fetches at
 * once. Each fetch goes through setList, builds a new adapter and scrolls back to the recorded
 * row. A tap sends a type-4 play-control request, flips the item locally and on success schedules
 * a one-shot refresh 500 ms later. The active flag, set by resume, pause and hide events, lets
 * timer ticks fetch only while the pane is in use.
 */
package com.belvelin.kingkong.ui.home;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.belvelin.kingkong.BelveLinApp;
import com.belvelin.kingkong.R;
import com.belvelin.kingkong.api.HomeApi;
import com.belvelin.kingkong.base.BaseFragment;
import com.belvelin.kingkong.databinding.FragmentShowBinding;
import com.belvelin.kingkong.model.response.BaseResponse;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.model.response.PlayListsDTO;
import com.belvelin.kingkong.network.BaseObserver;
import com.belvelin.kingkong.network.DialogObserver;
import com.belvelin.kingkong.network.NoToastObserver;
import com.belvelin.kingkong.ui.home.adapter.DMXSimpleAdapter;
import com.belvelin.kingkong.ui.home.viewmodel.ListFragmentViewModel;
import com.belvelin.kingkong.utils.DensityUtils;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.utils.StringUtil;
import com.belvelin.kingkong.widget.baseadapter.listener.OnRecyclerViewItemClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DMXFragment extends BaseFragment<ListFragmentViewModel, FragmentShowBinding> {
  /**
   * Top row position and its pixel offset, saved on scroll and reapplied after each refresh; both
   * start at 0.
   */
  private int lastOffset;
  private int lastPosition;
  /**
   * True between onResume and onPause and while not hidden; timer ticks fetch only when true.
   */
  boolean active;
  /**
   * Empty until setPlayListId is called; every request sends it.
   */
  String playListId = "";
  /**
   * Rows shown; created in the constructor and refilled in place by setList.
   */
  public List<PlayItemListDTO> list;
  DMXSimpleAdapter adapter;
  private PlayItemListDTO currentPlayItem;
  /**
   * Number of leading items setList caches and then puts ahead of later lists.
   */
  final int previewCount = 4;
  private int currentPosition = 0;
  HashMap<String, Disposable> playingDisposables = new HashMap<>();
  /**
   * Holds either nothing or exactly previewCount items, since setList fills it only in one batch
   * of four.
   */
  List<PlayItemListDTO> cachedItems = new ArrayList<>();
  /**
   * Handle of the 5 s poll; cancel5 disposes it.
   */
  private Disposable disposable5;
  private int titleoffset;
  private String currentPlayId;
  /**
   * Handle of the latest 500 ms one-shot refresh, disposed in onDestroy.
   */
  private Disposable disposable1;

  /**
   * Fires once, 500 ms after the call, on the main thread, and fetches only if the pane is active
   * at that moment.
   */
  private void flashPlayList() {
    Observable.timer(500, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<Long>() {
              @Override
              public void onSubscribe(Disposable d) {
                disposable1 = d;

                Log.d("demouser", String.valueOf(System.currentTimeMillis()));
              }

              @Override
              public void onNext(Long aLong) {
                Log.d("Timer 5 ", "" + aLong);
                if (active) {
                  getPlayList();
                }
              }

              @Override
              public void onError(Throwable e) {}

              @Override
              public void onComplete() {
                Log.d("demouser", String.valueOf(System.currentTimeMillis()));
              }
            });
  }

  private void getPositionAndOffset() {
    // The cast holds for the GridLayoutManager set in observeViewModel, which extends
    // LinearLayoutManager. With no child views, the values saved last time are kept.
    LinearLayoutManager layoutManager =
        (LinearLayoutManager) binding.list.getLayoutManager();
    // 获取可视的第一个view
    View topView = layoutManager.getChildAt(0);
    if (topView != null) {
      // 获取与该view的顶部的偏移量
      lastOffset = topView.getTop();
      // 得到该View的数组位置
      lastPosition = layoutManager.getPosition(topView);
    }
  }

  private void scrollToPosition() {
    try {
      LoggerUtils.d(
          "scrollToPosition",
          lastOffset
              + BelveLinApp.statusBarHeight
              + "  "
              + BelveLinApp.statusBarHeight
              + DensityUtils.px2dip(
              getContext(), BelveLinApp.statusBarHeight));
      // Scrolls back to the saved row, with its offset reduced by the status bar height passed
      // through DensityUtils.px2dip; any exception is caught and logged.
      if (binding.list.getLayoutManager() != null && lastPosition >= 0) {
        ((LinearLayoutManager) binding.list.getLayoutManager())
            .scrollToPositionWithOffset(
                lastPosition,
                lastOffset
                    - DensityUtils.px2dip(
                    getContext(), BelveLinApp.statusBarHeight));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The first tick comes after 5 s. Ticks while inactive are skipped, not queued. A new view's call
   * first stops the poll of the view before.
   */
  private void upDataPlayList() {
    cancel5();
    Observable.interval(5, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<Long>() {
              @Override
              public void onSubscribe(Disposable d) {
                disposable5 = d;

                Log.d("demouser", String.valueOf(System.currentTimeMillis()));
              }

              @Override
              public void onNext(Long aLong) {
                Log.d("Timer 5 ", "" + aLong);
                if (active) {
                  getPlayList();
                }
              }

              @Override
              public void onError(Throwable e) {}

              @Override
              public void onComplete() {
                Log.d("demouser", String.valueOf(System.currentTimeMillis()));
              }
            });
  }

  private void upDataPlaying(String playId) {
    LoggerUtils.d("upDataPlaying ", playId);
    if (playingDisposables.get(playId) != null) {
      return;
    }
    LoggerUtils.d("upDataPlaying ", playId);

    Observable.interval(1, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<Long>() {
              @Override
              public void onSubscribe(Disposable d) {
                if (playingDisposables.get(playId) == null) {
                  playingDisposables.put(playId, d);
                }
                Log.d("demouser", String.valueOf(System.currentTimeMillis()));
              }

              @Override
              public void onNext(Long aLong) {
                Log.d("Timer 1 ", "" + aLong);
                // check state
                viewModel.request(
                    HomeApi.getPlayState(playListId, 4, "", true),
                    new BaseObserver<PlayListsDTO>() {
                      @Override
                      protected void onSuccess(PlayListsDTO response) {
                        try {

                          for (int i = 0; i < response.playItemList.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                              if (list.get(j).playId.equals(response.playItemList.get(i)
                                  .playId)) {
                                list.get(j).playState = response.playItemList.get(i).playState;
                                list.get(j).curPlayTimeStr = response.playItemList.get(i)
                                    .curPlayTimeStr;
                                list.get(j).durationStr = response.playItemList.get(i).durationStr;
                                adapter.notifyItemChanged(j);
                              }
                            }
                          }
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }
                    });
              }

              @Override
              public void onError(Throwable e) {}

              @Override
              public void onComplete() {
                Log.d("demouser", String.valueOf(System.currentTimeMillis()));
              }
            });
  }

  /**
   * Does nothing when no poll has started or it is already disposed, so it can run before each new
   * poll and again on destroy.
   */
  public void cancel5() {
    if (disposable5 != null && !disposable5.isDisposed()) {
      disposable5.dispose();
    }
  }

  /**
   * Sends a play-control request for this list with the given type and state; a blank playId goes
   * out as an empty string, and the reply is not used.
   */
  public void changeState(int playState, String playId, int playType) {
    viewModel.request(
        HomeApi.playControl(
            playListId, playType, StringUtil.isNotBlank(playId) ? playId : "", playState),
        new DialogObserver<BaseResponse>() {
          @Override
          protected void onSuccess(BaseResponse response) {}
        });
  }

  public void createAdapter() {
    // A new adapter is built on every call, so each refresh redraws the whole grid and loses the
    // scroll position; that is why getPlayList restores it afterwards.
    adapter = new DMXSimpleAdapter();
    binding.list.setAdapter(adapter);
    adapter.addAll(list);
    adapter.setOnRecyclerViewItemClick(
        new OnRecyclerViewItemClick<PlayItemListDTO>() {
          @Override
          public void OnItemClick(View view, PlayItemListDTO item, int position) {
            // The tapped position is passed on so onClickPlay can redraw just that row.
            onClickPlay(item, position);
          }
        });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_show;
  }

  public List<PlayItemListDTO> getList() {
    return list;
  }

  public void getPlayList() {
    // Fetches the whole list as type 4, with no toast on failure. On success the rows are
    // replaced, the grid is rebuilt and the saved scroll is restored, in that order; an exception
    // in any step is logged and skips the rest.
    viewModel.request(
        HomeApi.getPlayState(playListId, 4, "", false),
        new NoToastObserver<PlayListsDTO>() {
          @Override
          protected void onSuccess(PlayListsDTO response) {
            try {
              setList(response.playItemList);
              createAdapter();
              scrollToPosition();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  public String getPlayListId() {
    return playListId;
  }

  public void onClickPlay(PlayItemListDTO item, int position) {
    currentPlayItem = item;
    currentPosition = position;

    // Example: an item at state 1 sends 2; one at 2, 0 or any other value sends 1; an openAll or
    // closeAll entry always sends 1.
    int newState = 0;
    if (item.playId.startsWith("openAll") || item.playId.startsWith("closeAll")) {
      newState = 1;
    } else {
      if (item.playState == 1) {
        newState = 2;
      } else {
        newState = 1;
      }
    }
    // "openAll" and "closeAll" entries keep their state. Others flip between 1 and 2 locally at
    // once; a status error flips them back.
    flipLocally(item);
    adapter.notifyItemChanged(position);
    viewModel.request(
        HomeApi.playControl(
            playListId,
            4,
            StringUtil.isNotBlank(item.playId) ? item.playId : "",
            newState),
        new BaseObserver<BaseResponse>() {
          @Override
          protected void onSuccess(BaseResponse response) {
            // The row is redrawn, and the refresh 500 ms later brings in the server's state.
            adapter.notifyItemChanged(position);
            flashPlayList();
          }

          @Override
          protected void onStatusError(BaseResponse response, JsonObject notice) {
            super.onStatusError(response, notice);
            flipLocally(item);
            adapter.notifyItemChanged(position);
          }
        });
  }

  /** "openAll" and "closeAll" entries keep their state; others flip between 1 and 2. */
  private static void flipLocally(PlayItemListDTO item) {
    if (!item.playId.startsWith("openAll") && !item.playId.startsWith("closeAll")) {
      if (item.playState == 1) {
        item.playState = 2;
      } else {
        item.playState = 1;
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposes the 5 s refresh and the one-shot refresh after a tap.
    cancel5();
    if (disposable1 != null) {
      disposable1.dispose();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Showing or hiding the pane turns fetching on or off without stopping the timers.
    active = !hidden;
  }

  @Override
  public void onPause() {
    super.onPause();
    active = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    active = true;
  }

  /**
   * list must not be null. Each call replaces the rows. The first four items of the first list
   * that holds at least four are cached, and later calls put them ahead of the new items. Example:
   * cache A, B, C, D and a reply of 10 items gives 14 rows.
   */
  public void setList(List<PlayItemListDTO> list) {
    this.list.clear();
    // Caching happens only while the cache is empty and this list has at least four items; that
    // first list is shown without a prefix. Example: a first reply of 3 items caches nothing, so a
    // later reply of 10 can still fill the cache.
    if (this.cachedItems.size() == 0) {
      if (list.size() >= previewCount) {

        for (int i = 0; i < previewCount; i++) {
          cachedItems.add(list.get(i));
        }
      }
    } else {
      if (this.cachedItems.size() >= previewCount) {
        this.list.addAll(cachedItems);
      }
    }
    this.list.addAll(list);

    LoggerUtils.d("setList ", "" + this.list.size());
  }

  public void setPlayListId(String playListId) {
    this.playListId = playListId;
  }

  /**
   * The list and adapter exist from construction, so setList and getList work before the view is
   * created; createAdapter later replaces this adapter.
   */
  public DMXFragment() {
    adapter = new DMXSimpleAdapter();
    list = new ArrayList<>();
  }


  @Override
  protected void observeViewModel() {
    super.observeViewModel();
    GridLayoutManager layoutManager = null;
    int ori =
        getResources()
            .getConfiguration()
            .orientation; // lo siguiente se evalua dependiendo el tipo de orientacion de pantalla

    // Any orientation other than landscape or portrait leaves the layout manager null.
    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
      layoutManager = new GridLayoutManager(getContext(), 5);
    } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
      layoutManager = new GridLayoutManager(getContext(), 2);
    }

    binding.list.setLayoutManager(layoutManager);
    // Every scroll state change, including the end of a fling, records the top row for
    // scrollToPosition.
    binding.list.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView.getLayoutManager() != null) {
              getPositionAndOffset();
            }
          }
        });

    // The adapter is set before the first fetch, and getPlayList runs at once because the poll's
    // first tick comes only after 5 s.
    createAdapter();
    upDataPlayList();
    getPlayList();
  }
}
