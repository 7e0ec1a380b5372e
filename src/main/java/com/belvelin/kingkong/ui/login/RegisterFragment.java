/*
 * Shows the fragment_register layout bound to RegisterFragmentViewModel; its observeViewModel only
 * defers to BaseFragment.
 */
package com.belvelin.kingkong.ui.login;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.base.BaseFragment;
import com.belvelin.kingkong.databinding.FragmentRegisterBinding;
import com.belvelin.kingkong.ui.login.viewmodel.RegisterFragmentViewModel;

public class RegisterFragment extends BaseFragment<RegisterFragmentViewModel, FragmentRegisterBinding> {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
    }
}
