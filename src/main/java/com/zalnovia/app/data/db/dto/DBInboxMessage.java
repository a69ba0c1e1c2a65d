/*
 * Room entity of inbox_messages, keyed by the message id the caller supplies. The key is not
 * generated, so when a message with a stored id arrives again InboxMessageDao's ignoring insert
 * keeps the old row and its isNew flag. category picks the list a message shows in, and timestamp
 * orders it newest first.
 */
package com.zalnovia.app.data.db.dto;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A stored inbox message; timestamp in epoch milliseconds.
 */
@Entity(tableName = "inbox_messages")
public class DBInboxMessage {

    @PrimaryKey
    private long messageId;
    private String title;
    private String content;
    private String category;
    private long timestamp;
    private boolean isNew;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
