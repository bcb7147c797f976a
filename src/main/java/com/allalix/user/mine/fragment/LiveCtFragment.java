/*
 * Fragment that shows the end date of a live-course membership. newInstance stores a RePaymentInfo
 * under "paymentInfo", and onCreateView reads it back on the first inflation. The date is
 * formatted as yyyy.MM.dd after the "有效期至:" prefix.
 */
package com.allalix.user.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

public class LiveCtFragment extends BaseFragment {

    private View rootView;
    @BindView(R2.id.live_course_card_end_time_tv)
    TextView mLiveCtEndTimeTv;
    private RePaymentInfo paymentInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the arguments are read and the text is set only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live_ct, container, false);
            ButterKnife.bind(this, rootView);
            // Depends on the arguments set by newInstance; a fragment built any other way has no
            // "paymentInfo" entry.
            paymentInfo = (RePaymentInfo) getArguments().getSerializable("paymentInfo");
            mLiveCtEndTimeTv.setText("有效期至:" + DateUtils.format(paymentInfo.getLastLiveCourseMemberEnd(),"yyyy.MM.dd"));
        }
        return rootView;
    }


    public static LiveCtFragment newInstance(RePaymentInfo paymentInfo) {
        LiveCtFragment dimensionCardFragment = new LiveCtFragment();
        Bundle args = new Bundle();
        args.putSerializable("paymentInfo",paymentInfo);
        dimensionCardFragment.setArguments(args);
        return dimensionCardFragment;
    }
}
