/*
 * Adds a phone contact through the Contacts provider as a single batch of three inserts: a raw
 * contact with no account, then a display-name row and a mobile-number row that both point back to
 * it. When WRITE_CONTACTS is denied, the returned Completable completes without writing anything,
 * so a skipped insert looks the same as a finished one. Provider failures during the batch are
 * emitted as errors of the Completable.
 */
package com.zalnovia.appold.business.contact;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;

import com.zalnovia.app.repositories.common.PermissionRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

public class ContactInteractorImpl implements IContactInteractor {

    @NonNull private final Context context;
    @NonNull private final PermissionRepository permissionRepository;

    public ContactInteractorImpl(@NonNull Context context, @NonNull PermissionRepository permissionRepository) {
        this.context = context;
        this.permissionRepository = permissionRepository;
    }

    @NonNull
    @Override
    public Completable addNewContact(@NonNull String name, @NonNull String phone) {
        if (permissionRepository.isPermissionDenied(Manifest.permission.WRITE_CONTACTS)) {
            return Completable.complete();
        }
        // The raw contact must come first, because the two data rows take RAW_CONTACT_ID from the
        // result at index 0. The operations are built when this method is called, but the batch
        // runs only on subscription. The list is copied into an ArrayList because applyBatch takes
        // one.
        return Observable.just(createNewEmptyRecord(), createNameRecord(name), createPhoneRecord(phone))
                .toList()
                .map(ArrayList::new)
                .flatMapCompletable(this::applyBatchOperations);
    }

    @NonNull
    private ContentProviderOperation createNewEmptyRecord() {
        // Null account type and name create a raw contact that is not bound to any account.
        return ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build();
    }

    @NonNull
    private ContentProviderOperation createNameRecord(@NonNull String name) {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build();
    }

    @NonNull
    private ContentProviderOperation createPhoneRecord(@NonNull String phone) {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                .build();
    }

    @NonNull
    private Completable applyBatchOperations(@NonNull ArrayList<ContentProviderOperation> operations) {
        return Completable.create(e -> {
            try {
                // applyBatch runs on the subscribing thread. Its two checked exceptions are passed
                // to onError, so the caller sees them as a failed Completable.
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                e.onComplete();
            } catch (RemoteException | OperationApplicationException ex) {
                e.onError(ex);
            }
        });
    }

}
