/*
 * Shows the books of one press version as selectable text cells and remembers which book the user
 * picked in each version. The hosting view creates each cell and swaps the list through
 * updateBooks when another version is tapped. The current version name keys a map of picked ids,
 * so leaving a version and coming back restores its pick. The constructor seeds the map from the
 * timeline, and getSelectedBookId reads it for the confirm button.
 */
package com.allalix.hfs.raise.timeline.view.set;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBook;

import java.util.HashMap;
import java.util.List;

public class BookNameAdapter extends BaseRecyclerAdapter {

    private String pressVersionName;

    // selected book id for each press version
    private HashMap<String, Long> selectedBookIds = new HashMap<>();

    public class NameHolder extends RecyclerView.ViewHolder {

        public NameHolder(TextView itemView) {
            super(itemView);
        }
    }

    BookSetContract.View bookSetView;

    public BookNameAdapter(BookSetContract.View bookSetView, KnowledgeTimeLine timeLine) {
        super(bookSetView.context());
        this.bookSetView = bookSetView;
        if (timeLine != null && !TextUtils.isEmpty(timeLine.getPressVersionName())) {
            this.selectedBookIds.put(timeLine.getPressVersionName(), timeLine.getBookId());
        }
    }

    /**
     * Returns 0 when the shown version has no entry: seeded {A: 7} with version B shown gives 0,
     * which the confirm button rejects.
     */
    public long getSelectedBookId() {
        if (selectedBookIds.containsKey(pressVersionName)) {
            return selectedBookIds.get(pressVersionName);
        }
        return 0;
    }

    private void selectBook(long id) {
        // Tapping the book already picked skips the full rebind.
        if (selectedBookIds.containsKey(pressVersionName) && id == selectedBookIds.get(pressVersionName)) {
            return;
        }
        selectedBookIds.put(pressVersionName, id);
        notifyDataSetChanged();
    }

    public void updateBooks(String pressVersionName, List<SubjectBook.BooksBean> booksBeans) {
        super.setItems(booksBeans);
        this.pressVersionName = pressVersionName;
    }

    public NameHolder createNameHolder(ViewGroup parent, int viewType) {
        return new NameHolder(bookSetView.createTextView());
    }

    public void bindNameHolder(NameHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;

        SubjectBook.BooksBean booksBean = (SubjectBook.BooksBean) getItemAt(position);

        if (selectedBookIds.containsKey(pressVersionName)) {
            textView.setSelected(booksBean.getId() == selectedBookIds.get(pressVersionName));
        } else {
            textView.setSelected(false);
        }

        textView.setText(booksBean.getName());

        // The listener captures this row's item, so a tap stores that book under whichever version
        // is current at tap time.
        holder.itemView.setOnClickListener(v -> {
            selectBook(booksBean.getId());
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNameHolder((NameHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNameHolder(parent, viewType);
    }
}
