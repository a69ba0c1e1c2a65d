/*
 * Contract between the filter screen presenter and its screen: the presenter sets the result count
 * text, the submit button's text and whether it is enabled, and asks the screen to close. STUB
 * absorbs the calls while no screen is attached.
 */
package com.zalnovia.app.presentation.view.flight.filter;

import android.support.annotation.NonNull;

public interface SearchResultFilterView {

    /**
     * This label and the submit label arrive as finished text; the view only shows them.
     */
    void showResultCountLabel(@NonNull String label);

    void showSubmitButtonLabel(@NonNull String label);

    void setSubmitButtonEnable(boolean enable);

    void onCloseScreen();

    /**
     * A no-op view that ignores every call.
     */
    SearchResultFilterView STUB = new SearchResultFilterView() {
        @Override
        public void showResultCountLabel(@NonNull String label) {
        }

        @Override
        public void showSubmitButtonLabel(@NonNull String label) {
        }

        @Override
        public void setSubmitButtonEnable(boolean enable) {
        }

        @Override
        public void onCloseScreen() {
        }
    };
}
