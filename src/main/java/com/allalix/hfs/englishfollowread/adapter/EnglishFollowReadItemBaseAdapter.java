/*
 * Drives a RecyclerView of English follow-read rows, where each row lets the learner record their
 * own reading, play it back, play the standard audio, and open a ranking list. Exactly one row is
 * meant to be expanded at a time: setItems expands the first row, and tapping another row's
 * content moves the expansion there and rebinds only the old and new rows. A tap on the record
 * button starts a recording after permissions are granted, and a second tap ends it and uploads
 * the file. A successful upload is passed to the subclass and saved through
 * EnglishFollowReadAudioResultImpl. Subclasses supply the item data, the record type and the view
 * holder through the abstract methods.
 */
package com.allalix.hfs.englishfollowread.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.englishfollowread.EnglishFollowReadTask;
import com.allalix.hfs.englishfollowread.activity.EnglishFollowRankListActivity;
import com.allalix.hfs.englishfollowread.activity.EnglishFollowReadItemActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.room.student.impl.EnglishFollowReadAudioResultImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.lame.YxMP3Recorder;
import com.allalix.lame.YxRecordPlayer;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.permission.Granter;
import com.allalix.permission.callback.OnGrantedListener;
import com.allalix.utils.FileUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadAudioResult;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public abstract class EnglishFollowReadItemBaseAdapter<T> extends RecyclerView.Adapter {
    private static final String TAG = "EnglishFollowReadItemBaseAdapter";
    protected static final String TYPE_WORD = "eng_word";
    protected static final String TYPE_SENTENCE = "eng_sentence";
    protected static final String TYPE_SENTENCE_LEGACY = "eng_sentence";

    protected Context context;
    /**
     * Maps an adapter position to whether that row shows its expanded practice panel; bindItem
     * reads it for every row, so each position being bound needs an entry.
     */
    protected HashMap<Integer, Boolean> expandedStates = new HashMap<>();
    protected List<T> items;
    private View emptyView;
    /**
     * Position of the currently expanded row; the click handler uses it to ignore taps on that row
     * and to refresh it when the expansion moves.
     */
    private int selectedPosition = 0;
    /**
     * Reset to -1 whenever the expansion moves to another row.
     */
    protected long selectedItemId = -1L;
    protected boolean playing = false;
    /**
     * One flag for the whole adapter rather than per row, so only one recording is tracked at a
     * time across all rows.
     */
    protected boolean recording = false;
    private OnItemClickListener itemClickListener;

    public EnglishFollowReadItemBaseAdapter(Context context) {
        this.context = context;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Replaces the list, resets the selection to the first row and rebuilds expansion flags so
     * only index 0 is expanded. Entries already in expandedStates at indexes past the new list's
     * size are left as they were. A null or empty list shows the empty view, if one was set, and
     * hides it otherwise.
     */
    public void setItems(List<T> items) {
        this.items = items;
        selectedPosition = 0;
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if (i == 0) {
                    expandedStates.put(i, true);
                } else {
                    expandedStates.put(i, false);
                }
            }
        }
        if (emptyView != null) {
            if (this.items == null || this.items.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public EnglishFollowReadItemBaseViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * Binds one row and installs its record, playback, standard-audio, rank-list and row-tap
     * listeners. The listeners read holder.getAdapterPosition() when clicked instead of the bound
     * position, because a recycled holder may by then show a different item. Returns early with no
     * items, leaving the holder untouched.
     */
    public void bindItem(final EnglishFollowReadItemBaseViewHolder holder, final int position) {
        if (items == null || items.size() == 0) {
            return;
        }
        // Reset because a recycled holder may still have these hidden by a recording started on an
        // earlier item.
        holder.playRecordContainer.setVisibility(View.VISIBLE);
        holder.playStandardButton.setVisibility(View.VISIBLE);
        // The record button toggles: with recording set it ends the session and uploads, otherwise
        // it asks for storage and microphone permissions and starts a new recording in the
        // callback.
        holder.recordButton.setOnClickListener(view -> {
            LogUtils.logWithTag(TAG, "开始录音 : id == " + getItemRecordId(holder.getAdapterPosition()) + ",text == " +
                    getItemText(holder.getAdapterPosition()) + ",audioUrl == " + getItemAudioUrl(holder.getAdapterPosition()));
            if (recording) {
                YxMP3Recorder.a().b();
                recording = false;
                holder.recordTipText.setText("点击按钮,开始录音");
                holder.recordButton.setImageResource(R.drawable.read_btn_record);
                holder.recordWaveView.stop();
                holder.recordWaveView.setVisibility(View.GONE);
                holder.playRecordContainer.setVisibility(View.VISIBLE);
                holder.playStandardButton.setVisibility(View.VISIBLE);

                // Each item has one recording file, named from the record type and item id, for
                // example type "eng_word" and id 12 give hfs_english_record_eng_word_12.mp3 in the
                // cache dir. The same name is rebuilt for upload and playback, so these three
                // places must stay in step.
                File mEnglishRecordingFile = new File(FileUtil.getCacheDir(context), "hfs_english_record_" + getRecordType() + "_" +
                        getItemRecordId(holder.getAdapterPosition()) + ".mp3");
                // Upload is skipped when the file is missing, so no score request is made for that
                // tap.
                if (mEnglishRecordingFile.exists()) {
                    // 上传录音文件
                    uploadRecording(mEnglishRecordingFile, holder.getAdapterPosition());
                }
            } else {
                // The context is cast to FragmentActivity, so the adapter must be created with an
                // activity context of that kind.
                Granter.with((FragmentActivity) context)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .request(new OnGrantedListener() {
                            @Override
                            public void onGranted() {
                                UmengEvent.onEvent(context, "kb_yygd_Bgd");
                                LogUtils.logEvent("ky_home_ly_click");
                                // 开始录音
                                File mEnglishRecordingFile = new File(FileUtil.getCacheDir(context), "hfs_english_record_" + getRecordType() + "_" +
                                        getItemRecordId(holder.getAdapterPosition()) + ".mp3");
                                // An earlier recording for this item is deleted and a missing file
                                // is created. A failure in either step is only logged, and the
                                // recording still goes ahead with this path.
                                if (mEnglishRecordingFile.exists()) {
                                    if (!mEnglishRecordingFile.delete()) {
                                        LogUtils.e(TAG, "文件删除失败");
                                    }
                                } else {
                                    try {
                                        if (!mEnglishRecordingFile.createNewFile()) {
                                            LogUtils.e(TAG, "创建新文件失败");
                                        }
                                    } catch (IOException e) {
                                        LogUtils.e("onGranted", e.getMessage());
                                    }
                                }

                                // 先停止之前播放的音频
                                YxRecordPlayer.a().b();

                                // While recording, both playback controls and both playback waves
                                // are hidden, so the learner can only end the recording.
                                holder.playRecordContainer.setVisibility(View.GONE);
                                holder.playStandardButton.setVisibility(View.GONE);
                                holder.playbackWaveView.setVisibility(View.GONE);
                                holder.standardWaveView.setVisibility(View.GONE);
                                holder.recordTipText.setText("点击按钮,结束录音");
                                holder.recordButton.setImageResource(R.drawable.read_btn_stoprecord);
                                holder.recordWaveView.setVisibility(View.VISIBLE);
                                holder.recordWaveView.start();
                                YxMP3Recorder.a().a(mEnglishRecordingFile);
                                // Set only after the recorder call, so the next tap on the record
                                // button takes the ending branch.
                                recording = true;
                            }
                        });
            }
        });

        // Plays the learner's own file for this item. Calling setRecordPlayBackTip here is what
        // later makes bindItem hide the playback tip icon on scored rows.
        holder.playRecordButton.setOnClickListener(view -> {
            LogUtils.logWithTag(TAG, "播放本地录音 : id == " + getItemRecordId(holder.getAdapterPosition()) + ",text == " +
                    getItemText(holder.getAdapterPosition()) + ",audioUrl == " + getItemAudioUrl(holder.getAdapterPosition()));
            UmengEvent.onEvent(context, "kb_yygd_Btwdly");
            LogUtils.logEvent("ky_home_bfly_click");
            KnowledgePref.setRecordPlayBackTip();
            // 播放自己的录音
            holder.standardWaveView.stop();
            holder.standardWaveView.setVisibility(View.GONE);
            holder.playStandardButton.setImageResource(R.drawable.read_btn_listen);

            File mEnglishRecordingFile = new File(FileUtil.getCacheDir(context), "hfs_english_record_" + getRecordType() + "_" +
                    getItemRecordId(holder.getAdapterPosition()) + ".mp3");
            if (mEnglishRecordingFile.exists()) {
                holder.playTipIcon.setVisibility(View.GONE);
                holder.playbackWaveView.start();
                holder.playbackWaveView.setVisibility(View.VISIBLE);
                // Both listener callbacks do the same cleanup, so whichever of them the player
                // fires ends the playback wave.
                YxRecordPlayer.a().a(mEnglishRecordingFile.getPath(), new YxRecordPlayer.OnPlayRecordListener() {
                    @Override
                    public void a() {
                        holder.playbackWaveView.stop();
                        holder.playbackWaveView.setVisibility(View.GONE);
                    }

                    @Override
                    public void b() {
                        holder.playbackWaveView.stop();
                        holder.playbackWaveView.setVisibility(View.GONE);
                    }
                });
            } else {
                ToastUtils.show(context, "播放的录音文件不存在，请重新录音后播放");
            }
        });
        // Plays the item's standard audio from its URL and switches the button to its stop image
        // until either listener callback restores the listen image.
        holder.playStandardButton.setOnClickListener(view -> {
            LogUtils.logWithTag(TAG, "播放标准录音 : id == " + getItemRecordId(holder.getAdapterPosition()) + ",text == " +
                    getItemText(holder.getAdapterPosition()) + ",audioUrl == " + getItemAudioUrl(holder.getAdapterPosition()));
            UmengEvent.onEvent(context, "kb_yygd_Btyly");
            LogUtils.logEvent("ky_home_bfys_click");
            // 先停止其他播放了的音频
            holder.playbackWaveView.stop();
            holder.playbackWaveView.setVisibility(View.GONE);

            String url = getItemAudioUrl(holder.getAdapterPosition());
            // A null or empty URL only shows a toast, and the row's state is left as it is.
            if (!TextUtils.isEmpty(url)) {
                holder.playStandardButton.setImageResource(R.drawable.read_btn_stoplisten);
                holder.standardWaveView.start();
                holder.standardWaveView.setVisibility(View.VISIBLE);
                YxRecordPlayer.a().a(url, new YxRecordPlayer.OnPlayRecordListener() {
                    @Override
                    public void a() {
                        holder.playStandardButton.setImageResource(R.drawable.read_btn_listen);
                        holder.standardWaveView.stop();
                        holder.standardWaveView.setVisibility(View.GONE);
                    }

                    @Override
                    public void b() {
                        holder.playStandardButton.setImageResource(R.drawable.read_btn_listen);
                        holder.standardWaveView.stop();
                        holder.standardWaveView.setVisibility(View.GONE);
                    }
                });
            } else {
                ToastUtils.show(context, "播放的录音文件不存在");
            }
        });

        // 展开状态和收缩状态的样式
        if (expandedStates.get(position)) {
            // Expanded rows use colour c01 and hide the footer divider. The top divider is made
            // INVISIBLE rather than GONE, so it still takes up its space.
            holder.expandLayout.setVisibility(View.VISIBLE);
            holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.c01));
            holder.footerDivider.setVisibility(View.GONE);
            holder.divider.setVisibility(View.INVISIBLE);

            // A non-null result means the item has a score, from an earlier upload or saved data
            // as supplied by the subclass. It enables playback and shows the score and the win
            // rate.
            EnglishFollowReadAudioResult audioResult = getItemResult(position);
            holder.beatContainer.setVisibility(View.VISIBLE);
            if (audioResult != null) {
                // The tip icon stays visible on scored rows until the learner has played back a
                // recording once.
                if (KnowledgePref.isRecordPlayBackTip()) {
                    holder.playTipIcon.setVisibility(View.GONE);
                } else {
                    holder.playTipIcon.setVisibility(View.VISIBLE);
                }
                holder.beatContainer.setOnClickListener(view -> {
                    UmengEvent.onEvent(context, "kb_yygd_Bphb");
                    LogUtils.logEvent("ky_home_jbl_click");
                    // The rank list receives the item id, whether the type is TYPE_WORD, and
                    // key_has_result. Only the scored branch also sends the score and the win
                    // rate.
                    Intent intent = new Intent(context, EnglishFollowRankListActivity.class);
                    intent.putExtra("key_item_id", getItemRecordId(holder.getAdapterPosition()));
                    intent.putExtra("key_item_score", audioResult.getOverall());
                    intent.putExtra("key_is_word", getRecordType().equals(TYPE_WORD));
                    intent.putExtra("key_item_win_rate", audioResult.getWinRate());
                    intent.putExtra("key_has_result", true);
                    context.startActivity(intent);
                });
                // The win rate is a fraction turned into a whole percent by flooring, for example
                // 0.873 gives floor(87.3) = 87 and the text 击败87%人.
                holder.beatText.setText("击败" + String.valueOf((int) (Math.floor(audioResult.getWinRate() * 100))) + "%人");
                holder.scoreText.setVisibility(View.VISIBLE);
                holder.scoreText.setText(String.valueOf(audioResult.getOverall()));
                holder.playRecordButton.setImageResource(R.drawable.read_btn_score);
                holder.playRecordButton.setEnabled(true);
            } else {
                holder.beatText.setText("查看排行榜");
                holder.beatContainer.setOnClickListener(view -> {
                    UmengEvent.onEvent(context, "kb_yygd_Bphb");
                    LogUtils.logEvent("ky_home_jbl_click");
                    Intent intent = new Intent(context, EnglishFollowRankListActivity.class);
                    intent.putExtra("key_item_id", getItemRecordId(holder.getAdapterPosition()));
                    intent.putExtra("key_is_word", getRecordType().equals(TYPE_WORD));
                    intent.putExtra("key_has_result", false);
                    context.startActivity(intent);
                });
                holder.scoreText.setVisibility(View.INVISIBLE);
                // Without a result, own-recording playback is disabled and shows its disabled
                // image.
                holder.playRecordButton.setImageResource(R.drawable.read_btn_playback_disabled);
                holder.playRecordButton.setEnabled(false);
                holder.playTipIcon.setVisibility(View.GONE);
            }
        } else {
            holder.expandLayout.setVisibility(View.GONE);
            // Collapsed rows use colour c03, show both dividers and hide the rank entry with
            // INVISIBLE so the row keeps its layout.
            holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.c03));
            holder.footerDivider.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.beatContainer.setVisibility(View.INVISIBLE);
        }
        // Tapping a row's content moves the single expanded state to that row.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 当前练习了就不用了
                if (selectedPosition == holder.getAdapterPosition()) {
                    return;
                }
                // 当前正在录音，需要停止再切换
               if (recording) {
                    if (selectedPosition != holder.getAdapterPosition()) {
                        return;
                    }
                }
                playing = false;
                UmengEvent.onEvent(context, "kb_yygd_Bqhct");
                if (recording) {
                    YxMP3Recorder.a().b();
                    ToastUtils.show(context, "stop record");
                    recording = false;
                    File mEnglishRecordingFile = new File(FileUtil.getCacheDir(context), "hfs_english_record_" + getRecordType() + "_" +
                            getItemRecordId(holder.getAdapterPosition()) + ".mp3");
                    if (mEnglishRecordingFile.exists()) {
                        // 上传录音文件
                        uploadRecording(mEnglishRecordingFile, holder.getAdapterPosition());
                    }
                }
                // The same player call made before a recording starts, run here before the
                // expansion moves.
                YxRecordPlayer.a().b();
                // Only the tapped position is set to true, and every other key up to the map's
                // size is cleared.
                for (int i = 0; i < expandedStates.size(); i++) {
                    if (i == holder.getAdapterPosition()) {
                        expandedStates.put(i, true);
                    } else {
                        expandedStates.put(i, false);
                    }
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
                // The old position is refreshed before selectedPosition is overwritten. Reversing
                // these steps would leave the old row drawn as expanded.
                notifyItemChanged(selectedPosition);
                notifyItemChanged(holder.getAdapterPosition());
                selectedPosition = holder.getAdapterPosition();
                selectedItemId = -1;
            }
        });

        // A 1-based counter, so the third of ten items reads 3 and 10.
        holder.currentPaperText.setText(String.valueOf(position + 1));
        holder.totalPaperText.setText(String.valueOf(items.size()));
        updateItemViews(holder, position);
    }

    /**
     * Sends the file with the item id, record type, item text, format "mp3" and sample rate
     * "44100" for scoring. A progress dialog shows while the request runs and is dismissed in
     * doFinally on success, error or disposal. The context must be an
     * EnglishFollowReadItemActivity, which also holds the disposable.
     */
    private void uploadRecording(File file, final int position) {
        final EnglishFollowReadItemActivity activity = (EnglishFollowReadItemActivity) context;
        activity.showProgress("正在上传录音文件");
        activity.addDisposable(new EnglishFollowReadTask()
                .evaluateReadAudio(getItemRecordId(position), getRecordType(), getItemText(position), "mp3", String.valueOf(44100), file)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(activity::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<EnglishFollowReadAudioResult>>() {
                    @Override
                    public void onResult(YxHttpResult<EnglishFollowReadAudioResult> result) {
                        if (result != null) {
                            // Only code 0 counts as success; any other code shows the server's
                            // code and message.
                            if (result.getCode() == 0) {
                                ToastUtils.show(context, "上传录音成功");
                                EnglishFollowReadAudioResult audioResult = result.getData();
                                // The subclass gets the result before id and type are set on it.
                                // The result is then saved with this item's id and type, so
                                // getItemResult can find it later.
                                applyUploadResult(audioResult, position);

                                audioResult.setId(getItemRecordId(position));
                                audioResult.setType(getRecordType());
                                EnglishFollowReadAudioResultImpl.INSTANCE.saveResult(audioResult);
                            } else {
                                ToastUtils.show(context, "上传录音失败 code == " + result.getCode() + ",msg == " + result.getMessage());
                            }
                        } else {
                            ToastUtils.show(context, "上传录音失败");
                        }
                    }
                }));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder comes from the subclass factory, and onBindViewHolder casts it back, so
        // subclasses must return EnglishFollowReadItemBaseViewHolder instances.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((EnglishFollowReadItemBaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the early return in bindItem.
        if (items == null || items.size() == 0) return 0;
        return items.size();
    }

    protected abstract EnglishFollowReadItemBaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Used in the recording file name and the upload request, and compared to TYPE_WORD to set
     * key_is_word.
     */
    protected abstract String getRecordType();

    protected abstract long getItemRecordId(int position);

    protected abstract String getItemText(int position);

    protected abstract String getItemAudioUrl(int position);

    /**
     * Returning null marks the item as not yet scored, which disables own-recording playback and
     * sends key_has_result false.
     */
    protected abstract EnglishFollowReadAudioResult getItemResult(int position);

    protected abstract void applyUploadResult(EnglishFollowReadAudioResult audioResult, int position);

    /**
     * Called last in bindItem, so subclass changes override the shared visibility and text set
     * above.
     */
    protected abstract void updateItemViews(EnglishFollowReadItemBaseViewHolder holder, int position);

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
