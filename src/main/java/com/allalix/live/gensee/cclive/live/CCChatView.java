/*
 * Chat panel view that inflates view_chat into itself and connects a vertical RecyclerView to a
 * CCChatListAdapter with 4.5 dp item spacing. The list stays hidden until there is something to
 * show. addMessage appends to the adapter, scrolls to the newest row after the insertion, enables
 * the list and makes it visible, then tells an optional listener. setMsgListEnable toggles
 * visibility and shows the list only when it is enabled and non-empty.
 */
package com.allalix.live.gensee.cclive.live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.allalix.live.gensee.R;
import com.allalix.live.gensee.view.SpaceItemDecoration;
import com.allalix.utils.CommonUtils;

import java.util.ArrayList;

public class CCChatView extends LinearLayout {

    private CCChatListAdapter listAdapter;

    //聊天列表
    @BindView(R.layout.layout_basepickerview) RecyclerView mMsgListView;

    private boolean msgListEnabled = true;

    private OnAddMsgListener msgListener;

    public CCChatView(Context context) {
        this(context, null, 0);
    }

    public CCChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_chat, this);
        ButterKnife.bind(this, view);

        // Starts hidden because the adapter is empty; addMessage and setMsgListEnable reveal it
        // later.
        mMsgListView.setVisibility(GONE);
        mMsgListView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new CCChatListAdapter(new ArrayList<ChatMessage>());
        mMsgListView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context, 4.5f)));
        mMsgListView.setAdapter(listAdapter);
    }

    public void addMessage(ChatMessage message) {
        listAdapter.addMessage(message);
        // Posted to the view's message queue so the scroll runs after the insertion is handled,
        // e.g. with 5 items it scrolls to index 4.
        post(() -> {
            int position = listAdapter.getItemCount() - 1;
            mMsgListView.scrollToPosition(position <= 0 ? 0 : position);
        });

        if(msgListEnabled) {
            mMsgListView.setVisibility(VISIBLE);
        }

        // Re-enables the list whenever a message arrives, so the listener below is always called
        // with true.
        if(!msgListEnabled) {
            setMsgListEnable(true);
        }

        if(msgListener != null) {
            msgListener.onAddMsg(msgListEnabled);
        }
    }

    public void setMsgListEnable(boolean enable) {
        msgListEnabled = enable;
        if (msgListEnabled && listAdapter.getItemCount() > 0) {
            mMsgListView.setVisibility(VISIBLE);
        } else {
            mMsgListView.setVisibility(GONE);
        }
    }

    public void setOnAddMsgListener(OnAddMsgListener listener) {
        this.msgListener = listener;
    }

    public interface OnAddMsgListener {
        /**
         * 添加消息回调方法
         * @param displayEnable 是否显示消息，true=显示，false=隐藏
         */
        void onAddMsg(boolean displayEnable);
    }
}
