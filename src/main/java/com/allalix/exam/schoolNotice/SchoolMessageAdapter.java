/*
 * A RecyclerView adapter that lists school messages in two row layouts, plain notices and
 * score-comment notices. getItemViewType maps each item's type field to a layout,
 * onCreateViewHolder inflates it, and onBindViewHolder fills in time, sender name, unread dot,
 * avatar and content, and sets a click handler. Each click opens a detail screen through
 * startActivityForResult with request code 1, passing msgId and the row's current position. The
 * context given to the constructor must be an Activity, because both click handlers cast it.
 */
package com.allalix.exam.schoolNotice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.R;
import com.allalix.exam.schoolNotice.scoreEvaluation.ScoreEvaluationActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.MultiFullTextView;
import com.allalix.ui.YxTextView;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.messages.entity.SchoolMessage;

public class SchoolMessageAdapter extends BaseRecyclerAdapter<SchoolMessage.MsgListBean, RecyclerView.ViewHolder> {

    /**
     * View type ids; an item whose type field is 2 uses the score layout and every other value
     * uses the plain one.
     */
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_SCORE_COMMENT = 2;
    /**
     * One inflater is created from the constructor context and reused for every row.
     */
    LayoutInflater inflater;


    public SchoolMessageAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // An unknown view type falls through to the plain layout, which matches the default branch
        // in getItemViewType.
        switch (viewType) {
            case TYPE_SCORE_COMMENT:
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is passed only so the layout params resolve.
                holder = new ScoreCommentViewHolder(inflater.inflate(R.layout.view_schoollist_score_item, parent, false));
                break;
            case TYPE_MESSAGE:
            default:
                holder = new MessageViewHolder(inflater.inflate(R.layout.view_schoollist_normal_item, parent, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);
        // The item is read at the holder's adapter position, while the view type above comes from
        // the position argument.
        final SchoolMessage.MsgListBean bean = getItemAt(holder.getAdapterPosition());
        switch (viewType) {
            case TYPE_SCORE_COMMENT:
                final ScoreCommentViewHolder viewHolder = (ScoreCommentViewHolder) holder;
                viewHolder.mTimeTv.setText(DateUtils.formatTime(bean.getTime()));
                viewHolder.mTvMessageTeacherName.setText(bean.getSenderName());
                // The red dot shows only while isHasCheck() is false and is hidden once it is
                // true.
                viewHolder.mRedIv.setVisibility(bean.isHasCheck() ? View.GONE : View.VISIBLE);
                SchoolMessage.MsgListBean.MsgData msgList = bean.getMsgData();
                // Message data may be absent; the exam line is then cleared so the recycled view
                // shows nothing stale.
                if (msgList != null) {
                    // The exam type name and the formatted exam time are joined with no separator;
                    // getExamType() must be non-null here.
                    viewHolder.mExamTimeTv.setText(msgList.getExamType().getName() + DateUtils.formatTime(msgList.getExamTime()));
                } else {
                    viewHolder.mExamTimeTv.setText("");
                }
                GlideUtil.loadCircle(context, bean.getSenderAvatar(), R.drawable.bitmap_student, viewHolder.mIvTeacherAvatar);

                // The click reads the exam id from message data, so it does nothing when that
                // data is absent, like the bind above.
                viewHolder.mFlScontent.setOnClickListener(v -> {
                    if (bean.getMsgData() == null) {
                        return;
                    }
                    UmengEvent.onEvent(context,"other_xxtz_Bcjpjtz");
                    Intent intent = new Intent(context, ScoreEvaluationActivity.class);
                    intent.putExtra("examId", bean.getMsgData().getExamId());
                    intent.putExtra("msgId", bean.getMsgId());
                    // The position is read when the click happens rather than captured at bind
                    // time, so it reflects rows inserted or removed since.
                    intent.putExtra("position", viewHolder.getAdapterPosition());
                    ((Activity) context).startActivityForResult(intent, 1);
                });
                // The gap shows only under the last row: with 5 items, only position 4 gets it.
                viewHolder.mViewBottomGap.setVisibility(position == getItems().size() - 1 ? View.VISIBLE : View.GONE);

                break;

            case TYPE_MESSAGE:
                final MessageViewHolder viewHolder1 = (MessageViewHolder) holder;
                viewHolder1.mTimeTv.setText(DateUtils.formatTime(bean.getTime()));
                viewHolder1.mTvMessageTeacherName.setText(bean.getSenderName());
                viewHolder1.mRedIv.setVisibility(bean.isHasCheck() ? View.GONE : View.VISIBLE);
                // The content defaults to empty when message data is missing, so the attachment
                // branch below never concatenates null.
                String content = "";
                if (bean.getMsgData() != null) {
                    content = bean.getMsgData().getContent();
                }
                if (bean.isHasAttachment()) {
                    // Rows with an attachment get a bracketed label before the text, so content
                    // "abc" is shown as "[附件]abc".
                    viewHolder1.mAttachmentTv.setText("[附件]" + content);
                } else {
                    viewHolder1.mAttachmentTv.setText(content);
                }

                // Unlike the score row, this click needs only msgId, so it works even when message
                // data is absent.
                viewHolder1.mFlScontent.setOnClickListener(v -> {
                    UmengEvent.onEvent(context,"other_xxtz_Bpttz");
                    Intent intent = new Intent(context, NoticeSchoolMessageDetailActivity.class);
                    intent.putExtra("msgId", bean.getMsgId());
                    intent.putExtra("position", viewHolder1.getAdapterPosition());
                    ((Activity) context).startActivityForResult(intent, 1);
                });
                GlideUtil.loadCircle(context, bean.getSenderAvatar(), R.drawable.bitmap_student, viewHolder1.mIvTeacherAvatar);
                viewHolder1.mViewBottomGap.setVisibility(position == getItems().size() - 1 ? View.VISIBLE : View.GONE);

                break;

            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With no item list yet, the base adapter's view type is used instead of reading an item.
        if (getItems() != null) {
            SchoolMessage.MsgListBean bean = getItemAt(position);
            // Type 1 and any unrecognised type both yield the plain layout.
            switch (bean.getType()) {
                case 1:
                    return TYPE_MESSAGE;
                case 2:
                    return TYPE_SCORE_COMMENT;
                default:
                    return TYPE_MESSAGE;
            }
        }
        return super.getItemViewType(position);
    }


    /**
     * Holder for the score-comment row; the annotated fields must match ids in
     * view_schoollist_score_item or binding throws.
     */
    public static class ScoreCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTv)
        TextView mTimeTv;
        @BindView(R.id.iv_teacher_avatar)
        ImageView mIvTeacherAvatar;
        @BindView(R.id.tv_message_teacher_name)
        TextView mTvMessageTeacherName;
        @BindView(R.id.redIv)
        ImageView mRedIv;
        @BindView(R.id.fl_scontent)
        FrameLayout mFlScontent;
        @BindView(R.id.examTimeTv)
        YxTextView mExamTimeTv;
        @BindView(R.id.view_bottom_gap)
        View mViewBottomGap;

        public ScoreCommentViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every annotated field here, so onBindViewHolder can use them
            // without null checks.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the plain row, which has an attachment text view in place of the exam-time view.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTv)
        TextView mTimeTv;
        @BindView(R.id.iv_teacher_avatar)
        ImageView mIvTeacherAvatar;
        @BindView(R.id.tv_message_teacher_name)
        TextView mTvMessageTeacherName;
        @BindView(R.id.redIv)
        ImageView mRedIv;
        @BindView(R.id.attachmentTv)
        MultiFullTextView mAttachmentTv;
        @BindView(R.id.fl_scontent)
        FrameLayout mFlScontent;
        @BindView(R.id.view_bottom_gap)
        View mViewBottomGap;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
