/*
 * Runs the score-PK screen for one exam, whose id comes from the launching intent. onCreate asks a
 * PKPresenter for the exam brief, and the pager and both fragments are built only when
 * onGetExamBrief delivers it. Each onResume fetches the PK switch status again, which getIsPk
 * stores and the pick dialog consults. Picking a classmate goes from choiceClassStudent through
 * the presenter to onClassStudents, then to a list dialog whose dismissal passes the chosen
 * student to the "我要PK" fragment. The labels in mLables decide both how many pages exist and which
 * fragment each page shows.
 */
package com.allalix.exam.scorepk.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.exam.R;
import com.allalix.exam.scorepk.presenter.PKPresenter;
import com.allalix.exam.scorepk.presenter.ScorePkContract;
import com.allalix.exam.scorepk.view.adapter.ClassStudentAdapter;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar5a;
import com.allalix.yxrequest.exam.entity.ClassStudent;
import com.allalix.yxrequest.exam.entity.ComparedRecord;
import com.allalix.yxrequest.exam.entity.PkSwitch;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

import java.util.ArrayList;
import java.util.List;

public class ScorePkActivity extends BaseActivity implements ScorePkContract.PKView {

    /**
     * Intent extra key read in onCreate; the privacy screen is started with the same key spelled
     * as a literal.
     */
    public static final String KEY_EXAM_ID = "examId";
    private YxTitleBar5a mTitleBar;
    private TextView mChoiceBtn;
    private LinearLayout mChooseLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Filled once in onCreate; MyPagerAdapter holds this same list, so one label gives one page
     * and two labels give two, and index 1 is the "我要PK" page only in the two-label case.
     */
    private ArrayList<String> mLables = new ArrayList<>();
    private PkMeFragment mPkMeFragment;
    private PkOtherFragment mPkOtherFragment;
    private String mExamId;
    private ClassStudent mPkStudent;
    /**
     * Taken from HfsCommonPref.isStudentFree() and passed unchanged to both fragments.
     */
    private boolean mIsPk;
    /**
     * Remaining-challenge counter: set through setLeft, read through getLeft, lowered by one for
     * each challenge started from the pick dialog.
     */
    private int mIsPkRemain = 0;
    /**
     * Status from the latest loadPkSwitch reply; 2 makes the pick dialog refuse to start a
     * challenge. It stays 0 until a non-null reply arrives.
     */
    private int mPkSwitchStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorepk);
        mTitleBar = (YxTitleBar5a) findViewById(R.id.title);
        mTitleBar.getRightTitleView().setTextColor(ContextCompat.getColor(this, R.color.c12));
        mChoiceBtn = (TextView) findViewById(R.id.choicePkBtn);
        mChooseLayout = (LinearLayout) findViewById(R.id.chooseLayout);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mExamId = getIntent().getStringExtra(KEY_EXAM_ID);
        // The fragments do not exist until this request answers, so mPkMeFragment and
        // mPkOtherFragment are null before onGetExamBrief runs.
        new PKPresenter(this).loadExamBrief(mExamId);
        mIsPk = HfsCommonPref.isStudentFree();
        // With the choice shown, only the "我要PK" page exists and the choose bar is visible from
        // the start; otherwise "PK我的" comes first and the bar starts hidden.
        if (isShowChoice()) {
            mChooseLayout.setVisibility(View.VISIBLE);
            mLables.add("我要PK");
        } else {
            mChooseLayout.setVisibility(View.GONE);
            mLables.add("PK我的");
            mLables.add("我要PK");
        }

        mTitleBar.getRightIconView().setOnClickListener(v -> showPkIntroduction());
        mTitleBar.getRightTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEvent.onEvent(ScorePkActivity.this, "exam_cjpk_Bysrk");
                LogUtils.logEvent("ks_cjpk_ys_click");
                Intent intent = new Intent(ScorePkActivity.this,PrivacyActivity.class);
                intent.putExtra("examId", mExamId);
                startActivity(intent);
            }
        });
        mTitleBar.getBottomView().setVisibility(View.GONE);

    }

    private boolean isShowChoice() {
        // True only when the student is not free and ShieldUtil.isShielded() reports true.
        return !mIsPk && ShieldUtil.isShielded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetched on every resume, not only in onCreate, so mPkSwitchStatus holds the server
        // value as of the last time the screen came to the front.
        new PKPresenter(this).loadPkSwitch(mExamId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the counter set by setLeft.
        mIsPkRemain = 0;
    }

    /**
     * Builds both fragments even when only one page is shown, because the pick dialog and
     * toPkFragmentPkStudent always hand students to mPkOtherFragment.
     */
    private void initViewPager(ExamBrief mExamBrief) {
        mChoiceBtn.setOnClickListener(v -> choiceClassStudent());
        mPkMeFragment = PkMeFragment.getInstance(mIsPk, mExamId);
        mPkOtherFragment = PkOtherFragment.getInstance(mIsPk, mExamId, mExamBrief);
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mLables);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(1);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their text, so these literals must match the labels added
                // in onCreate; the choose bar is shown only while "我要PK" is selected.
                if (tab.getText().equals("我要PK")) {
                    UmengEvent.onEvent(ScorePkActivity.this, "exam_cjpk_Bwypk");
                    LogUtils.logEvent("ks_cjpk_pkqd_click");
                    mChooseLayout.setVisibility(View.VISIBLE);
                } else {
                    UmengEvent.onEvent(ScorePkActivity.this, "exam_cjpk_Bpkwd");
                    LogUtils.logEvent("ks_cjpk_wypk_click");
                    mChooseLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Switches to the "我要PK" page when two pages exist; with one page, index 0 already is that
     * page. It copies the record's id, name and already-PK flag into a new ClassStudent and hands
     * it to mPkOtherFragment, which exists only after onGetExamBrief.
     */
    public void toPkFragmentPkStudent(ComparedRecord.RecordBean recordBean) {
        if (mLables.size() > 1) {
            mViewPager.setCurrentItem(1);
        }
        ClassStudent pkStudent = new ClassStudent();
        pkStudent.setId(recordBean.getId());
        pkStudent.setName(recordBean.getName());
        pkStudent.setAlreadyPk(recordBean.isAlreadyPk());
        mPkOtherFragment.toPkStudent(mExamId, pkStudent);
    }

    public void choiceClassStudent() {
        LogUtils.logEvent("ks_cjpk_qtztx_click");
        if (mLables.size() > 1) {
            mViewPager.setCurrentItem(1);
        }
        showProgress("加载学生...");
        // The reply arrives in onClassStudents.
        new PKPresenter(this).loadClassStudents(mExamId);
    }

    @Override
    public void onClassStudents(List<ClassStudent> list) {
        // Drops students whose PK switch is 2, in place; after a removal, i-- and size-- make the
        // loop check the element that slid into slot i. Example: [A(2), B(0)] removes A at i=0, i
        // returns to 0 with size 1, and B is checked and kept.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getPkSwitch() == 2) {
                list.remove(i);
                i--;
                size--;
            }
        }
        // If nothing is left after filtering, a toast is shown and no dialog opens.
        if (list.size() == 0) {
            toast("抱歉，该场考试暂无可以PK的同学");
            return;
        }
        showStudentDialog(list);
    }

    @Override
    public void getIsPk(PkSwitch pkSwitch) {
        // A null reply leaves the previous status in place.
        if (pkSwitch != null)
            mPkSwitchStatus = pkSwitch.getStatus();
    }

    @Override
    public void onGetExamBrief(ExamBrief examBrief) {
        initViewPager(examBrief);
    }

    /**
     * Set by the dialog's positive button, then read and cleared by the dismiss listener; a
     * dismissal through the negative button or back leaves it false, so no challenge starts.
     */
    private boolean mPkStatus;

    private void showStudentDialog(List<ClassStudent> list) {
        ClassStudentAdapter adapter = new ClassStudentAdapter(this);
        adapter.setItems(list);
        // The positive button only raises mPkStatus; the actual work happens in the dismiss
        // listener, which runs for every way the dialog closes.
        DialogUtil.createListDialog(this, adapter).setPositiveButton("确定挑战", (dialog, which) -> mPkStatus = true)
                .setNegativeButton("考虑一下", (dialog, which) -> {
                    //取消PK
                    LogUtils.logEvent("ks_cjpk_qxtz_click");
                    UmengEvent.onEvent(this, "exam_cjpk_Bqxpk");
                }).setTitle("选择班级内要PK的人").setOnDismissListener((DialogInterface.OnDismissListener) dialog -> {
            //确定PK 选定了PK的人
            if (mPkStatus) {
                if (mPkMeFragment != null) {
                    mPkStudent = adapter.getSelectedStudent();
                    // Confirming with nothing picked clears mPkStatus and returns here, so a later
                    // cancelled dismissal starts nothing.
                    if (mPkStudent == null || TextUtils.isEmpty(mPkStudent.getId())) {
                        Toast.makeText(this, "请先选择要PK的同学", Toast.LENGTH_SHORT).show();
                        mPkStatus = false;
                        return;
                    }
                    UmengEvent.onEvent(context(), "exam_cjpk_Bqdpk");
                    LogUtils.logEvent("ks_cjpk_qdtz_click");
                    if (mPkOtherFragment != null) {
                        // Status 2 refuses the challenge with a toast, and the counter is left
                        // unchanged.
                        if (mPkSwitchStatus == 2) {
                            Toast.makeText(context(), "抱歉无法PK其他同学，因为您在隐私中已开启\"不让别人PK我\"", Toast.LENGTH_SHORT).show();
                        } else {
                            mPkOtherFragment.toPkStudent(mExamId, mPkStudent);
                            // Lowered once per challenge started here; the counter is not bounded
                            // below in this class.
                            mIsPkRemain--;
                        }
                    }
                }
                mPkStatus = false;
            }
        }).create().show();
    }

    private void showPkIntroduction() {
        UmengEvent.onEvent(this, "exam_cjpk_Bsm");
        // Inflated with no parent and shown as the dialog body under the "PK说明" title with an
        // empty message.
        View view = LayoutInflater.from(this).inflate(R.layout.view_score_pk_tip, null);
        DialogUtil.createMessageDialogWithTitle(this, "", "PK说明")
                .setView(view)
                .setPositiveButton(R.string.i_know, null)
                .create()
                .show();
    }

    public void setLeft(int left) {
        mIsPkRemain = left;
    }

    public int getLeft() {
        return mIsPkRemain;
    }

    /**
     * Pages come from the label list: "PK我的" maps to mPkMeFragment and any other label to
     * mPkOtherFragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;

        public MyPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            titles = list;
        }

        @Override
        public Fragment getItem(int position) {
            if (titles.get(position).equals("PK我的"))
                return mPkMeFragment;
            else
                return mPkOtherFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

}
