/*
 * Shows a styled dialog for unlocking a column. The close icon dismisses it, while the column and
 * member buttons only forward the tap to the listener given at construction and leave the dialog
 * open. setPrice writes the price onto the column button.
 */
package com.allalix.hfs.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.allalix.hfs.R;

/**
 * @description 解锁专栏对话框
 */

public class ColumnUnlockDialog extends Dialog implements View.OnClickListener {
    private Button unlockButton;
    private Context context;
    /**
     * May be null; onClick checks for null before each callback, so a null listener simply makes
     * both buttons do nothing.
     */
    OnItemClickListener itemClickListener;

    public ColumnUnlockDialog(Context context, OnItemClickListener itemClickListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_column_unlock);
        bindViews();
    }


    /**
     * Runs from onCreate, so unlockButton stays null until the dialog has been created, which
     * normally happens on its first show.
     */
    private void bindViews() {
        unlockButton = (Button) findViewById(R.id.btn_column);
        findViewById(R.id.iv_close).setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        findViewById(R.id.btn_member).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();

        } else if (i == R.id.btn_column) {
            if (itemClickListener != null) {
                itemClickListener.onColumnClick();
            }
        } else if (i == R.id.btn_member) {
            if (itemClickListener != null) {
                itemClickListener.onMemberClick();
            }
        }
    }

    public interface OnItemClickListener {
        void onMemberClick();

        void onColumnClick();

    }


    /**
     * Call only after the dialog has been created, since unlockButton is assigned in bindViews;
     * the text is the yuan sign, the given price and the unlock label.
     */
    public void setPrice(String price) {
        unlockButton.setText("\u00A5" + price+"解锁本栏目");
    }

}
