/*
 * A Realm model of one chat, tagged with a user id. The contact and the latest message are links
 * to other Realm objects, and messages holds the whole conversation. Every field is read and
 * written through plain accessors.
 */
package com.zalnovia.appold.domain.chat;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model stored through io.realm.RealmChatRealmProxy.
 */
public class RealmChat extends RealmObject {

    private String userId;
    private long chatId;
    private RealmChatUser contact;
    /**
     * Stored as its own link, separate from the messages list. Setting one does not change the
     * other.
     */
    private RealmChatMessage latestMessage;
    private RealmList<RealmChatMessage> messages;
    /**
     * A raw int code; nothing in this class limits its values.
     */
    private int chatStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public RealmChatUser getContact() {
        return contact;
    }

    public void setContact(RealmChatUser contact) {
        this.contact = contact;
    }

    public RealmChatMessage getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(RealmChatMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    public RealmList<RealmChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(RealmList<RealmChatMessage> messages) {
        this.messages = messages;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }
}
