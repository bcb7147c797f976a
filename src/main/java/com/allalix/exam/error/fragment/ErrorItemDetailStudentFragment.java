/*
 * Shows a subject's wrong questions one per page in a ViewPager, in either practise or review
 * mode, each mode backed by its own pager adapter. onCreate resolves the subject and the mode.
 * initContent loads the locally stored wrong details, sorts them newest exam first and finds the
 * page of the requested question, and switchMode installs the matching adapter and jumps to that
 * page. The inherited position field is shared by the page listener, the previous/next buttons and
 * switchMode, so every adapter swap returns to the same question. A pop menu switches modes, and
 * the chosen mode is saved per subject on destroy and read back on the next open.
 */
package com.allalix.exam.error.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorLogServerManager;
import com.allalix.exam.error.adapter.ErrorItemDetailStudentPagerAdapter;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.exam.error.view.RightCornerPopMenu;
import com.allalix.hfs.credit.task.PostOperationTask;
import com.allalix.hfs.room.student.impl.WrongDetailImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;
import com.allalix.yxrequest.wrongItems.entity.WrongItem;

import java.util.Collections;
import java.util.List;

public class ErrorItemDetailStudentFragment extends ErrorItemDetailBaseFragment {

    /**
     * 练习模式
     */
    public static final int PRACTISE_MODE = 0;

    /**
     * 复习模式
     */
    public static final int REVIEW_MODE = 1;

    private String subjectName, questionId;

    private ErrorItemDetailStudentPagerAdapter practiseAdapter, reviewAdapter;

    /**
     * 当前模式
     */
    private int mode;
    private RightCornerPopMenu popMenu;

    private PostOperationTask operationTask;

    /**
     * The mode argument takes PRACTISE_MODE or REVIEW_MODE; a negative value makes onCreate fall
     * back to the mode saved for the subject.
     */
    public static ErrorItemDetailBaseFragment getInstance(String subjectName, String questionId, int mode) {
        ErrorItemDetailStudentFragment fragment = new ErrorItemDetailStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject_name", subjectName);
        bundle.putString("question_id", questionId);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        subjectName = bundle.getString("subject_name");
        questionId = bundle.getString("question_id");
        // A missing mode key yields -1, which sends control to the saved per-subject mode, and an
        // empty or unparsable saved string gives practise mode. A parsed value other than 0 or 1
        // is kept as it is, and switchMode then treats it as review mode.
        mode = bundle.getInt("mode", -1); // 参数中传入的mode优先于保存的mode
        if (mode < 0) {
            String modeString = ExamPref.getErrorMode(subjectName);
            if (TextUtils.isEmpty(modeString)) {
                mode = PRACTISE_MODE;
            } else {
                try {
                    mode = Integer.parseInt(modeString);
                } catch (NumberFormatException e) {
                    mode = PRACTISE_MODE;
                }
            }
        }
        operationTask = new PostOperationTask();
    }

