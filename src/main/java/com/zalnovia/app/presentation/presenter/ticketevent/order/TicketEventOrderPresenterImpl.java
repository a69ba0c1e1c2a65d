/*
 * Runs the event ticket order screen. On attach it reads the current order info once and turns the
 * event detail into display strings (date range, time range, location and category list) for the
 * view. updateBooking sends a ticket selection and shows the new total. onBookingClicked checks
 * the order, places it and moves to the confirmation screen. Every call goes to the io scheduler
 * and returns on the main thread, and errors are shown as alerts with the throwable's message.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.ticketevent.TicketEventBookingInteractor;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventOrderView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TicketEventOrderPresenterImpl implements TicketEventOrderPresenter {

    @NonNull
    private final TicketEventBookingInteractor bookingInteractor;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    private TicketEventOrderView view = TicketEventOrderView.STUB;


    @Inject
    public TicketEventOrderPresenterImpl(@NonNull TicketEventBookingInteractor bookingInteractor,
                                  @NonNull ResourceInteractor resources,
                                  @NonNull IRxSchedulers rxSchedulers,
                                  @NonNull CRouter router) {
        this.bookingInteractor = bookingInteractor;
        this.resources = resources;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull TicketEventOrderView view) {
        this.view = view;
        disposables.add(getBookingInfoDisposable());
    }

    @Override
    public void onDetach() {
        this.view = TicketEventOrderView.STUB;
        disposables.clear();
    }

    @Override
    @SuppressLint("CheckResult")
    public void updateBooking(TicketEventDetail.GroupTicket selectedTicket, int amount) {
        // Each call starts its own subscription; the info returned by selectTicket is passed
        // straight to showTotalAmount.
        bookingInteractor.selectTicket(selectedTicket, amount)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(info -> {
                    view.showTotalAmount(info);
                }, throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    @Override
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @SuppressLint("CheckResult")
    public void onBookingClicked() {
        // firstOrError takes the current order info only. checkParams throws from doOnSuccess,
        // which turns into an error, so makeOrder is subscribed only when every check passes. The
        // loader is shown on subscribe and hidden by doFinally on success or error; completion
        // navigates to the confirmation screen.
        bookingInteractor.getOrderInfo()
                .firstOrError()
                .doOnSuccess(this::checkParams)
                .flatMapCompletable(flightPassengerMap -> bookingInteractor.makeOrder())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null))
                .doFinally(router::hideLoader)
                .subscribe(() -> router.navigateTo("TICKET_EVENT_ORDER_CONFIRM"),
                        throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    /**
     * Checks run in a fixed order and throw on the first failure: no ticket group chosen, then an
     * empty passenger list, then any passenger whose hasFilled returns false. The last two share
     * one message string.
     */
    private void checkParams(@NonNull TicketEventOrderInfo bookingData) throws WrongTicketEventParameterException {
        if (bookingData.getGroupTicket() == null) {
            throw new WrongTicketEventParameterException(resources.getString(R.string.train_error_order_no_train));
        }
        if (bookingData.getPassengers().isEmpty()) {
            throw new WrongTicketEventParameterException(resources.getString(R.string.train_error_order_no_passenger_data));
        }
        for (PassengerInfo passenger : bookingData.getPassengers()) {
            if (!passenger.hasFilled()) {
                throw new WrongTicketEventParameterException(resources.getString(R.string.train_error_order_no_passenger_data));
            }
        }
    }

    @NonNull
    private Disposable getBookingInfoDisposable() {
        // Only the first schedule's location and its first group's tickets are shown, so each of
        // those lists must have at least one entry.
        return bookingInteractor
                .getOrderInfo()
                .firstOrError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(info -> {

                            view.showInfo(info.getEventDetail().getEventBanner(),
                                    info.getEventDetail().getEventName(),
                                    info.getEventDetail().getDescription(),
                                    getDate(info.getEventDetail().getStartDate(), info.getEventDetail().getEndDate()),
                                    getTime(info.getEventDetail().getStartDate(), info.getEventDetail().getEndDate()),
                                    getLocation(info.getEventDetail().getSchedules().get(0).getLocation()),
                                    info.getEventDetail().getOrganizationName(),
                                    getCategories(info.getEventDetail().getCategories()),
                                    info.getEventDetail().getSchedules().get(0).getGroups().get(0).getTickets());
                        }, throwable -> router.showErrorAlert(throwable.getMessage())
                );
    }

    /**
     * Both values must be a date, a space, then a time, with the date in yyyy-MM-dd form. Only the
     * part before the first space of each is reformatted to dd MMM yyyy, and the two results are
     * joined with " - ".
     */
    @NonNull
    private String getDate(String startDateTime, String endDateTime) {
        String[] startDateTimes = startDateTime.split(" ");
        String[] endDateTimes = endDateTime.split(" ");
        return formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", startDateTimes[0]) + " - " +
                formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", endDateTimes[0]);
    }

    @NonNull
    private String getTime(String startDateTime, String endDateTime) {
        // Takes the second space-separated part of each value, so a start of "D1 T1" and an end of
        // "D2 T2" give "T1 - T2". A value without a space throws ArrayIndexOutOfBoundsException.
        String[] startDateTimes = startDateTime.split(" ");
        String[] endDateTimes = endDateTime.split(" ");
        return startDateTimes[1] + " - " + endDateTimes[1];
    }

    @NonNull
    private String getLocation(TicketEventDetail.SchedulesLocation schedulesLocation) {
        return schedulesLocation.getLocationName() + " - " + schedulesLocation.getAddress();
    }

    @NonNull
    private String getCategories(List<TicketEventDetail.EventCategory> eventCategoryList) {
        // Appends each name followed by one space, so categories A and B give "A B " with a
        // trailing space, and an empty list gives an empty string.
        String categories = "";
        for (TicketEventDetail.EventCategory category : eventCategoryList) {
            categories = categories + category.getNameEventCategory() + " ";
        }
        return categories;
    }

    /**
     * Builds both formatters with the default locale, so month names in the output follow the
     * device language. If the input does not parse, the ParseException is dropped and an empty
     * string is returned.
     */
    private static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (ParseException ignored) {
        }
        return outputDate;
    }
}
