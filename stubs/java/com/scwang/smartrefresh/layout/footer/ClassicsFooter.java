// Stand-in for SmartRefreshLayout's ClassicsFooter (not served by any registry).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** The load-more footer: state title and progress image. */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        mTitleText.setText("上拉加载更多");
    }

    @Override
    protected String stateText(RefreshState state) {
        switch (state) {
            case None:
                return "上拉加载更多";
            case Loading:
                return "正在加载...";
            default:
                // Other states give no text here, while ClassicsFooter also has texts for
                // release-to-load and no more data.
                return null;
        }
    }

    @Override
    protected String finishText(boolean success) {
        return success ? "加载完成" : "加载失败";
    }
}
