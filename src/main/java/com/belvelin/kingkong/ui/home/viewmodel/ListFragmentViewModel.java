/*
 * Holds one observable integer, cachInt, which starts at 0. onCreate runs initData, which does
 * nothing.
 */
package com.belvelin.kingkong.ui.home.viewmodel;

import androidx.databinding.ObservableInt;

import com.belvelin.kingkong.base.BaseViewModel;

public class ListFragmentViewModel extends BaseViewModel {

    public final ObservableInt cachInt = new ObservableInt(0);

    @Override
    protected void onCreate() {
        super.onCreate();
        initData();
    }

    private void initData() {

    }
}
