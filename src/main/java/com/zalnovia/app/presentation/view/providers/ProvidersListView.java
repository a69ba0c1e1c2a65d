/*
 * Callbacks for the providers list screen: its title, the title of the current selection, and the
 * providers to show. STUB absorbs these calls while no screen is attached.
 */
package com.zalnovia.app.presentation.view.providers;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.providers.Provider;

import java.util.List;

public interface ProvidersListView {

    /** A view that does nothing, held while no screen is attached. */
    ProvidersListView STUB = new ProvidersListView() {
        @Override
        public void setTitle(@NonNull String title) {
        }

        @Override
        public void setSelectedTitle(@NonNull String title) {
        }

        @Override
        public void showProviders(@NonNull List<Provider> providers) {
        }
    };

    void setTitle(@NonNull String title);

    void setSelectedTitle(@NonNull String title);

    void showProviders(@NonNull List<Provider> providers);
}
