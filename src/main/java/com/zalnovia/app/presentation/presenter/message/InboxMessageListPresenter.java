/*
 * Declares the inbox list presenter: onInit takes the message category, then the attached view
 * reports which message the user selected.
 */
package com.zalnovia.app.presentation.presenter.message;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.message.InboxMessage;
import com.zalnovia.app.presentation.view.message.InboxMessageListView;

public interface InboxMessageListPresenter {

    void onInit(@NonNull String category);

    void onAttach(@NonNull InboxMessageListView view);

    void onDetach();

    void onMessageSelected(@NonNull InboxMessage message);
}
