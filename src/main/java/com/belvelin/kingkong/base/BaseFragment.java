/*
 * Base fragment that inflates its layout with data binding, attaches a view model of its first
 * type argument that is scoped to the fragment, and turns the model's signal fields into actions.
 * A new binding, disposables and set of view model callbacks are made in each onCreateView.
 * onDestroyView removes the callbacks and bus subscriptions and clears the disposables. The
 * loading dialog and the logout flag are handled by the host activity, which must be a
 * BaseActivity. A finish signal closes the host activity.
 */
package com.belvelin.kingkong.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.belvelin.kingkong.BR;
import com.belvelin.kingkong.utils.FastClick;
import com.belvelin.kingkong.utils.RxBus;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<T extends BaseViewModel,K extends ViewDataBinding> extends Fragment {

    public K binding;
    public T viewModel;
    protected CompositeDisposable disposables;

    /**
     * The cast requires the host to be a BaseActivity, which owns the loading dialog; the logout
     * callback below has the same requirement.
     */
    protected void showLoading(boolean isShow) {
        ((BaseActivity)getActivity()).showLoading(isShow);
    }

    /**
     * 自动对应的获取viewmodel的实例
     * @return
     */
    public T createModel(){
        // Uses the first type argument of the direct superclass, so the concrete fragment must
        // extend BaseFragment directly with concrete type arguments; the model is kept per
        // fragment, not per host activity.
        return ViewModelProviders.of(this).get((Class<T>) ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    /**获取布局文件*/
    @LayoutRes
    public abstract int getLayoutId();

    // 隐藏键盘
    public void hintKb() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the activity has a focused view with a window token,
        // because hideSoftInputFromWindow needs that token.
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    public boolean isFastClick() {
        return FastClick.isFastClick();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化ViewDataBinging
        binding= DataBindingUtil.inflate(inflater,getLayoutId(), container, false);
        //注册生命周期监听
        viewModel=createModel();
        // The model observes the fragment's lifecycle, not the view's, so its ON_CREATE and
        // ON_DESTROY follow the fragment while observeViewModel runs once per view.
        getLifecycle().addObserver(viewModel);
        binding.setVariable(BR.viewModel, viewModel);

        // disposables is created with the view and cleared when the view goes.
        disposables = new CompositeDisposable();
        observeViewModel();
        return binding.getRoot();
    }


    /**
     * A fragment shown again from the back stack makes a new view, and observeViewModel registers
     * the bus and the view model callbacks again; the old view's subscriptions, callbacks and
     * disposables go with it, so each event is handled once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // registerRxBus stores subscriptions under the model, so unsubscribing the model drops
        // those added while this view existed.
        RxBus.getIntanceBus().unSubscribe(viewModel);
        viewModel.removeScreenCallbacks();
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A fragment restored into the back stack may never have made a view.
        if (disposables != null) {
            disposables.clear();
        }
    }

    protected void observeViewModel() {
        viewModel.addScreenCallback(viewModel.showLoadingDialog, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showLoading(viewModel.showLoadingDialog.get().booleanValue());
            }
        });
        viewModel.addScreenCallback(viewModel.classStartActivity, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Intent intent=new Intent(getActivity(),viewModel.classStartActivity.get());
                if(viewModel.bundleStartActivity!=null){
                    intent.putExtras(viewModel.bundleStartActivity);
                    viewModel.bundleStartActivity=null;
                }
                if(viewModel.requestCode!= Integer.MIN_VALUE){
                    // The fragment's startActivityForResult sends the result to this fragment's
                    // onActivityResult; bundle and request code are consumed and reset as in the
                    // activity.
                    startActivityForResult(intent,viewModel.requestCode);
                    viewModel.requestCode= Integer.MIN_VALUE;
                }else {
                    startActivity(intent);
                }
            }
        });
        viewModel.addScreenCallback(viewModel.finish, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Finishes the host activity; when the host is a BaseActivity, its finish override
                // also hides the keyboard.
                getActivity().finish();
            }
        });

        viewModel.addScreenCallback(viewModel.showPushLogoutDialog, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                ((BaseActivity) getActivity()).markPushLogoutShown();
            }
        });
    }
}
