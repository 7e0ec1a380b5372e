/*
 * Concrete control-screen binding whose only bound expression picks the mute ImageView's drawable
 * from the model's isMute flag. setViewModel and isMute changes set bits in mDirtyFlags under the
 * lock and request a rebind. executeBindings takes those bits, re-registers the observable, reads
 * its value and applies the matching drawable. All other views are only located and exposed
 * through the parent's fields.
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

public class ActivityCtrlBindingImpl extends ActivityCtrlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 2–7; slot 0 is the root and slot 1 the mute ImageView,
        // whose tag the constructor clears.
        sViewsWithIds.put(R.id.titlebar, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.check, 4);
        sViewsWithIds.put(R.id.seekBar1, 5);
        sViewsWithIds.put(R.id.valumenum, 6);
        sViewsWithIds.put(R.id.frame, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Overwritten by invalidateAll's 0x4 in the constructor before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityCtrlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, 0–7, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCtrlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked: local field 0, viewModel.isMute.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.belvelin.kingkong.widget.VerticalSeekBar) bindings[5]
            , (com.belvelin.kingkong.widget.TableTitleBar) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mute.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full refresh; it lies inside the 0x7 mask, so the first pass sets the
            // mute drawable.
            mDirtyFlags = 0x4L;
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
        // Any id other than viewModel returns false to tell the caller it was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvelin.kingkong.ui.home.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvelin.kingkong.ui.home.viewmodel.LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 makes the next pass read isMute from the new model and move the listener onto
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsMute((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsMute(androidx.databinding.ObservableBoolean ViewModelIsMute, int fieldId) {
        // Only a whole-value change (BR._all), which ObservableBoolean.set reports, sets bit 0x1;
        // any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps any change made during the pass
            // for a later pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsMute = null;
        android.graphics.drawable.Drawable viewModelIsMuteViewMuteAndroidDrawableVolume3MuteAndroidDrawableVolumeMute = null;
        com.belvelin.kingkong.ui.home.viewmodel.LoginViewModel viewModel = this.viewModel;
        boolean viewModelIsMuteBoolean = false;

        // 0x7 covers the isMute, viewModel and full-refresh bits, so any pending state redraws the
        // icon.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMute
                    viewModelIsMute = viewModel.isMute;
                }
                // Moves the slot-0 listener to the current isMute, or drops it when the model is
                // null.
                updateRegistration(0, viewModelIsMute);

                // With no model or no field the flag stays false, so the unmuted drawable is
                // chosen.
                if (viewModelIsMute != null) {
                    // read viewModel.isMute.get()
                    viewModelIsMuteBoolean = viewModelIsMute.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsMuteBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.isMute.get() ? @drawable/volume_mute : @drawable/volume3
                viewModelIsMuteViewMuteAndroidDrawableVolume3MuteAndroidDrawableVolumeMute = viewModelIsMuteBoolean ? getDrawableFromResource(mute, R.drawable.volume_mute) : getDrawableFromResource(mute, R.drawable.volume3);
        }
        // For example, isMute true gives volume_mute, while false or no model gives volume3; both
        // are loaded through the mute view.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mute, viewModelIsMuteViewMuteAndroidDrawableVolume3MuteAndroidDrawableVolumeMute);
        }
    }
}
