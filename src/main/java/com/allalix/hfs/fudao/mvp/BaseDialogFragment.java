/*
 * Sets up the dialog in two steps. onCreateView drops the window title and inflates the subclass's
 * layout. onStart, which runs after the dialog window is shown, then applies the background and
 * size chosen by the two flags. The flags are read only in onStart, so they must be set before the
 * dialog starts for that showing to use them.
 */
package com.allalix.hfs.fudao.mvp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.allalix.base.YxBaseDialogFragment;

/**
 * Base of the tutoring dialogs: shows getContentViewId() at getDialogWidth() x getDialogHeight(),
 * or over the whole screen when needFullScreen; without needViewBg the window has no background.
 */
public abstract class BaseDialogFragment extends YxBaseDialogFragment {
    private boolean needFullScreen;
    private boolean needViewBg = true;

    public abstract int getContentViewId();

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean isNeedFullScreen() {
        return needFullScreen;
    }

    public void setNeedFullScreen(boolean needFullScreen) {
        this.needFullScreen = needFullScreen;
    }

    public boolean isNeedViewBg() {
        return needViewBg;
    }

    public void setNeedViewBg(boolean needViewBg) {
        this.needViewBg = needViewBg;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog gets its content; getDialog is null when
        // the fragment is not shown as a dialog.
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(getContentViewId(), container, false);
    }

    /** The view made by onCreateView; only valid between onCreateView and onDestroyView. */
    public View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " has no view");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        // With no dialog or window, as for an embedded fragment, nothing is sized.
        if (window == null) return;
        // With needViewBg left at its default of true, the theme's background stays.
        if (!needViewBg) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (needFullScreen) {
            // Full screen takes precedence over getDialogWidth and getDialogHeight, which are then
            // never read.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            window.setLayout(getDialogWidth(), getDialogHeight());
        }
    }
}
