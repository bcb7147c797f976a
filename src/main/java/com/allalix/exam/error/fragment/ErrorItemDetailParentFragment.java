/*
 * Parent-side pager over all wrong-question details of one subject, opened at a chosen question.
 * Arguments from getInstance are read in onCreate. The base class then runs initTitleBar,
 * initPager and initContent in that order, so the pager adapter exists before initContent loads
 * the details from the local WrongDetailImpl store, sorts them newest exam first and moves to the
 * requested question. Button presses and swipes both go through the page-change listener, which
 * writes position and refreshes the controls. loadFromNetwork2Cache fetches the subject again and
 * rebinds at the same position, or closes the screen when that position no longer exists.
 */
package com.allalix.exam.error.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.allalix.exam.error.adapter.ErrorItemDetailParentPagerAdapter;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.hfs.Constants;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.room.student.impl.WrongDetailImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;
import com.allalix.yxrequest.wrongItems.entity.WrongItem;

import java.util.Collections;

public class ErrorItemDetailParentFragment extends ErrorItemDetailBaseFragment {

    private String subjectName;
    private String questionId;
    private ErrorItemDetailParentPagerAdapter pagerAdapter;

    /**
     * Returns the base type; the subject name and question id travel as arguments so that onCreate
     * can read them back.
     */
    public static ErrorItemDetailBaseFragment getInstance(String subjectName, String id) {
        ErrorItemDetailParentFragment fragment = new ErrorItemDetailParentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject_name", subjectName);
        bundle.putString("question_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by getInstance; without arguments the bundle is null.
        Bundle bundle = getArguments();
        subjectName = bundle.getString("subject_name");
        questionId = bundle.getString("question_id");
    }

    @Override
    protected void initTitleBar() {
        titleContainer.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                getActivity().finish();
            }
        });
        titleContainer.setTitle(subjectName);
        helpIcon.setVisibility(View.VISIBLE);
        choiceTypeView.setVisibility(View.GONE);
        helpIcon.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", Constants.buildWebUrl("#/paperHelp"));
            startActivity(intent);
        });
    }

    @Override
    protected void initPager() {
        pagerAdapter = new ErrorItemDetailParentPagerAdapter(getChildFragmentManager(), subjectName);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and both buttons end up here, so position follows the page that is
                // actually shown.
                ErrorItemDetailParentFragment.this.position = position;
                ErrorItemDetailParentFragment.this.updateControls();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initContent() {
        // Details come from the local store, not from the network.
        wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(subjectName, 0);
        // Newest exam first: exam times 100, 300 and 200 sort to 300, 200, 100.
        Collections.sort(wrongDetails, (o1, o2) -> Long.compare(o2.getExamTime(), o1.getExamTime()));
        // Looks up the index of the requested question in the sorted list; if it is absent,
        // position keeps its earlier value, which is 0 on a fresh fragment.
        int i = 0;
        for (WrongDetail detail : wrongDetails) {
            if (TextUtils.equals(detail.getQuestionId(), questionId)) {
                position = i;
                break;
            }
            i++;
        }
        // The adapter must hold the list before setCurrentItem, or the target page does not exist
        // yet.
        pagerAdapter.setDetails(wrongDetails);
        viewPager.setCurrentItem(position, true);
        // Called directly because setCurrentItem gives no page-selected callback when the target
        // is already the current page, for example position 0 on a fresh pager.
        updateControls();
    }

    @Override
    public void loadFromNetwork2Cache() {

        // The request runs on the schedulers set by switchSchedulers and is registered through
        // addDisposable; only the result callback is handled.
        addDisposable(new ErrorTask().getWrongItem(subjectName)
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<WrongItem>>() {

                    @Override
                    public void onResult(YxHttpResult<WrongItem> stringYxHttpResult) {
                        // Only a successful result triggers a refresh; a null or failed result
                        // leaves the screen as it is.
                        if (stringYxHttpResult != null && stringYxHttpResult.isSuccess()) {

                            // The list is read again from the local store, not taken from the
                            // response body, and sorted the same way as in initContent.
                            wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(subjectName, 0);
                            Collections.sort(wrongDetails, (o1, o2) -> Long.compare(o2.getExamTime(), o1.getExamTime()));
                            // The current index is kept: at position 4 the new list needs at least
                            // 5 items, or else the activity is closed.
                            if (wrongDetails != null && wrongDetails.size() > position) {
                                pagerAdapter.setDetails(wrongDetails);
                                viewPager.setCurrentItem(position, true);
                                updateControls();
                            } else {
                                getActivity().finish();
                            }
                        }
                    }
                }));
    }

    @Override
    protected void showPrevious() {
        // Only moves the pager; the page-change listener then updates position and the controls,
        // and the event is logged only when a move happens.
        if (position - 1 >= 0) {
            UmengEvent.onEvent(getActivity(), "exam_ctxq_Bsyt");
            viewPager.setCurrentItem(position - 1, true);
        }
    }

    @Override
    protected void showNext() {
        // With 5 items the last index is 4, so from position 3 the pager moves to 4, and from 4
        // nothing happens.
        if (position + 1 <= wrongDetails.size() - 1) {
            UmengEvent.onEvent(getActivity(), "exam_ctxq_Bxyt");
            viewPager.setCurrentItem(position + 1, true);
        }
    }
}
