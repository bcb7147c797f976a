/*
 * Adapts exam-paper overview items for a load-more list, using an item view holder for papers and
 * a footer holder that shows a loading message. Each paper row shows its name, view count and
 * download count, and hides its top divider on the first row. Tapping a row sends an analytics
 * event chosen by mode and opens RaiseBookQuestionListActivity with the paper's name, subject and
 * id as extras.
 */
package com.allalix.hfs.knowledge.raisebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookQuestionListActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.loadmore.LoadMoreRecyclerViewBaseAdapter;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookOverView;

public class RaiseBookOverViewAdapter extends LoadMoreRecyclerViewBaseAdapter<RaiseBookOverView.ExamPaper,RecyclerView.ViewHolder> {

    /**
     * Values for setMode. Only VIEW_TYPE_KNOWLEDGE is tested; any other value selects the second
     * analytics event.
     */
    public static final int VIEW_TYPE_KNOWLEDGE=1001;

    public static final int VIEW_TYPE_PAPER=1002;

    private int mode;

    public RaiseBookOverViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.layout_loading_more, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RaiseBookItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_raise_book_item, parent, false));
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        ((FooterHolder) holder).loadingTv.setText("加载中...");
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, RaiseBookOverView.ExamPaper examPaper, int position) {
        RaiseBookItemViewHolder viewHolder = (RaiseBookItemViewHolder) holder;
        // The row at adapter position 0 has nothing above it, so its divider line is hidden. Every
        // other row shows its divider.
        if(holder.getAdapterPosition()==0){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        viewHolder.bind(examPaper);
    }

    public void setMode(int mode){
        this.mode=mode;
    }

    public class RaiseBookItemViewHolder extends RecyclerView.ViewHolder{

        private TextView nameTv;

        private ImageView subjectIcon;

        /**
         * The paper from the latest bind; jumpToQuestionList reads it for the extras.
         */
        private RaiseBookOverView.ExamPaper paper;

        private View line;

        private TextView viewTimeTv;

        private TextView downloadTimeTv;

        public RaiseBookItemViewHolder(View itemView) {
            super(itemView);
            nameTv=(TextView)itemView.findViewById(R.id.raise_book_name_tv);
            viewTimeTv=(TextView)itemView.findViewById(R.id.view_time_tv);
            downloadTimeTv=(TextView)itemView.findViewById(R.id.download_time_tv);
            line=itemView.findViewById(R.id.line);
            itemView.setOnClickListener(view -> jumpToQuestionList());
        }

        public void bind(RaiseBookOverView.ExamPaper item){
            paper=item;
            nameTv.setText(item.getName());
            viewTimeTv.setText(String.valueOf(item.getViewTime()));
            downloadTimeTv.setText(String.valueOf(item.getDownloadTime()));
        }

        /**
         * Maps each of nine subject names to its drawable. TextUtils.equals accepts null, and any
         * unmatched subject, null included, leaves the current image unchanged.
         */
        private void setSubjectIcon(String subject){
            if(TextUtils.equals(subject,"语文")){
                subjectIcon.setImageResource(R.drawable.knowledge_common_icon_chinese);
            }else if(TextUtils.equals(subject,"数学")){
                subjectIcon.setImageResource(R.drawable.knowledge_common_icon_math);
            }else if(TextUtils.equals(subject,"英语")){
                subjectIcon.setImageResource(R.drawable.knowledge_common_icon_english);
            }else if(TextUtils.equals(subject,"物理")){
                subjectIcon.setImageResource(R.drawable.knowledge_common_icon_physics);
            }else if(TextUtils.equals(subject,"化学")){
                subjectIcon.setImageResource(R.drawable.knowledge_common_icon_chemistry);
            }else if(TextUtils.equals(subject,"生物")){
                subjectIcon.setImageResource(R.drawable.knowledge_common_icon_biology);
            }else if(TextUtils.equals(subject,"政治")){
                subjectIcon.setImageResource(R.drawable.knowledge_common_icon_politics);
            }else if(TextUtils.equals(subject,"地理")){
                subjectIcon.setImageResource(R.drawable.knowledge_common_icon_geography);
            }else if(TextUtils.equals(subject,"历史")){
                subjectIcon.setImageResource(R.drawable.knowledge_common_icon_history);
            }
        }

        private void jumpToQuestionList(){
                if (mode==VIEW_TYPE_KNOWLEDGE){
                    UmengEvent.onEvent(context,"kb_zsk_Bwjzt");
                }else {
                    UmengEvent.onEvent(context,"kb_wjzt_Bckxq");
                }
            // These three extras are the keys that RaiseBookQuestionListActivity reads in onCreate
            // to set its title and build its fragment.
            Intent intent=new Intent(context,RaiseBookQuestionListActivity.class);
            intent.putExtra(RaiseBookQuestionListActivity.KEY_RAISE_BOOK_NAME,
                    paper.getName());
            intent.putExtra(RaiseBookQuestionListActivity.KEY_RAISE_BOOK_SUBJECT,
                    paper.getSubject());
            intent.putExtra(RaiseBookQuestionListActivity.KEY_PAPER_ID,
                    paper.getId());
            context.startActivity(intent);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder{

        private TextView loadingTv;

        public FooterHolder(View itemView) {
            super(itemView);
            loadingTv=(TextView) itemView.findViewById(R.id.loading_more_tv);
        }
    }
}
