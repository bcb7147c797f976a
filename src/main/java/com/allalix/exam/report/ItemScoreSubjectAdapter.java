/*
 * Fills a RecyclerView list with one row per exam paper (subject), showing its score out of full
 * marks plus optional badges. bindExamOverView loads the exam's papers as items; bindItem casts
 * each item to PaperOverView and sets texts, visibility and click handlers from its fields. Row
 * clicks open explanation dialogs (weak or advantage subject, adjusted score) or start
 * ReportCommentActivity for the teacher's comment. The scoreReportView supplies the context, the
 * visibility state, the knowledge check for practice and the sharing action.
 */
package com.allalix.exam.report;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.R;
import com.allalix.exam.report.contract.ScoreReportContract;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.exam.entity.TeacherComment;
import com.allalix.yxrequest.v3.enums.SubjectWeakAdvantage;
import com.allalix.yxrequest.v3.exam.entity.ExamOverView;
import com.allalix.yxrequest.v3.exam.entity.PaperOverView;

public class ItemScoreSubjectAdapter extends BaseRecyclerAdapter{

	/**
	 * Host screen; also provides the context passed to the base adapter in the constructor.
	 */
	ScoreReportContract.View scoreReportView;
	private String examId;
	/**
	 * Read once at construction; it picks the parent or student wording in the weak-subject dialog
	 * and hides its practice button for parents.
	 */
	private boolean parentClient;


	public ItemScoreSubjectAdapter(ScoreReportContract.View scoreReportView ,String examId) {
		super(scoreReportView.context());
		this.scoreReportView = scoreReportView;
		this.examId = examId;
		parentClient = HfsApp.getInstance().isParentClient();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}

