/*
 * Shows chat messages in a RecyclerView, one rich-text row per GSMessage. The adapter keeps the
 * caller's list and appends to it through addMessage. Each row is formatted from a string resource
 * filled with the sender's name and the message text.
 */
package com.allalix.live.gensee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gensee.view.MyTextViewEx;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.R2;
import com.allalix.live.gensee.entity.GSMessage;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    private List<GSMessage> messages;

    public ChatListAdapter(List<GSMessage> messages) {
        // The list is held, not copied, so changes made by the caller without a notify call leave
        // the view stale.
        this.messages = messages;
    }

    public void addMessage(GSMessage message) {
        // Appending at size() and notifying that single index updates only the new row. The list
        // must be non-null here, even though getItemCount tolerates null.
        int addPos = messages.size();
        messages.add(addPos, message);
        notifyItemInserted(addPos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports 0 for a null list instead of throwing.
        return messages == null || messages.size() <= 0 ? 0 : messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.msg_view)
        MyTextViewEx mMsgView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(GSMessage message) {
            Context context = mMsgView.getContext();
            // live_chat_view_rule takes the username and the rich text as its two format
            // arguments.
            String text = context.getResources().getString(R.string.live_chat_view_rule,
                    message.getUsername(), message.getRichText());
            mMsgView.setRichText(text);
        }
    }
}
