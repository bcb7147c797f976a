/*
 * Shows a paper's questions as rows with a difficulty rating, the name, the first content image
 * and a video tag. Tapping a row opens RaiseBookQuestionDetailActivity with the whole list, the
 * tapped position and the book name, so the detail screen can page through every question.
 * setRaiseBookName must be called before rows are tapped, because jumpToDetail reads the field at
 * click time.
 */
package com.allalix.hfs.knowledge.raisebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookQuestionDetailActivity;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookQuestionListActivity;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

public class RaiseBookExamPaperQuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private List<RaiseBookExamPaperQuestionList.ExamPaperQuestion> questions;

    private String raiseBookName;

    public RaiseBookExamPaperQuestionListAdapter(Context context) {
        this.context = context;
    }

    public void setRaiseBookName(String raiseBookName){
        this.raiseBookName=raiseBookName;
    }

    /**
     * When a non-empty new list is shorter than a non-empty current one, the trailing rows are
     * reported as removed before the full refresh. For example, going from 10 rows to 6 notifies a
     * removal of 4 rows starting at position 6.
     */
    public void setQuestions(List<RaiseBookExamPaperQuestionList.ExamPaperQuestion> questions) {
        if(questions!=null&&questions.size()>0){
            if(this.questions!=null&&this.questions.size()>0){
                if(this.questions.size()>questions.size()){
                    notifyItemRangeRemoved(questions.size(),this.questions.size()-questions.size());
                }
            }
        }
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamPaperQuestionViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_raise_book_question_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(questions==null||questions.size()==0){
            return;
        }
        ((ExamPaperQuestionViewHolder)holder).bind(questions.get(position),position);
    }

    @Override
    public int getItemCount() {
        if(questions==null||questions.size()==0)
            return 0;
        return questions.size();
    }

    public class ExamPaperQuestionViewHolder extends RecyclerView.ViewHolder{

        private ImageView contentIv;

        private TextView nameTv;

        private ImageView tagIv;

        private RatingBar ratingBar;

        /**
         * The position from the last bind, used to tell the detail screen which question to show
         * first.
         */
        private int position;

        public ExamPaperQuestionViewHolder(View itemView) {
            super(itemView);
            nameTv=(TextView)itemView.findViewById(R.id.question_name_tv);
            tagIv=(ImageView)itemView.findViewById(R.id.video_tag_iv);
            ratingBar=(RatingBar)itemView.findViewById(R.id.difficulty_rating_bar);
            contentIv=(ImageView)itemView.findViewById(R.id.content_iv);
            itemView.setOnClickListener(view -> jumpToDetail());
        }

        public void bind(RaiseBookExamPaperQuestionList.ExamPaperQuestion question,int position){
            if(question==null)
                return;
            this.position=position;
            ratingBar.setRating(question.getDifficulty());
            nameTv.setText(question.getName());
            List<String> dataUrl=question.getDataUrl();
            // Only the first data URL is loaded. Without one, contentIv's pending load is cancelled
            // and the image cleared.
            if(dataUrl!=null&&dataUrl.size()>0){
                String url=dataUrl.get(0);
                GlideUtil.loadImage(context,url,
                        ContextCompat.getColor(context, R.color.c13_a93), R.drawable.placeholder_score, contentIv);
            }else{
                Glide.with(context).clear(contentIv);
                contentIv.setImageDrawable(null);
            }
            // Adds up the videos attached to all of the question's knowledge points. For example,
            // points with 0 and 2 videos give 2, so the tag is shown.
            List<RaiseBookExamPaperQuestionList.Knowledge> knowledges=question.getKnowledges();
            int videoSize=0;
            if(knowledges!=null&&knowledges.size()>0){
                for (int i=0;i<knowledges.size();i++){
                    List<RaiseBookExamPaperQuestionList.Video> list=knowledges.get(i).getVideos();
                    if(list!=null&&list.size()>0){
                        videoSize+=list.size();
                    }
                }
            }
            // INVISIBLE rather than GONE keeps the tag's space, so row layouts stay aligned
            // whether or not a question has videos.
            if(videoSize==0)
                tagIv.setVisibility(View.INVISIBLE);
            else
                tagIv.setVisibility(View.VISIBLE);
        }

        private void jumpToDetail(){
            Intent intent=new Intent(context,RaiseBookQuestionDetailActivity.class);
            // The cast requires the list held at click time to be Serializable at runtime,
            // otherwise it throws ClassCastException.
            intent.putExtra("key_question_detail_list",(Serializable)questions);
            intent.putExtra("key_question_detail_position",position);
            intent.putExtra(RaiseBookQuestionListActivity.KEY_RAISE_BOOK_NAME,
                raiseBookName
            );
            context.startActivity(intent);
        }
    }
}
