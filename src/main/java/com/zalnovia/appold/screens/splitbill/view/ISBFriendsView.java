/*
 * Calls the friend-picking presenter makes on its screen: the contact list and its empty state,
 * the Next button, the new-contact form, launching the next screen, and passing back the created
 * bill before closing.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.splitbill.model.SBContactUI;

import java.util.List;

public interface ISBFriendsView {

    void showEmptyContacts(boolean show);

    void setNextBtnEnable(boolean enable);

    void onUpdateContacts(@NonNull List<SBContactUI> contacts);

    void onInvalidateContacts();

    void showCreateNewContactScreen();

    void onStartActivityForResult(@NonNull Intent intent, int requestCode);

    void setActivityResult(@NonNull SplitBill splitBill);

    void onCloseScreen();
}
