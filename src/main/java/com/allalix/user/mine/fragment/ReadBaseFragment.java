/*
 * Base fragment that adds an abstract startLoadData hook for subclasses to begin loading.
 */
package com.allalix.user.mine.fragment;

import com.allalix.hfs.base.BaseFragment;

public abstract class ReadBaseFragment extends BaseFragment {

    public abstract void startLoadData();
}
