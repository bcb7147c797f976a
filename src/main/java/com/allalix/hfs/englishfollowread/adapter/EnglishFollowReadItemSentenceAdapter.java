/*
 * Binds single sentence entries into rows that show the text, explanation and translation. Unlike
 * dialog rows there is no selection state: the base adapter's queries for record id, text, audio
 * URL and result read directly from items.get(position). An upload result is stored on that item,
 * and the row is then rebound.
 */
package com.allalix.hfs.englishfollowread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.knowledge.R;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadAudioResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadSentenceDetail;

public class EnglishFollowReadItemSentenceAdapter extends EnglishFollowReadItemBaseAdapter<EnglishFollowReadSentenceDetail> {
    public EnglishFollowReadItemSentenceAdapter(Context context) {
        super(context);
    }

    @Override
    protected EnglishFollowReadItemBaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SentenceItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_english_follow_read_sentence_item, parent, false));
    }

    /**
     * Three fields of the entity go straight into the holder's three text views; no expand state
     * is consulted.
     */
    @Override
    protected void updateItemViews(EnglishFollowReadItemBaseViewHolder baseViewHolder, int position) {
        SentenceItemViewHolder viewHolder = (SentenceItemViewHolder) baseViewHolder;
        final EnglishFollowReadSentenceDetail detail = items.get(position);
        viewHolder.contentTv.setText(detail.getText());
        viewHolder.explanationTv.setText(detail.getExplanation());
        viewHolder.translationTv.setText(detail.getTranslation());
    }

    /**
     * An absent or empty list gives -1 here, and null from the other getters, instead of indexing
     * into it. A non-empty list still needs position to be in range.
     */
    @Override
    protected long getItemRecordId(int position) {
        return (items == null || items.size() == 0) ? -1 : items.get(position).getId();
    }

    @Override
    protected String getItemText(int position) {
        return (items == null || items.size() == 0) ? null : items.get(position).getText();
    }

    @Override
    protected String getItemAudioUrl(int position) {
        return (items == null || items.size() == 0) ? null : items.get(position).getAudioUrl();
    }

    @Override
    protected EnglishFollowReadAudioResult getItemResult(int position) {
        return (items == null || items.size() == 0) ? null : items.get(position).getResult();
    }

    /**
     * The result is set on the entity itself and notifyItemChanged rebinds the row; a null or
     * empty list makes the call do nothing.
     */
    @Override
    protected void applyUploadResult(EnglishFollowReadAudioResult result, int position) {
        if (items == null || items.size() == 0) {
            return;
        } else {
            items.get(position).setResult(result);
            notifyItemChanged(position);
        }
    }

    /**
     * Uses the same type as the dialog adapter, so both kinds of sentence share one record
     * category.
     */
    @Override
    protected String getRecordType() {
        return "eng_sentence";
    }

    /**
     * Views are looked up once when the holder is created, so each bind reuses them instead of
     * searching the view tree again.
     */
    private class SentenceItemViewHolder extends EnglishFollowReadItemBaseViewHolder {
        private TextView contentTv;
        private TextView translationTv;
        private TextView explanationTv;

        public SentenceItemViewHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.content_tv);
            translationTv = itemView.findViewById(R.id.translate_content_tv);
            explanationTv = itemView.findViewById(R.id.explanation_content_tv);
        }
    }
}
