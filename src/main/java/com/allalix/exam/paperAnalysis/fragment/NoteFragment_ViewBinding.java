/*
 * Connects a NoteFragment to its layout. Each field is looked up by id in the source view, and the
 * add and delete buttons also get click listeners that call addNote and showDeleteDialog. The two
 * button views are kept in their own fields so that unbind can detach those listeners after it has
 * cleared every field reference on the fragment. Binding happens through the fragment's
 * ButterKnife.bind calls, and each unbind releases it.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalix.exam.R;
import com.allalix.ui.DrawableCenterTextView;

public class NoteFragment_ViewBinding implements Unbinder {
    private NoteFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View addNoteView;

    private View delNoteView;

    @UiThread
    public NoteFragment_ViewBinding(final NoteFragment target, View source) {
        this.target = target;

        View view;
        target.mNoteDivider = Utils.findRequiredView(source, R.id.note_divider, "field 'mNoteDivider'");
        // One lookup serves both the field and the click method, so a missing id names both in the
        // error text.
        view = Utils.findRequiredView(source, R.id.add_note, "field 'mAddNote' and method 'addNote'");
        // castView fails with the field name if the view is not a DrawableCenterTextView.
        target.mAddNote = Utils.castView(view, R.id.add_note, "field 'mAddNote'", DrawableCenterTextView.class);
        addNoteView = view;
        // The debouncing listener drops taps that come too quickly after one another, so a double
        // tap does not open the note editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.del_note, "field 'mDelNote' and method 'showDeleteDialog'");
        target.mDelNote = Utils.castView(view, R.id.del_note, "field 'mDelNote'", DrawableCenterTextView.class);
        delNoteView = view;
        // Same arrangement for delete, so a quick double tap does not stack two confirmation
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showDeleteDialog();
            }
        });
        target.mTvMyNote = Utils.findRequiredViewAsType(source, R.id.tv_my_note, "field 'mTvMyNote'", TextView.class);
        target.mIvMyNote1 = Utils.findRequiredViewAsType(source, R.id.iv_my_note1, "field 'mIvMyNote1'", ImageView.class);
        target.mIvMyNote2 = Utils.findRequiredViewAsType(source, R.id.iv_my_note2, "field 'mIvMyNote2'", ImageView.class);
        target.mMyNote = Utils.findRequiredViewAsType(source, R.id.my_note, "field 'mMyNote'", LinearLayout.class);
        target.mNoteBottomLine = Utils.findRequiredView(source, R.id.note_bottom_line, "field 'mNoteBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteFragment target = this.target;
        // A repeated unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoteDivider = null;
        target.mAddNote = null;
        target.mDelNote = null;
        target.mTvMyNote = null;
        target.mIvMyNote1 = null;
        target.mIvMyNote2 = null;
        target.mMyNote = null;
        target.mNoteBottomLine = null;

        // The listeners are removed so the views no longer call into the fragment after unbinding.
        addNoteView.setOnClickListener(null);
        addNoteView = null;
        delNoteView.setOnClickListener(null);
        delNoteView = null;
    }
}
