/*
 * Extends FuDaoFragment with a one-to-one tutoring setup and a phone-binding prompt. After the
 * parent builds the view, the setup gets the inherited rootLayout and the disposables container,
 * unless the shield check is on. onDestroyView clears those subscriptions and onDetach disposes
 * the container. onLoginSuccess shows a dialog whose confirm button opens BindPhoneActivity for a
 * result.
 */
package com.allalix.haofenshu.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.fudao.hfs.FudaoOne2oneApi;
import com.allalix.haofenshu.R;
import com.allalix.hfs.fudao.fragment.FuDaoFragment;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.user.bind.activity.BindPhoneActivity;
import com.allalix.yxdnaui.AfdDialogsKt;

import io.reactivex.disposables.CompositeDisposable;

public class StudentFudaoFragment extends FuDaoFragment {

    /**
     * Owns the subscriptions started by the one-to-one setup; they are cleared when the view is
     * destroyed and disposed on detach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The parent's view is built first so that its rootLayout exists when it is passed to the
        // setup.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(!ShieldUtil.isShielded()){
            FudaoOne2oneApi.INSTANCE.init(this, rootLayout, disposables);
        }
        return view;
    }

    @Override
    protected void onLoginSuccess() {
        // No dialog is shown once the fragment has no activity.
        if (getActivity() != null) {
            AfdDialogsKt.showDialog1a(this, (view1a) -> {
                TextView textView = view1a.findViewById(R.id.contentTv);
                textView.setGravity(Gravity.CENTER);
                view1a.setContent("请先完善手机号，再尝试报名！");
                view1a.setDialogTitle("完善手机号");
                view1a.setCancelButton("取消", true, (dialog) -> null);
                // Request code 100 marks the bind-phone result; both button lambdas return null as
                // their result value.
                view1a.setOkButton("去完善", true, (dialog) -> {
                    UmengEvent.onEvent(getActivity(), "uc_zhbd_Bsj");
                    startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class), 100);
                    return null;
                });
                return null;
            }).show();
        }
    }

    @Override
    public void onDestroyView() {
        // The setup runs again in onCreateView, so the subscriptions of the old view end here.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This runs after the clear in onDestroyView and ends the container itself, so nothing
        // added to it later is kept.
        disposables.dispose();
    }

}
