/*
 * Typed view holder for the about-screen layout. It exposes the layout's views as final fields and
 * holds the AboutViewModel that the concrete subclass binds into them. The bind overloads end in
 * ViewDataBinding's static bind, and the inflate overloads end in DataBindingUtil.inflate. Both
 * are keyed by R.layout.activity_about, and DataBindingUtil's default component is filled in when
 * none is passed. A caller first binds a view or inflates the layout, then calls setViewModel so
 * the subclass can push model values into the views.
 */
package com.belvelin.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityAboutBinding extends ViewDataBinding {

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout logLl;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvTextTip;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final RelativeLayout upgradeRl;

  /**
   * Written only through the subclass's setViewModel, read by getViewModel and by the subclass on
   * each binding pass; may be null.
   */
  @Bindable
  protected AboutViewModel viewModel;

  /**
   * Receives views the subclass has already looked up; localFieldCount is how many observables the
   * subclass listens to (2 for the about screen).
   */
  protected ActivityAboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View line, LinearLayout logLl, TitleBar titlebar, TextView tvTextTip, TextView tvUpdate,
      RelativeLayout upgradeRl) {
    super(bindingComponent, root, localFieldCount);
    this.line = line;
    this.logLl = logLl;
    this.titlebar = titlebar;
    this.tvTextTip = tvTextTip;
    this.tvUpdate = tvUpdate;
    this.upgradeRl = upgradeRl;
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAboutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's static bind keyed by the about layout id and casts the
    // returned binding to this type.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot decides whether the inflated view is added to it, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityAboutBinding)DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return (ActivityAboutBinding)DataBindingUtil.inflate(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind so both text views
   * refresh.
   */
  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return viewModel;
  }
}
