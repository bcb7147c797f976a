/*
 * Inflates the tutoring card and wires its close button to the host's hideDravotecView;
 * newInstance stores the exam id in the arguments.
 */
package com.allalix.exam.report.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.exam.R;
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.hfs.base.BaseFragment;

/** The score report's tutoring card; its close button hides the card again. */
public class ReportDravotecFragment extends BaseFragment {

    public static ReportDravotecFragment newInstance(String examId) {
        ReportDravotecFragment fragment = new ReportDravotecFragment();
        Bundle args = new Bundle();
        args.putString("examId", examId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_dravotec, parent, false);
        // Casts the host to ScoreReportActivity at click time, so the fragment must sit in that
        // activity or the click throws ClassCastException.
        view.findViewById(R.id.tv_dravotec_close).setOnClickListener(v -> ((ScoreReportActivity) getActivity()).hideDravotecView());
        return view;
    }
}
