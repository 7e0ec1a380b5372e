/*
 * Concrete about-screen binding. It locates the layout's views, pushes the AboutViewModel's
 * tipsVersion and showStatus strings into two TextViews, and routes clicks on three text links to
 * the model. setViewModel, field-change callbacks and invalidateAll record what changed as bits in
 * mDirtyFlags under the object's lock, then request a rebind. executeBindings later takes and
 * clears those bits and updates only the views the bits cover. The flag-mapping block at the end
 * names each bit.
 */
package com.belvelin.kingkong.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelin.kingkong.BR;
import com.belvelin.kingkong.R;
import com.belvelin.kingkong.generated.callback.OnClickListener;

public class ActivityAboutBindingImpl extends ActivityAboutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id take slots 6–10 of the bindings array; slots 0–5 are the root and the
        // five TextViews whose tags the constructor clears.
        sViewsWithIds.put(R.id.titlebar, 6);
        sViewsWithIds.put(R.id.log_ll, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.upgrade_rl, 9);
        sViewsWithIds.put(R.id.tv_text_tip, 10);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvBrandProtocol;
    @NonNull
    private final android.widget.TextView tvPrivacyPolicy;
    @NonNull
    private final android.widget.TextView tvServiceAgreement;
    @NonNull
    private final android.widget.TextView tvTipsVersion;
    @Nullable
    private final View.OnClickListener brandClickListener;
    @Nullable
    private final View.OnClickListener privacyClickListener;
    @Nullable
    private final View.OnClickListener serviceClickListener;
    /**
     * Starts all-ones, but the constructor's invalidateAll replaces it with 0x8 before any binding
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array size, slots 0–10, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are tracked: local field 0 is viewModel.tipsVersion and local field 1 is
        // viewModel.showStatus, as onFieldChange expects.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (com.belvelin.kingkong.widget.TitleBar) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[9]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBrandProtocol = (android.widget.TextView) bindings[5];
        this.tvBrandProtocol.setTag(null);
        this.tvPrivacyPolicy = (android.widget.TextView) bindings[4];
        this.tvPrivacyPolicy.setTag(null);
        this.tvServiceAgreement = (android.widget.TextView) bindings[3];
        this.tvServiceAgreement.setTag(null);
        this.tvTipsVersion = (android.widget.TextView) bindings[1];
        this.tvTipsVersion.setTag(null);
        this.tvUpdate.setTag(null);
        // Tags the root with this binding so a later lookup of the binding for that view can find
        // it.
        setRootTag(root);
        // listeners
        this.brandClickListener = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 3);
        // Together with the brand listener, the ids 3, 2 and 1 are the sourceId values
        // _internalCallbackOnClick switches on; changing one means changing its case too.
        this.privacyClickListener = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 2);
        this.serviceClickListener = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass once all views and listeners are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask executeBindings checks (0xd, 0xe and 0x8), so a full
                // pass refreshes both texts and attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is handled; any other id returns false to tell the caller it
        // was not set.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 overlaps both 0xd and 0xe, so a new model re-registers and redraws both text
            // views but skips the listener step, because the 0x8 bit is not set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
        // tipsVersion, 1 for showStatus.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipsVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipsVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsVersion, int fieldId) {
        // Only a whole-value change (BR._all), which ObservableField.set reports, dirties the
        // view; any other field id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 falls inside 0xd but not 0xe, so only tvTipsVersion is redrawn on the
                    // next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelShowStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 falls inside 0xe but not 0xd, so only tvUpdate is redrawn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving mid-pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowStatusGet = null;
        com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel viewModel = this.viewModel;
        java.lang.String viewModelTipsVersionGet = null;

        // 0xf is the union of all four bits. For example, when only showStatus changed the flags
        // are 0x2, so 0x2 & 0xd is 0 and the tipsVersion read is skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelTipsVersion = null;
                    if (viewModel != null) {
                        // read viewModel.tipsVersion
                        viewModelTipsVersion = viewModel.tipsVersion;
                    }
                    // Moves the slot-0 listener to the current field; with a null model, null is
                    // registered and the text stays null.
                    updateRegistration(0, viewModelTipsVersion);
                    if (viewModelTipsVersion != null) {
                        viewModelTipsVersionGet = viewModelTipsVersion.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelShowStatus = null;
                    if (viewModel != null) {
                        // read viewModel.showStatus
                        viewModelShowStatus = viewModel.showStatus;
                    }
                    updateRegistration(1, viewModelShowStatus);
                    if (viewModelShowStatus != null) {
                        viewModelShowStatusGet = viewModelShowStatus.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for bits 0x1, 0x4 or 0x8; a null model or field gives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTipsVersion, viewModelTipsVersionGet);
        }
        // Listeners are attached only on a full pass, since their objects are created once in the
        // constructor and never replaced.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvBrandProtocol.setOnClickListener(brandClickListener);
            this.tvPrivacyPolicy.setOnClickListener(privacyClickListener);
            this.tvServiceAgreement.setOnClickListener(serviceClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdate, viewModelShowStatusGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toBrandProtocol();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toPrivacyPolicy();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toServiceProtol();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.tipsVersion
        flag 1 (0x2L): viewModel.showStatus
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
    flag mapping end*/
}
