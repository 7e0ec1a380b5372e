/*
 * Keeps the login form's views and a LoginFragmentViewModel in step in both directions. A change
 * to the view model or to one of its three observed fields sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the lock and refreshes only
 * the views tied to them. Typing flows back through the two inverse listeners into userName and
 * passWord, and the four click callbacks route by source id to the view model's handlers.
 * invalidateAll must run before the first bind, since only its full-rebind bit attaches the
 * watchers and listeners.
 */
package com.belvelin.kingkong.databinding;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvelin.kingkong.BR;
import com.belvelin.kingkong.R;
import com.belvelin.kingkong.ui.login.viewmodel.LoginFragmentViewModel;

/**
 * Binds the LAN connect form to LoginFragmentViewModel: two-way text for the host (userName) and
 * the port (passWord), clear buttons that show only when their field has text, the show/hide
 * toggle driven by isPWVisible, and the connect button.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.belvelin.kingkong.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings walks only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // imageview_user is only named by id; it lands in slot 7, after the tagged views in slots
        // 0 to 6.
        sViewsWithIds.put(R.id.imageview_user, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edittextUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get(); dropped while there is no view model.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edittextUsername);
            // The view model is read when the event fires, so one swapped in later gets the text
            // without the watcher being attached again.
            LoginFragmentViewModel viewModel = FragmentLoginBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.userName != null) {
                // set() notifies this binding, which marks userName dirty and rebinds. The rebind
                // writes the same text back, and TextViewBindingAdapter.setText skips text that
                // already matches, so the loop stops there.
                viewModel.userName.set(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener edittextPwandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passWord.get(); dropped while there is no view model.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edittextPw);
            LoginFragmentViewModel viewModel = FragmentLoginBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.passWord != null) {
                viewModel.passWord.set(callbackArg_0);
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: local ids 0 = userName, 1 = passWord, 2 = isPWVisible.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        // The tags only served to find these views during mapBindings; they are cleared once each
        // view is held in a field.
        this.edittextPw.setTag(null);
        this.edittextUsername.setTag(null);
        this.imageviewPsw.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Ties the root view to this binding so that a later lookup of the binding from that view
        // finds it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.belvelin.kingkong.generated.callback.OnClickListener(this, 4);
        // Sets only the full-rebind bit, so the first executeBindings fills every view and
        // attaches the watchers and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x10 alone already selects every block in
                // executeBindings, so any older bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, this binding's own flags are the whole answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((LoginFragmentViewModel) variable);
        }
        else {
            // Other variable ids leave the binding untouched and return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three field masks in executeBindings, so a new view model
            // makes every field be read and re-registered. Watchers and click listeners are not
            // attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (field id 0, as set() sends) mark a field dirty.
        if (fieldId != BR._all) {
            return false;
        }
        // The local id is the slot given to updateRegistration in executeBindings, and slot n sets
        // bit 1 << n. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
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
            // Taking and clearing the bits in one locked step means a change that lands during
            // binding sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginFragmentViewModel viewModel = this.viewModel;
        String viewModelUserNameGet = null;
        int mboundView2Visibility = 0;
        String viewModelPassWordGet = null;
        int mboundView4Visibility = 0;
        boolean viewModelIsPWVisibleGet = false;
        TransformationMethod edittextPwTransformationMethod = null;

        // Bits: 0x1 userName, 0x2 passWord, 0x4 isPWVisible, 0x8 view model, 0x10 all. 0x19, 0x1a
        // and 0x1c each cover one field together with the view model and full rebind bits.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> viewModelUserName = null;
            if (viewModel != null) {
                viewModelUserName = viewModel.userName;
            }
            // Moves observation of slot 0 to the current field. With null the slot just stops
            // observing, so a dropped view model leaves no listener on its old fields.
            updateRegistration(0, viewModelUserName);
            if (viewModelUserName != null) {
                viewModelUserNameGet = viewModelUserName.get();
            }
            // With no view model the text stays null and isEmpty(null) is true, so the field is
            // cleared and its clear button is hidden.
            mboundView2Visibility = TextUtils.isEmpty(viewModelUserNameGet) ? View.GONE : View.VISIBLE;
        }
        // Example: after passWord.set(...) only 0x2 is set. 0x19 & 0x2 and 0x1c & 0x2 are 0, while
        // 0x1a & 0x2 is 2, so only this block and its matching apply step run.
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> viewModelPassWord = null;
            if (viewModel != null) {
                viewModelPassWord = viewModel.passWord;
            }
            updateRegistration(1, viewModelPassWord);
            if (viewModelPassWord != null) {
                viewModelPassWordGet = viewModelPassWord.get();
            }
            mboundView4Visibility = TextUtils.isEmpty(viewModelPassWordGet) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean viewModelIsPWVisible = null;
            if (viewModel != null) {
                viewModelIsPWVisible = viewModel.isPWVisible;
            }
            updateRegistration(2, viewModelIsPWVisible);
            if (viewModelIsPWVisible != null) {
                viewModelIsPWVisibleGet = viewModelIsPWVisible.get();
            }
            // Hidden (dots) unless isPWVisible is true.
            edittextPwTransformationMethod = viewModelIsPWVisibleGet
                    ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance();
        }

        // Views are written only after all values are read. Each apply step uses the same mask as
        // its read step, so a view is set only from a value computed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.edittextUsername, viewModelUserNameGet);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.edittextPw, viewModelPassWordGet);
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.edittextPw.setTransformationMethod(edittextPwTransformationMethod);
            // The icon's activated state follows isPWVisible, so a state-based drawable can tell
            // the two modes apart.
            this.imageviewPsw.setActivated(viewModelIsPWVisibleGet);
        }
        // Text watchers and click listeners are attached only on a full rebind; they read
        // this.viewModel when the event fires.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edittextUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextUsernameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edittextPw, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextPwandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.imageviewPsw.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        LoginFragmentViewModel viewModel = this.viewModel;
        // With no view model set, clicks are ignored.
        if (viewModel == null) {
            return;
        }
        // An id outside 1 to 4 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.onclickDeleteUserName();
                break;
            }
            case 2: {
                viewModel.onclickDeletePassword();
                break;
            }
            case 3: {
                viewModel.onclickEye();
                break;
            }
            case 4: {
                viewModel.onclickLogin();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.passWord
        flag 2 (0x4L): viewModel.isPWVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all
    flag mapping end*/
}
