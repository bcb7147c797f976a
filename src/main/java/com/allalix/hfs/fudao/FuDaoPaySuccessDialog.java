/*
 * Shows a dialog with a contact button and a close view; each tap dismisses the dialog first and
 * then reports which control was tapped to the listener passed to the constructor, if there is
 * one. A static helper reads the cached ControlConfig and, when both it and its pay-apply entry
 * are present, hands that entry's mini program id and path to WXUtil.openMiniProgram.
 */
package com.allalix.hfs.fudao;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.yxrequest.config.entity.ControlConfig;

public class FuDaoPaySuccessDialog extends Dialog {

    /**
     * Tags passed to OnButtonClickListener.onButtonClick: BUTTON_CONTACT (0) for the contact
     * button and BUTTON_CLOSE (1) for the close view.
     */
    public static final int BUTTON_CONTACT = 0;
    public static final int BUTTON_CLOSE = 1;
    private OnButtonClickListener listener;

    /**
     * Returns without doing anything when the context, the cached control config or its pay-apply
     * entry is null, so callers need no checks of their own.
     */
    public static void openFuDaoMiniProgram(Context context) {
        if (context == null) {
            return;
        }
        ControlConfig controlConfig = HfsCommonPref.getControlConfig();
        if (controlConfig == null || controlConfig.getFdPayApply() == null) {
            return;
        }
        String originId = controlConfig.getFdPayApply().getMiniProgramId();
        String path = controlConfig.getFdPayApply().getMiniProgramUrl();
        WXUtil.openMiniProgram(context, originId, path);
    }

    public FuDaoPaySuccessDialog(Context context, OnButtonClickListener l) {
        super(context);
        this.listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_wx_attention_fudao);
        // initViews must run after setContentView because it looks up views in this layout and
        // overwrites the layout's text and button styling.
        initViews();
    }

    private void initViews() {
        TextView content_tv = (TextView) findViewById(R.id.tv_content);
        content_tv.setText("好分数老师将在2-48小时内联系您安排上课，请注意接听手机来电！点击下方“联系老师”立即排课↓↓↓");
        Button contactButton = (Button) findViewById(R.id.btn_to_attention_fu_dao);
        contactButton.setBackgroundResource(R.drawable.btn_1_b_selector);
        contactButton.setText("联系老师");
        contactButton.setOnClickListener(view -> {
            // Dismissing before the callback means the listener runs while the dialog is already
            // closing.
            dismiss();
            if (this.listener != null) {
                listener.onButtonClick(BUTTON_CONTACT);
            }
        });
        findViewById(R.id.tv_no).setOnClickListener(view -> {
            dismiss();
            if (this.listener != null) {
                listener.onButtonClick(BUTTON_CLOSE);
            }
        });
    }

    public interface OnButtonClickListener {
        void onButtonClick(int tag);
    }
}
