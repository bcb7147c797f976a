/*
 * Binds vocabulary entries into rows that show the word, its phonetic, category and translation.
 * The base adapter's per-position queries for record id, text, audio URL and stored result read
 * directly from items.get(position). When the list is absent or empty they fall back to -1 or
 * null. An upload result is written onto the word entity and the row is rebound. Records are typed
 * as words, not sentences.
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
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadWordDetail;

public class EnglishFollowReadItemWordAdapter extends EnglishFollowReadItemBaseAdapter<EnglishFollowReadWordDetail> {
    public EnglishFollowReadItemWordAdapter(Context context) {
        super(context);
    }

    @Override
    protected EnglishFollowReadItemBaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new WordItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_english_follow_read_word_item, parent, false));
    }

    /**
     * Four entity fields map one-to-one onto the holder's four text views.
     */
    @Override
    protected void updateItemViews(EnglishFollowReadItemBaseViewHolder baseViewHolder, int position) {
        WordItemViewHolder viewHolder = (WordItemViewHolder) baseViewHolder;
        final EnglishFollowReadWordDetail detail = items.get(position);
        viewHolder.contentTv.setText(detail.getText());
        viewHolder.translationTv.setText(detail.getTranslation());
        viewHolder.categoryTv.setText(detail.getCategory());
        viewHolder.phoneticTv.setText(detail.getPhonetic());
    }

    /**
     * Each row records under its own word's id, unlike dialog rows, which all share one selected
     * id.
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
     * Stores the result on the word at position and rebinds that row; a null or empty list makes
     * this do nothing.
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
     * Word records use a type separate from the one shared by the two sentence adapters.
     */
    @Override
    protected String getRecordType() {
        return "eng_word";
    }

    /**
     * Each view is looked up once when the holder is created, so binding reuses these references
     * instead of searching the view tree again.
     */
    private class WordItemViewHolder extends EnglishFollowReadItemBaseViewHolder {
        private TextView contentTv;
        private TextView phoneticTv;
        private LinearLayout phoneticLayout;
        private TextView categoryTv;
        private LinearLayout categoryLayout;
        private TextView translationTv;
        private LinearLayout translationLayout;

        public WordItemViewHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.content_tv);
            phoneticTv = itemView.findViewById(R.id.yinbiao_tv);
            phoneticLayout = itemView.findViewById(R.id.yinbiao_ll);
            categoryTv = itemView.findViewById(R.id.cixing_tv);
            categoryLayout = itemView.findViewById(R.id.cixing_ll);
            translationTv = itemView.findViewById(R.id.ciyi_tv);
            translationLayout = itemView.findViewById(R.id.ciyi_ll);
        }
    }
}
