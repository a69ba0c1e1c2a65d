/*
 * Fetches new inbox messages from the network, stores them in the database and records how far
 * loading has reached; it also reads messages back and marks them as read. The authorization flag
 * and the last-update time in the settings repository carry state between calls: `loadNewMessages`
 * reads that time to build the network request and writes it back after the messages are saved.
 * Every other method works on the database alone.
 */
package com.zalnovia.app.domain.message;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.models.message.InboxMessage;
import com.zalnovia.app.repositories.common.SettingsRepository;
import com.zalnovia.app.repositories.db.DBInboxMessagesRepository;
import com.zalnovia.app.repositories.network.NetworkMessageRepository;
import com.zalnovia.appold.settings.PreferenceSettings;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class InboxMessageInteractorImpl implements InboxMessageInteractor {

    @NonNull
    private final NetworkMessageRepository networkRepository;

    @NonNull
    private final DBInboxMessagesRepository dbRepository;

    @NonNull
    private final SettingsRepository settingsRepository;

    @Inject
    public InboxMessageInteractorImpl(@NonNull SettingsRepository settingsRepository,
                                      @NonNull DBInboxMessagesRepository dbRepository,
                                      @NonNull NetworkMessageRepository networkRepository) {
        this.settingsRepository = settingsRepository;
        this.dbRepository = dbRepository;
        this.networkRepository = networkRepository;
    }

    @Override
    @SuppressLint("CheckResult")
    @NonNull
    public Single<List<InboxMessage>> loadNewMessages() {
        // An unauthorized user gets an empty list, with no network request and no settings change.
        if (!settingsRepository.isUserAuthorized()) {
            return Single.just(Collections.emptyList());
        }

        // `firstOrError` takes only the current settings value; if the settings stream completes
        // without one, the `Single` fails with `NoSuchElementException`.
        return settingsRepository.getSettings()
                .firstOrError()
                .map(PreferenceSettings::getLastUpdateTime)
                .flatMap(lastUpdateTime -> {
                    // A stored time of 0 means nothing has been loaded yet, so the request goes
                    // out with a null date. After saving, the last-update time becomes the
                    // `getTime()` of the list's last element, or the current clock if the list is
                    // empty.
                    Single<List<InboxMessage>> load = networkRepository.getMessages(
                            "Profile", lastUpdateTime == 0? null: new Date(lastUpdateTime));

                    // On the very first load the messages are stored but not reported as new
                    return load.doOnSuccess(dbRepository::saveMessages)
                            .doOnSuccess(messages -> settingsRepository.updateSettings(settings ->
                                    settings.setLastUpdateTime(messages.size() > 0 ? messages.get(
                                            messages.size() - 1).getTime().getTime() :
                                            System.currentTimeMillis())))
                            .map(list -> lastUpdateTime == 0? Collections.emptyList(): list);
                });
    }

    @NonNull
    @Override
    public Flowable<List<InboxMessage>> getAllMessages(@NonNull String type) {
        return dbRepository.getMessages(type);
    }

    @Override
    @NonNull
    public Maybe<InboxMessage> getMessageById(long id) {
        return dbRepository.getMessage(id);
    }

    @NonNull
    @Override
    public Completable markAsRead(@NonNull InboxMessage message) {
        // The flag is cleared on the caller's own object, then saved, and both happen only when
        // the returned `Completable` is subscribed.
        return Single.just(message)
                .doOnSuccess(m -> m.setNew(false))
                .doOnSuccess(dbRepository::updateMessage)
                .ignoreElement();
    }

}
