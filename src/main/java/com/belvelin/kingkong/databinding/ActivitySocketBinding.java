/*
 * Gives callers typed access to thirteen views of the activity_socket layout, among them two
 * EditText inputs (url and send), a log container and a TitleBar. It also holds an AboutViewModel
 * slot that subclasses assign in setViewModel. The inflate overloads create the layout under an
 * optional parent or detached, and bind wraps an existing view. Overloads without a
 * DataBindingComponent supply DataBindingUtil's default one. Every path ends in DataBindingUtil or
 * ViewDataBinding, which choose the subclass for R.layout.activity_socket, so each result is
 * downcast.
 */
package com.belvelin.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel;
import com.belvelin.kingkong.widget.TitleBar;

public abstract class ActivitySocketBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView get;

  /**
   * Declared as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout logLl;

  @NonNull
  public final EditText send;

  @NonNull
  public final TextView sendEnter;

  @NonNull
  public final TextView show;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvTextTip;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final RelativeLayout upgradeRl;

  @NonNull
  public final EditText url;

  @Bindable
  protected AboutViewModel viewModel;

  /**
   * Arguments are stored exactly in the order given. The subclass decides which mapped view fills
   * each parameter, so any reordering here must be matched in its super call.
   */
  protected ActivitySocketBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView close, TextView enter, TextView get, View line, LinearLayout logLl, EditText send,
      TextView sendEnter, TextView show, TitleBar titlebar, TextView tvTextTip, TextView tvUpdate,
      RelativeLayout upgradeRl, EditText url) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.enter = enter;
    this.get = get;
    this.line = line;
    this.logLl = logLl;
    this.send = send;
    this.sendEnter = sendEnter;
    this.show = show;
    this.titlebar = titlebar;
    this.tvTextTip = tvTextTip;
    this.tvUpdate = tvUpdate;
    this.upgradeRl = upgradeRl;
    this.url = url;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivitySocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return (ActivitySocketBinding) DataBindingUtil.inflate(inflater, R.layout.activity_socket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is passed, so the inflated view gets no container layout parameters and stays
    // detached.
    return (ActivitySocketBinding) DataBindingUtil.inflate(inflater, R.layout.activity_socket, null, false, component);
  }

  public static ActivitySocketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySocketBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivitySocketBinding)bind(component, view, R.layout.activity_socket);
  }
}
