/*
 * Binds fragment_login to LoginFragmentViewModel and reacts to two of its fields. The first change
 * to userName moves the username box's cursor to the end of its text, and any change to passWord
 * hides the captcha.
 */
package com.belvelin.kingkong.ui.login;

import androidx.databinding.Observable;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.base.BaseFragment;
import com.belvelin.kingkong.databinding.FragmentLoginBinding;
import com.belvelin.kingkong.ui.login.viewmodel.LoginFragmentViewModel;

public class LoginFragment extends BaseFragment<LoginFragmentViewModel, FragmentLoginBinding> {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }


    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.addScreenCallback(viewModel.userName, new Observable.OnPropertyChangedCallback() {
            // This flag belongs to the callback instance, so the cursor moves only on the first
            // userName change, and later typing leaves the cursor where the user put it.
            boolean firstChange = true;

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (firstChange) {
                    binding.edittextUsername.setSelection(binding.edittextUsername.getText().toString().length());
                    firstChange = false;
                }
            }
        });

        viewModel.addScreenCallback(viewModel.passWord, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.isShowCaptcha.set(false);
            }
        });
    }
}
