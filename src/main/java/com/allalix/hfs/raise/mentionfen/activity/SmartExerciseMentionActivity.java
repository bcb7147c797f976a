/*
 * Lists improvement plans per subject and lets the student give one up with one or more reasons.
 * onCreate requests all plans and turns each into a MentionFenSubjects row of state 3 (joined) or
 * 4 (not joined), which MentionFenAdapter draws. Tapping a row's state button comes back through
 * IJoin.toJoin, which stores the row index and opens a dialog with five reason checkboxes.
 * onCheckedChanged writes the boxes into selectedItems and restyles one dialog button. The give-up
 * button joins the checked indices into an ID string for giveUpPlan, which on success sets that
 * row to state 4.
 */
package com.allalix.hfs.raise.mentionfen.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.RaiseUtils;
import com.allalix.hfs.raise.mentionfen.MentionFenSubjects;
import com.allalix.hfs.raise.mentionfen.adapter.MentionFenAdapter;
import com.allalix.hfs.raise.task.ImprovePlanTask;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.ImprovePlan;

import java.util.ArrayList;
import java.util.List;
import com.allalix.ui.YxTitleBar;

public class SmartExerciseMentionActivity extends BaseActivity implements MentionFenAdapter.IJoin, CompoundButton.OnCheckedChangeListener {

