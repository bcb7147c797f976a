/*
 * Holds the views of one follow-read row, looked up once in the constructor, so that the adapter's
 * bind code and click listeners reach them as fields. Subclass layouts must provide these ids.
 */
package com.allalix.hfs.englishfollowread.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.ui.WaveView;

/**
 * Any layout given to this holder needs every id looked up below, because findViewById returns
 * null for a missing id and the adapter uses these fields without null checks.
 */
public class EnglishFollowReadItemBaseViewHolder extends RecyclerView.ViewHolder {
    protected LinearLayout expandLayout;
    protected TextView recordTipText;
    protected TextView currentPaperText;
    protected TextView totalPaperText;
    /**
     * Toggles recording; the adapter swaps its image between the record and stop-record drawables.
     */
    protected ImageView recordButton;
    protected FrameLayout playRecordContainer;
    /**
     * Enabled only when the item has a score result; otherwise the adapter shows a disabled image.
     */
    protected ImageView playRecordButton;
    protected ImageView playStandardButton;
    protected LinearLayout contentLayout;
    protected LinearLayout containerLayout;
    protected TextView contentText;
    protected View footerDivider;
    /**
     * Opens the rank list, and the adapter makes it INVISIBLE on collapsed rows.
     */
    protected FrameLayout beatContainer;
    protected TextView beatText;
    protected TextView scoreText;
    /**
     * Shown on scored rows until the learner has played back a recording once.
     */
    protected ImageView playTipIcon;
    /**
     * The adapter shows this wave during recording, the playback wave while the own file plays,
     * and the standard wave while the standard audio plays.
     */
    protected WaveView recordWaveView;
    protected WaveView playbackWaveView;
    protected WaveView standardWaveView;
    protected View divider;

    public EnglishFollowReadItemBaseViewHolder(View itemView) {
        super(itemView);
        expandLayout = (LinearLayout) itemView.findViewById(R.id.expand_ll);
        recordTipText = (TextView) itemView.findViewById(R.id.record_tip_tv);
        currentPaperText = (TextView) itemView.findViewById(R.id.current_paper_number_tv);
        totalPaperText = (TextView) itemView.findViewById(R.id.total_paper_number_tv);
        recordButton = (ImageView) itemView.findViewById(R.id.record_iv);
        playRecordButton = (ImageView) itemView.findViewById(R.id.play_record_iv);
        playRecordContainer = (FrameLayout) itemView.findViewById(R.id.play_record_fl);
        playStandardButton = (ImageView) itemView.findViewById(R.id.play_standard_iv);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.content_ll);
        containerLayout = (LinearLayout) itemView.findViewById(R.id.container_ll);
        contentText = (TextView) itemView.findViewById(R.id.content_tv);
        footerDivider = itemView.findViewById(R.id.footer_divider);
        beatContainer = (FrameLayout) itemView.findViewById(R.id.read_beat_fl);
        beatText = (TextView) itemView.findViewById(R.id.record_beat_tv);
        scoreText = (TextView) itemView.findViewById(R.id.record_score_tv);
        playTipIcon = (ImageView) itemView.findViewById(R.id.record_play_tip_iv);
        recordWaveView = (WaveView) itemView.findViewById(R.id.record_wave_view);
        playbackWaveView = (WaveView) itemView.findViewById(R.id.play_back_wave_view);
        standardWaveView = (WaveView) itemView.findViewById(R.id.play_standard_wave_view);
        divider = itemView.findViewById(R.id.divider);
    }
}
