/*
 * Declares the one callback that delivers the list of cities.
 */
package com.zalnovia.app.presentation.view.wisata;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.wisata.City;

import java.util.List;

public interface WisataCityView {
    /**
     * A lambda view that ignores the list.
     */
    WisataCityView STUB = cities -> {
    };

    void showCities(@NonNull List<City> cities);
}
