/*
 * Shows a fixed tip with two buttons. The follow button closes the dialog, registers the app
 * through WXUtil and then requests a subscription for the tutoring scene. The no button only
 * closes the dialog.
 */
package com.allalix.hfs.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.allalix.hfs.R;
import com.allalix.hfs.utils.WXUtil;

/**
 * After a tutoring sign-up: offers to follow the tutoring WeChat account.
 */
public class WXAttentionFuDaoDialog extends Dialog {

    public WXAttentionFuDaoDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_wx_attention_fudao);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.wx_attention_fudao_tip);
        // The dialog is dismissed first; its context stays usable for the two calls that follow.
        findViewById(R.id.btn_to_attention_fu_dao).setOnClickListener(v -> {
            dismiss();
            WXUtil.registerApp(getContext());
            WXUtil.subscribeMessage(getContext(), WXUtil.Scene.SCENE_FU_DAO.scene);
        });
        findViewById(R.id.tv_no).setOnClickListener(v -> dismiss());
    }
}
