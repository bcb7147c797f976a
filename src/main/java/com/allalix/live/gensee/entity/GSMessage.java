/*
 * Serializable chat message that carries the sender name, the plain text, the rich text and a flag
 * saying whether the local user sent it.
 */
package com.allalix.live.gensee.entity;

import java.io.Serializable;

/**
 * 课堂聊天记录
 */
public class GSMessage implements Serializable{
    private String username;
    private String text;
    private String richText;
    private boolean isSelf;

    /**
     * Delegates with self set to false, so messages from this constructor count as sent by someone
     * else.
     */
    public GSMessage(String username, String text, String rich) {
        this(username, text, rich, false);
    }

    public GSMessage(String username, String text, String rich, boolean self)
    {
        this.username = username;
        this.text = text;
        this.richText = rich;
        this.isSelf = self;
    }

    public String getUsername()
    {
        return username;
    }

    public String getText()
    {
        return text;
    }

    public String getRichText()
    {
        return richText;
    }

    public boolean isSelf()
    {
        return isSelf;
    }

    /**
     * Returns this so the flag can be set in a chained call, for example new GSMessage(u, t,
     * r).setSelf(true).
     */
    public GSMessage setSelf(boolean self)
    {
        this.isSelf = self;
        return this;
    }

}
