/*
 * Shows a full-screen popup with a banner image as soon as it is constructed, placed in the window
 * of the given father view. Tapping the clear button or anywhere on the root dismisses it, and
 * tapping the image opens LiveCardDetailActivity and then dismisses.
 */
package com.allalix.live.gensee.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.allalix.live.gensee.R;
import com.allalix.live.gensee.activity.LiveCardDetailActivity;
import com.allalix.utils.GlideUtil;

public class LiveCardPopView {

    private View rootView;
    private PopupWindow popupWindow;

    public LiveCardPopView(Context context, String imageUrl, View father) {

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
        ImageView ivBanner = (ImageView) rootView.findViewById(R.id.iv_banner);
        ImageButton ibClear = (ImageButton) rootView.findViewById(R.id.ib_clear);

        // The lambda reads popupWindow only when clicked, and by then the field below has been
        // assigned.
        ibClear.setOnClickListener(v -> popupWindow.dismiss());

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable, so the popup takes input focus from the window beneath it while shown.
        popupWindow.setFocusable(true);

        rootView.setOnClickListener(v -> popupWindow.dismiss());

        GlideUtil.loadCenterCrop(context, imageUrl, ivBanner);

        ivBanner.setOnClickListener(v -> {
            context.startActivity(new Intent(context, LiveCardDetailActivity.class));
            popupWindow.dismiss();
        });

        popupWindow.showAtLocation(father, Gravity.NO_GRAVITY, 0, 0);

    }
}
