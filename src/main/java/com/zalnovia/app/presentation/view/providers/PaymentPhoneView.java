/*
 * What the phone top-up presenter can do to its screen: fill the operator choices and the product
 * list, select an operator, and show or hide the operator loader. STUB takes these calls while no
 * screen is attached.
 */
package com.zalnovia.app.presentation.view.providers;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.appold.net.productprice.ProductPrice;

import java.util.List;

public interface PaymentPhoneView {

    /** A view that does nothing, held while no screen is attached. */
    PaymentPhoneView STUB = new PaymentPhoneView() {
        @Override
        public void onSelectProvider(@NonNull Provider provider) {
        }

        @Override
        public void onShowProducts(@NonNull List<ProductPrice> products) {
        }

        @Override
        public void onShowProviders(@NonNull List<Provider> providers) {
        }

        @Override
        public void onShowProvidersLoader(boolean show) {
        }
    };

    /**
     * The provider is matched against the list shown earlier through onShowProviders.
     */
    void onSelectProvider(@NonNull Provider provider);

    void onShowProducts(@NonNull List<ProductPrice> products);

    void onShowProviders(@NonNull List<Provider> providers);

    void onShowProvidersLoader(boolean show);
}
