/*
 * Backs the screen that edits one passenger of a flight order. The passenger is loaded through the
 * interactor, and its type, birth date and card expiry date are cached in fields. Date pickers
 * write to those cached dates, and saving checks the typed input against them, copies everything
 * onto the stored passenger and sends it back to the interactor. Choosing a saved passenger lets
 * the interactor merge it in, then reloads the form. onInit must supply the passenger id before
 * onAttach, because every load and save looks the passenger up by passengerId.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.flight.FlightBookingInteractor;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.presentation.model.flight.PassengerEditorInputData;
import com.zalnovia.app.presentation.model.flight.PassengerEditorUI;
import com.zalnovia.app.presentation.model.flight.SavedPassengerUI;
import com.zalnovia.app.presentation.view.flight.order.PassengerEditorView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.tools.AppTools;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class PassengerEditorPresenterImpl implements PassengerEditorPresenter {

    /**
     * Request codes that onDatePicked compares to tell which picker returned; the birth-date
     * branch is checked first.
     */
    private static final int REQ_PICK_DATE_BIRTH        = Sequence.get().nextInt();
    private static final int REQ_PICK_DATE_CARD_EXPIRY  = Sequence.get().nextInt();

    // Offsets use 364-day years
    private static final long DEFAULT_SHIFT_BIRTH_DAY_ADULT = 1000L * 60L * 60L * 24L * 364L * 30L;
    /**
     * The shifts are long arithmetic because the first factor is 1000L. Adult is 86,400,000 × 364
     * × 30 = 943,488,000,000 ms, which is 10,920 days and about 37 days short of 30 calendar
     * years. Child is a third of that and infant is 31,449,600,000 ms.
     */
    private static final long DEFAULT_SHIFT_BIRTH_DAY_CHILD = 1000L * 60L * 60L * 24L * 364L * 10L;
    private static final long DEFAULT_SHIFT_BIRTH_DAY_INFANT = 1000L * 60L * 60L * 24L * 364L;

    @NonNull
    private final FlightBookingInteractor interactor;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final PassengerEditorUIMapper mapper;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    /**
     * Replaced by STUB on detach, so results from subscriptions that are still running land on the
     * stub and not on a detached view.
     */
    @NonNull
    private PassengerEditorView view = PassengerEditorView.STUB;

    /**
     * Empty until onInit, so a lookup made before then searches by an empty id.
     */
    @NonNull
    private String passengerId = "";

    /**
     * Filled in only when a passenger load succeeds; until then getDefaultBirthDay falls back to
     * the infant shift and saved passengers are requested for an empty type.
     */
    @NonNull
    private String passengerType = "";

    /**
     * The two dates live here rather than in PassengerEditorInputData, and they are overwritten on
     * every reload, which drops picks that were never saved.
     */
    @Nullable
    private Date birthDay;

    @Nullable
    private Date cardExpiryDate;


    @Inject
    public PassengerEditorPresenterImpl(@NonNull FlightBookingInteractor interactor,
                                        @NonNull ResourceInteractor resources,
                                        @NonNull PassengerEditorUIMapper mapper,
                                        @NonNull IRxSchedulers rxSchedulers,
                                        @NonNull CRouter router) {
        this.interactor = interactor;
        this.resources = resources;
        this.mapper = mapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onInit(@NonNull String id) {
        this.passengerId = id;
    }

    /**
     * Every attach reloads the passenger, so the form and the cached fields are refreshed each
     * time the view comes back.
     */
    @Override
    public void onAttach(@NonNull PassengerEditorView view) {
        this.view = view;
        updateUIWithCurrentPassengerData();
    }

    @Override
    public void onDetach() {
        this.view = PassengerEditorView.STUB;
    }

    /**
     * With no birth date yet, the picker opens at a type-based default, for example about 30 years
     * back for "adult".
     */
    @Override
    public void onBirthDayClicked() {
        view.showDatePickerDialog(REQ_PICK_DATE_BIRTH, birthDay == null ? getDefaultBirthDay() : birthDay);
    }

    @Override
    public void onCardExpiryClicked() {
        view.showDatePickerDialog(REQ_PICK_DATE_CARD_EXPIRY, cardExpiryDate == null ? new Date() : cardExpiryDate);
    }

    /**
     * Unknown request codes are ignored; a matching code stores the picked timestamp and shows its
     * formatted value.
     */
    @Override
    public void onDatePicked(int requestCode, long timestamp) {
        if (requestCode == REQ_PICK_DATE_BIRTH) {
            birthDay = new Date(timestamp);
            view.onUpdateBirthday(mapper.mapFrom(birthDay));
        } else if (requestCode == REQ_PICK_DATE_CARD_EXPIRY) {
            cardExpiryDate = new Date(timestamp);
            view.onUpdateCardExpiryDate(mapper.mapFrom(cardExpiryDate));
        }
    }

    @Override
    public void onCancelClicked() {
        router.exit();
    }

    /**
     * If validation fails, the exception ends the chain before the setters run, updatePassenger is
     * not called, and the exception message is shown. If no passenger is found for the id, the
     * Maybe is empty, flatMapCompletable completes, and the screen exits without saving.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onSaveClicked(@NonNull PassengerEditorInputData data) {
        Maybe<PassengerInfo> passengerObservable = interactor.getPassengerById(passengerId)
                .doOnSuccess(passenger -> checkInputData(data, passenger.isPrimary()))
                .doOnSuccess(passenger -> passenger
                        .setSalutation(data.getSalutation())
                        .setFirstName(data.getFirstName())
                        .setLastName(data.getLastName())
                        .setPhone(data.getPhoneNumber())
                        .setEmail(data.getEmail())
                        .setBirthDate(birthDay)
                        .setNationality(data.getNationality())
                        .setCardNumber(data.getCardNumber())
                        .setExpiryDate(cardExpiryDate)
                        .setStoreForTheFuture(data.isSaveData())
                );
        Completable completable = passengerObservable.flatMapCompletable(interactor::updatePassenger);
        completable.subscribe(router::exit, throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    /**
     * The loader appears when the subscription starts and is hidden by doFinally on both success
     * and error.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onChooseSavedPassengerClicked() {
        Single<List<SavedPassengerUI>> observable = interactor.getSavedPassengersByType(passengerType)
                .map(list -> mapper.mapFrom(list))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null));
        observable.doFinally(router::hideLoader).subscribe(passengers -> {
            // An empty list shows an alert instead of opening the picker.
            if (passengers.isEmpty()) {
                router.showAlert(
                        resources.getString(R.string.flight_saved_passengers_empty_title),
                        resources.getString(R.string.flight_saved_passengers_empty_message));
            } else {
                view.showPassengerPicker(passengers);
            }
        }, throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    /**
     * Passes both the picked saved-passenger id and the edited passenger's id. After the
     * interactor completes, the form is reloaded so the cached dates and type reflect the merged
     * data.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onPassengerPicked(@NonNull String id) {
        interactor.selectSavedPassenger(id, passengerId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(this::updateUIWithCurrentPassengerData, throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. Phone and email are
     * required only when needPhoneAndEmail is true, which the caller sets from isPrimary().
     */
    private void checkInputData(@NonNull PassengerEditorInputData data, boolean needPhoneAndEmail) throws WrongParameterException {
        if (data.getSalutation().isEmpty())
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_salutation));

        if (data.getFirstName().isEmpty())
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_first_name));

        if (data.getLastName().isEmpty())
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_last_name));

        if (birthDay == null)
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_birth_day));

        // A birth date equal to the current millisecond or later is rejected, so it must lie
        // strictly in the past.
        if (birthDay.getTime() >= System.currentTimeMillis())
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_birth_day_incorrect));

        if (needPhoneAndEmail && data.getPhoneNumber().isEmpty())
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_phone_number));

        if (needPhoneAndEmail && data.getEmail().isEmpty())
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_email));

        // Reached only after the empty check, so a format error is never reported for a blank
        // email.
        if (needPhoneAndEmail && !AppTools.checkEmail(data.getEmail()))
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_email_incorrect));

        if (data.getNationality().isEmpty())
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_nationality));

        if (data.getCardNumber().isEmpty())
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_card_number));

        // The expiry date is optional, but if one is set it must lie strictly after now.
        if (cardExpiryDate != null && cardExpiryDate.getTime() <= System.currentTimeMillis())
            throw new WrongParameterException(resources.getString(R.string.flight_error_passenger_field_card_expiry_incorrect));
    }

    @NonNull
    private Date getDefaultBirthDay() {
        long defaultShift = DEFAULT_SHIFT_BIRTH_DAY_INFANT;
        // Only the exact strings "adult" and "child" pick longer shifts; any other type, including
        // empty, gets one 364-day year.
        if ("adult".equals(passengerType)) {
            defaultShift = DEFAULT_SHIFT_BIRTH_DAY_ADULT;
        } else if ("child".equals(passengerType)) {
            defaultShift = DEFAULT_SHIFT_BIRTH_DAY_CHILD;
        }
        return new Date(System.currentTimeMillis() - defaultShift);
    }

    /**
     * The doOnSuccess step runs before observeOn, so the cached fields are written on the io
     * scheduler's thread, and only the mapped UI model is delivered on the main thread.
     */
    @SuppressLint("CheckResult")
    private void updateUIWithCurrentPassengerData() {
        interactor.getPassengerById(passengerId)
                .doOnSuccess(passenger -> {
                    passengerType = passenger.getType();
                    birthDay = passenger.getBirthDate();
                    cardExpiryDate = passenger.getExpiryDate();
                })
                .map(passenger -> mapper.mapFrom(passenger))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(data -> view.onSetUpPassengerData(data), throwable -> router.showErrorAlert(throwable.getMessage()));
    }

}
