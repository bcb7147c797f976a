/*
 * Lists the subjects that have wrong questions and decides for each row whether it is open or
 * locked. A free student can open every subject. Otherwise the lock detail set through
 * setLockDetail supplies a map from subject to unlocked state. Tapping a locked row either shows
 * the member dialog or spends an unlock through the ConsumeActivityApi that ARouter injects in the
 * constructor. A successful unlock updates the shared detail, tells the listener set by
 * setUnlockListener and opens the subject's question list, which also marks new wrong questions as
 * read.
 */
package com.allalix.exam.error.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorLockStatusManager;
import com.allalix.exam.error.activity.ErrorItemListActivity;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.room.student.impl.WrongSubjectImpl;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.SubjectIconUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.wrongItems.entity.ErrorLockedDetailEntity;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;

import java.util.HashMap;

/**
 * 错完列表适配器
 */

public class ErrorSubjectAdapter extends BaseRecyclerAdapter<WrongSubject, RecyclerView.ViewHolder> {

    /**
     * Left package-private and non-final so the ARouter injector can assign it; it stays null
     * until the constructor's inject call runs.
     */
    @Autowired
    ConsumeActivityApi mConsumeActivityApi;

    /**
     * Null until setLockDetail is called; while it is null, every row shows as locked and ignores
     * taps unless the student is free.
     */
    private ErrorLockedDetailEntity mDetail;
    private ErrorLockStatusManager.OnUnLockSubjectSuccessfullyListener mListener;

    public ErrorSubjectAdapter(Context context) {
        super(context);
        ARouter.getInstance().inject(this);
    }

    /**
     * Rebinds every row, because the lock state of all subjects comes from this one object.
     */
    public void setLockDetail(ErrorLockedDetailEntity detail){
        mDetail = detail;
        notifyDataSetChanged();
    }

    public void setUnlockListener(ErrorLockStatusManager.OnUnLockSubjectSuccessfullyListener listener) {
        this.mListener = listener;

    }

