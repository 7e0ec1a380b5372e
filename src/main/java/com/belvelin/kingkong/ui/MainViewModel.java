/*
 * Main screen's view model, adding nothing to BaseViewModel.
 */
package com.belvelin.kingkong.ui;

import com.belvelin.kingkong.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {
}
