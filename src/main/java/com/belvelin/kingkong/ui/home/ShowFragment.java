/*
 * Shows one playlist's items in a grid and keeps their play state current by polling a server.
 * observeViewModel registers bus handlers, builds the grid, starts a 5-second refresh and loads
 * once. Each load copies the items into list, rebuilds the adapter, stops all per-item pollers and
 * starts a 1-second poller for each item whose playState is 1; those pollers patch matching items
 * in place by playId. Taps open a control dialog whose bus events become play, state, volume or
 * mute requests. Refresh timers skip requests while visibleToUser is false.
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
import com.belvelin.kingkong.dialog.ShowCtrDialog;
import com.belvelin.kingkong.model.bean.MuteBean;
import com.belvelin.kingkong.model.bean.ShowClickBean;
import com.belvelin.kingkong.model.bean.VolumeChangeBean;
import com.belvelin.kingkong.model.response.BaseResponse;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.model.response.PlayListsDTO;
import com.belvelin.kingkong.model.response.TimingTaskListDTO;
import com.belvelin.kingkong.network.BaseObserver;
import com.belvelin.kingkong.network.DialogObserver;
import com.belvelin.kingkong.network.NoToastObserver;
import com.belvelin.kingkong.ui.home.adapter.ShowSimpleAdapter;
import com.belvelin.kingkong.ui.home.viewmodel.ListFragmentViewModel;
import com.belvelin.kingkong.utils.LoggerUtils;
import com.belvelin.kingkong.widget.baseadapter.listener.OnRecyclerViewItemClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShowFragment extends BaseFragment<ListFragmentViewModel, FragmentShowBinding> {
    String playListId;
    private ShowCtrDialog dialog;

    /**
     * Public and sent as the play type in every getPlayState and onClickPlay request; this class
     * never changes it from 0.
     */
    public int PLAYTYPE = 0;
    private int currentPosition = 0;
    private PlayItemListDTO currentPlayItem;
    private String currentPlayId;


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


    /**
     * One poller per playId; the key check in upDataPlaying keeps a second poller from starting
     * for the same item until cancel1 clears the map.
     */
    HashMap<String, Disposable> playingDisposables = new HashMap<>();
   /**
    * Holds the 5-second refresh, so cancel5 can stop it before a new one starts.
    */
   private Disposable disposable5;
   /**
    * Holds the latest half-second timer from flashPlayList; each call overwrites it.
    */
   private Disposable disposable1;
   List<Disposable> disposables2 = new ArrayList<>();


    private void initRxBus() {
        // A type of 1 goes to onClickPlay, which sends control value 1 and then starts that item's
        // poller. Any other type is sent directly as the control value through changeState. Both
        // paths close the dialog and schedule a reload.
        viewModel.registerRxBus(ShowClickBean.class, new Consumer<ShowClickBean>() {
            @Override
            public void accept(final ShowClickBean o) {
                Log.d("Tag", "" + o);
                if (o.type == 1) {
                    onClickPlay(o.bean, o.postion);
                } else {
                    changeState(o.type, o.bean.playId, o.bean.playType);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                flashPlayList();
            }
        });

        // Only logs the task as JSON; no request is made for it here.
        viewModel.registerRxBus(TimingTaskListDTO.class, new Consumer<TimingTaskListDTO>() {
            @Override
            public void accept(final TimingTaskListDTO o) {
                Log.d("Tag", "" + new Gson().toJson(o));

            }
        });


        viewModel.registerRxBus(VolumeChangeBean.class, new Consumer<VolumeChangeBean>() {
            @Override
            public void accept(final VolumeChangeBean o) {
                Log.d("Tag", "" + new Gson().toJson(o));
                changeVolume(o);
            }
        });

        viewModel.registerRxBus(MuteBean.class, new Consumer<MuteBean>() {
            @Override
            public void accept(final MuteBean o) {
                Log.d("Tag", "" + new Gson().toJson(o));
                changMute(o);
            }
        });

    }

    private void flashPlayList() {
        // A one-shot timer: it fires once after 500 ms on the main thread and reloads only if the
        // fragment is visible at that moment.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable1 = d;
                        Log.d("sampleuser", System.currentTimeMillis() + "");
                    }

                    @Override
                    public void onNext(Long value) {
                        Log.d("Timer 5 ", value + "");
                        if (visibleToUser) {
                            getPlayList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("sampleuser", System.currentTimeMillis() + "");
                    }
                });
    }


    /**
     * Polls every 5 s for as long as the subscription lives; a new view's call first stops the poll
     * of the view before. Ticks keep coming while the fragment is hidden, but the request is only
     * sent while visibleToUser is true.
     */
    private void upDataPlayList() {
        cancel5();
        Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable5 = d;
                        Log.d("sampleuser", System.currentTimeMillis() + "");
                    }

                    @Override
                    public void onNext(Long value) {
                        Log.d("Timer 5 ", value + "");
                        if (visibleToUser) {
                            getPlayList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("sampleuser", System.currentTimeMillis() + "");
                    }
                });
    }

    /**
     * Set by onResume, onPause and onHiddenChanged, and read only by the two refresh timers.
     */
    boolean visibleToUser;

    private void upDataPlaying(final String playId) {
        LoggerUtils.d("upDataPlaying ", playId);
        // Returns early if a poller for this playId is already registered, so repeated calls don't
        // stack pollers.
        if (playingDisposables.get(playId) != null) {
            return;
        }
        LoggerUtils.d("upDataPlaying ", playId);
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the disposable before the first tick so that cancel1 can stop
                        // this poller.
                        if (playingDisposables.get(playId) == null) {

                            playingDisposables.put(playId, d);

                        }
                        Log.d("sampleuser", System.currentTimeMillis() + "");
                    }

                    @Override
                    public void onNext(Long value) {
                        Log.d("Timer 1 ", value + "");
                        // Each tick fetches the state of the whole playlist, passing true where
                        // getPlayList passes false, and does not check visibleToUser. The nested
                        // loop then updates every entry in list that shares a playId. For example,
                        // 3 returned items against 10 shown ones is 30 comparisons per second.
                        viewModel.request(HomeApi.getPlayState(playListId, PLAYTYPE, "", true), new BaseObserver<PlayListsDTO>() {
                            @Override
                            protected void onSuccess(PlayListsDTO data) {
                                try {
                                    for (int i = 0; i < data.playItemList.size(); i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).playId.equals(data.playItemList.get(i).playId)) {
                                                list.get(j).playState = data.playItemList.get(i).playState;
                                                list.get(j).curPlayTimeStr = data.playItemList.get(i).curPlayTimeStr;
                                                list.get(j).durationStr = data.playItemList.get(i).durationStr;
                                                // Redraws only the changed cell, so the grid keeps
                                                // its scroll position and the other cells.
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
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("sampleuser", System.currentTimeMillis() + "");
                    }
                });
    }

    /**
     * Disposes every poller and empties the map, which lets upDataPlaying start fresh pollers for
     * the same ids.
     */
    public void cancel1() {
        for (String key : playingDisposables.keySet()) {
            playingDisposables.get(key).dispose();
        }
        playingDisposables.clear();
    }

    ShowSimpleAdapter adapter = new ShowSimpleAdapter();

    public void cancel5() {
        if (disposable5 != null && !disposable5.isDisposed()) {
            disposable5.dispose();
        }
    }


    public void changMute(MuteBean mute) {
        viewModel.request(HomeApi.setMute(mute.playType, mute.playId, mute.isMute), new BaseObserver<PlayListsDTO>() {
            @Override
            protected void onSuccess(PlayListsDTO data) {
            }
        });
    }

    public void changeVolume(VolumeChangeBean volume) {
        viewModel.request(HomeApi.setVolume(volume.playType, volume.playId, volume.volume), new BaseObserver<PlayListsDTO>() {
            @Override
            protected void onSuccess(PlayListsDTO data) {
            }
        });
    }

    /**
     * Sends ctr as the control value for playId under the given play type; the result is ignored,
     * and the scheduled reload shows the new state.
     */
    public void changeState(final int ctr, final String playId, final int playType) {
        viewModel.request(HomeApi.playControl(playListId, playType, playId, ctr), new DialogObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
            }
        });
    }

    /**
     * Builds a new adapter over the current list instead of refilling the old one, so each load
     * also sets the tap handler again. The dialog reference is replaced on every tap, and the bus
     * handler closes the latest one.
     */
    public void createAdapter() {
        adapter = new ShowSimpleAdapter();
        binding.list.setAdapter(adapter);
        adapter.addAll(list);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick<PlayItemListDTO>() {
            @Override
            public void OnItemClick(View view, PlayItemListDTO data, int postion) {
                dialog = new ShowCtrDialog(getContext(), data, postion);
                dialog.show();
            }
        });
    }

    /**
     * Steps run in order: copy the items, rebuild the adapter from them, stop all pollers, then
     * restart pollers only for items with playState 1. Items that have stopped playing lose their
     * poller this way.
     */
    public void getPlayList() {
        viewModel.request(HomeApi.getPlayState(playListId, PLAYTYPE, "", false), new NoToastObserver<PlayListsDTO>() {
            @Override
            protected void onSuccess(PlayListsDTO data) {
                try {
                    setList(data.playItemList);
                    createAdapter();
                    cancel1();
                    for (int i = 0; i < data.playItemList.size(); i++) {
                        if (data.playItemList.get(i).playState == 1) {
                            upDataPlaying(data.playItemList.get(i).playId);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public List<PlayItemListDTO> list = new ArrayList<>();

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // Bus handlers are registered before the first load, so dialog events can arrive as soon
        // as the grid is shown.
        initRxBus();
        int orientation = getResources().getConfiguration().orientation;
        GridLayoutManager gridLayoutManager = null;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 5);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        binding.list.setLayoutManager(gridLayoutManager);
        createAdapter();
        // The refresh starts before the first load; its first tick comes 5 s later, so getPlayList
        // fills the grid right away.
        upDataPlayList();
        getPlayList();
    }


    /**
     * Copies the items into the existing list object, so the adapter and pollers keep reading the
     * same list instance.
     */
    public void setList(List<PlayItemListDTO> list) {
        this.list.clear();
        this.list.addAll(list);
        LoggerUtils.d("setList ", this.list.size() + "");
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public void onClickPlay(final PlayItemListDTO s, final int postion) {

        // Records the chosen item and position; only this method writes them, and nothing in this
        // class reads them back.
        currentPlayItem = s;
        currentPosition = postion;
        // Redraws the cell at once, before the request returns, and again on success or error, so
        // it follows the newest item data.
        adapter.notifyItemChanged(postion);
        viewModel.request(HomeApi.playControl(playListId, PLAYTYPE, s.playId, 1), new DialogObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                adapter.notifyItemChanged(postion);
                // The poller starts only after the server accepts the play command; the key check
                // in upDataPlaying stops it from duplicating an existing poller.
                upDataPlaying(s.playId + "");
            }

            @Override
            protected void onStatusError(BaseResponse baseResponse, JsonObject jsonObject) {
                super.onStatusError(baseResponse, jsonObject);
                adapter.notifyItemChanged(postion);
            }
        });

    }


    @Override
    public void onDestroy() {
        // Stops the refresh timers and every item poller, so no requests fire after the fragment is
        // gone.
        super.onDestroy();
        cancel5();
        cancel1();
        if (disposable1 != null) {
            disposable1.dispose();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The refresh timers resume sending requests once the fragment is in the foreground.
        visibleToUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops the refresh requests, but the timers keep ticking.
        visibleToUser = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing the fragment inside its host updates the same flag as pause and
        // resume.
        visibleToUser = !hidden;
    }
}
