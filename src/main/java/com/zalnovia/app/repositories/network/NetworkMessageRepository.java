package com.zalnovia.app.repositories.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.message.InboxMessage;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public interface NetworkMessageRepository {

    /**
     * The messages of a category newer than since; all of them when since is null.
     */
    @NonNull
    Single<List<InboxMessage>> getMessages(@NonNull String category, @Nullable Date since);
}
