/*
 * Abstract binding for the register layout. It holds the captcha field, the user-name field, the
 * user image and the view model slot, and it offers the static ways to inflate or attach the
 * layout. Each overload without a component passes DataBindingUtil's default one. Every path ends
 * in DataBindingUtil, and its result is cast to this type, whose subclass supplies setViewModel.
 */
package com.belvelin.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.ui.login.viewmodel.RegisterFragmentViewModel;

/**
 * Binding for R.layout.fragment_register. The three view fields hold the views with matching ids.
 * They are set once in the constructor and are never null.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextCaptcha;

  @NonNull
  public final EditText edittextUsername;

  @NonNull
  public final ImageView imageviewUser;

  /**
   * Stays null until setViewModel stores a model.
   */
  @Bindable
  protected RegisterFragmentViewModel mViewModel;

  protected FragmentRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText edittextCaptcha, EditText edittextUsername, ImageView imageviewUser) {
    // _localFieldCount is the number of observable slots the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextCaptcha = edittextCaptcha;
    this.edittextUsername = edittextUsername;
    this.imageviewUser = imageviewUser;
  }

  public abstract void setViewModel(@Nullable RegisterFragmentViewModel viewModel);

  @Nullable
  public RegisterFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, which then must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent, the layout's root layout params are not applied and the view is returned
    // unattached.
    return (FragmentRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_register layout.
   */
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
