/*
 * Loads phone-number rows from the contacts provider through LoaderManager callbacks and passes
 * them to the listener as a list of ContactInfo. onCreateLoader chooses the loader. When the
 * read-contacts permission is denied, it returns a stub loader that delivers null as soon as it
 * starts. Otherwise it returns a CursorLoader sorted by display name. onLoadFinished turns either
 * result into a list and calls the listener once for each delivery. The list is empty for a null
 * or empty cursor.
 */
package com.zalnovia.appold.screens.friend;

import android.Manifest;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.repositories.common.PermissionRepository;
import com.zalnovia.appold.domain.friends.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the phone numbers of the device's contacts, one ContactInfo a number. Without the
 * contacts permission the list is empty.
 */
public class ContactsLC implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The column order matters: onLoadFinished reads index 0 as the name and index 1 as the
     * number.
     */
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    @NonNull
    private final Context mContext;
    @NonNull
    private final OnContactsListener mListener;
    @NonNull
    private final PermissionRepository mPermissionRepository;

    public ContactsLC(@NonNull Context context, @NonNull OnContactsListener listener,
                      @NonNull PermissionRepository permissionRepository) {
        mContext = context;
        mListener = listener;
        mPermissionRepository = permissionRepository;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (mPermissionRepository.isPermissionDenied(Manifest.permission.READ_CONTACTS)) {
            // The stub delivers null at start, so onLoadFinished still runs and reports an empty
            // list instead of the listener never being called.
            return new Loader<Cursor>(mContext) {
                @Override
                protected void onStartLoading() {
                    deliverResult(null);
                }
            };
        }
        // The query is over phone rows, not contacts, so a contact with two numbers gives two
        // entries, both next to each other in the name order.
        return new CursorLoader(mContext, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, @Nullable Cursor cursor) {
        List<ContactInfo> contacts = new ArrayList<>();
        // moveToFirst returns false on an empty cursor, which skips the loop. The do-while form
        // reads the first row, since moveToFirst has already moved the cursor onto it.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                contacts.add(new ContactInfo(cursor.getString(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        mListener.onContactsLoaded(contacts);
    }

    /**
     * The cursor is not kept after onLoadFinished, so this class holds nothing to release here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Receives the built list, which is never null and may be empty.
     */
    public interface OnContactsListener {
        void onContactsLoaded(@NonNull List<ContactInfo> contacts);
    }
}
