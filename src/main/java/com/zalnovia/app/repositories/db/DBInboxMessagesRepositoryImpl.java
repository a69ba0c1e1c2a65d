/*
 * Moves inbox messages between InboxMessage models and DBInboxMessage rows through
 * InboxMessageDao. Writes convert the models to rows before insert or update. getMessages returns
 * a Flowable that maps each list emitted for a category, while getMessage returns a Maybe for one
 * id. The paired map overloads copy the same six fields in each direction, so a message survives
 * the round trip.
 */
package com.zalnovia.app.repositories.db;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.db.CDatabase;
import com.zalnovia.app.data.db.dao.InboxMessageDao;
import com.zalnovia.app.data.db.dto.DBInboxMessage;
import com.zalnovia.app.models.message.InboxMessage;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * @see DBInboxMessagesRepository
 */
public class DBInboxMessagesRepositoryImpl implements DBInboxMessagesRepository {
    @NonNull
    private final InboxMessageDao dao;

    @Inject
    public DBInboxMessagesRepositoryImpl(@NonNull CDatabase db) {
        dao = db.getInboxMessageDao();
    }

    @Override
    public void saveMessages(@NonNull List<InboxMessage> messages) {
        // The whole batch is converted first and passed to the DAO in a single insert call.
        dao.insert(mapListModelToDb(messages));
    }

    @Override
    public void updateMessage(@NonNull InboxMessage message) {
        // The DAO's update takes a list, so the single message is wrapped in a one-element list.
        dao.update(Collections.singletonList(map(message)));
    }

    @Override
    @NonNull
    public Flowable<List<InboxMessage>> getMessages(@NonNull String category) {
        // Every list the DAO emits for this category is mapped as a whole, so subscribers get a
        // new model list each time.
        return dao.getMessages(category).map(this::mapListDbToModel);
    }

    @Override
    @NonNull
    public Maybe<InboxMessage> getMessage(long id) {
        // If the DAO's Maybe completes without a row, map never runs and the result stays empty.
        return dao.getMessage(id).map(this::map);
    }

    @NonNull
    private List<InboxMessage> mapListDbToModel(@NonNull List<DBInboxMessage> dbMessages) {
        // The list is created at the input's size, and the loop keeps the input order.
        List<InboxMessage> result = new ArrayList<>(dbMessages.size());
        for (DBInboxMessage message : dbMessages) {
            result.add(map(message));
        }
        return result;
    }

    @NonNull
    private List<DBInboxMessage> mapListModelToDb(@NonNull List<InboxMessage> messages) {
        List<DBInboxMessage> result = new ArrayList<>(messages.size());
        for (InboxMessage message : messages) {
            result.add(map(message));
        }
        return result;
    }

    @NonNull
    private InboxMessage map(@NonNull DBInboxMessage message) {
        // The stored messageId becomes the model id, and the stored millisecond timestamp becomes
        // a Date.
        return new InboxMessage()
                .setId(message.getMessageId())
                .setTitle(message.getTitle())
                .setContent(message.getContent())
                .setCategory(message.getCategory())
                .setTime(new Date(message.getTimestamp()))
                .setNew(message.isNew());
    }

    @NonNull
    private DBInboxMessage map(@NonNull InboxMessage message) {
        DBInboxMessage dbMessage = new DBInboxMessage();
        dbMessage.setMessageId(message.getId());
        dbMessage.setTitle(message.getTitle());
        dbMessage.setContent(message.getContent());
        dbMessage.setCategory(message.getCategory());
        // getTime must not be null. The Date is stored as epoch milliseconds, so reading it back
        // gives an equal Date.
        dbMessage.setTimestamp(message.getTime().getTime());
        dbMessage.setNew(message.isNew());
        return dbMessage;
    }
}
