/*
 * Stand-in server: trains. Schedules are the daily trains of data/trains.json on the asked day; a
 * booking holds the chosen trains and passengers until it is paid from the user's balance. The
 * history command name is the flight one too: one handler answers both (see register). A passenger
 * booked with save_data Y joins the saved passengers that FlightPassengers serves.
 */
package com.zalnovia.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class TrainCommands {
    private static final String[] TYPES = {"adult", "child", "infant"};

    private final StandInServer server;
    private final FlightCommands flights;
    private final JsonObject stations;
    private final JsonArray trains;
    private final AtomicInteger counter = new AtomicInteger(5000);
    /** Bookings by trx id. */
    private final Map<String, Booking> bookings = new ConcurrentHashMap<>();

    private TrainCommands(StandInServer server, FlightCommands flights) {
        this.server = server;
        this.flights = flights;
        JsonObject data = new Gson().fromJson(StandInServer.data("trains.json"), JsonObject.class);
        stations = data.getAsJsonObject("stations");
        trains = data.getAsJsonArray("trains");
    }

    static void register(StandInServer server, FlightCommands flights) {
        TrainCommands commands = new TrainCommands(server, flights);
        server.command("TrainSchedule", commands::schedules);
        server.command("TrainBooking", commands::booking);
        server.command("TrainConfirmBooking", commands::confirm);
        // HistoryBooking is also the flight history: a train request names its booking by
        // partner_trxid, a flight one by trx_id, so this one handler passes the latter on.
        StandInServer.Command flightHistory = server.command("HistoryBooking");
        server.command("HistoryBooking", request -> {
            if (request.param("partner_trxid") != null || flightHistory == null) {
                return commands.history(request);
            }
            return flightHistory.handle(request);
        });
    }

    /** The trains of the asked route and day (and of the way back on the return day). */
    private Object schedules(StandInServer.Request request) throws StandInServer.Refusal {
        server.auth(request);
        int[] counts = counts(request.param("adult"), request.param("child"), request.param("infant"));
        String from = request.param("departure_code");
        String to = request.param("arrival_code");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("departures", find(from, to, day(request.param("date")), counts));
        String returnDate = request.param("return_date");
        result.put("returns", returnDate == null || returnDate.isEmpty()
                ? new ArrayList<>() : find(to, from, day(returnDate), counts));
        return result;
    }

    /** Holds the chosen trains for the passengers; the total is each fare times its passengers. */
    private Object booking(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        JsonObject body = request.json;
        int[] counts = counts(request.param("adult"), request.param("child"), request.param("infant"));
        JsonArray passengers = body == null ? null : body.getAsJsonArray("passengers");
        if (passengers == null || passengers.size() != counts[0] + counts[1] + counts[2]) {
            throw new StandInServer.Refusal("42", "Passenger data is incomplete");
        }
        for (JsonElement element : passengers) {
            JsonObject passenger = element.getAsJsonObject();
            if (text(passenger, "first_name").isEmpty() || text(passenger, "last_name").isEmpty()) {
                throw new StandInServer.Refusal("42", "Passenger data is incomplete");
            }
        }
        Booking booking = new Booking();
        booking.userName = user.userName;
        booking.counts = counts;
        booking.legs.add(leg(request.param("schedule_id"), request.param("departure_code"),
                request.param("arrival_code"), request.param("date"), counts));
        String returnId = request.param("return_schedule_id");
        if (returnId != null && !returnId.isEmpty()) {
            booking.legs.add(leg(returnId, request.param("arrival_code"), request.param("departure_code"),
                    request.param("return_date"), counts));
        }
        for (Map<String, Object> leg : booking.legs) {
            JsonObject train = train((String) leg.get("number"));
            for (int i = 0; i < TYPES.length; i++) {
                booking.total += counts[i] * train.get("price_" + TYPES[i]).getAsLong();
            }
        }
        for (JsonElement element : passengers) {
            booking.passengers.add(passenger(element.getAsJsonObject()));
            if ("Y".equals(text(element.getAsJsonObject(), "save_data"))) {
                flights.save(user, element.getAsJsonObject());
            }
        }
        booking.trxId = "TB" + counter.incrementAndGet();
        booking.partnerTrxId = "KAI" + counter.get();
        Calendar expire = Calendar.getInstance();
        expire.add(Calendar.HOUR_OF_DAY, 1);
        booking.expire = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(expire.getTime());
        bookings.put(booking.trxId, booking);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("trxid", booking.trxId);
        result.put("partner_trxid", booking.partnerTrxId);
        result.put("total", booking.total);
        result.put("booking_expire", booking.expire);
        result.put("details", details(booking));
        return result;
    }

    /** Pays the booking from the balance; refused when the balance is short. */
    private Object confirm(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        Booking booking = bookings.get(String.valueOf(request.param("trxid")));
        if (booking == null || !booking.userName.equals(user.userName)
                || !booking.partnerTrxId.equals(request.param("partner_trxid"))) {
            throw new StandInServer.Refusal("43", "Unknown booking");
        }
        if (booking.paid) {
            throw new StandInServer.Refusal("44", "The booking is paid already");
        }
        double amount;
        try {
            amount = Double.parseDouble(request.param("amount"));
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("45", "Wrong amount");
        }
        if (amount != booking.total) {
            throw new StandInServer.Refusal("45", "Wrong amount");
        }
        user.pay((int) booking.total);
        booking.paid = true;
        booking.paidOn = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(new Date());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("message", "Train booking " + booking.partnerTrxId + " paid");
        result.put("balance", user.balance);
        return result;
    }

    /** A paid booking of the user, asked by its partner trx id. */
    private Object history(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        String id = request.param("partner_trxid");
        for (Booking booking : bookings.values()) {
            if (booking.paid && booking.userName.equals(user.userName) && booking.partnerTrxId.equals(id)) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("booking_trxid", booking.trxId);
                result.put("total_price", booking.total);
                result.put("booking_date", booking.paidOn);
                result.put("adult", booking.counts[0]);
                result.put("child", booking.counts[1]);
                result.put("infant", booking.counts[2]);
                result.put("trains", details(booking));
                result.put("passengers", booking.passengers);
                return result;
            }
        }
        throw new StandInServer.Refusal("43", "Unknown booking");
    }

    private List<Map<String, Object>> find(String from, String to, String day, int[] counts) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonElement element : trains) {
            JsonObject train = element.getAsJsonObject();
            if (text(train, "from").equals(from) && text(train, "to").equals(to)) {
                result.add(schedule(train, day, counts));
            }
        }
        return result;
    }

    /** A train on a day: its id is "number-yyyyMMdd"; each price is the fare times its passengers. */
    private Map<String, Object> schedule(JsonObject train, String day, int[] counts) {
        Map<String, Object> schedule = new LinkedHashMap<>();
        schedule.put("schedule_id", text(train, "number") + "-" + day.replace("-", ""));
        schedule.put("train_name", text(train, "name") + "-" + text(train, "number") + "-"
                + text(train, "class") + "-" + text(train, "sub_class"));
        schedule.put("class", text(train, "class"));
        schedule.put("sub_class", text(train, "sub_class"));
        schedule.put("departure_code", text(train, "from"));
        schedule.put("arrival_code", text(train, "to"));
        schedule.put("departure_date", day);
        schedule.put("departure_time", text(train, "departure"));
        // a train leaving later in the day than it arrives arrives the next day
        schedule.put("arrival_date", text(train, "arrival").compareTo(text(train, "departure")) < 0 ? nextDay(day) : day);
        schedule.put("arrival_time", text(train, "arrival"));
        schedule.put("seats", train.get("seats").getAsInt());
        for (int i = 0; i < TYPES.length; i++) {
            schedule.put("price_" + TYPES[i], train.get("price_" + TYPES[i]).getAsLong() * counts[i]);
        }
        return schedule;
    }

    /** The booked leg of a schedule id, which must be a train of the route on the asked day. */
    private Map<String, Object> leg(String scheduleId, String from, String to, String date, int[] counts)
            throws StandInServer.Refusal {
        String day = day(date);
        for (JsonElement element : trains) {
            JsonObject train = element.getAsJsonObject();
            Map<String, Object> schedule = schedule(train, day, counts);
            if (schedule.get("schedule_id").equals(scheduleId) && text(train, "from").equals(from)
                    && text(train, "to").equals(to)) {
                Map<String, Object> leg = new LinkedHashMap<>(schedule);
                leg.put("number", text(train, "number"));
                return leg;
            }
        }
        throw new StandInServer.Refusal("41", "Unknown train");
    }

    private JsonObject train(String number) {
        for (JsonElement element : trains) {
            if (text(element.getAsJsonObject(), "number").equals(number)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException(number);
    }

    private List<Map<String, Object>> details(Booking booking) {
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map<String, Object> leg : booking.legs) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("train_name", leg.get("train_name"));
            detail.put("departure_code", leg.get("departure_code"));
            detail.put("departure_name", station((String) leg.get("departure_code")));
            detail.put("arrival_code", leg.get("arrival_code"));
            detail.put("arrival_name", station((String) leg.get("arrival_code")));
            detail.put("date", leg.get("departure_date"));
            detail.put("departure_time", leg.get("departure_time"));
            detail.put("arrival_time", leg.get("arrival_time"));
            details.add(detail);
        }
        return details;
    }

    private String station(String code) {
        return stations.has(code) ? stations.get(code).getAsString() : code;
    }

    /** A passenger as the history gives it: dates as MM-dd-yyyy. */
    private static Map<String, Object> passenger(JsonObject passenger) throws StandInServer.Refusal {
        Map<String, Object> stored = new LinkedHashMap<>();
        for (String name : new String[]{"salutation", "first_name", "last_name", "email", "phone", "type",
                "nationality", "card_number"}) {
            stored.put(name, text(passenger, name));
        }
        stored.put("birth_date", monthFirst(text(passenger, "birth_date")));
        stored.put("card_expiry_date", monthFirst(text(passenger, "card_expiry_date")));
        return stored;
    }

    /** 1 to 4 adults and children together, at least one adult, no more infants than adults. */
    private static int[] counts(String adult, String child, String infant) throws StandInServer.Refusal {
        int[] counts;
        try {
            counts = new int[]{Integer.parseInt(adult), Integer.parseInt(child), Integer.parseInt(infant)};
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("40", "Wrong passenger count");
        }
        if (counts[0] < 1 || counts[0] + counts[1] > 4 || counts[2] > counts[0]) {
            throw new StandInServer.Refusal("40", "Wrong passenger count");
        }
        return counts;
    }

    private static String day(String date) throws StandInServer.Refusal {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            format.setLenient(false);
            return format.format(format.parse(date));
        } catch (ParseException | RuntimeException e) {
            throw new StandInServer.Refusal("40", "Wrong date");
        }
    }

    private static String nextDay(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String monthFirst(String date) throws StandInServer.Refusal {
        return date.isEmpty() ? "" : new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(parse(date));
    }

    private static Date parse(String date) throws StandInServer.Refusal {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            throw new StandInServer.Refusal("40", "Wrong date");
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static final class Booking {
        String userName;
        String trxId;
        String partnerTrxId;
        String expire;
        String paidOn;
        int[] counts;
        double total;
        boolean paid;
        final List<Map<String, Object>> legs = new ArrayList<>();
        final List<Map<String, Object>> passengers = new ArrayList<>();
    }
}
