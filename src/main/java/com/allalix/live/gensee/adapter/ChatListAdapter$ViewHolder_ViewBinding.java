/*
 * Binds the chat row's msg_view to ChatListAdapter.ViewHolder.mMsgView and nulls it in unbind. The
 * lookup is required and checked against MyTextViewEx.
 */
package com.allalix.live.gensee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gensee.view.MyTextViewEx;
import com.allalix.live.gensee.R;

public class ChatListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.ViewHolder target;

  @UiThread
  public ChatListAdapter$ViewHolder_ViewBinding(ChatListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.msg_view, "field 'mMsgView'", MyTextViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.ViewHolder target = this.target;
    // A null target marks a binding already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgView = null;
  }
}
