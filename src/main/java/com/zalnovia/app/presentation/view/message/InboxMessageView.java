package com.zalnovia.app.presentation.view.message;

import android.support.annotation.NonNull;

public interface InboxMessageView {

    /**
     * A view that does nothing, held while no real view is attached.
     */
    InboxMessageView STUB = new InboxMessageView() {
        @Override
        public void onShowTitle(@NonNull String title) {
        }

        @Override
        public void onShowContent(@NonNull String html) {
        }
    };

    void onShowTitle(@NonNull String title);

    void onShowContent(@NonNull String html);
}
