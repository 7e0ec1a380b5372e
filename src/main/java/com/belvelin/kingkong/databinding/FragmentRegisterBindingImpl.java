/*
 * Keeps a registration form's views in step with a RegisterFragmentViewModel in both directions.
 * Text typed into the user-name and captcha EditTexts is pushed into the model's ObservableFields
 * by two inverse listeners. Changes to userName, captcha and registerVisibleState set bits in
 * mDirtyFlags, and executeBindings then redraws only the views those bits cover. Three click
 * sources are routed through _internalCallbackOnClick to model methods. The only state shared by
 * these paths is mDirtyFlags, which is always read and written under a lock on this binding, plus
 * mViewModel.
 */
package com.belvelin.kingkong.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvelin.kingkong.BR;
import com.belvelin.kingkong.R;
import com.belvelin.kingkong.ui.login.viewmodel.RegisterFragmentViewModel;

/**
 * As the Listener, this binding receives every click from the three OnClickListener objects built
 * in the constructor, tagged with source ids 1 to 3.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements com.belvelin.kingkong.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // imageview_user is found by its view id and lands in slot 8. The other bound views fill
        // slots 0 to 7 through their binding tags.
        sViewsWithIds.put(R.id.imageview_user, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edittextCaptchaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in the captcha EditText once executeBindings has attached it as
        // that view's text watcher.
        @Override
        public void onChange() {
            // Inverse of viewModel.captcha.get()
            //         is viewModel.captcha.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextCaptcha);
            // localize variables for thread safety
            // viewModel.captcha
            androidx.databinding.ObservableField<java.lang.String> viewModelCaptcha = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.captcha != null
            boolean viewModelCaptchaJavaLangObjectNull = false;
            // viewModel
            com.belvelin.kingkong.ui.login.viewmodel.RegisterFragmentViewModel viewModel = mViewModel;


            // If there is no view model, or it has no captcha field, the typed text is silently
            // dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCaptcha = viewModel.captcha;

                viewModelCaptchaJavaLangObjectNull = (viewModelCaptcha) != (null);
                if (viewModelCaptchaJavaLangObjectNull) {




                    // set notifies with BR._all, so onChangeViewModelCaptcha marks bit 0x4 and a
                    // rebind writes the text back. TextViewBindingAdapter.setText leaves the view
                    // alone when the text is equal, so the loop stops there.
                    viewModelCaptcha.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the captcha listener, but for the user-name EditText and
     * viewModel.userName, which marks bit 0x1.
     */
    private androidx.databinding.InverseBindingListener edittextUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextUsername);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.belvelin.kingkong.ui.login.viewmodel.RegisterFragmentViewModel viewModel = mViewModel;
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout is mapped into 9 slots, indexes 0 to 8, and every index cast in the private
        // constructor must match this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots: 0 for userName, 1 for registerVisibleState and 2 for
        // captcha, matching the ids used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[8]
            );
        // Clearing the binding tags left by mapBindings stops the views from being matched again
        // if they are later scanned.
        this.edittextCaptcha.setTag(null);
        this.edittextUsername.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 2);
        // Source id 1 goes to mboundView3, id 2 to mboundView5 and id 3 to mboundView6 when
        // executeBindings first attaches listeners.
        mCallback12 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value with the single bit 0x10 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies inside every mask executeBindings tests (0x1f, 0x19, 0x1c), so
                // every value is recomputed. It is also the only bit that attaches the text
                // watchers and click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a change that arrived during the last bind, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false with nothing stored.
        boolean variableSet = true;
        // variable id 1: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.belvelin.kingkong.ui.login.viewmodel.RegisterFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvelin.kingkong.ui.login.viewmodel.RegisterFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of 0x19 and 0x1c, so a new or null model redraws both text fields
            // and the register button. With null, both texts read as empty and the button shows as
            // disabled.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRegisterVisibleState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCaptcha((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // Only a whole-value notification (BR._all, which set() sends) marks bit 0x1. Other field
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegisterVisibleState(androidx.databinding.ObservableBoolean ViewModelRegisterVisibleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptcha(androidx.databinding.ObservableField<java.lang.String> ViewModelCaptcha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and zeroing them under the lock means a change arriving mid-bind
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterFragmentViewModel viewModel = mViewModel;
        String viewModelUserNameGet = null;
        boolean viewModelUserNameEmpty = false;
        int viewModelUserNameEmptyMboundView3Visibility = 0;
        int viewModelCaptchaEmptyMboundView5Visibility = 0;
        ObservableField<String> viewModelCaptcha = null;
        String viewModelCaptchaGet = null;
        boolean viewModelCaptchaEmptyOrUserNameEmpty = false;
        boolean registerDisabled = false;
        int mboundView6TextColor = 0;
        Drawable mboundView7Drawable = null;

        // Bits 0x1 to 0x10 cover user name, register state, captcha, new model and full
        // invalidation. Any one of them sends this pass through the user-name checks.
        if ((dirtyFlags & 0x1fL) != 0) {
            ObservableField<String> viewModelUserName = null;
            if (viewModel != null) {
                // read viewModel.userName
                viewModelUserName = viewModel.userName;
            }
            // Moves the slot 0 listener onto the current userName field, or clears it when there
            // is none, so edits to the old model's field stop arriving.
            updateRegistration(0, viewModelUserName);
            if (viewModelUserName != null) {
                // read viewModel.userName.get()
                viewModelUserNameGet = viewModelUserName.get();
            }
            // read TextUtils.isEmpty(viewModel.userName.get())
            viewModelUserNameEmpty = TextUtils.isEmpty(viewModelUserNameGet);
            if (viewModelUserNameEmpty) {
                // Bit 0x40 marks an empty user name and 0x20 a filled one. 0x20 later gates the
                // captcha check for the combined emptiness test.
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // Bits 0x100 and 0x80 only record the chosen branch. No later step reads them.
                dirtyFlags |= viewModelUserNameEmpty ? 0x100L : 0x80L;
            }
            // read TextUtils.isEmpty(viewModel.userName.get()) ? View.GONE : View.VISIBLE
            viewModelUserNameEmptyMboundView3Visibility = ((dirtyFlags & 0x19L) != 0 && viewModelUserNameEmpty) ? View.GONE : View.VISIBLE;
            // Mask 0x1c covers captcha, new model and full invalidation, and these drive the
            // captcha text and the visibility of its clear icon.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.captcha
                    viewModelCaptcha = viewModel.captcha;
                }
                // Slot 2 is bound to the captcha field here and again in the filled-user-name
                // block below. Both calls pass the same field.
                updateRegistration(2, viewModelCaptcha);
                if (viewModelCaptcha != null) {
                    // read viewModel.captcha.get()
                    viewModelCaptchaGet = viewModelCaptcha.get();
                }
                // read TextUtils.isEmpty(viewModel.captcha.get())
                boolean viewModelCaptchaEmpty = TextUtils.isEmpty(viewModelCaptchaGet);
                if (viewModelCaptchaEmpty) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
                // read TextUtils.isEmpty(viewModel.captcha.get()) ? View.GONE : View.VISIBLE
                viewModelCaptchaEmptyMboundView5Visibility = viewModelCaptchaEmpty ? View.GONE : View.VISIBLE;
            }
        }

        // the captcha is only checked when the user name is not empty
        if ((dirtyFlags & 0x20L) != 0) {
            // Reached only when the user name is non-empty. The captcha is read here even if the
            // 0x1c block above was skipped, for example when only 0x1 or 0x2 changed.
            if (viewModel != null) {
                // read viewModel.captcha
                viewModelCaptcha = viewModel.captcha;
            }
            updateRegistration(2, viewModelCaptcha);
            if (viewModelCaptcha != null) {
                // read viewModel.captcha.get()
                viewModelCaptchaGet = viewModelCaptcha.get();
            }
            boolean viewModelCaptchaEmpty = TextUtils.isEmpty(viewModelCaptchaGet);
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModelCaptchaEmpty) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Holds only captcha emptiness for now. The user-name part is OR-ed in below.
            viewModelCaptchaEmptyOrUserNameEmpty = viewModelCaptchaEmpty;
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: user name "abc", captcha "" gives false here, and the true captcha result
            // sets bit 0x4000, so the register button is drawn disabled.
            if (viewModelUserNameEmpty) {
                viewModelCaptchaEmptyOrUserNameEmpty = true;
            }
            if (viewModelCaptchaEmptyOrUserNameEmpty) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        }
        else {
            // With none of the low five bits set, nothing below reads this value.
            viewModelCaptchaEmptyOrUserNameEmpty = false;
        }

        // read !viewModel.registerVisibleState.get()
        if ((dirtyFlags & 0x2000L) != 0) {
            // Bit 0x2000 means both fields are filled, so only then does the model's
            // registerVisibleState decide the button state.
            ObservableBoolean viewModelRegisterVisibleState = null;
            if (viewModel != null) {
                // read viewModel.registerVisibleState
                viewModelRegisterVisibleState = viewModel.registerVisibleState;
            }
            updateRegistration(1, viewModelRegisterVisibleState);
            // A missing field counts as disabled, the same as false. Example: both fields filled
            // and the state true gives false, so the text is white and the arrow is
            // right_white_arrow.
            registerDisabled = viewModelRegisterVisibleState == null || !viewModelRegisterVisibleState.get();
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            // Any empty field forces the disabled look regardless of registerVisibleState.
            if (viewModelCaptchaEmptyOrUserNameEmpty) {
                registerDisabled = true;
            }
            if (registerDisabled) {
                dirtyFlags |= 0x400L | 0x10000L;
            }
            else {
                dirtyFlags |= 0x200L | 0x8000L;
            }
            // mboundView6 is the register/login text that fires onclickLogin. Grey text means
            // disabled, white means enabled.
            mboundView6TextColor = getColorFromResource(this.mboundView6, registerDisabled ? R.color.grey_999999 : android.R.color.white);
            mboundView7Drawable = getDrawableFromResource(this.mboundView7, registerDisabled ? R.drawable.right_gray_arrow : R.drawable.right_white_arrow);
        }

        // Writes the captcha text and shows the clear icon only when the captcha is non-empty.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.edittextCaptcha, viewModelCaptchaGet);
            this.mboundView5.setVisibility(viewModelCaptchaEmptyMboundView5Visibility);
        }
        // Bit 0x10 is set only by invalidateAll, so watchers and click listeners are attached on
        // the first bind and on later full invalidations, not on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edittextCaptcha, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextCaptchaandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edittextUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextUsernameandroidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback10);
            this.mboundView5.setOnClickListener(mCallback11);
            this.mboundView6.setOnClickListener(mCallback12);
        }
        // The delete icon mboundView3 is GONE while the user name is empty.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.edittextUsername, viewModelUserNameGet);
            this.mboundView3.setVisibility(viewModelUserNameEmptyMboundView3Visibility);
        }
        // Mask 0x1f includes 0x2, so a registerVisibleState change alone still redraws the button
        // colour and arrow.
        if ((dirtyFlags & 0x1fL) != 0) {
            this.mboundView6.setTextColor(mboundView6TextColor);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, mboundView7Drawable);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.belvelin.kingkong.ui.login.viewmodel.RegisterFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);



        // mViewModel is read once into a local, so a concurrent setViewModel cannot turn it null
        // between the check and the call. With no model, or an unknown source id, the click does
        // nothing.
        switch(sourceId) {
            case 3: {
                // viewModel.onclickLogin()
                if (
                    // viewModel != null
                    (viewModelJavaLangObjectNull)) {



                    viewModel.onclickLogin();
                }
                break;
            }
            case 1: {
                // viewModel.onclickDeleteUserName()
                if (
                    // viewModel != null
                    (viewModelJavaLangObjectNull)) {



                    viewModel.onclickDeleteUserName();
                }
                break;
            }
            case 2: {
                // viewModel.clearCode()
                if (
                    // viewModel != null
                    (viewModelJavaLangObjectNull)) {



                    viewModel.clearCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
