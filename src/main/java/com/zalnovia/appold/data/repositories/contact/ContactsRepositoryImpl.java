/*
 * Exposes contact loading as an Observable by wrapping a ContactsLC loader callback. Each
 * subscription builds its own callback, which passes loaded ContactInfo lists to onNext and
 * completes the stream when the load finishes or the loader is reset. The loader restart is posted
 * to the main looper, so subscribing from a background thread still drives the LoaderManager on
 * the main thread.
 */
package com.zalnovia.appold.data.repositories.contact;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ediva.bmb.R;

import com.zalnovia.app.repositories.common.PermissionRepository;
import com.zalnovia.appold.domain.friends.ContactInfo;
import com.zalnovia.appold.screens.friend.ContactsLC;

import io.reactivex.Observable;

import java.util.List;

public class ContactsRepositoryImpl implements IContactsRepository {

    @NonNull
    private final Context mContext;

    @NonNull
    private final LoaderManager mLoaderManager;

    @NonNull
    private final PermissionRepository permissionRepository;

    public ContactsRepositoryImpl(
            @NonNull Context context,
            @NonNull LoaderManager loaderManager,
            @NonNull PermissionRepository permissionRepository) {

        mContext = context;
        mLoaderManager = loaderManager;
        this.permissionRepository = permissionRepository;

    }

    @NonNull
    @Override
    public Observable<List<ContactInfo>> getContacts() {
        return Observable.create(subscriber -> {

            final ContactsLC.OnContactsListener mOnContactsListener = contactInfoList -> subscriber.onNext(contactInfoList);

            // The anonymous subclass keeps ContactsLC's own handling by calling super first and
            // only then completing, so any list that super emits reaches the subscriber before
            // completion.
            ContactsLC contactsLC = new ContactsLC(mContext, mOnContactsListener, permissionRepository) {
                @Override
                public void onLoadFinished(Loader<Cursor> loader, @Nullable Cursor cursor) {
                    super.onLoadFinished(loader, cursor);
                    subscriber.onComplete();
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {
                    super.onLoaderReset(loader);
                    subscriber.onComplete();
                }
            };

            // Restarting rather than initializing discards an earlier load under the same loader
            // id, so each subscription triggers a fresh query instead of reusing old results.
            new Handler(Looper.getMainLooper())
                    .post(() -> mLoaderManager.restartLoader(R.id.get_contacts_loader, null, contactsLC));

        });
    }

}
