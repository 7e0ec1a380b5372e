/*
 * Concrete binding for activity_socket that keeps two TextViews in step with the AboutViewModel's
 * tipsVersion and showStatus observable strings, and routes clicks on three TextViews to model
 * methods. A four-bit dirty mask records what changed: observable callbacks set bits 0 and 1,
 * setViewModel sets bit 2, and invalidateAll sets bit 3. executeBindings takes and clears the
 * mask, re-registers observers on the current model's fields, reads their values and writes only
 * the views whose bits are set. Click wrappers are built once and attached only on a full refresh,
 * while the model itself is looked up on every click.
 */
package com.belvelin.kingkong.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvelin.kingkong.BR;
import com.belvelin.kingkong.R;

public class ActivitySocketBindingImpl extends ActivitySocketBinding implements com.belvelin.kingkong.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 6 to 17. Slots 0 to 5 hold the root and the views found by
        // layout tag, which is why 18 slots are requested below.
        sViewsWithIds.put(R.id.titlebar, 6);
        sViewsWithIds.put(R.id.log_ll, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.upgrade_rl, 9);
        sViewsWithIds.put(R.id.url, 10);
        sViewsWithIds.put(R.id.enter, 11);
        sViewsWithIds.put(R.id.get, 12);
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.send, 14);
        sViewsWithIds.put(R.id.send_enter, 15);
        sViewsWithIds.put(R.id.show, 16);
        sViewsWithIds.put(R.id.tv_text_tip, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    private final android.widget.TextView boundView1;
    @NonNull
    private final android.widget.TextView boundView3;
    @NonNull
    private final android.widget.TextView boundView4;
    @NonNull
    private final android.widget.TextView boundView5;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;

    public ActivitySocketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySocketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding watches, matching local field ids 0 and
        // 1 in onFieldChange. tvUpdate comes from slot 2 instead of the id table because its text
        // is bound.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.belvelin.kingkong.widget.TitleBar) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.EditText) bindings[10]
            );
        // Views that carry bindings but have no public field are kept privately. The tag that
        // located each one is cleared once the view is held.
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.TextView) bindings[1];
        this.boundView1.setTag(null);
        this.boundView3 = (android.widget.TextView) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (android.widget.TextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.TextView) bindings[5];
        this.boundView5.setTag(null);
        // tvUpdate carries a binding as well, so its locating tag is cleared in the same way.
        this.tvUpdate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 3);
        // Each OnClickListener wrapper holds this binding as its Listener together with a source
        // id. Ids 1 to 3 match the cases in _internalCallbackOnClick.
        mCallback8 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 1);
        // Runs last so the first pass sees every view and wrapper already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3, which on its own satisfies both 0xd and 0xe. A full pass
                // therefore still rereads both strings and also attaches the click listeners.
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
        // 1 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 2 lies inside both 0xd and 0xe, so the next pass re-registers and rereads
        // tipsVersion and showStatus from the new model. Bit 3 stays clear, so the listeners are
        // not reattached.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells this binding's own property-change listeners about the new model before the rebind
        // is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
        // tipsVersion and 1 for showStatus. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipsVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipsVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelTipsVersion, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks bit 0.
        // Returning true asks the library to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelShowStatus, int fieldId) {
        // Follows the same rule for showStatus and marks bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // The mask is swapped out under the lock, so flags set by other threads during this
            // pass wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowStatusGet = null;
        com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipsVersion = null;
        java.lang.String viewModelTipsVersionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelShowStatus = null;

        // 0xd covers tipsVersion, the model and the full-refresh bit. For example, a tipsVersion
        // change sets 0x1: 0x1 & 0xd is nonzero, so this block runs, while 0x1 & 0xe is zero, so
        // showStatus is left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.tipsVersion
                    viewModelTipsVersion = viewModel.tipsVersion;
                }
                // Runs even when the field is null, which drops the observer on any previously
                // registered object so that an old model's field stops triggering rebinds.
                updateRegistration(0, viewModelTipsVersion);


                // A null model or a null field leaves the text null.
                if (viewModelTipsVersion != null) {
                    // read viewModel.tipsVersion.get()
                    viewModelTipsVersionGet = viewModelTipsVersion.get();
                }
        }
        // 0xe covers showStatus, the model and the full-refresh bit.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showStatus
                    viewModelShowStatus = viewModel.showStatus;
                }
                updateRegistration(1, viewModelShowStatus);


                if (viewModelShowStatus != null) {
                    // read viewModel.showStatus.get()
                    viewModelShowStatusGet = viewModelShowStatus.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView1, viewModelTipsVersionGet);
        }
        // Only the full-refresh bit attaches the click wrappers. The wrappers never change and
        // read the model at click time, so a model swap needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.boundView3.setOnClickListener(mCallback7);
            this.boundView4.setOnClickListener(mCallback8);
            this.boundView5.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdate, viewModelShowStatusGet);
        }
    }
    /**
     * Reached through the click wrappers with their source id. An id outside 1 to 3 matches no
     * case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 (boundView3) calls toServiceProtol, id 2 (boundView4) toPrivacyPolicy and id 3
        // (boundView5) toBrandProtocol. A click with no model set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel viewModel = this.viewModel;



                // The model is read at click time, so the call goes to whichever model is set at
                // that moment, not the one present when the listener was attached.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toServiceProtol();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel viewModel = this.viewModel;



                // Applies the same click-time null guard as source id 1.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toPrivacyPolicy();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belvelin.kingkong.ui.mine.viewmodel.AboutViewModel viewModel = this.viewModel;



                // Applies the same click-time null guard as source id 1.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toBrandProtocol();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tipsVersion
        flag 1 (0x2L): viewModel.showStatus
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
