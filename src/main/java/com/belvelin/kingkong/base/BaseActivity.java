/*
 * Base activity that inflates its layout with data binding, attaches a view model of the type
 * given as its first type argument, and turns that model's observable signal fields into screen
 * actions. onCreate builds the binding, the model and the disposables in that order. initObserver
 * then registers callbacks, so that setting showLoadingDialog, classStartActivity, finish,
 * setResult or showPushLogoutDialog shows or hides the dialog, starts a screen, finishes, sets a
 * result or marks the logout flag. onDestroy clears the disposables and removes those callbacks,
 * since the model can outlive this activity.
 */
package com.belvelin.kingkong.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.belvelin.kingkong.BR;
import com.belvelin.kingkong.dialog.LoadingDialog;
import com.belvelin.kingkong.utils.FastClick;
import com.belvelin.kingkong.utils.ImmersionBarUtil;
import com.belvelin.kingkong.utils.KeyBoardUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.ParameterizedType;

/**
 *  @Description Activity基类
 */
public abstract class BaseActivity<T extends BaseViewModel, K extends ViewDataBinding> extends AppCompatActivity {

  protected T viewModel;
  protected K binding;
  private LoadingDialog loadingDialog;
  protected ImmersionBarUtil immersionBarUtil;
  protected CompositeDisposable disposables;

  /**
   * 自动对应的获取viewmodel的实例
   * @return T
   */
  public T createModel(){
    // Reads the first type argument of the direct superclass, so a concrete screen must extend
    // BaseActivity directly with concrete type arguments, or the casts to ParameterizedType and
    // Class fail; the provider hands back the model already kept for this activity when one
    // exists.
    return ViewModelProviders.of(this).get((Class<T>) ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
  }

  /**获取布局文件*/
  @LayoutRes
  public abstract int getLayoutId();

  public boolean isFastClick() {
    return FastClick.isFastClick();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The dialog is made before the observers are registered, because the showLoadingDialog
    // callback uses it.
    loadingDialog=new LoadingDialog(this);
    //初始化ViewDataBinging
    binding=DataBindingUtil.setContentView(this, getLayoutId());
    //注册生命周期监听
    viewModel=createModel();
    // Observing this lifecycle delivers ON_CREATE and ON_DESTROY to the model, which replaces its
    // network machine on create and drops its bus subscriptions on destroy.
    getLifecycle().addObserver(viewModel);
    binding.setVariable(BR.viewModel, viewModel);

    disposables = new CompositeDisposable();

    initObserver();
    initImmersionBar();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    disposables.clear();
    // A retained view model outlives this screen, so its callbacks leave with the screen.
    viewModel.removeScreenCallbacks();
    if(immersionBarUtil != null) {
      immersionBarUtil.destroy();
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Back is handled on key-up by finishing, and returning true stops the default handling of the
    // key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    } else {
      return super.onKeyUp(keyCode, event);
    }
  }

  public final void onclickLeft(){
    this.finish();
  }

  private void initObserver() {
    viewModel.addScreenCallback(viewModel.showLoadingDialog, new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        showLoading(viewModel.showLoadingDialog.get().booleanValue());
      }
    });
    viewModel.addScreenCallback(viewModel.classStartActivity, new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // The model stores the bundle and request code before it sets the class field, because
        // they are read here; both are reset after use, and Integer.MIN_VALUE means no request
        // code. For example, startActivityForResult(X, b, 7) starts X for result 7 with b's extras
        // and sets the code back to MIN_VALUE, so a later startActivity(X) takes the plain path.
        Intent intent=new Intent(BaseActivity.this,viewModel.classStartActivity.get());
        if(viewModel.bundleStartActivity!=null){
          intent.putExtras(viewModel.bundleStartActivity);
          viewModel.bundleStartActivity=null;
        }
        if(viewModel.requestCode!= Integer.MIN_VALUE){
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
        finish();
      }
    });
    viewModel.addScreenCallback(viewModel.setResult, new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // The model stores resultCode and resultIntent before it sets the signal, so both are
        // current here.
        setResult(viewModel.resultCode,viewModel.resultIntent);
      }
    });

    viewModel.addScreenCallback(viewModel.showPushLogoutDialog, new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable observable, int i) {
        markPushLogoutShown();
      }
    });
  }

  protected void openActivity(Class<?> target) {
    startActivity(new Intent(this, target));
  }

  protected void showLoading(boolean isShow) {
    if (isShow) {
      loadingDialog.show();
    }else {
      loadingDialog.dismiss();
    }
  }

  protected void markPushLogoutShown() {
    // The flag is static on BaseViewModel, so one value is shared by every screen and model in the
    // process.
    if (!BaseViewModel.isShowPushLogout) {
      BaseViewModel.isShowPushLogout=true;
    }
  }

  protected void initImmersionBar() {
    immersionBarUtil = new ImmersionBarUtil(this).initWhiteFontImmersionBar();
  }

  @Override
  public void finish() {
    // The keyboard is hidden before finishing, and this covers the back key, onclickLeft and the
    // model's finish signal, which all call this method.
    KeyBoardUtils.hideSoftInput(this);
    super.finish();
  }
}
