/*
 * Binds CCChatView's message RecyclerView by looking up R.id.msg_list, either within the view
 * itself or within a given source view, and sets the field to null on unbind.
 */
package com.allalix.live.gensee.cclive.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class CCChatView_ViewBinding implements Unbinder {
    private CCChatView target;

    @UiThread
    public CCChatView_ViewBinding(CCChatView target) {
        // The single-argument form searches the view's own hierarchy.
        this(target, target);
    }

    @UiThread
    public CCChatView_ViewBinding(CCChatView target, View source) {
        this.target = target;

        target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'mMsgListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CCChatView target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgListView = null;
    }
}
