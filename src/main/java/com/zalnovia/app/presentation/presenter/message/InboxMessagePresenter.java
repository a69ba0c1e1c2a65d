/*
 * Declares the single-message presenter: onInit takes the message id, then the view attaches and
 * detaches.
 */
package com.zalnovia.app.presentation.presenter.message;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.message.InboxMessageView;

public interface InboxMessagePresenter {

    void onInit(long messageId);

    void onAttach(@NonNull InboxMessageView view);

    void onDetach();
}
