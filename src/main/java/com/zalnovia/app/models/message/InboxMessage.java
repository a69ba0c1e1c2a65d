/*
 * Serializable inbox message model filled by Gson or by chained setters that each return the same
 * instance. Every field starts with a non-null default, so a message built without a given key
 * still has id 0, its creation time, the "Profile" category, empty title and content, and the new
 * flag set.
 */
package com.zalnovia.app.models.message;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class InboxMessage implements Serializable {

    /**
     * Gson fills id from the JSON key "msg_id".
     */
    @SerializedName("msg_id")
    private long id = 0L;
    /**
     * Gson fills time from the JSON key "trx_time".
     */
    @SerializedName("trx_time")
    @NonNull
    private Date time = new Date();
    /**
     * A missing key keeps "Profile", since Gson builds through the no-arg constructor.
     */
    @NonNull
    private String category = "Profile";
    @NonNull
    private String title = "";
    @NonNull
    private String content = "";
    /**
     * Starts true, so a message counts as new until Gson or setNew(false) changes it.
     */
    private boolean isNew = true;

    public long getId() {
        return id;
    }

    public InboxMessage setId(long id) {
        this.id = id;
        return this;
    }

    @NonNull
    public Date getTime() {
        return time;
    }

    @NonNull
    public InboxMessage setTime(@NonNull Date time) {
        this.time = time;
        return this;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    @NonNull
    public InboxMessage setCategory(@NonNull String category) {
        this.category = category;
        return this;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public InboxMessage setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public String getContent() {
        return content;
    }

    @NonNull
    public InboxMessage setContent(@NonNull String content) {
        this.content = content;
        return this;
    }

    public boolean isNew() {
        return isNew;
    }

    @NonNull
    public InboxMessage setNew(boolean aNew) {
        isNew = aNew;
        return this;
    }
}
