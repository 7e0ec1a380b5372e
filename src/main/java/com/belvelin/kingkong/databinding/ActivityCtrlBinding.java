/*
 * Typed view holder for the control-screen layout. It exposes the layout's views as final fields
 * and holds the home-package LoginViewModel whose mute flag the subclass binds. The bind overloads
 * end in ViewDataBinding's static bind, and the inflate overloads end in DataBindingUtil.inflate.
 * Both are keyed by R.layout.activity_ctrl, and the default component is filled in when none is
 * passed. Callers bind or inflate first, then hand over the model through setViewModel.
 */
package com.belvelin.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.ui.home.viewmodel.LoginViewModel;
import com.belvelin.kingkong.widget.TableTitleBar;
import com.belvelin.kingkong.widget.VerticalSeekBar;

public abstract class ActivityCtrlBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox check;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final VerticalSeekBar seekBar1;

  @NonNull
  public final TableTitleBar titlebar;

  @NonNull
  public final TextView valumenum;

  /**
   * The type is the LoginViewModel from the home package, not the login-package one that
   * ActivityLoginBinding uses.
   */
  @Bindable
  protected LoginViewModel viewModel;

  /**
   * localFieldCount is the number of observables the subclass listens to; the control subclass
   * passes 1.
   */
  protected ActivityCtrlBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CheckBox check, FrameLayout frame, RecyclerView list, ImageView mute,
      VerticalSeekBar seekBar1, TableTitleBar titlebar, TextView valumenum) {
    super(bindingComponent, root, localFieldCount);
    this.check = check;
    this.frame = frame;
    this.list = list;
    this.mute = mute;
    this.seekBar1 = seekBar1;
    this.titlebar = titlebar;
    this.valumenum = valumenum;
  }

  public static ActivityCtrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCtrlBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's static bind keyed by the control layout id and casts the
    // result.
    return (ActivityCtrlBinding)bind(component, view, R.layout.activity_ctrl);
  }

  @NonNull
  public static ActivityCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies the parent; attachToRoot decides whether the inflated view is added to it, as
    // with LayoutInflater.
    return (ActivityCtrlBinding)DataBindingUtil.inflate(inflater, R.layout.activity_ctrl, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent; the caller adds getRoot() to a container itself.
    return (ActivityCtrlBinding)DataBindingUtil.inflate(inflater, R.layout.activity_ctrl, null, false, component);
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind so the mute icon is
   * recomputed.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }
}
