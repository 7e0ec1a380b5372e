/*
 * Typed view holder for the login layout. It exposes the layout's views as final fields and holds
 * a LoginViewModel from the login package. The bind overloads end in ViewDataBinding's static
 * bind, and the inflate overloads end in DataBindingUtil.inflate. Both are keyed by
 * R.layout.activity_login, and DataBindingUtil's default component is filled in when none is
 * passed. Callers bind or inflate first and may then hand over a model through setViewModel.
 */
package com.belvelin.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.ui.login.viewmodel.LoginViewModel;
import com.belvelin.kingkong.widget.HomeTitleBar;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout loginClick;

  @NonNull
  public final TextView register;

  @NonNull
  public final LinearLayout registerClick;

  @NonNull
  public final HomeTitleBar titlebar;

  /**
   * Stored by the subclass's setViewModel; getViewModel returns whatever was last stored, possibly
   * null.
   */
  @Bindable
  protected LoginViewModel viewModel;

  /**
   * localFieldCount is how many observables the subclass listens to; the login subclass passes 0.
   */
  protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout frame, TextView login, LinearLayout loginClick, TextView register,
      LinearLayout registerClick, HomeTitleBar titlebar) {
    super(bindingComponent, root, localFieldCount);
    this.frame = frame;
    this.login = login;
    this.loginClick = loginClick;
    this.register = register;
    this.registerClick = registerClick;
    this.titlebar = titlebar;
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's static bind keyed by the login layout id and casts the
    // result.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the inflated view is added to root, as with LayoutInflater.
    return (ActivityLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent; the caller must add getRoot() to a container.
    return (ActivityLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The login subclass only stores the reference, because no view expression reads it.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }
}
