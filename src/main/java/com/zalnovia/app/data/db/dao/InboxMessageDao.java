package com.zalnovia.app.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zalnovia.app.data.db.dto.DBInboxMessage;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface InboxMessageDao {

    /** A message already stored keeps its row, so its read mark stays. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(List<DBInboxMessage> messages);

    @Update
    void update(List<DBInboxMessage> messages);

    /** Newest first; emits again whenever the table changes. */
    @Query("SELECT * FROM inbox_messages WHERE category = :category ORDER BY timestamp DESC")
    Flowable<List<DBInboxMessage>> getMessages(String category);

    @Query("SELECT * FROM inbox_messages WHERE messageId = :id")
    Maybe<DBInboxMessage> getMessage(long id);
}
