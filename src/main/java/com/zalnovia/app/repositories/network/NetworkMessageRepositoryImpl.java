/*
 * Loads the inbox messages of one category through the Retrofit API of the message service. It
 * sends the short request parameters for the get-messages command. An optional since date becomes
 * a timestamp string, and a null date sends a null timestamp. A new SimpleDateFormat is made on
 * each call because the class is not thread-safe.
 */
package com.zalnovia.app.repositories.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.service.MessageService;
import com.zalnovia.app.models.message.InboxMessage;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class NetworkMessageRepositoryImpl implements NetworkMessageRepository {

    @NonNull
    private final RetrofitService retrofitService;

    @Inject
    public NetworkMessageRepositoryImpl(@NonNull RetrofitService retrofitService) {
        this.retrofitService = retrofitService;
    }

    @NonNull
    @Override
    public Single<List<InboxMessage>> getMessages(@NonNull String category, @Nullable Date since) {
        // The timestamp travels in the format the answers' dates use.
        String timestamp = since == null ? null
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(since);
        // The request parameters are built when getMessages is called, not when the returned
        // Single is subscribed.
        return retrofitService
                .getApi(MessageService.class)
                .getMessages(category, timestamp,
                        NetworkApiTool.getShortRequestParams(MessageService.COMMAND_GET_MESSAGES));
    }
}
