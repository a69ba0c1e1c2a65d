/*
 * Stand-in server: flights. Schedules are the daily flights of data/flights.json on the asked day;
 * a booking holds the chosen schedules and passengers until it is paid from the user's balance.
 */
package com.zalnovia.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class FlightCommands {
    private final StandInServer server;
    private final JsonObject airports;
    private final JsonArray flights;
    private final AtomicInteger counter = new AtomicInteger(1000);
    /** Bookings by trx id. */
    private final Map<String, Booking> bookings = new ConcurrentHashMap<>();
    /** Saved passengers by user name. */
    private final Map<String, List<Map<String, Object>>> savedPassengers = new ConcurrentHashMap<>();

    private FlightCommands(StandInServer server) {
        this.server = server;
        JsonObject data = new Gson().fromJson(StandInServer.data("flights.json"), JsonObject.class);
        airports = data.getAsJsonObject("airports");
        flights = data.getAsJsonArray("flights");
    }

    static FlightCommands register(StandInServer server) {
        FlightCommands commands = new FlightCommands(server);
        server.command("FlightSchedule", commands::schedules);
        server.command("FlightScheduleDetail", commands::scheduleDetail);
        server.command("FlightPassengers", commands::passengers);
        server.command("FlightBooking", commands::booking);
        server.command("FlightConfirmBooking", commands::confirm);
        server.command("HistoryBooking", commands::history);
        return commands;
    }

    /** The schedules of the asked route and day (and of the way back on the return day). */
    private Object schedules(StandInServer.Request request) throws StandInServer.Refusal {
        server.auth(request);
        int[] counts = {count(request.param("adult")), count(request.param("child")), count(request.param("infant"))};
        if (counts[0] < 1) {
            throw new StandInServer.Refusal("31", "At least one adult passenger");
        }
        String from = request.param("departure_code");
        String to = request.param("arrival_code");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("departures", find(from, to, day(request.param("date")), counts));
        String returnDate = request.param("return_date");
        result.put("returns", returnDate == null || returnDate.isEmpty()
                ? new ArrayList<>() : find(to, from, day(returnDate), counts));
        return result;
    }

    private Object scheduleDetail(StandInServer.Request request) throws StandInServer.Refusal {
        server.auth(request);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("schedule", schedule(request.param("schedule_id"), new int[]{1, 0, 0}));
        return result;
    }

    private Object passengers(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        return new ArrayList<>(saved(user));
    }

    /** Holds the schedules for the passengers; the total is each fare times its passengers. */
    private Object booking(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        JsonObject body = request.json;
        int[] counts = {body.get("adult").getAsInt(), body.get("child").getAsInt(), body.get("infant").getAsInt()};
        JsonArray passengers = body.getAsJsonArray("passengers");
        if (counts[0] < 1 || passengers == null || passengers.size() != counts[0] + counts[1] + counts[2]) {
            throw new StandInServer.Refusal("32", "Passenger data is incomplete");
        }
        for (JsonElement element : passengers) {
            JsonObject passenger = element.getAsJsonObject();
            if (text(passenger, "first_name").isEmpty() || text(passenger, "last_name").isEmpty()) {
                throw new StandInServer.Refusal("32", "Passenger data is incomplete");
            }
        }
        List<Map<String, Object>> schedules = new ArrayList<>();
        schedules.add(schedule(text(body, "departure_schedule_id"), counts));
        if (!text(body, "return_schedule_id").isEmpty()) {
            schedules.add(schedule(text(body, "return_schedule_id"), counts));
        }
        Booking booking = new Booking();
        booking.userName = user.userName;
        booking.trxId = "FB" + counter.incrementAndGet();
        booking.partnerTrxId = "PTX" + counter.get();
        booking.counts = counts;
        booking.schedules = schedules;
        for (Map<String, Object> schedule : schedules) {
            booking.total += (Long) schedule.get("price_adult") + (Long) schedule.get("price_child")
                    + (Long) schedule.get("price_infant");
        }
        for (JsonElement element : passengers) {
            JsonObject passenger = element.getAsJsonObject();
            booking.passengers.add(passenger(passenger));
            if ("Y".equals(text(passenger, "is_save_data"))) {
                save(user, passenger);
            }
        }
        bookings.put(booking.trxId, booking);
        return booking.result();
    }

    /** Pays the booking from the balance; refused when the balance is short. */
    private Object confirm(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        Booking booking = bookings.get(request.param("trx_id"));
        if (booking == null || !booking.userName.equals(user.userName)
                || !booking.partnerTrxId.equals(request.param("partner_trx_id"))) {
            throw new StandInServer.Refusal("33", "Unknown booking");
        }
        if (booking.paid) {
            throw new StandInServer.Refusal("34", "The booking is paid already");
        }
        if (!String.valueOf(booking.total).equals(request.param("amount"))) {
            throw new StandInServer.Refusal("35", "Wrong amount");
        }
        user.pay((int) booking.total);
        booking.paid = true;
        booking.paidAt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("message", "Flight booking " + booking.trxId + " paid");
        result.put("balance", user.balance);
        return result;
    }

    /** A paid booking, asked by its trx id or its partner trx id. */
    private Object history(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        String id = request.param("trx_id");
        for (Booking booking : bookings.values()) {
            if (booking.paid && booking.userName.equals(user.userName)
                    && (booking.trxId.equals(id) || booking.partnerTrxId.equals(id))) {
                return booking.history();
            }
        }
        throw new StandInServer.Refusal("33", "Unknown booking");
    }

    /** Keeps a booked passenger in the user's saved list (train and event bookings' too). */
    void save(StandInServer.User user, JsonObject passenger) {
        Map<String, Object> saved = passenger(passenger);
        saved.put("id", "SP" + counter.incrementAndGet());
        saved(user).add(saved);
    }

    private List<Map<String, Object>> saved(StandInServer.User user) {
        return savedPassengers.computeIfAbsent(user.userName, name -> Collections.synchronizedList(new ArrayList<>()));
    }

    private List<Map<String, Object>> find(String from, String to, String day, int[] counts) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonElement element : flights) {
            JsonObject flight = element.getAsJsonObject();
            JsonArray legs = flight.getAsJsonArray("legs");
            if (text(legs.get(0).getAsJsonObject(), "from").equals(from)
                    && text(legs.get(legs.size() - 1).getAsJsonObject(), "to").equals(to)) {
                result.add(schedule(flight, day, counts));
            }
        }
        return result;
    }

    /** A schedule id is the flight's id and the day: "GA400-2026-01-05". */
    private Map<String, Object> schedule(String scheduleId, int[] counts) throws StandInServer.Refusal {
        int dash = scheduleId == null ? -1 : scheduleId.indexOf('-');
        if (dash > 0) {
            for (JsonElement element : flights) {
                JsonObject flight = element.getAsJsonObject();
                if (text(flight, "id").equals(scheduleId.substring(0, dash))) {
                    return schedule(flight, day(scheduleId.substring(dash + 1)), counts);
                }
            }
        }
        throw new StandInServer.Refusal("36", "Unknown schedule " + scheduleId);
    }

    private Map<String, Object> schedule(JsonObject flight, String day, int[] counts) {
        JsonArray legs = flight.getAsJsonArray("legs");
        List<Map<String, Object>> info = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        List<String> via = new ArrayList<>();
        long seconds = 0;
        String departureTime = "";
        String arrivalTime = "";
        for (int i = 0; i < legs.size(); i++) {
            JsonObject leg = legs.get(i).getAsJsonObject();
            int minutes = leg.get("minutes").getAsInt();
            int start = minutes(text(leg, "departure"));
            int transit = i + 1 < legs.size()
                    ? minutes(text(legs.get(i + 1).getAsJsonObject(), "departure")) - start - minutes : 0;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("airline_name", text(leg, "airline"));
            item.put("airline_logo", "");
            item.put("flight_number", text(leg, "number"));
            item.put("terminal", text(leg, "terminal"));
            putAirport(item, "departure", text(leg, "from"));
            putAirport(item, "arrival", text(leg, "to"));
            item.put("departure_date", day + " " + text(leg, "departure") + ":00");
            item.put("arrival_date", day + " " + time(start + minutes) + ":00");
            item.put("duration_time", minutes * 60L);
            item.put("transit_duration_hour", transit / 60);
            item.put("transit_duration_minute", transit % 60);
            info.add(item);
            numbers.add(text(leg, "number"));
            via.add(text(leg, "from"));
            seconds += (minutes + transit) * 60L;
            if (i == 0) {
                departureTime = text(leg, "departure");
            }
            arrivalTime = time(start + minutes);
        }
        via.add(text(legs.get(legs.size() - 1).getAsJsonObject(), "to"));
        String from = via.get(0);
        String to = via.get(via.size() - 1);
        Map<String, Object> schedule = new LinkedHashMap<>();
        schedule.put("schedule_id", text(flight, "id") + "-" + day);
        schedule.put("name", info.get(0).get("airline_name"));
        schedule.put("price_adult", flight.get("fare_adult").getAsLong() * counts[0]);
        schedule.put("price_child", flight.get("fare_child").getAsLong() * counts[1]);
        schedule.put("price_infant", flight.get("fare_infant").getAsLong() * counts[2]);
        schedule.put("departure_date", day);
        schedule.put("departure_time", departureTime);
        schedule.put("arrival_date", day);
        schedule.put("arrival_time", arrivalTime);
        schedule.put("flight_number", String.join("/", numbers));
        schedule.put("info", info);
        schedule.put("international", !country(from).equals(country(to)));
        schedule.put("stop", legs.size() == 1 ? "Direct" : (legs.size() - 1) + " stop");
        schedule.put("full_via", city(from) + " (" + from + ") - " + city(to) + " (" + to + "), " + day + " "
                + departureTime + " - " + arrivalTime + ", " + info.get(0).get("airline_name") + " "
                + String.join("/", numbers) + " via " + String.join(" - ", via));
        schedule.put("duration", (seconds / 3600) + "h " + (seconds % 3600 / 60) + "m");
        return schedule;
    }

    private void putAirport(Map<String, Object> item, String end, String code) {
        item.put(end + "_city_code", code);
        item.put(end + "_city_name", city(code));
        item.put(end + "_airport_name", airports.has(code) ? text(airports.getAsJsonObject(code), "name") : code);
    }

    private String city(String code) {
        return airports.has(code) ? text(airports.getAsJsonObject(code), "city") : code;
    }

    private String country(String code) {
        return airports.has(code) ? text(airports.getAsJsonObject(code), "country") : code;
    }

    private static Map<String, Object> passenger(JsonObject passenger) {
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("id", "");
        for (String field : new String[]{"type", "salutation", "first_name", "last_name", "phone", "email",
                "nationality", "card_number"}) {
            stored.put(field, text(passenger, field));
        }
        stored.put("birth_date", dateTime(text(passenger, "birth_date")));
        stored.put("card_expiry_date", dateTime(text(passenger, "card_expiry_date")));
        return stored;
    }

    /** The app reads dates as "yyyy-MM-dd HH:mm:ss"; an empty date stays out. */
    private static String dateTime(String day) {
        return day.isEmpty() ? null : day + " 00:00:00";
    }

    private static String day(String date) throws StandInServer.Refusal {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            format.setLenient(false);
            return format.format(format.parse(date));
        } catch (ParseException | NullPointerException e) {
            throw new StandInServer.Refusal("30", "Wrong date " + date);
        }
    }

    private static int count(String value) throws StandInServer.Refusal {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new StandInServer.Refusal("31", "Wrong passenger count");
        }
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static String time(int minutes) {
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static final class Booking {
        String userName;
        String trxId;
        String partnerTrxId;
        int[] counts;
        long total;
        boolean paid;
        String paidAt = "";
        final String bookedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
        List<Map<String, Object>> schedules;
        final List<Map<String, Object>> passengers = new ArrayList<>();

        Map<String, Object> result() {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("trx_id", trxId);
            result.put("partner_trx_id", partnerTrxId);
            result.put("total", total);
            result.put("expired_date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                    .format(new Date(System.currentTimeMillis() + 2 * 60 * 60 * 1000L)));
            List<Map<String, Object>> details = new ArrayList<>();
            for (Map<String, Object> schedule : schedules) {
                Map<String, Object> first = leg(schedule, 0);
                Map<String, Object> last = leg(schedule, -1);
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("flight_number", schedule.get("flight_number"));
                detail.put("departure_code", first.get("departure_city_code"));
                detail.put("departure_name", first.get("departure_city_name"));
                detail.put("arrival_code", last.get("arrival_city_code"));
                detail.put("arrival_name", last.get("arrival_city_name"));
                detail.put("date", schedule.get("departure_date"));
                detail.put("departure_time", schedule.get("departure_time"));
                detail.put("arrival_time", schedule.get("arrival_time"));
                details.add(detail);
            }
            result.put("details", details);
            return result;
        }

        Map<String, Object> history() {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("trx_id", trxId);
            result.put("total_price", total);
            result.put("booking_date", bookedAt);
            result.put("adult", counts[0]);
            result.put("child", counts[1]);
            result.put("infant", counts[2]);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> schedule : schedules) {
                Map<String, Object> first = leg(schedule, 0);
                Map<String, Object> last = leg(schedule, -1);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("airline_name", schedule.get("name"));
                item.put("airline_logo", "");
                item.put("flight_number", schedule.get("flight_number"));
                item.put("booking_code", "BK" + Math.abs((trxId + schedule.get("schedule_id")).hashCode() % 1000000));
                item.put("departure_code", first.get("departure_city_code"));
                item.put("departure_name", first.get("departure_city_name"));
                item.put("arrival_code", last.get("arrival_city_code"));
                item.put("arrival_name", last.get("arrival_city_name"));
                item.put("departure_date", schedule.get("departure_date"));
                item.put("arrival_date", schedule.get("arrival_date"));
                item.put("departure_time", schedule.get("departure_time"));
                item.put("arrival_time", schedule.get("arrival_time"));
                item.put("terminal", first.get("terminal"));
                item.put("stop", schedule.get("stop"));
                item.put("price_adult", schedule.get("price_adult"));
                item.put("price_child", schedule.get("price_child"));
                item.put("price_infant", schedule.get("price_infant"));
                items.add(item);
            }
            result.put("flights", items);
            result.put("passengers", passengers);
            return result;
        }

        @SuppressWarnings("unchecked")
        private static Map<String, Object> leg(Map<String, Object> schedule, int index) {
            List<Map<String, Object>> info = (List<Map<String, Object>>) schedule.get("info");
            return info.get(index < 0 ? info.size() + index : index);
        }
    }
}
