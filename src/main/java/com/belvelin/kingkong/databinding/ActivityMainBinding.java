/*
 * Exposes the views of the activity_main layout as typed fields and holds a MainViewModel slot
 * that subclasses fill through setViewModel. The static inflate overloads either inflate the
 * layout under an optional parent or inflate it detached, and bind wraps a view that is already
 * inflated. Overloads without a DataBindingComponent pass DataBindingUtil's default component.
 * Each path ends in DataBindingUtil or ViewDataBinding, which pick the concrete binding for
 * R.layout.activity_main, so every result is downcast.
 */
package com.belvelin.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.ui.MainViewModel;
import com.belvelin.kingkong.widget.HomeTitleBar;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView carImage;

  @NonNull
  public final HomeTitleBar titlebar;

  @Bindable
  protected MainViewModel viewModel;

  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView carImage, HomeTitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carImage = carImage;
    this.titlebar = titlebar;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is passed, so the inflated view gets no container layout parameters and is never
    // attached here.
    return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
