/*
 * Shows a list of playback speed choices in a side panel. Builder inflates the list layout,
 * attaches an adapter the caller supplies, and sizes the window as a 260dp panel that fills the
 * screen height and sits on the right edge. The window background is transparent, so only the
 * inflated layout is drawn. Because dismiss() has an empty body, calls to it leave the panel on
 * screen.
 */
package com.allalix.live.gensee.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.allalix.live.gensee.R;
import com.allalix.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialog extends Dialog {
    private static final int DEFAULT_DURATION = 300;
    private static final int DISMISS_DELAY = 300;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALT = 1;

    private Context context;

    public SpeedDialog(Context context) {
        // Uses a full-screen light theme with no title bar, then replaces the window background
        // with a fully transparent drawable.
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;

        Drawable drawable = new ColorDrawable();
        drawable.setAlpha(0);
        getWindow().setBackgroundDrawable(drawable);
    }

    @Override
    public void show() {
        super.show();
    }

    // Dismissal is intentionally suppressed.
    @Override
    public void dismiss() {
    }

    public static class Builder {
        private Context context;
        private RecyclerView.Adapter adapter;


        /**
         * The context must be able to supply a LayoutInflater, because build() asks it for one.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * setAdapter must be called first: with no adapter, build throws IllegalArgumentException
         * after the layout has been inflated. The list rows come only from the adapter.
         */
        public SpeedDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SpeedDialog dialog = new SpeedDialog((context));
            // A touch outside the panel does not cancel the dialog.
            dialog.setCanceledOnTouchOutside(false);

            View view = inflater.inflate(R.layout.play_speed_list, null);

            RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_speed_choice_list);
            List<String> drawables = new ArrayList<>();
            drawables.add("1.0X（默认）");
            drawables.add("1.25X");
            drawables.add("1.5X");
            drawables.add("1.75X");
            drawables.add("2.0X");
            if (adapter == null) {
                throw new IllegalArgumentException("must setAdapter");
            }
            rvList.setAdapter(adapter);
            Window window = dialog.getWindow();
            // The window's own attributes are changed and then written back, so these size and
            // position settings replace the theme's full-screen defaults.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 260dp; height fills the screen.
            layoutParams.width = CommonUtils.dpToPx(260f);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // RIGHT gravity pins the panel to the right edge, and the rest of the screen shows
            // through the transparent background.
            layoutParams.gravity = Gravity.RIGHT;
            window.setAttributes(layoutParams);

            dialog.setContentView(view);
            return dialog;
        }
    }


}
