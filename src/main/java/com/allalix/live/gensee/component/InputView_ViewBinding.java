/*
 * Binds an InputView's chat edit field and send button inside a root view, sending editor actions
 * to the target's onEditorAction and send clicks to its onSend. unbind reverses each step, and it
 * may run only once per binding.
 */
package com.allalix.live.gensee.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.ChatEditText;
import com.allalix.live.gensee.R;

public class InputView_ViewBinding implements Unbinder {
  private InputView target;

  private View editView;

  private View sendView;

  @UiThread
  public InputView_ViewBinding(InputView target) {
    // Uses the InputView itself as the root in which both ids are looked up.
    this(target, target);
  }

  @UiThread
  public InputView_ViewBinding(final InputView target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with a message naming this field and method when the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.edit_view, "field 'mEditView' and method 'onEditorAction'");
    target.mEditView = Utils.castView(view, R.id.edit_view, "field 'mEditView'", ChatEditText.class);
    editView = view;
    ((TextView) view).setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // The target's return value is passed back unchanged, so returning true consumes the
            // IME action.
            return target.onEditorAction(textView, actionId, event);
          }
        });
    view = Utils.findRequiredView(source, R.id.send, "field 'mSendButton' and method 'onSend'");
    target.mSendButton = Utils.castView(view, R.id.send, "field 'mSendButton'", Button.class);
    sendView = view;
    // The debouncing listener ignores a click that comes right after the previous one, so a quick
    // double tap calls onSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputView target = this.target;
    // Nulling target first means a second unbind call throws here instead of working on released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditView = null;
    target.mSendButton = null;

    ((TextView) editView).setOnEditorActionListener(null);
    editView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
