/*
 * Presenter contract for choosing train passenger counts: attach or detach a view, report changes
 * to the adult, child and infant counts, then cancel or submit.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.PassengersPickerView;

public interface TrainPassangersPickerPresenter {
    void onAttach(@NonNull PassengersPickerView view);

    void onDetach();

    void onCancelClicked();

    void onSubmitClicked();

    void onAdultsChanged(int count);

    void onChildrenChanged(int count);

    void onInfantsChanged(int count);
}
