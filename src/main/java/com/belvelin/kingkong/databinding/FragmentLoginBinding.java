/*
 * Exposes the views of the fragment_login layout as typed fields: two EditText inputs, edittextPw
 * and edittextUsername, and two ImageViews. It also holds a LoginFragmentViewModel slot that
 * subclasses assign through setViewModel. The inflate overloads create the layout under an
 * optional parent or detached, and bind wraps an already inflated view. Overloads without a
 * DataBindingComponent use DataBindingUtil's default one. DataBindingUtil and ViewDataBinding
 * choose the subclass for R.layout.fragment_login, so each result is downcast.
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
import com.belvelin.kingkong.ui.login.viewmodel.LoginFragmentViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextPw;

  @NonNull
  public final EditText edittextUsername;

  @NonNull
  public final ImageView imageviewPsw;

  @NonNull
  public final ImageView imageviewUser;

  @Bindable
  protected LoginFragmentViewModel viewModel;

  /**
   * The view fields are final, so the subclass must hand over every view in this single call.
   */
  protected FragmentLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText edittextPw, EditText edittextUsername, ImageView imageviewPsw, ImageView imageviewUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextPw = edittextPw;
    this.edittextUsername = edittextUsername;
    this.imageviewPsw = imageviewPsw;
    this.imageviewUser = imageviewUser;
  }

  public abstract void setViewModel(@Nullable LoginFragmentViewModel viewModel);

  @Nullable
  public LoginFragmentViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return (FragmentLoginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is passed, so the inflated view gets no container layout parameters and stays
    // detached.
    return (FragmentLoginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
