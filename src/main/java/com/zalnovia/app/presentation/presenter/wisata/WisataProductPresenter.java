/*
 * Presenter contract for a product screen: a view attaches and detaches. A product can be opened
 * for detail, selected, or used to find tickets. A product type can be opened for detail or price,
 * or selected together with its product.
 */
package com.zalnovia.app.presentation.presenter.wisata;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.models.wisata.BmgProductType;
import com.zalnovia.app.presentation.view.wisata.WisataProductView;

public interface WisataProductPresenter {
    void onAttach(@NonNull WisataProductView view);

    void onDetach();

    void onProductDetail(@NonNull BmgProduct product);

    void onProductSelected(@NonNull BmgProduct product);

    void onFindTickets(@NonNull BmgProduct product);

    void onProductTypeDetail(@NonNull BmgProductType productType);

    void onProductPrice(@NonNull BmgProductType productType);

    void onProductTypeSelected(@NonNull BmgProduct product, @NonNull BmgProductType type);
}
