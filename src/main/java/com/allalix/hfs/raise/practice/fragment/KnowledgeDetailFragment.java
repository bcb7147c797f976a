/*
 * Base for the detail tabs. It reports no scrollable view until a subclass overrides
 * getScrollableView with its own.
 */
package com.allalix.hfs.raise.practice.fragment;

import android.view.View;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.ui.scrolllayout.ScrollableHelper;

public class KnowledgeDetailFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    @Override
    public View getScrollableView() {
        return null;
    }
}