	public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false so RecyclerView attaches the row itself.
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_score_subject, parent, false));
	}

	public void bindExamOverView(ExamOverView examOverView) {
		// Replaces the items with the exam's papers; every item must be a PaperOverView, since
		// bindItem casts it.
		setItems(examOverView.getPapers());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ViewHolder) holder, position);
	}

	public void bindItem(ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		final PaperOverView item = (PaperOverView) getItemAt(position);
		holder.mSubjectTv.setText(item.getSubject());

		// While the report view is not visible, the badge stays hidden whatever the paper's status
		// is.
		if(!scoreReportView.isVisible()){
			holder.mWeakAdvantageIv.setVisibility(View.GONE);
		}else {
			if(item.getWeakAdvantageStatus() == SubjectWeakAdvantage.ADVANTAGE){
				holder.mWeakAdvantageIv.setVisibility(View.VISIBLE);
				holder.mWeakAdvantageIv.setImageResource(R.drawable.scores_tab_y);
				// Listeners are set on every bind because holders are recycled; the final item
				// captured here makes the click act on this row's paper. In the GONE case an older
				// listener may remain, but a gone view cannot be clicked.
				holder.mWeakAdvantageIv.setOnClickListener(v-> showAdvantageDialog(item.getSubject()));
			}else if(item.getWeakAdvantageStatus() == SubjectWeakAdvantage.WEAK){
				holder.mWeakAdvantageIv.setVisibility(View.VISIBLE);
				holder.mWeakAdvantageIv.setImageResource(R.drawable.scores_tab_l);
				holder.mWeakAdvantageIv.setOnClickListener(v->showWeakDialog(item));
			}else {
				holder.mWeakAdvantageIv.setVisibility(View.GONE);
			}
		}

		// Only a value of 1 counts as having a comment; the marker then uses INVISIBLE rather than
		// GONE, so it keeps its space in the row.
		holder.mCommentTv.setVisibility(item.getHasTeacherComment() == 1 ? View.VISIBLE : View.GONE);
		holder.mPointIv.setVisibility(item.getHasTeacherComment() == 1 ? View.VISIBLE : View.INVISIBLE);

		// Set on every row, but reachable only while the comment link is visible. The paper's
		// comment gets the subject and examId before it is sent as EXTRA_COMMENT, because
		// ReportCommentActivity reads examId from it for its requests.
		holder.mCommentTv.setOnClickListener(view -> {
			UmengEvent.onEvent(context, "exam_cjbg_Bkspj");
			Intent intent = new Intent(context, ReportCommentActivity.class);
			TeacherComment comment = item.getComment();
			comment.setSubject(item.getSubject());
			comment.setExamId(ItemScoreSubjectAdapter.this.examId);
			intent.putExtra(ReportCommentActivity.EXTRA_COMMENT, comment);
			context.startActivity(intent);
		});

		// cheat flag 2: the marking teacher adjusted the score
		if (item.getCheatFlag() == 2) {
			// The message compares the original paper score (getCheatOrgScore) with the final
			// getScore; only the wording differs between the student client and other clients.
			holder.mIvCheat.setVisibility(View.VISIBLE);
			String content ;
			if (HfsApp.getInstance().isStudentClient()) {
				content = "卷面实际成绩为" + CommonUtils.formatNumber(item.getCheatOrgScore()) + "分，由于阅卷老师进行了分数调节，你的最终成绩为" + CommonUtils.formatNumber(item.getScore()) + "分。";
			} else {
				content = "卷面实际成绩为" + CommonUtils.formatNumber(item.getCheatOrgScore()) + "分，由于阅卷老师进行了分数调节，您孩子的最终成绩为" + CommonUtils.formatNumber(item.getScore()) + "分。";
			}
			YxAlertDialog.Builder builder = DialogUtil.createMessageDialog(context, content);
			builder.setMessageGravity(Gravity.LEFT);
			// The builder is made once per bind; each tap creates and shows a new dialog from it.
			holder.mIvCheat.setOnClickListener(v -> builder.create().show());
		} else {
			holder.mIvCheat.setVisibility(View.GONE);
		}
		// grading type 1: also show the score before grading
		if (item.getGradingType() == 1) {
			holder.mLlScoreOriginal.setVisibility(View.VISIBLE);
			holder.mTvMineScoreOriginal.setText(CommonUtils.formatNumber(item.getScoreBeforeGrading()));
			// With full marks before grading of 150, this reads "/" + formatted 150 + "分)", placed
			// after the original score.
			holder.mTvAllScoreOriginal.setText("/" + CommonUtils.formatNumber(item.getManfenBeforeGrading()) + "分)");
		} else {
			holder.mLlScoreOriginal.setVisibility(View.GONE);
		}
		holder.mScoreTv.setText(CommonUtils.formatNumber(item.getScore()));

		// The "/" prefix makes this text follow the score, as in score "/" full marks.
		holder.mManfenTv.setText("/" + CommonUtils.formatNumber(item.getManfen()) + "分");
	}

	/**
	 * A practice button appears only if the report has knowledge points for this paper and the
	 * client is not a parent; otherwise there is one dismiss button. The subject name is mapped
	 * through Subject.getSubjectValue to build the practice intent.
	 */
	private void showWeakDialog(PaperOverView item) {
		UmengEvent.onEvent(context, "exam_cjbg_Bls");
		String message = parentClient ? "该学科的分数明显低于孩子的总成绩所在分数段其余学生的平均分。\n\n建议进行本科目针对性练习" : "该学科的分数明显低于你的总成绩所在分数段其余学生的平均分。\n\n建议进行本科目针对性练习";
		YxAlertDialog.Builder  builder = DialogUtil.createImageTextDialog(context, message, R.drawable.scores_img_lieshi);
		if(scoreReportView.haveKnowledges(item.getPaperId())&&!parentClient){
			builder.setNegativeButton("以后再说", null).setPositiveButton("去练习", (dialog, which) -> {
				UmengEvent.onEvent(context, "exam_cjbg_ls_Bqlx");
				Intent intent = HfsApp.getInstance().getIntentHelp().getPracticeIntent(context, Subject.getSubjectValue(item.getSubject()));
				context.startActivity(intent);
			});
		}else {
			builder.setNegativeButton(R.string.i_know, null);
		}
		builder.create().show();
	}

	/**
	 * Its share button passes the subject name to scoreReportView.shareAdvantageSubject; the other
	 * button just closes the dialog.
	 */
	private void showAdvantageDialog(String subject) {
		UmengEvent.onEvent(context, "exam_cjbg_Bys");
		DialogUtil.createImageTextDialog(context, "该学科的分数明显高于你的总成绩所在分数段其余学生的平均分。\n\n不要隐藏自己的学霸潜力，让别人也知道吧！分享有秘密哦", R.drawable.scores_img_youshi)
				.setNegativeButton("我要低调", null) .setPositiveButton(R.string.share, (dialog, which) -> {
			UmengEvent.onEvent(context, "exam_cjbg_ys_Bfx");
			scoreReportView.shareAdvantageSubject(subject);
		}).create().show();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.pointIv)
		ImageView mPointIv;
		@BindView(R.id.ll_subject)
		LinearLayout mLlSubject;
		@BindView(R.id.subjectTv)
		TextView mSubjectTv;
		@BindView(R.id.weakAdvantageIv)
		ImageView mWeakAdvantageIv;
		@BindView(R.id.iv_cheat)
		ImageView mIvCheat;
		@BindView(R.id.scoreTv)
		TextView mScoreTv;
		@BindView(R.id.manfenTv)
		TextView mManfenTv;
		@BindView(R.id.commentTv)
		TextView mCommentTv;
		@BindView(R.id.ll_score_original)
		LinearLayout mLlScoreOriginal;
		@BindView(R.id.tv_mine_score_original)
		TextView mTvMineScoreOriginal;
		@BindView(R.id.tv_all_score_original)
		TextView mTvAllScoreOriginal;
		/**
		 * ButterKnife.bind runs once per holder, so bindItem only updates content and never looks
		 * views up again.
		 */
		ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
		}
	}
}
