/*
 * Contract for the inbox: fetch new messages once, observe all messages of a type as a stream that
 * can emit again, look one up by id, and mark one as read.
 */
package com.zalnovia.app.domain.message;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.message.InboxMessage;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface InboxMessageInteractor {

    @NonNull
    Single<List<InboxMessage>> loadNewMessages();

    @NonNull
    Flowable<List<InboxMessage>> getAllMessages(@NonNull String type);

    /**
     * A Maybe, so the lookup can complete without a message.
     */
    @NonNull
    Maybe<InboxMessage> getMessageById(long id);

    @NonNull
    Completable markAsRead(@NonNull InboxMessage message);
}