    /**
     * Forwards to the listener if one is set; otherwise the unlock is recorded only in mDetail.
     */
    public void notifyUnlockSuccess(ErrorLockedDetailEntity detail){
        if (mListener != null){
            mListener.onUnLockSubjectSuccessfully(detail);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComplexModeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_error_subject, parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final WrongSubject subject = items.get(position);
        ComplexModeViewHolder simpleModeHolder = (ComplexModeViewHolder) holder;
        simpleModeHolder.subjectNameView.setText(subject.getSubject());
        // Each bind first resets the name colour and icon to the locked look, because holders are
        // recycled; the unlocked branches then override them.
        simpleModeHolder.subjectNameView.setTextColor(ContextCompat.getColor(context, R.color.c25));
        simpleModeHolder.errorCountView.setText(subject.getNoReview() + "道错题");
        simpleModeHolder.subjectIcon.setImageResource(SubjectIconUtils.getSubjectIcon(subject.getSubject(), false));
        // The free flag is read on every bind, so a change shows after the next refresh.
        if(HfsCommonPref.isStudentFree()) {
            // 所有科目均可直接进入
            simpleModeHolder.lockStatusIcon.setVisibility(View.GONE);
            simpleModeHolder.subjectNameView.setTextColor(ContextCompat.getColor(context, R.color.c12));
            simpleModeHolder.noticeCircle.setVisibility(subject.isNewWrongRead() ? View.GONE : View.VISIBLE);
            simpleModeHolder.subjectIcon.setImageResource(SubjectIconUtils.getSubjectIcon(subject.getSubject(), true));
            simpleModeHolder.errorSubjectArea.setOnClickListener((v)->{
                openErrorItemList(holder,subject);
            });
        }else {
            if (mDetail != null) {
                HashMap<String, Boolean> map = mDetail.getSubject();
                // An empty or missing map means no subject is unlocked, so the row shows the lock
                // and its click does nothing.
                if(map == null || map.size() == 0) {
                    simpleModeHolder.lockStatusIcon.setVisibility(View.VISIBLE);
                    simpleModeHolder.noticeCircle.setVisibility(View.INVISIBLE);
                    simpleModeHolder.subjectIcon.setImageResource(SubjectIconUtils.getSubjectIcon(subject.getSubject(), false));
                    simpleModeHolder.errorSubjectArea.setOnClickListener((v)->{

                    });
                }else if (Boolean.TRUE.equals(map.get(subject.getSubject()))) {
                    simpleModeHolder.lockStatusIcon.setVisibility(View.GONE);
                    simpleModeHolder.subjectNameView.setTextColor(ContextCompat.getColor(context, R.color.c12));
                    simpleModeHolder.noticeCircle.setVisibility(subject.isNewWrongRead() ? View.GONE : View.VISIBLE);
                    simpleModeHolder.subjectIcon.setImageResource(SubjectIconUtils.getSubjectIcon(subject.getSubject(), true));
                    simpleModeHolder.errorSubjectArea.setOnClickListener((v)->{
                        openErrorItemList(holder,subject);
                    });
                } else {
                    simpleModeHolder.lockStatusIcon.setVisibility(View.VISIBLE);
                    simpleModeHolder.noticeCircle.setVisibility(View.INVISIBLE);
                    simpleModeHolder.subjectIcon.setImageResource(SubjectIconUtils.getSubjectIcon(subject.getSubject(), false));
                    // The click reads the free flag and memberOnly again, so it follows the state
                    // at tap time rather than at bind time.
                    simpleModeHolder.errorSubjectArea.setOnClickListener((viewP)->{

                        // A memberOnly value of 2 leads to the member dialog, which is skipped
                        // when shielded. Otherwise, with a BaseActivity context, an unlock is
                        // consumed for this subject and its subscription is added to the
                        // activity's disposables.
                        if (!HfsCommonPref.isStudentFree() && mDetail.getMemberOnly() == 2) {
                            if (!ShieldUtil.isShielded()) {
                                ErrorLockStatusManager.showMemberDialog(context);
                            }
                        } else if (context instanceof BaseActivity) {
                            UmengEvent.onEvent(context,"exam_ctb_Rjsts2_Bjs");
                            BuyMemberPathHelp.logPath(context, "ctb_xkxq_xkrk_click");
                            ((BaseActivity) context).addDisposable(mConsumeActivityApi
                                    .consume((BaseActivity) context, VirtualGoodCode.FUNCTION_CUOTIBEN_UNLOCK, null,subject.getSubject())
                                    .subscribeWith(new YxSubscriber<YxHttpResult>() {
                                        @Override
                                        public void onNext(YxHttpResult yxHttpResult) {
                                            // Only a successful result changes state. The subject
                                            // is put into the same map this bind read, the
                                            // unlocked count goes up by one (for example, 2
                                            // becomes 3), the listener is told and the list opens.
                                            // A failed result does nothing here.
                                            if (yxHttpResult.isSuccess()) {
                                                //解锁成功
                                                mDetail.getSubject().put(subject.getSubject(), true);
                                                int count = mDetail.getUnlockedSubjectNumber();
                                                mDetail.setUnlockedSubjectNumber(count + 1);
                                                notifyUnlockSuccess(mDetail);
                                                openErrorItemList(holder, subject);
                                            }

                                        }
                                    }));
                        }
                    });
                }
            } else {
                // Without lock detail, the row shows as locked with the notice dot visible and a
                // click that does nothing.
                simpleModeHolder.subjectIcon.setImageResource(SubjectIconUtils.getSubjectIcon(subject.getSubject(), false));
                simpleModeHolder.noticeCircle.setVisibility(View.VISIBLE);
                simpleModeHolder.lockStatusIcon.setVisibility(View.VISIBLE);
                simpleModeHolder.errorSubjectArea.setOnClickListener((v)->{
                });
            }

            // When memberOnly is 2, the gray icon replaces whatever icon the branches above chose,
            // locked or unlocked.
            if(!HfsCommonPref.isStudentFree() && mDetail != null && mDetail.getMemberOnly() == 2){
                simpleModeHolder.subjectIcon.setImageResource(SubjectIconUtils.getSubjectGrayIcon(subject.getSubject()));
            }

        }
        // The VIP badge depends only on shielding, not on the lock state.
        if (ShieldUtil.isShielded()) {
            simpleModeHolder.vipIcon.setVisibility(View.GONE);
        } else {
            simpleModeHolder.vipIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the subject's new wrong questions as read in the store first. Only when that succeeds
     * is the entity flag set and the row rebound, which hides the notice dot. The position is read
     * from the holder at this point, so it tracks moves since binding. The subject name is then
     * passed to ErrorItemListActivity.
     */
    public void openErrorItemList(RecyclerView.ViewHolder holder, WrongSubject subject){
        if (!subject.isNewWrongRead()) {
            if (WrongSubjectImpl.INSTANCE.markNewWrongRead(subject.getSubject())) {
                subject.setIsNewWrongRead(true);
                notifyItemChanged(holder.getAdapterPosition());
            }
        }
        UmengEvent.onEvent(context,"exam_ctb_Bxkrk");
        Intent intent = new Intent(context, ErrorItemListActivity.class);
        intent.putExtra("extra_subject_name", subject.getSubject());
        context.startActivity(intent);
    }


    /**
     * View references for item_error_subject, looked up once per inflated row.
     */
    private class ComplexModeViewHolder extends RecyclerView.ViewHolder {

        TextView subjectNameView;
        TextView errorCountView;
        ImageView subjectIcon;
        ImageView noticeCircle;
        View errorSubjectArea;
        ImageView lockStatusIcon;
        ImageView vipIcon;

        ComplexModeViewHolder(View itemView) {
            super(itemView);
            subjectNameView = (TextView) itemView.findViewById(R.id.tv_subject_name);
            errorCountView = (TextView) itemView.findViewById(R.id.tv_error_count);
            subjectIcon = (ImageView) itemView.findViewById(R.id.iv_subject_icon);
            noticeCircle = (ImageView) itemView.findViewById(R.id.iv_notice_circle);
            errorSubjectArea = itemView.findViewById(R.id.ll_error_subject);
            lockStatusIcon = (ImageView) itemView.findViewById(R.id.lock_status_ll);
            vipIcon = (ImageView) itemView.findViewById(R.id.vip_iv);
        }
    }
}
