/*
 * RecyclerView adapter that renders live chat messages, appending each new message to the end of
 * its backing list and notifying the view of that single insertion. Each row HTML-escapes the
 * sender name and the message text, places them into the live_chat_view_rule string resource, and
 * renders the result with Html.fromHtml. Markup from the resource therefore takes effect, while
 * user text stays literal.
 */
package com.allalix.live.gensee.cclive.live;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.allalix.live.gensee.R;

import java.util.List;

public class CCChatListAdapter extends RecyclerView.Adapter<CCChatListAdapter.ViewHolder> {

    private List<ChatMessage> messages;

    /**
     * The list is kept by reference, so changes made to it from outside skip the adapter's change
     * notifications.
     */
    public CCChatListAdapter(List<ChatMessage> messages) {
        this.messages = messages;
    }

    public void addMessage(ChatMessage message) {
        // Inserting at size appends, and notifyItemInserted refreshes only the new row, e.g. a
        // list of 3 receives the message at index 3.
        int position = messages.size();
        messages.add(position, message);
        notifyItemInserted(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cc_chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages != null && messages.size() > 0 ? messages.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.allalix.haofenshu.R.layout.layout_bind_loading) TextView mMsgView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ChatMessage chatMessage) {
            String chat = mMsgView.getContext()
                    .getResources()
                    .getString(R.string.live_chat_view_rule,
                            htmlEncode(chatMessage.getUserName()),
                            htmlEncode(chatMessage.getMessage()));
            mMsgView.setText(Html.fromHtml(chat));
        }

        /**
         * Null stays null rather than becoming an empty string; TextUtils.htmlEncode escapes
         * characters such as < and &, so names and messages are not parsed as markup.
         */
        private static String htmlEncode(String text) {
            return text == null ? null : TextUtils.htmlEncode(text);
        }
    }
}
