/*
 * Lists knowledge-point videos and opens the video player for the one tapped. setData rebuilds the
 * list through buildVideoList, which keeps one entry per video id, and then refreshes the whole
 * RecyclerView. Each VideoItemHolder keeps the video it was last bound to, so that a click starts
 * VideoPlayActivity with that video's id and name.
 */
package com.allalix.hfs.knowledge.raisebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.error.activity.VideoPlayActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.log.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgePointVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<KnowledgePointVideo> videos;

    public KnowledgePointVideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list leaves the previous videos in place, but a refresh is still requested.
     */
    public void setData(List<KnowledgePointVideo> data) {
        buildVideoList(data);
        notifyDataSetChanged();
    }
    /**
     * Entries are keyed by id, so duplicates collapse and the last name seen for an id wins. The
     * output order follows HashMap iteration, not the input order. For example, ids 3, 5, 3 with
     * names A, B, C give two items, 3→C and 5→B, in either order.
     */
    private void buildVideoList(List<KnowledgePointVideo> data) {
        if(data!=null){
            videos = new ArrayList<>();
            Map<String,String> map=new HashMap<>();
            for (int i=0;i<data.size();i++){
                KnowledgePointVideo video=data.get(i);
                LogUtils.log("KnowledgePointVideoAdapter",
                        "videoId == "+video.getId()+",videoName == "+video.getName());
                map.put(String.valueOf(video.getId()),video.getName());
            }
            for(Map.Entry<String, String> entry : map.entrySet()){
                KnowledgePointVideo video=new KnowledgePointVideo();
                // The keys come from String.valueOf of an int, so parseInt always gets back the
                // same id.
                video.setId(Integer.parseInt(entry.getKey()));
                video.setName(entry.getValue());
                videos.add(video);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoItemHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_video_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(videos==null||videos.size()==0){
            return;
        }
        ((VideoItemHolder)holder).bind(videos.get(position));
    }

    @Override
    public int getItemCount() {
        if(videos==null||videos.size()==0)
            return 0;
        return videos.size();
    }

    public  class VideoItemHolder extends RecyclerView.ViewHolder{

        private TextView nameTv;

        /**
         * The video from the latest bind; jumpToPlay reads it when the item is clicked.
         */
        private KnowledgePointVideo video;

        public VideoItemHolder(View itemView) {
            super(itemView);
            nameTv=(TextView)itemView.findViewById(R.id.video_name_tv);
            itemView.setOnClickListener(view -> jumpToPlay());
        }

        public void bind(KnowledgePointVideo video) {
            this.video=video;
            nameTv.setText(video.getName());
        }
        private void jumpToPlay() {
            // The player is told to look the video up by id. The id is passed as a string, and the
            // name is passed to use as the title.
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("type", "key_video_id");
            intent.putExtra("video_id",String.valueOf(video.getId()));
            intent.putExtra("title_name", video.getName());
            context.startActivity(intent);
        }
    }

    public static class KnowledgePointVideo implements Serializable{

        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }
}
