/*
 * Typed handle for the fragment_show layout: one RecyclerView, reached as list, and a
 * ListFragmentViewModel slot. Its static inflate and bind overloads all end in DataBindingUtil
 * with R.layout.fragment_show, and the subclass fills in setViewModel.
 */
package com.belvelin.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.ui.home.viewmodel.ListFragmentViewModel;

public abstract class FragmentShowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * FragmentShowBindingImpl.setViewModel stores here, and getViewModel returns this field.
   */
  @Bindable
  protected ListFragmentViewModel listViewModel;

  protected FragmentShowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable ListFragmentViewModel viewModel);

  @Nullable
  public ListFragmentViewModel getViewModel() {
    return listViewModel;
  }

  @NonNull
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast to FragmentShowBinding holds only when the layout's binding class is this type's
    // subclass.
    return DataBindingUtil.<FragmentShowBinding>inflate(inflater, R.layout.fragment_show, root, attachToRoot, component);
  }

  public static FragmentShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentShowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated fragment_show view. The view must come from that layout for the
    // cast to hold.
    return (FragmentShowBinding) bind(component, view, R.layout.fragment_show);
  }
}
