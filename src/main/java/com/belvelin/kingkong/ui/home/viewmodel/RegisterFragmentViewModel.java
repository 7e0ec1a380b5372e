/*
 * Declares no members, so all of its behavior comes from BaseViewModel.
 */
package com.belvelin.kingkong.ui.home.viewmodel;

import com.belvelin.kingkong.base.BaseViewModel;

public class RegisterFragmentViewModel extends BaseViewModel {
}
