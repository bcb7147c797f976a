/*
 * Shows a list of wrong questions, each with a short name, its first picture, a difficulty rating
 * and a recover button. The recover button sends ErrorTask.markWrongItem and drops the row once
 * the server answers with code 0. The context is cast to Activity and BaseActivity for dialogs and
 * the progress indicator, so the adapter has to be built with such an activity. Tapping the
 * difficulty area opens a dialog of class and grade averages. Its content depends on the student
 * flag and on ShieldUtil.
 */
package com.allalix.exam.error.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorUtils;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;

import io.reactivex.disposables.Disposable;

public class ErrorGarbageAdapter extends BaseRecyclerAdapter {
    /**
     * Passed unchanged as the second argument of every markWrongItem request made from this list.
     */
    private String fromPage;

    public ErrorGarbageAdapter(Context context, String fromPage) {
        super(context);
        this.fromPage = fromPage;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    public ViewHolder newHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_error_garbage_item, parent, false));
    }

    public void bindHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Captured as final for the click handlers below. Each bind replaces those handlers, so a
        // handler always belongs to the item last bound to its row.
        final WrongDetail detail = (WrongDetail) items.get(position);
        holder.nameText.setText(detail.getShortName());


        // With no pictures, nothing is loaded: the row's pending load is cancelled and the image
        // cleared, so a recycled row does not keep or later receive the previous item's image.
        if (detail.getPictures() != null && detail.getPictures().size() > 0) {
            // Only the first picture is shown. It is loaded with the c13_a93 colour and the
            // placeholder_score drawable.
            GlideUtil.loadCroppedMasked(context, detail.getPictures().get(0), ContextCompat.getColor(context, R.color.c13_a93), R.drawable.placeholder_score, holder.subjectImage);
        } else {
            Glide.with(context).clear(holder.subjectImage);
            holder.subjectImage.setImageDrawable(null);
        }

        // The rating is computed from the item's grade count, score and grade score through
        // ErrorUtils.ratioOf.
        final float difficultyLevel = ErrorUtils.ratioOf(detail.getGradeNum(), detail.getScore(), detail.getGradeScore());//错题难度

        // The label returned here is kept for the dialog title shown when the difficulty area is
        // tapped.
        final String difficultyDes = ErrorUtils.setDifficultyRating(holder.difficultyBar, difficultyLevel);

        holder.difficultArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The averages are computed at tap time, and a zero count gives 0 instead of a
                // division by zero. For example, a class score of 450 over 6 students gives a mean
                // of 75, and 3 full marks out of 6 give a rate of 0.5, shown as 50.0 after the
                // ×100.
                float classMean = detail.getClassNum() == 0 ? 0 : detail.getClassScore() / detail.getClassNum();
                float classAverageFullScaleRate = detail.getClassNum() == 0 ? 0 : ((float) detail.getClassManfen()) / detail.getClassNum();

                float gradeMean = detail.getGradeNum() == 0 ? 0 : detail.getGradeScore() / detail.getGradeNum();
                float gradeAverageFullScaleRate = detail.getGradeNum() == 0 ? 0 : ((float) detail.getGradeManfen()) / detail.getGradeNum();
                // With the student flag set, the dialog shows both class and grade figures.
                // Otherwise only class figures are shown, and no dialog opens at all when
                // ShieldUtil reports shielding.
                if (ExamPref.isStudentFlagSet()) {
                    String message = String.format(context.getString(R.string.question_diffcult_dialog_message_for_member),
                            CommonUtils.formatNumber(classMean,1),
                            CommonUtils.formatNumber(classAverageFullScaleRate*100,1),
                            CommonUtils.formatNumber(gradeMean,1),
                            CommonUtils.formatNumber(gradeAverageFullScaleRate*100,1));
                    ErrorUtils.showTextDialog((Activity) context, "题目难度:" + difficultyDes, message);
                } else if (!ShieldUtil.isShielded()) {
                    String message = String.format(context.getString(R.string.question_diffcult_dialog_message_for_not_member),
                            CommonUtils.formatNumber(classMean,1),
                            CommonUtils.formatNumber(classAverageFullScaleRate*100,1));
                    ErrorUtils.showTextDialog((Activity) context, "题目难度:" + difficultyDes, message);
                }
            }
        });

        // On the parent client the recover button is hidden, so the request can only be sent from
        // other clients.
        if (HfsApp.getInstance().isParentClient()) {
            holder.recoverArea.setVisibility(View.GONE);
        } else {
            holder.recoverArea.setVisibility(View.VISIBLE);
            holder.recoverArea.setOnClickListener(view -> {
                ((BaseActivity) context).showProgress();
                Disposable disposable = new ErrorTask().markWrongItem(detail.getQuestionId(),
                        fromPage,
                        0).compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        ((BaseActivity) context).dismissProgress();
                        // A null result is reported as a network error, and the row stays.
                        if (result == null) {
                            Toast.makeText(context, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                        } else {
                            if (result.getCode() == 0) {
                                // On code 0 the analytics event is logged before the row is
                                // removed.
                                UmengEvent.onEvent(context, "exam_xkctb_hsz_Bhfct");
                                // Looks up the item at response time because the row may have
                                // moved while the request was pending.
                                int index = items.indexOf(detail);
                                if (index >= 0) {
                                    // The full redraw after removal rebinds every row, so each
                                    // row's handlers and texts match its new item.
                                    removeItem(index);
                                    notifyDataSetChanged();
                                }
                            } else {
                                // Any non-zero code shows the server's message and leaves the row
                                // in place.
                                result.showMessage(context);
                            }
                        }
                    }
                });
                // The subscription is handed to the activity only when the context is a
                // BaseActivity.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).addDisposable(disposable);
                }
            });
        }

        // A handler that does nothing makes the row clickable without any action; only the
        // difficulty and recover areas act on taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Looks up the row's views once at creation. Its private fields are still read directly by the
     * enclosing adapter, because this is an inner class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private LinearLayout difficultArea;
        private RatingBar difficultyBar;
        private TextView masteredText;
        private ImageView subjectImage;
        private LinearLayout recoverArea;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_exam_name);
            difficultArea = (LinearLayout) itemView.findViewById(R.id.difficult_area);
            difficultyBar = (RatingBar) itemView.findViewById(R.id.iv_diffcult);
            masteredText = (TextView) itemView.findViewById(R.id.tv_mastered);
            subjectImage = (ImageView) itemView.findViewById(R.id.iv_subject);
            recoverArea = (LinearLayout) itemView.findViewById(R.id.recover_ll);
        }
    }
}
