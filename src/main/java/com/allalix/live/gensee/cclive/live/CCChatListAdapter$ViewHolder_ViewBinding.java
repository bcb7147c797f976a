/*
 * Binds the chat row's message TextView into a CCChatListAdapter.ViewHolder by looking up
 * R.id.msg_view in the row view, and clears that field on unbind.
 */
package com.allalix.live.gensee.cclive.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.live.gensee.R;

public class CCChatListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CCChatListAdapter.ViewHolder target;

    @UiThread
    public CCChatListAdapter$ViewHolder_ViewBinding(CCChatListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a TextView, and uses the
        // quoted field name in the error message.
        target.mMsgView = Utils.findRequiredViewAsType(source, R.id.msg_view, "field 'mMsgView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CCChatListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is set to null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgView = null;
    }
}
