/*
 * Turns a list of dialog entries, each a speaker plus an ordered list of sentences, into
 * follow-read rows, and answers the base adapter's per-position queries for record id, text, audio
 * URL and stored result. All of those queries go through the single shared selectedItemId. It is
 * set when an expanded row binds or when a sentence is tapped. Each getter then scans the
 * sentences at the given position for that id. Expanded rows list every sentence with its
 * translation and highlight the selected one, while collapsed rows show only the first sentence.
 * An upload result is written back onto the matching sentence and the row is rebound.
 */
package com.allalix.hfs.englishfollowread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadAudioResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadDialogDetail;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadSentenceDetail;

import java.util.List;

public class EnglishFollowReadItemDialogAdapter extends EnglishFollowReadItemBaseAdapter<EnglishFollowReadDialogDetail.EnglishFollowReadDetail> {
    public EnglishFollowReadItemDialogAdapter(Context context) {
        super(context);
    }

    @Override
    protected EnglishFollowReadItemBaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DialogItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_english_follow_read_dialog_item, parent, false));
    }

    @Override
    protected void updateItemViews(EnglishFollowReadItemBaseViewHolder baseViewHolder, int position) {
        final EnglishFollowReadDialogDetail.EnglishFollowReadDetail detail = items.get(position);
        final DialogItemViewHolder viewHolder = (DialogItemViewHolder) baseViewHolder;
        if (expandedStates.get(position)) {
            // Holders are recycled, so the container is emptied before it is refilled; otherwise
            // sentence rows from an earlier binding would pile up under the new ones.
            viewHolder.dialogContainer.removeAllViews();
            List<EnglishFollowReadSentenceDetail> followReadSentences = detail.getSentences();
            if (followReadSentences != null && followReadSentences.size() > 0) {
                // While nothing is playing, binding an expanded row moves the selection to that
                // row's first sentence. Because the id is shared, whichever expanded row binds
                // last holds it. Once a tap has set playing, rebinding keeps the tapped choice.
                if (!playing) {
                    selectedItemId = followReadSentences.get(0).getId();
                }
                for (int i = 0; i < followReadSentences.size(); i++) {
                    final EnglishFollowReadSentenceDetail sentence = followReadSentences.get(i);
                    // Inflated without a parent, so the row's root layout attributes are not
                    // applied and addView gives it the container's default layout params.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.layout_english_follow_read_dialog_sentence_item, null);
                    TextView contentTv = itemView.findViewById(R.id.content_tv);
                    TextView translationTv = itemView.findViewById(R.id.translate_content_tv);
                    contentTv.setText(sentence.getText());
                    translationTv.setText(sentence.getTranslation());
                    // Only the sentence whose id equals selectedItemId gets colour r17 and all
                    // others get r12, so the rebind after a tap moves the highlight.
                    if (selectedItemId == sentence.getId()) {
                        contentTv.setTextColor(context.getResources().getColor(R.color.r17));
                    } else {
                        contentTv.setTextColor(context.getResources().getColor(R.color.r12));
                    }
                    contentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps are ignored while recording, which keeps the selected sentence,
                            // and so the one the upload result is later applied to, fixed for the
                            // whole recording.
                            if (recording) {
                                return;
                            }
                            playing = true;
                            selectedItemId = sentence.getId();
                            // The position is read from the holder at tap time rather than
                            // captured at bind time, so the correct row is rebound even if rows
                            // have shifted since.
                            notifyItemChanged(viewHolder.getAdapterPosition());
                        }
                    });
                    viewHolder.dialogContainer.addView(itemView);
                }
            }
        } else {
            viewHolder.dialogContainer.removeAllViews();
            // Collapsed rows preview only the first sentence's text and hide its translation.
            EnglishFollowReadSentenceDetail enSentence = detail.getSentences().get(0);
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_english_follow_read_dialog_sentence_item, null);
            TextView contentTv = itemView.findViewById(R.id.content_tv);
            TextView translationTv = itemView.findViewById(R.id.translate_content_tv);
            contentTv.setText(enSentence.getText());
            translationTv.setVisibility(View.GONE);
            viewHolder.dialogContainer.addView(itemView);
        }
        viewHolder.speakerTv.setText(detail.getSpeaker() + "：");
    }

    /**
     * Any position gets the same shared selection, so the id does not depend on which row is
     * asked; -1 is returned only when there are no items.
     */
    @Override
    protected long getItemRecordId(int position) {
        if (items == null || items.size() == 0) {
            return -1;
        }
        // 对话中的句子，返回当前选中句子的 id
        return selectedItemId;
    }

    @Override
    protected String getItemText(int position) {
        // Example: if this position holds sentences with ids 11, 12 and 13 and selectedItemId is
        // 12, the loop returns sentence 12's text. If the selection is an id from another row,
        // nothing matches and the method returns null.
        if (items == null || items.size() == 0 || selectedItemId == -1) {
            return null;
        } else {
            List<EnglishFollowReadSentenceDetail> sentences = items.get(position).getSentences();
            if (sentences != null && sentences.size() != 0) {
                for (int i = 0; i < sentences.size(); i++) {
                    EnglishFollowReadSentenceDetail sentenceDetail = sentences.get(i);
                    if (sentenceDetail.getId() == selectedItemId) {
                        return sentenceDetail.getText();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the same id scan as getItemText, but yields the selected sentence's audio URL or null.
     */
    @Override
    protected String getItemAudioUrl(int position) {
        if (items == null || items.size() == 0 || selectedItemId == -1) {
            return null;
        } else {
            List<EnglishFollowReadSentenceDetail> sentences = items.get(position).getSentences();
            if (sentences != null && sentences.size() != 0) {
                for (int i = 0; i < sentences.size(); i++) {
                    EnglishFollowReadSentenceDetail sentenceDetail = sentences.get(i);
                    if (sentenceDetail.getId() == selectedItemId) {
                        return sentenceDetail.getAudioUrl();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Uses the same scan to return the result already stored on the selected sentence, or null if
     * there is none.
     */
    @Override
    protected EnglishFollowReadAudioResult getItemResult(int position) {
        if (items == null || items.size() == 0 || selectedItemId == -1) {
            return null;
        } else {
            List<EnglishFollowReadSentenceDetail> sentences = items.get(position).getSentences();
            if (sentences != null && sentences.size() != 0) {
                for (int i = 0; i < sentences.size(); i++) {
                    EnglishFollowReadSentenceDetail sentenceDetail = sentences.get(i);
                    if (sentenceDetail.getId() == selectedItemId) {
                        return sentenceDetail.getResult();
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void applyUploadResult(EnglishFollowReadAudioResult result, int position) {
        if (items == null || items.size() == 0 || selectedItemId == -1) {
            return;
        } else {
            List<EnglishFollowReadSentenceDetail> sentences = items.get(position).getSentences();
            if (sentences != null && sentences.size() != 0) {
                for (int i = 0; i < sentences.size(); i++) {
                    EnglishFollowReadSentenceDetail sentenceDetail = sentences.get(i);
                    // The loop does not stop at the first hit, so every sentence with a matching
                    // id receives the result.
                    if (sentenceDetail.getId() == selectedItemId) {
                        sentenceDetail.setResult(result);
                    }
                }
                // The row is rebound whenever the position has sentences, even if no id matched.
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Dialog sentences are recorded under the same type as standalone sentences.
     */
    @Override
    protected String getRecordType() {
        return "eng_sentence";
    }

    /**
     * Holds the speaker label and the container that receives one inflated sentence row per bind.
     */
    private class DialogItemViewHolder extends EnglishFollowReadItemBaseViewHolder {
        private TextView speakerTv;
        private LinearLayout dialogContainer;

        public DialogItemViewHolder(View itemView) {
            super(itemView);
            speakerTv = itemView.findViewById(R.id.speaker_tv);
            dialogContainer = itemView.findViewById(R.id.dialog_item_container_ll);
        }
    }
}