    /**
     * These fields are reassigned each time toJoin inflates a new dialog view, so they always
     * point at the boxes of the latest dialog.
     */
    CheckBox cbGiveup01;
    CheckBox cbGiveup02;
    CheckBox cbGiveup03;
    CheckBox cbGiveup04;
    CheckBox cbGiveup05;
    private RecyclerView recyclerView;
    private MentionFenAdapter adapter;
    private List<MentionFenSubjects> subjects = new ArrayList<>();
    /**
     * Assigned in toJoin once the dialog is shown and restyled in onCheckedChanged, so no checkbox
     * event can be handled before toJoin has run.
     */
    private Button positiveButton;
    /**
     * Index i matches checkbox cb_giveup_0(i+1); the array is cleared when a dialog opens, on
     * "继续开启" and on a successful give-up.
     */
    private boolean[] selectedItems = new boolean[5]; // 记录用户多选列表；
    /**
     * Source of both requests: the plan list in loadImprovePlans and the give-up call in
     * giveUpPlan.
     */
    private ImprovePlanTask improvePlanTask = new ImprovePlanTask();
    /**
     * Index into subjects of the row whose button opened the dialog; read when the give-up
     * request is sent.
     */
    int subjectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("lx_znlxtfsz_self_in");
        setContentView(R.layout.activity_smartexersise_mention);
        setTitle((YxTitleBar) findViewById(R.id.title));
        initViews();
        // Rows are only ever appended here, once per response, and never cleared before loading.
        loadImprovePlans(-1);
    }


    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle_smartexercise_list);
        adapter = new MentionFenAdapter(this, subjects, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void toJoin(int position) {
        Log.e("subjectPosition", position + "");
        subjectPosition = position;
        // Clears choices from an earlier dialog so that only boxes ticked in this one are sent.
        for (int i = 0; i < selectedItems.length; i++) {
            selectedItems[i] = false;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.view_giveup_plan_content, null);
        cbGiveup01 = (CheckBox) view.findViewById(R.id.cb_giveup_01);
        cbGiveup02 = (CheckBox) view.findViewById(R.id.cb_giveup_02);
        cbGiveup03 = (CheckBox) view.findViewById(R.id.cb_giveup_03);
        cbGiveup04 = (CheckBox) view.findViewById(R.id.cb_giveup_04);
        cbGiveup05 = (CheckBox) view.findViewById(R.id.cb_giveup_05);
        // All five boxes share this activity as listener, and onCheckedChanged tells them apart by
        // view id.
        cbGiveup01.setOnCheckedChangeListener(this);
        cbGiveup02.setOnCheckedChangeListener(this);
        cbGiveup03.setOnCheckedChangeListener(this);
        cbGiveup04.setOnCheckedChangeListener(this);
        cbGiveup05.setOnCheckedChangeListener(this);
        if (ShieldUtil.isShielded()) {
            view.findViewById(R.id.ll_vip_note).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ll_vip_note).setVisibility(View.VISIBLE);
        }
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(this);
        builder.setCustomView(view);
        builder.setTitle("为什么要放弃提分计划?");

        // The ID string is built left to right, so i + 1 is added before the comma. With boxes 2
        // and 5 ticked it becomes "2,5,", and the trailing comma is cut to give "2,5". With no box
        // ticked the string stays empty, nothing is sent and the dialog stays open.
        builder.setNegativeButton("放弃计划", (dialog, which) -> {
            String itemID = "";
            for (int i = 0; i < selectedItems.length; i++) {
                if (selectedItems[i]) {
                    itemID += i + 1 + ",";
                }
            }
            if (itemID.length() > 1) {
                UmengEvent.onEvent(this, "kb_tfjh_Bfqjh");
                dialog.dismiss();
                giveUpPlan(subjects.get(subjectPosition).getSubject(), itemID.substring(0, itemID.length() - 1));
            }

        });
        // With auto-dismiss off, the handlers above and below decide when the dialog closes, which
        // lets a give-up tap with no reason do nothing.
        builder.setDismissOnNegativeClick(false);
        // Keeping the plan only resets the choices and closes the dialog; no request is made.
        builder.setPositiveButton("继续开启", (dialog, which) -> {
            for (int i = 0; i < selectedItems.length; i++) {
                selectedItems[i] = false;
            }
            dialog.dismiss();
        });
        builder.setDismissOnPositiveClick(false);
        YxAlertDialog alertDialog = builder.create();
        alertDialog.show();
        // This is the button whose look onCheckedChanged switches between its empty and selected
        // styles.
        positiveButton = alertDialog.getButton(1);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each id maps to the same index in selectedItems (cb_giveup_01 to 0 and so on). Setting a
        // box to the state it already has does not fire the listener again.
        int id = buttonView.getId();
        if (id == R.id.cb_giveup_01) {
            cbGiveup01.setChecked(isChecked);
            selectedItems[0] = isChecked;
        } else if (id == R.id.cb_giveup_02) {
            cbGiveup02.setChecked(isChecked);
            selectedItems[1] = isChecked;
        } else if (id == R.id.cb_giveup_03) {
            cbGiveup03.setChecked(isChecked);
            selectedItems[2] = isChecked;
        } else if (id == R.id.cb_giveup_04) {
            cbGiveup04.setChecked(isChecked);
            selectedItems[3] = isChecked;
        } else if (id == R.id.cb_giveup_05) {
            cbGiveup05.setChecked(isChecked);
            selectedItems[4] = isChecked;
        }
        // With no reason ticked the button gets yx_b22_selector and r06 text; with at least one it
        // gets bg_bottombar_circle and c01 text.
        if (!selectedItems[0] && !selectedItems[1] && !selectedItems[2] && !selectedItems[3] && !selectedItems[4]) {
            positiveButton.setBackgroundResource(R.drawable.yx_b22_selector);
            positiveButton.setTextColor(getResources().getColor(R.color.r06));
        } else {
            positiveButton.setBackgroundResource(R.drawable.bg_bottombar_circle);
            positiveButton.setTextColor(getResources().getColor(R.color.c01));

        }
    }

    private void loadImprovePlans(int subject) {
        // doFinally dismisses the progress indicator whether the request succeeds, fails or is
        // disposed.
        addDisposable(improvePlanTask.getImprovePlans(subject)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<ImprovePlan>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<ImprovePlan>> improvePlans) {
                        // A null result adds no rows. A nonzero code adds no rows and shows the
                        // server's message instead.
                        if (improvePlans != null) {
                            if (improvePlans.getCode() == 0) {
                                List<ImprovePlan> data = improvePlans.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    MentionFenSubjects mentionSubjects = new MentionFenSubjects();
                                    // Joined plans become state 3, which the adapter draws as the
                                    // enabled "放弃计划" button. Any other plan becomes state 4, a
                                    // disabled "未参加" label.
                                    mentionSubjects.setJoinState(data.get(i).isIsJoined() ? 3 : 4);
                                    mentionSubjects.setSubjectName(Subject.getSubjectName(data.get(i).getSubject()));
                                    mentionSubjects.setSubjectJoinCount("" + data.get(i).getPlanMemberNum());
                                    mentionSubjects.setSubjectIcon(RaiseUtils.getSubjectIcon(data.get(i).getSubject()));
                                    mentionSubjects.setSubject(data.get(i).getSubject());
                                    // subjects is the list handed to the adapter in initViews, so
                                    // notifying after the loop rebinds every new row.
                                    subjects.add(mentionSubjects);
                                }
                                adapter.notifyDataSetChanged();


                            } else {
                                improvePlans.showMessage(SmartExerciseMentionActivity.this);
                            }
                        }
                    }
                }));
    }


    /**
     * Sends the chosen reason IDs, e.g. "2,5", for the subject. On success the reasons are reset
     * and the row that was at subjectPosition when the request was sent becomes state 4.
     */
    private void giveUpPlan(int subject, String refuseReason) {
        final int position = subjectPosition;
        addDisposable(improvePlanTask.createImprovePlan(subject, refuseReason)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        if (result != null) {
                            if (result.getCode() == 0) {
                                for (int i = 0; i < selectedItems.length; i++) {
                                    selectedItems[i] = false;
                                }
                                // Only the captured row changes state. The dialog was already
                                // closed before the request, so a failed call leaves the row as it
                                // was and shows the message.
                                subjects.get(position).setJoinState(4);
                                adapter.notifyDataSetChanged();

                            } else {
                                result.showMessage(SmartExerciseMentionActivity.this);
                            }
                        }
                    }
                }));
    }


}
