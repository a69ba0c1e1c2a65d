/*
 * Builds JSON request bodies for the ticket event service and sends them through its Retrofit API.
 * Every body starts from request, which copies the short request parameters for a command into a
 * JsonObject; each call then adds its own fields. All four calls wrap this in Single.defer, so the
 * body and its parameters are built again on each subscription, and a retry sends a fresh body.
 * search maps the response data into a SearchTicketEventResult. The other calls return the service
 * response unchanged.
 */
package com.zalnovia.app.repositories.ticketevent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.dto.ticketevent.TicketEventHistoryDetailsResponse;
import com.zalnovia.app.data.network.service.TicketEventService;
import com.zalnovia.app.models.common.BalanceResponse;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.ticketevent.SearchTicketEventResult;
import com.zalnovia.app.models.ticketevent.TicketEventBookingResult;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;
import com.zalnovia.appold.tools.NetworkApiTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * The Loket calls: the catalogue through the forwarder, booking, payment and history through the
 * command API.
 */
public class NetworkTicketEventRepositoryImpl implements NetworkTicketEventRepository {

    @NonNull
    private final RetrofitService retrofit;

    @Inject
    public NetworkTicketEventRepositoryImpl(@NonNull RetrofitService retrofit) {
        this.retrofit = retrofit;
    }

    @NonNull
    @Override
    public Single<SearchTicketEventResult> search() {
        return Single.defer(() -> retrofit.getApi(TicketEventService.class)
                .search(request(TicketEventService.COMMAND_SEARCH_EVENT)))
                .map(response -> new SearchTicketEventResult(response.getData()));
    }

    @NonNull
    @Override
    public Single<TicketEventBookingResult> booking(@NonNull TicketEventOrderInfo orderInfo) {
        return Single.defer(() -> {
            JsonObject body = request(TicketEventService.COMMAND_BOOKING);
            // A null event detail sends an empty id_event, and a null group ticket sends 0 for
            // both id_ticket and qty, so an incomplete order still builds a body.
            body.addProperty("id_event", orderInfo.getEventDetail() == null ? "" : orderInfo.getEventDetail().getIdEvent());
            body.addProperty("id_ticket", orderInfo.getGroupTicket() == null ? 0 : orderInfo.getGroupTicket().getTicketId());
            body.addProperty("qty", orderInfo.getGroupTicket() == null ? 0 : orderInfo.getGroupTicket().getOrderQty());
            // The loop makes one JSON object per passenger, in list order. An exception thrown
            // here happens inside defer, so it reaches the subscriber as an error of the Single
            // instead of being thrown to the caller.
            JsonArray passengers = new JsonArray();
            for (PassengerInfo passenger : orderInfo.getPassengers()) {
                JsonObject item = new JsonObject();
                item.addProperty("salutation", passenger.getSalutation());
                item.addProperty("first_name", passenger.getFirstName());
                item.addProperty("last_name", passenger.getLastName());
                item.addProperty("email", passenger.getEmail());
                item.addProperty("phone", passenger.getPhone());
                // primary is sent as a JSON boolean, while save_data below is sent as the string Y
                // or N.
                item.addProperty("primary", passenger.isPrimary());
                item.addProperty("type", passenger.getType());
                // A null date becomes an empty string through format, and a present one uses the
                // request date format of the service.
                item.addProperty("birth_date", format(passenger.getBirthDate()));
                item.addProperty("nationality", passenger.getNationality());
                item.addProperty("card_number", passenger.getCardNumber());
                item.addProperty("card_expiry_date", format(passenger.getExpiryDate()));
                item.addProperty("save_data", passenger.isStoreForTheFuture() ? "Y" : "N");
                passengers.add(item);
            }
            body.add("passengers", passengers);
            return retrofit.getApi(TicketEventService.class).booking(body);
        });
    }

    @NonNull
    @Override
    public Single<BalanceResponse> confirm(@NonNull String trxId, @NonNull String partnerTrxId, @NonNull String amount) {
        return Single.defer(() -> {
            JsonObject body = request(TicketEventService.COMMAND_BOOKING_CONFIRM);
            // The amount is passed on exactly as the caller's string, with no parsing or
            // formatting.
            body.addProperty("trxid", trxId);
            body.addProperty("partner_trxid", partnerTrxId);
            body.addProperty("amount", amount);
            return retrofit.getApi(TicketEventService.class).confirm(body);
        });
    }

    @NonNull
    @Override
    public Single<TicketEventHistoryDetailsResponse> getHistoryDetails(@NonNull String partnerTrxId) {
        return Single.defer(() -> {
            JsonObject body = request(TicketEventService.COMMAND_GET_HISTORY_BOOKING);
            body.addProperty("partner_trxid", partnerTrxId);
            return retrofit.getApi(TicketEventService.class).getBookingHistoryInfo(body);
        });
    }

    /**
     * The signed login and the command.
     */
    @NonNull
    private JsonObject request(@NonNull String command) {
        // Every entry of the parameter map becomes a string property. A later addProperty with the
        // same key replaces it, so a call-specific field would overwrite a parameter of the same
        // name.
        JsonObject body = new JsonObject();
        for (Map.Entry<String, String> entry : NetworkApiTool.getShortRequestParams(command).entrySet()) {
            body.addProperty(entry.getKey(), entry.getValue());
        }
        return body;
    }

    @NonNull
    private static String format(@Nullable Date date) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and defer can
        // run on any subscribing thread. Locale.ENGLISH keeps the output independent of the device
        // locale.
        return date == null ? "" : new SimpleDateFormat(TicketEventService.REQUEST_DATE_FORMAT, Locale.ENGLISH).format(date);
    }
}
