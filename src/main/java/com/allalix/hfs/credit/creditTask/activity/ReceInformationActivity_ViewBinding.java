/*
 * Connects the activity's @BindView fields to its view hierarchy and clears them again. The
 * one-argument constructor uses the window's decor view as the search root, and each lookup fails
 * with the field name in its message if the id is missing or has another view type. unbind nulls
 * every bound field and may run only once.
 */
package com.allalix.hfs.credit.creditTask.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalix.hfs.credit.R;
import com.allalix.ui.YxEditText;
import com.allalix.ui.titlebarfactory.YxTitleContainer;

public class ReceInformationActivity_ViewBinding implements Unbinder {
    private ReceInformationActivity target;

    @UiThread
    public ReceInformationActivity_ViewBinding(ReceInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceInformationActivity_ViewBinding(ReceInformationActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", YxTitleContainer.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", YxEditText.class);
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", YxEditText.class);
        target.mTvUserProvice = Utils.findRequiredViewAsType(source, R.id.tv_user_provice, "field 'mTvUserProvice'", TextView.class);
        target.mIvGetAddress = Utils.findRequiredViewAsType(source, R.id.iv_get_address, "field 'mIvGetAddress'", ImageView.class);
        target.mEtUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'mEtUserAddress'", YxEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the exception above.
        this.target = null;

        target.mTitle = null;
        target.mEtUserName = null;
        target.mEtUserPhone = null;
        target.mTvUserProvice = null;
        target.mIvGetAddress = null;
        target.mEtUserAddress = null;
    }
}
