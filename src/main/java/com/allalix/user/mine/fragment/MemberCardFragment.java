/*
 * Fragment that shows the membership end date from a timestamp passed through its arguments.
 * newInstance stores the timestamp under "lastMemberEnd", and the first onCreateView reads it back
 * and formats it as yyyy.MM.dd. It looks up its text view directly instead of using generated
 * bindings.
 */
package com.allalix.user.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.user.R;
import com.allalix.utils.DateUtils;

public class MemberCardFragment extends BaseFragment {

    /**
     * Taken from the arguments on the first view creation.
     */
    private long lastMemberEnd;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the arguments are read and the text is set only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_member_card, container, false);
            TextView mMemberCardEndTime = (TextView) rootView.findViewById(R.id.tv_card_end_time);
            // Bundle.getLong returns 0 when the key is absent, so a fragment created without
            // newInstance formats timestamp 0.
            lastMemberEnd = getArguments().getLong("lastMemberEnd");
            mMemberCardEndTime.setText("有效期至:" + DateUtils.format(lastMemberEnd,"yyyy.MM.dd"));
        }
        return rootView;
    }


    public static MemberCardFragment newInstance(long lastMemberEnd){
        MemberCardFragment memberCardFragment = new MemberCardFragment();
        Bundle args = new Bundle();
        args.putLong("lastMemberEnd",lastMemberEnd);
        memberCardFragment.setArguments(args);
        return memberCardFragment;
    }
}
