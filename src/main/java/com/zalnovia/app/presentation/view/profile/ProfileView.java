package com.zalnovia.app.presentation.view.profile;

import android.support.annotation.NonNull;

public interface ProfileView {

    /**
     * A view that does nothing, held while no real view is attached.
     */
    ProfileView STUB = new ProfileView() {
        @Override
        public void showMotivationText(@NonNull String text) {
        }

        @Override
        public void hideMotivationText() {
        }
    };

    void showMotivationText(@NonNull String text);

    void hideMotivationText();
}