    @Override protected void initTitleBar() {
        titleContainer.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override public void onBack() {
                getActivity().finish();
            }

        });
        titleContainer.setTitle("错题详情");
        helpIcon.setVisibility(View.GONE);
        choiceTypeView.setVisibility(View.VISIBLE);
        // popMenu is created by initViews at the end of this method, before any click on this view
        // can arrive.
        choiceTypeView.setOnClickListener(view -> {
            if (!popMenu.isShowing()) {
                popMenu.showAt(titleContainer);
            }
        });
        initViews();
    }

    private void initViews() {
        popMenu = new RightCornerPopMenu(getActivity());
        popMenu.setItemClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                UmengEvent.onEvent(getActivity(), "exam_ctxq_Bmsxz");
                // The change-mode operation is posted on every item click, even when the picked
                // mode is already active.
                operationTask.postChangeMode(getRxManager());
                // Item tag 1 selects practise and tag 2 selects review. Picking the current mode
                // skips the switch, the event and the toast, and the menu is dismissed in every
                // case.
                switch ((int) v.getTag()) {
                    case 1:
                        if (mode != PRACTISE_MODE) {
                            UmengEvent.onEvent(getActivity(), "exam_ctxq_Blxms");
                            switchMode(PRACTISE_MODE);
                            logModeEvent(PRACTISE_MODE);
                            showModeToast(PRACTISE_MODE);
                        }
                        break;
                    case 2:
                        if (mode != REVIEW_MODE) {
                            UmengEvent.onEvent(getActivity(), "exam_ctxq_Bfxms");
                            switchMode(REVIEW_MODE);
                            logModeEvent(REVIEW_MODE);
                            showModeToast(REVIEW_MODE);
                        }
                        break;
                }
                popMenu.dismiss();
            }
        });
    }

    @Override protected void initPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // Keeping the inherited position in step with the pager lets switchMode and the
                // previous/next buttons start from the page the user is on.
                ErrorItemDetailStudentFragment.this.position = position;
                ErrorItemDetailStudentFragment.this.updateControls();
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        // Both adapters share the child fragment manager and differ only in mode, so a mode switch
        // just swaps which one the pager shows.
        practiseAdapter = new ErrorItemDetailStudentPagerAdapter(getChildFragmentManager(), PRACTISE_MODE,subjectName);
        reviewAdapter = new ErrorItemDetailStudentPagerAdapter(getChildFragmentManager(), REVIEW_MODE,subjectName);
    }

    @Override protected void initContent() {
        wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(subjectName, 0);
        // 按考试时间从新到旧排序
        Collections.sort(wrongDetails, (lhs, rhs) -> {
            long rx = rhs.getExamTime();
            long lx = lhs.getExamTime();
            return rx < lx ? -1 : (rx == lx ? 0 : 1);
        });

        // Looks for the first detail whose question id matches; if none matches, position keeps
        // its previous value.
        int index = 0;
        for (WrongDetail wrongDetail : wrongDetails) {
            if (TextUtils.equals(wrongDetail.getQuestionId(), questionId)) {
                position = index;
                break;
            }
            index++;
        }
        switchMode(mode);
        setEventIdForMode(mode);
    }

    @Override public void loadFromNetwork2Cache() {
        addDisposable(new ErrorTask().getWrongItem(this.subjectName)
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<WrongItem>>() {
                    // On success the list is read again from local storage rather than taken from
                    // the response body, then sorted the same way as in initContent.
                    @Override public void onResult(YxHttpResult<WrongItem> wrongItemYxHttpResult) {
                        if (wrongItemYxHttpResult != null && wrongItemYxHttpResult.isSuccess()) {
                            wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(subjectName, 0);
                            Collections.sort(wrongDetails, (WrongDetail lhs, WrongDetail rhs) -> {
                                long rx = rhs.getExamTime();
                                long lx = lhs.getExamTime();
                                return rx < lx ? -1 : (rx == lx ? 0 : 1);
                            });
                            // If the refreshed list no longer reaches the current page, for
                            // example two items with position 2, the screen is closed instead of
                            // showing an out-of-range page.
                            if (wrongDetails != null && wrongDetails.size() > position) {
                                switchMode(mode);
                                logModeEvent(mode);
                            } else {
                                getActivity().finish();
                            }
                        }
                    }
                }));
    }

    /**
     * setAdapter resets the pager, so setCurrentItem must follow it to restore the page, and
     * updateControls then refreshes the navigation for that page. Any value other than
     * PRACTISE_MODE takes the review branch.
     */
    private void switchMode(int to) {
        if (to == PRACTISE_MODE) {
            mode = PRACTISE_MODE;
            choiceTypeView.setText("练习模式");
            practiseAdapter.setDetails(wrongDetails);
            viewPager.setAdapter(practiseAdapter);
        } else {
            mode = REVIEW_MODE;
            choiceTypeView.setText("复习模式");
            reviewAdapter.setDetails(wrongDetails);
            viewPager.setAdapter(reviewAdapter);
        }
        viewPager.setCurrentItem(position);
        updateControls();
    }

    private void showModeToast(int to) {
        if (getView() != null) {
            // The overlay view in the layout is filled with the mode text, shown, and hidden again
            // 1000 ms later.
            View toast = getView().findViewById(R.id.toast_bg);
            if (to == REVIEW_MODE) {
                ((TextView) toast.findViewById(R.id.mode)).setText("复习模式");
                ((TextView) toast.findViewById(R.id.msg)).setText("回顾错题答案,方便掌握知识");
            } else {
                ((TextView) toast.findViewById(R.id.mode)).setText("练习模式");
                ((TextView) toast.findViewById(R.id.msg)).setText("再做一遍错题,不要跌倒两次~");
            }
            toast.setVisibility(View.VISIBLE);
            toast.postDelayed(new Runnable() {
                @Override public void run() {
                    toast.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @Override protected void showPrevious() {
        // The page change fires onPageSelected, which updates position; no change is made on the
        // first page.
        if (position - 1 >= 0) {
            UmengEvent.onEvent(getActivity(), "exam_ctxq_Bsyt");
            viewPager.setCurrentItem(position - 1, true);
        }
    }

    @Override protected void showNext() {
        // Example: with three details, next works from positions 0 and 1 but not from 2, the last
        // index.
        if (position + 1 <= wrongDetails.size() - 1) {
            UmengEvent.onEvent(getActivity(), "exam_ctxq_Bxyt");
            viewPager.setCurrentItem(position + 1, true);
        }
    }

    @Override public void setWrongDetailList(List<WrongDetail> list, boolean repopulate) {
        super.setWrongDetailList(list, repopulate);
        // Both adapters get the new list so that a later mode switch shows the same data.
        if (repopulate) {
            practiseAdapter.setDetails(list);
            reviewAdapter.setDetails(list);
        }
    }

    /**
     * 设置当前模式对应的事件id
     */
    private void setEventIdForMode(int mode) {
        // Only modes 0 and 1 set an event id; any other value leaves it unchanged.
        if (mode == PRACTISE_MODE) {// 设置对应的事件id
            setEventId(ErrorLogServerManager.getCtxqlxmsEvent(Subject.getSubjectValue(subjectName)));
        } else if (mode == REVIEW_MODE) {

            setEventId(ErrorLogServerManager.getCtxqfxmsEvent(Subject.getSubjectValue(subjectName)));

        }
    }

    /**
     * 记录log
     */
    private void logModeEvent(int mode) {

        // Logs the same per-subject event id that setEventIdForMode assigns for that mode.
        if (mode == PRACTISE_MODE) {// 记录log
            LogUtils.logEvent(ErrorLogServerManager.getCtxqlxmsEvent(Subject.getSubjectValue(subjectName)));
        } else if (mode == REVIEW_MODE) {

            LogUtils.logEvent(ErrorLogServerManager.getCtxqfxmsEvent(Subject.getSubjectValue(subjectName)));
        }
    }

    /**
     * Dismisses the pop menu and drops its listeners. It then stores the current mode as a decimal
     * string under the subject, and onCreate parses that string back on the next open when no mode
     * argument is given.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (popMenu != null) {
            popMenu.dismiss();
            popMenu.setOnDismissListener(null);
            popMenu.setItemClickListener(null);
            popMenu = null;
        }
        // save mode user choose for this subject
        ExamPref.saveErrorMode(this.subjectName, "" + mode);
        operationTask = null;
    }
}
