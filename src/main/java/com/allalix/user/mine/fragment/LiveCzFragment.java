/*
 * Fragment that shows a live-course debit card's end date and remaining balance. newInstance
 * stores the card under "liveCourseDebitCard", and onCreateView reads it back once, after binding
 * the views. Tapping the record row routes through ARouter to the card-record screen and passes
 * the same card as a serializable extra.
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
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;

public class LiveCzFragment extends BaseFragment {

    private View rootView;
    @BindView(R2.id.live_card_end_time_tv)
    TextView mLiveCzEndTimeTv;
    @BindView(R2.id.live_card_balance)
    TextView mLiveCzCardBalanceTv;
    LiveCourseDebitCard liveCourseDebitCard;

    /**
     * Passes along the card read in onCreateView; binding happens just before that read, in the
     * same call.
     */
    @OnClick(R2.id.liveCardRecordRl)
    void showLiveCardRecord(){
        ARouter.getInstance().build("/live/LiveCardRecordActivity").withSerializable("liveCourseDebitCard", liveCourseDebitCard).navigation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live_cz, container, false);
            ButterKnife.bind(this, rootView);
            liveCourseDebitCard = (LiveCourseDebitCard) getArguments().getSerializable("liveCourseDebitCard");
            // The end time is formatted as yyyy.MM.dd after the "有效期至:" prefix.
            mLiveCzEndTimeTv.setText("有效期至:" + DateUtils.format(liveCourseDebitCard.getEndTime(),"yyyy.MM.dd"));
            // Concatenating with an empty string turns the remaining value into text for display.
            mLiveCzCardBalanceTv.setText(""+liveCourseDebitCard.getRemainValue());
        }
        return rootView;
    }


    /**
     * The card is the only argument, and onCreateView needs it to fill both text views.
     */
    public static LiveCzFragment newInstance(LiveCourseDebitCard liveCourseDebitCard) {
        LiveCzFragment dimensionCardFragment = new LiveCzFragment();
        Bundle args = new Bundle();
        args.putSerializable("liveCourseDebitCard",liveCourseDebitCard);
        dimensionCardFragment.setArguments(args);
        return dimensionCardFragment;
    }
}
