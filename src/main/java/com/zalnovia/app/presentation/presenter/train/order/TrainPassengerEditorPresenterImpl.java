/*
 * Drives the screen for editing one train passenger and checks and saves that passenger's details.
 * onInit stores the passenger id. Each onAttach then loads that passenger through the interactor
 * and caches its type, birth date and card expiry date. Date-picker results replace the cached
 * dates. onSaveClicked validates the form plus those cached dates, then writes everything back to
 * the passenger and exits. The saved-passenger picker lists passengers of the cached type and
 * copies the chosen one into this passenger. After that the screen reloads.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.train.TrainBookingInteractor;
import com.zalnovia.app.presentation.model.train.TrainPassengerEditorInputData;
import com.zalnovia.app.presentation.view.train.order.TrainPassengerEditorView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.tools.AppTools;
import com.zalnovia.appold.update.Sequence;

import java.util.Date;

import javax.inject.Inject;

public class TrainPassengerEditorPresenterImpl implements TrainPassengerEditorPresenter {

    // Default birth date offsets from now: 30, 10 and 1 "years" of 364 days
    private static final long DEFAULT_SHIFT_BIRTH_DAY_ADULT = 30L * 364L * 24L * 60L * 60L * 1000L;
    private static final long DEFAULT_SHIFT_BIRTH_DAY_CHILD = DEFAULT_SHIFT_BIRTH_DAY_ADULT / 3;
    private static final long DEFAULT_SHIFT_BIRTH_DAY_INFANT = DEFAULT_SHIFT_BIRTH_DAY_CHILD / 10;

    /**
     * onDatePicked compares the returned request code with these two codes to tell the birth-date
     * picker from the expiry picker. A code that matches neither is ignored.
     */
    private static final int REQ_PICK_DATE_BIRTH = Sequence.get().nextInt();
    private static final int REQ_PICK_DATE_CARD_EXPIRY = Sequence.get().nextInt();

    /**
     * Reset to STUB on detach, so calls made while no view is attached never hit a null reference.
     */
    @NonNull
    private TrainPassengerEditorView view = TrainPassengerEditorView.STUB;

    /**
     * Empty until onInit runs. Every interactor lookup in this class uses it.
     */
    @NonNull
    private String passengerId = "";

    /**
     * Empty until the passenger has loaded. Until then getDefaultBirthDay uses the infant shift,
     * and the saved-passenger query uses the empty type.
     */
    @NonNull
    private String passengerType = "";

    /**
     * Seeded from the stored passenger, replaced by a picked date and written back on save. Null
     * means no birth date yet, which checkInputData rejects.
     */
    @Nullable
    private Date birthDay;

    /**
     * Null is allowed here. checkInputData only tests the expiry date when one is set.
     */
    @Nullable
    private Date cardExpiryDate;

    @NonNull
    private final TrainBookingInteractor interactor;

    @NonNull
    private final ResourceInteractor resources;

    @NonNull
    private final TrainPassengerEditorUIMapper mapper;

    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private final CRouter router;

    @Inject
    public TrainPassengerEditorPresenterImpl(@NonNull TrainBookingInteractor interactor,
                                             @NonNull ResourceInteractor resources,
                                             @NonNull TrainPassengerEditorUIMapper mapper,
                                             @NonNull IRxSchedulers rxSchedulers,
                                             @NonNull CRouter router) {
        this.interactor = interactor;
        this.resources = resources;
        this.mapper = mapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onInit(@NonNull String passengerId) {
        this.passengerId = passengerId;
    }

    @Override
    public void onAttach(@NonNull TrainPassengerEditorView view) {
        this.view = view;
        // Every attach reloads the stored passenger. This overwrites any dates picked locally but
        // not yet saved.
        updateUIWithCurrentPassengerData();
    }

    @Override
    public void onDetach() {
        this.view = TrainPassengerEditorView.STUB;
    }

    @Override
    public void onBirthDayClicked() {
        // With no stored date, the picker opens at a type-based default rather than today.
        Date date = birthDay == null ? getDefaultBirthDay() : birthDay;
        view.showDatePickerDialog(REQ_PICK_DATE_BIRTH, date);
    }

    @Override
    public void onCardExpiryClicked() {
        Date date = cardExpiryDate == null ? new Date() : cardExpiryDate;
        view.showDatePickerDialog(REQ_PICK_DATE_CARD_EXPIRY, date);
    }

    @Override
    public void onDatePicked(int requestCode, long timestamp) {
        if (requestCode == REQ_PICK_DATE_BIRTH) {
            // The picked timestamp is in epoch milliseconds. The mapper only formats the value for
            // display; the raw Date is kept for saving.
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

    @SuppressLint("CheckResult")
    @Override
    public void onSaveClicked(@NonNull TrainPassengerEditorInputData data) {
        // Validation runs in the first doOnSuccess. If it throws, the setters and updatePassenger
        // are skipped. The message of the WrongTrainParameterException reaches showErrorAlert. The
        // dates come from the presenter fields, not from the form data. The screen exits only once
        // updatePassenger completes.
        interactor.getPassengerById(passengerId)
                .doOnSuccess(passengerInfo -> checkInputData(data, passengerInfo.isPrimary()))
                .doOnSuccess(passengerInfo -> passengerInfo
                    .setSalutation(data.getSalutation())
                    .setFirstName(data.getFirstName())
                    .setLastName(data.getLastName())
                    .setPhone(data.getPhoneNumber())
                    .setEmail(data.getEmail())
                    .setBirthDate(birthDay)
                    .setNationality(data.getNationality())
                    .setCardNumber(data.getCardNumber())
                    .setExpiryDate(cardExpiryDate)
                    .setStoreForTheFuture(data.isSaveData()))
                .flatMapCompletable(interactor::updatePassenger)
                .subscribe(
                        router::exit,
                        e -> router.showErrorAlert(e.getMessage())
                );
    }

    @SuppressLint("CheckResult")
    @Override
    public void onChooseSavedPassengerClicked() {
        // The loader is shown on subscribe, and doFinally hides it on both success and error. An
        // empty result shows an alert instead of an empty picker.
        interactor.getSavedPassengersByType(passengerType)
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null))
                .doFinally(router::hideLoader)
                .subscribe(
                        savedPassengers -> {
                            if (savedPassengers.isEmpty()) {
                                String title = resources.getString(R.string.train_saved_passengers_empty_title);
                                String message = resources.getString(R.string.train_saved_passengers_empty_message);
                                router.showAlert(title, message);
                            } else {
                                view.showPassengerPicker(savedPassengers);
                            }
                        },
                        e -> router.showErrorAlert(e.getMessage())
                );
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPassengerPicked(@NonNull String savedPassengerId) {
        // Once the interactor copies the saved passenger into this passenger's slot, the data is
        // reloaded. The reload refreshes the form and the cached type and dates.
        interactor.selectSavedPassenger(savedPassengerId, passengerId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(this::updateUIWithCurrentPassengerData, e -> router.showErrorAlert(e.getMessage()));
    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, with both salutation
     * and first name empty, only the salutation message is raised. Phone and email are required
     * only for the primary passenger. A birth date equal to the current instant is rejected. A set
     * card expiry must be strictly later than now.
     */
    private void checkInputData(@NonNull TrainPassengerEditorInputData passengerData,
                                boolean primary) throws WrongTrainParameterException {
        if (passengerData.getSalutation().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_salutation));

        if (passengerData.getFirstName().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_first_name));

        if (passengerData.getLastName().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_last_name));

        if (birthDay == null)
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_birth_day));

        // Compared against the wall clock at save time, not against when the date was picked.
        if (birthDay.getTime() >= System.currentTimeMillis())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_birth_day_incorrect));

        if (primary && passengerData.getPhoneNumber().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_phone_number));

        if (primary && passengerData.getEmail().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_email));

        // Reached only with a non-empty email, because the empty case throws first.
        if (primary && !AppTools.checkEmail(passengerData.getEmail()))
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_email_incorrect));

        if (passengerData.getNationality().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.flight_error_passenger_field_nationality));

        if (passengerData.getCardNumber().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.flight_error_passenger_field_card_number));

        if (cardExpiryDate != null && cardExpiryDate.getTime() <= System.currentTimeMillis())
            throw new WrongTrainParameterException(resources.getString(R.string.flight_error_passenger_field_card_expiry_incorrect));
    }

    /**
     * Counts back from the current time by the shift for the cached type. For an adult that is now
     * minus 943,488,000,000 ms. Any type other than adult or child, including the empty value
     * before loading, falls into the infant branch.
     */
    @NonNull
    private Date getDefaultBirthDay() {
        long shift;

        if ("adult".equals(passengerType)) {
            shift = DEFAULT_SHIFT_BIRTH_DAY_ADULT;
        } else if ("child".equals(passengerType)) {
            shift = DEFAULT_SHIFT_BIRTH_DAY_CHILD;
        } else {
            shift = DEFAULT_SHIFT_BIRTH_DAY_INFANT;
        }

        return new Date(System.currentTimeMillis() - shift);
    }

    @SuppressLint("CheckResult")
    private void updateUIWithCurrentPassengerData() {
        interactor.getPassengerById(passengerId)
                .doOnSuccess(passenger -> {
                    passengerType = passenger.getType();
                    birthDay = passenger.getBirthDate();
                    cardExpiryDate = passenger.getExpiryDate();
                })
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::onSetUpPassengerData, e -> router.showErrorAlert(e.getMessage()));
    }
}
