/*
 * Presenter for a screen that edits one passenger of a ticket-event booking, driving a passive
 * view and routing navigation and alerts through the router. onInit must run before onAttach,
 * because attaching loads the passenger by the stored id and caches its type, birth date and card
 * expiry date. The date-picker callbacks overwrite those cached dates, and onSaveClicked validates
 * the form plus the cached dates before copying them onto the loaded passenger and persisting it.
 * Choosing a saved passenger goes through the interactor and then reloads the screen from the
 * updated passenger.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.ticketevent.TicketEventBookingInteractor;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventPassengerEditorInputData;
import com.zalnovia.app.presentation.presenter.train.order.WrongTrainParameterException;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventPassengerEditorView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.tools.AppTools;
import com.zalnovia.appold.update.Sequence;

import java.util.Date;

import javax.inject.Inject;

public class TicketEventPassengerEditorPresenterImpl implements TicketEventPassengerEditorPresenter {

    /**
     * onDatePicked compares the code the picker returns against these two constants to decide
     * which cached date to set.
     */
    private static final int REQ_PICK_DATE_BIRTH = Sequence.get().nextInt();
    private static final int REQ_PICK_DATE_CARD_EXPIRY = Sequence.get().nextInt();

    // 10920 days (30 * 364)
    private static final long DEFAULT_SHIFT_BIRTH_DAY_ADULT = 943488000000L;
    // 3640 days (10 * 364)
    private static final long DEFAULT_SHIFT_BIRTH_DAY_CHILD = 314496000000L;
    // 364 days
    private static final long DEFAULT_SHIFT_BIRTH_DAY_INFANT = 31449600000L;

    @NonNull
    private final TicketEventBookingInteractor interactor;
    @NonNull
    private final TicketEventPassengerEditorUIMapper mapper;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;
    @NonNull
    private final ResourceInteractor resources;

    @NonNull
    private TicketEventPassengerEditorView view = TicketEventPassengerEditorView.STUB;
    @NonNull
    private String passengerId = "";
    @NonNull
    private String passengerType = "";
    @Nullable
    private Date birthDay;
    @Nullable
    private Date cardExpiryDate;

    @Inject
    public TicketEventPassengerEditorPresenterImpl(@NonNull final TicketEventBookingInteractor interactor,
                                                   @NonNull final ResourceInteractor resources,
                                                   @NonNull final TicketEventPassengerEditorUIMapper mapper,
                                                   @NonNull final IRxSchedulers rxSchedulers,
                                                   @NonNull final CRouter router) {

        this.interactor = interactor;
        this.resources = resources;
        this.mapper = mapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onInit(@NonNull final String passengerId) {
        this.passengerId = passengerId;
    }

    @Override
    public void onAttach(@NonNull final TicketEventPassengerEditorView view) {
        this.view = view;
        // The view must be set first, because the load delivers its result to the current view.
        updateUIWithCurrentPassengerData();
    }

    @Override
    public void onDetach() {
        this.view = TicketEventPassengerEditorView.STUB;
    }

    @Override
    public void onBirthDayClicked() {
        // Without a chosen or loaded birth date, the picker opens at an age-based default rather
        // than today.
        view.showDatePickerDialog(REQ_PICK_DATE_BIRTH, birthDay == null ? getDefaultBirthDay() : birthDay);
    }

    @Override
    public void onCardExpiryClicked() {
        // With no expiry date yet, the picker starts at the current moment.
        view.showDatePickerDialog(REQ_PICK_DATE_CARD_EXPIRY, cardExpiryDate == null ? new Date() : cardExpiryDate);
    }

    @Override
    public void onDatePicked(int requestCode, long millis) {
        // Any other request code is ignored and changes nothing.
        if (requestCode == REQ_PICK_DATE_BIRTH) {
            birthDay = new Date(millis);
            view.onUpdateBirthday(mapper.mapFrom(birthDay));
        } else if (requestCode == REQ_PICK_DATE_CARD_EXPIRY) {
            cardExpiryDate = new Date(millis);
            view.onUpdateCardExpiryDate(mapper.mapFrom(cardExpiryDate));
        }
    }

    @Override
    public void onCancelClicked() {
        router.exit();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSaveClicked(@NonNull final TicketEventPassengerEditorInputData uiData) {
        // RxJava runs the doOnSuccess steps in order, so a validation exception stops the chain
        // before the passenger is mutated or updatePassenger is called. The error handler then
        // shows the exception's message, which is the localized text passed to
        // WrongTrainParameterException.
        interactor.getPassengerById(passengerId)
                .doOnSuccess(passenger -> checkInputData(uiData, passenger.isPrimary()))
                .doOnSuccess(passenger -> {
                    passenger.setSalutation(uiData.getSalutation())
                            .setFirstName(uiData.getFirstName())
                            .setLastName(uiData.getLastName())
                            .setPhone(uiData.getPhoneNumber())
                            .setEmail(uiData.getEmail())
                            .setBirthDate(birthDay)
                            .setNationality(uiData.getNationality())
                            .setCardNumber(uiData.getCardNumber())
                            .setExpiryDate(cardExpiryDate)
                            .setStoreForTheFuture(uiData.isSaveData());
                })
                .flatMapCompletable(interactor::updatePassenger)
                .subscribe(router::exit, error -> router.showErrorAlert(error.getMessage()));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onChooseSavedPassengerClicked() {
        // Saved passengers are filtered by the type cached from the last passenger load.
        interactor.getSavedPassengersByType(passengerType)
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null))
                .doFinally(router::hideLoader)
                .subscribe(saved -> {
                    // An empty list shows an explanatory alert instead of opening an empty picker.
                    if (saved.isEmpty()) {
                        router.showAlert(resources.getString(R.string.train_saved_passengers_empty_title),
                                resources.getString(R.string.train_saved_passengers_empty_message));
                    } else {
                        view.showPassengerPicker(saved);
                    }
                }, error -> router.showErrorAlert(error.getMessage()));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPassengerPicked(@NonNull String passengerId) {
        // First argument is the saved passenger picked, second is the passenger being edited.
        // After completion the full reload refreshes both the view and the cached type and dates.
        interactor.selectSavedPassenger(passengerId, this.passengerId)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(this::updateUIWithCurrentPassengerData, error -> router.showErrorAlert(error.getMessage()));
    }

    /**
     * Checks run in a fixed order and throw at the first failure, so the user sees one message at
     * a time. Phone and email are required and the email format is checked only for the primary
     * passenger.
     */
    private void checkInputData(@NonNull final TicketEventPassengerEditorInputData uiData,
                                final boolean isPrimary) throws WrongTrainParameterException {
        if (uiData.getSalutation().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_salutation));
        if (uiData.getFirstName().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_first_name));
        if (uiData.getLastName().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_last_name));
        if (birthDay == null)
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_birth_day));
        // The birth date must be strictly in the past; a value equal to the current millisecond is
        // rejected.
        if (birthDay.getTime() >= System.currentTimeMillis())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_birth_day_incorrect));
        if (isPrimary && uiData.getPhoneNumber().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_phone_number));
        if (isPrimary && uiData.getEmail().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_email));
        if (isPrimary && !AppTools.checkEmail(uiData.getEmail()))
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_passenger_field_email_incorrect));

        if (uiData.getNationality().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.flight_error_passenger_field_nationality));
        if (uiData.getCardNumber().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.flight_error_passenger_field_card_number));
        // Expiry date is optional, but when set it must be strictly later than now.
        if (cardExpiryDate != null && cardExpiryDate.getTime() <= System.currentTimeMillis())
            throw new WrongTrainParameterException(resources.getString(R.string.flight_error_passenger_field_card_expiry_incorrect));
    }

    @NonNull
    private Date getDefaultBirthDay() {

        long shift;
        // Any type other than exactly adult or child, including the not-yet-loaded empty type,
        // uses the infant shift.
        if ("adult".equals(passengerType)) {
            shift = DEFAULT_SHIFT_BIRTH_DAY_ADULT;
        } else if ("child".equals(passengerType)) {
            shift = DEFAULT_SHIFT_BIRTH_DAY_CHILD;
        } else {
            shift = DEFAULT_SHIFT_BIRTH_DAY_INFANT;
        }

        // For an adult the result is the current time minus the adult shift, roughly thirty years
        // back.
        return new Date(System.currentTimeMillis() - shift);
    }

    @SuppressLint("CheckResult")
    private void updateUIWithCurrentPassengerData() {
        // The doOnSuccess step sits before observeOn, so it writes the cached fields on the io
        // scheduler. The mapped data is delivered to whichever view is attached when it arrives on
        // the main thread.
        interactor.getPassengerById(passengerId)
                .doOnSuccess(passenger -> {
                    passengerType = passenger.getType();
                    birthDay = passenger.getBirthDate();
                    cardExpiryDate = passenger.getExpiryDate();
                })
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(data -> view.onSetUpPassengerData(data), error -> router.showErrorAlert(error.getMessage()));
    }
}
