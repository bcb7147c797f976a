/*
 * Screen with two links: the practice history opens ChildrenRaiseReportActivity and the homework
 * view opens TeacherCoachHomeworkActivity. The view is inflated once and kept in rootView, and the
 * fragment itself handles both clicks in onClick.
 */
package com.allalix.hfs.raise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.ChildrenRaiseReportActivity;
import com.allalix.hfs.raise.activity.TeacherCoachHomeworkActivity;

public class RaiseParentFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private ImageView homeworkTipIv;

    public RaiseParentFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached, so returning to this fragment reuses it and initViews runs
        // once per instance; the listeners set there stay attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_raise_parent, container, false);
            initViews();
        }

        return rootView;
    }

    private void initViews() {
        homeworkTipIv = (ImageView) rootView.findViewById(R.id.iv_homework_tip);
        rootView.findViewById(R.id.tv_practice_history).setOnClickListener(this);
        rootView.findViewById(R.id.view_homework).setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; any other id is ignored.
        int id = v.getId();
        if (id == R.id.tv_practice_history) {
            // Started through the context, while the homework branch uses the fragment's
            // startActivity; both launch an activity without extras.
            Intent intent = new Intent(getContext(), ChildrenRaiseReportActivity.class);
            getContext().startActivity(intent);
        } else if (id == R.id.view_homework) {
            startActivity(new Intent(getActivity(), TeacherCoachHomeworkActivity.class));
        }
    }
}
