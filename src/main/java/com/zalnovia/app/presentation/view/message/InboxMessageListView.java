/*
 * Callbacks for the inbox list screen: the messages to show, whether the empty state applies, and
 * whether loading is in progress. STUB absorbs these calls while no screen is attached.
 */
package com.zalnovia.app.presentation.view.message;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.message.InboxMessage;

import java.util.List;

public interface InboxMessageListView {

    /**
     * A view that does nothing, held while no real view is attached.
     */
    InboxMessageListView STUB = new InboxMessageListView() {
        @Override
        public void showMessages(@NonNull List<InboxMessage> messages) {
        }

        @Override
        public void showEmptyState(boolean isEmpty) {
        }

        @Override
        public void showProgress(boolean isVisible) {
        }
    };

    void showMessages(@NonNull List<InboxMessage> messages);

    void showEmptyState(boolean isEmpty);

    void showProgress(boolean isVisible);
}
