/*
 * Lists the press versions of a subject as selectable text cells and tracks one selected version
 * by name. The hosting view seeds the list and the initial selection through updateVersions.
 * Tapping a cell moves the highlight and asks the view to show that version's books, which feeds
 * BookNameAdapter.
 */
package com.allalix.hfs.raise.timeline.view.set;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBook;

import java.util.List;

public class BookVersionAdapter extends BaseRecyclerAdapter {


    public class VersionHolder extends RecyclerView.ViewHolder {

        public VersionHolder(TextView itemView) {
            super(itemView);
        }
    }

    BookSetContract.View bookSetView;

    private String selectedVersion;


    public BookVersionAdapter(BookSetContract.View bookSetView) {
        super(bookSetView.context());
        this.bookSetView = bookSetView;
    }

    private void selectVersion(String v) {
        // Tapping the version already selected skips the full rebind, though the click still
        // reloads its books.
        if (TextUtils.equals(selectedVersion, v)) {
            return;
        }
        selectedVersion = v;
        notifyDataSetChanged();
    }

    public void updateVersions(List<SubjectBook.PressVersionsBean> items, String selectedVersion) {
        // The selection is stored before the items are replaced, so any bind of the new list
        // compares against the new name.
        this.selectedVersion = selectedVersion;
        setItems(items);
    }

    public VersionHolder createVersionHolder(ViewGroup parent, int viewType) {
        return new VersionHolder(bookSetView.createTextView());
    }

    public void bindVersionHolder(VersionHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;

        SubjectBook.PressVersionsBean pressVersionsBean = (SubjectBook.PressVersionsBean) getItemAt(position);

        // TextUtils.equals treats two nulls as equal, so with no selected name a version without a
        // name is highlighted.
        textView.setSelected(TextUtils.equals(pressVersionsBean.getPressVersionName(), selectedVersion));
        textView.setText(pressVersionsBean.getPressVersionName());

        holder.itemView.setOnClickListener(v -> {
            selectVersion(pressVersionsBean.getPressVersionName());
            bookSetView.updateBooks(pressVersionsBean.getPressVersionName(), pressVersionsBean.getBooks());
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVersionHolder((VersionHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVersionHolder(parent, viewType);
    }

}
