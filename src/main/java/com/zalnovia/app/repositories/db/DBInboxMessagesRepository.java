/*
 * Writes messages in plain calls and reads them as RxJava types: a Flowable list for each category
 * and a Maybe for one id.
 */
package com.zalnovia.app.repositories.db;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.message.InboxMessage;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

/**
 * The inbox messages kept in the database.
 */
public interface DBInboxMessagesRepository {

    void saveMessages(@NonNull List<InboxMessage> messages);

    void updateMessage(@NonNull InboxMessage message);

    @NonNull
    Flowable<List<InboxMessage>> getMessages(@NonNull String category);

    @NonNull
    Maybe<InboxMessage> getMessage(long id);
}
