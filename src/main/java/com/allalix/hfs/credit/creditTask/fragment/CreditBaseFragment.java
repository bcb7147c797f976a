/*
 * Abstract base fragment that joins BaseFragment with ScrollableHelper's container interface;
 * subclasses implement getScrollableView, and onCreate adds nothing of its own.
 */
package com.allalix.hfs.credit.creditTask.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.scrolllayout.ScrollableHelper;

public abstract class CreditBaseFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
