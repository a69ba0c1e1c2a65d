/*
 * Stand-in server: ticket events (Loket) and Wisata products (BMG). The catalogue of
 * data/events.json comes through the Loket forwarder path; a booking holds tickets of one type for
 * its holders until it is paid from the user's balance; a holder booked with save_data Y joins the
 * saved passengers that FlightPassengers serves. The BMG path answers the cities, products,
 * ticket types and prices of data/wisata.json. Both forwarders need the "Domain-name: staging"
 * header the app sends.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class EventCommands {
    private static final Gson GSON = new Gson();

    private final StandInServer server;
    private final FlightCommands flights;
    private final JsonArray events;
    private final JsonObject wisata;
    private final AtomicInteger counter = new AtomicInteger(7000);
    /** Bookings by trx id. */
    private final Map<String, Booking> bookings = new ConcurrentHashMap<>();

    private EventCommands(StandInServer server, FlightCommands flights) {
        this.server = server;
        this.flights = flights;
        events = GSON.fromJson(StandInServer.data("events.json"), JsonArray.class);
        wisata = GSON.fromJson(StandInServer.data("wisata.json"), JsonObject.class);
    }

    static void register(StandInServer server, FlightCommands flights) {
        EventCommands commands = new EventCommands(server, flights);
        server.page("/api/v1/Loket/forwarder", commands::loketForwarder);
        server.command("LoketBooking", commands::booking);
        server.command("LoketPay", commands::pay);
        server.command("HistoryLoket", commands::history);
        server.page("/api/v1/McashBMG/api", commands::bmg);
    }

    /** The Loket forwarder: LoketSchedule, the whole catalogue with image addresses on this host. */
    private Object loketForwarder(StandInServer.Request request) throws StandInServer.Refusal {
        domain(request);
        if (!"LoketSchedule".equals(request.param("command"))) {
            throw new StandInServer.Refusal("99", "Unknown command " + request.param("command"));
        }
        server.auth(request);
        JsonArray catalogue = events.deepCopy();
        for (JsonElement event : catalogue) {
            JsonObject object = event.getAsJsonObject();
            object.addProperty("event_banner", server.url() + text(object, "event_banner"));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", catalogue);
        return result;
    }

    /** Holds tickets of one type on sale, at most its buying limit and what is left, one holder each. */
    private Object booking(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        JsonObject event = event(request.param("id_event"));
        JsonObject ticket = ticket(event, request.param("id_ticket"));
        int qty = number(request.param("qty"));
        if (ticket.get("status_ticket").getAsInt() != 1) {
            throw new StandInServer.Refusal("52", "These tickets are not on sale");
        }
        if (qty < 1 || qty > ticket.get("max_buy_qty").getAsInt() || qty > ticket.get("available_qty").getAsInt()) {
            throw new StandInServer.Refusal("53", "Wrong number of tickets");
        }
        JsonArray holders = request.json == null ? null : request.json.getAsJsonArray("passengers");
        if (holders == null || holders.size() != qty) {
            throw new StandInServer.Refusal("54", "Ticket holder data is incomplete");
        }
        Booking booking = new Booking();
        for (JsonElement element : holders) {
            JsonObject holder = element.getAsJsonObject();
            if (text(holder, "first_name").isEmpty() || text(holder, "last_name").isEmpty()) {
                throw new StandInServer.Refusal("54", "Ticket holder data is incomplete");
            }
            Map<String, Object> stored = new LinkedHashMap<>();
            for (String name : new String[]{"salutation", "first_name", "last_name", "email", "phone", "type",
                    "nationality", "card_number"}) {
                stored.put(name, text(holder, name));
            }
            stored.put("birth_date", monthFirst(text(holder, "birth_date")));
            booking.holders.add(stored);
        }
        for (JsonElement element : holders) {
            if ("Y".equals(text(element.getAsJsonObject(), "save_data"))) {
                flights.save(user, element.getAsJsonObject());
            }
        }
        booking.userName = user.userName;
        booking.event = event;
        booking.ticket = ticket;
        booking.qty = qty;
        booking.total = ticket.get("price").getAsDouble() * qty;
        booking.trxId = "LB" + counter.incrementAndGet();
        booking.partnerTrxId = "LOKET" + counter.get();
        bookings.put(booking.trxId, booking);
        Calendar expire = Calendar.getInstance();
        expire.add(Calendar.MINUTE, 30);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("trxid", booking.trxId);
        result.put("partner_trxid", booking.partnerTrxId);
        result.put("total", booking.total);
        result.put("booking_expire", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(expire.getTime()));
        result.put("event_name", text(event, "event_name"));
        result.put("ticket_type", text(ticket, "ticket_type"));
        result.put("qty", qty);
        return result;
    }

    /** Pays the booking from the balance; refused when the balance is short. */
    private Object pay(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        Booking booking = bookings.get(String.valueOf(request.param("trxid")));
        if (booking == null || !booking.userName.equals(user.userName)
                || !booking.partnerTrxId.equals(request.param("partner_trxid"))) {
            throw new StandInServer.Refusal("55", "Unknown booking");
        }
        if (booking.paid) {
            throw new StandInServer.Refusal("56", "The booking is paid already");
        }
        try {
            if (Double.parseDouble(request.param("amount")) != booking.total) {
                throw new StandInServer.Refusal("57", "Wrong amount");
            }
        } catch (NumberFormatException | NullPointerException e) {
            throw new StandInServer.Refusal("57", "Wrong amount");
        }
        user.pay((int) booking.total);
        booking.paid = true;
        booking.paidOn = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new java.util.Date());
        booking.ticket.addProperty("available_qty", booking.ticket.get("available_qty").getAsInt() - booking.qty);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("message", "Tickets " + booking.partnerTrxId + " paid");
        result.put("balance", user.balance);
        return result;
    }

    /** A paid booking of the user, asked by its partner trx id. */
    private Object history(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        for (Booking booking : bookings.values()) {
            if (booking.paid && booking.userName.equals(user.userName)
                    && booking.partnerTrxId.equals(request.param("partner_trxid"))) {
                JsonObject schedule = booking.event.getAsJsonArray("schedules").get(0).getAsJsonObject();
                Map<String, Object> ticket = new LinkedHashMap<>();
                ticket.put("event_name", text(booking.event, "event_name"));
                ticket.put("ticket_type", text(booking.ticket, "ticket_type"));
                ticket.put("event_date", text(schedule, "start_date"));
                ticket.put("location", text(schedule.getAsJsonObject("location"), "location_name"));
                ticket.put("qty", booking.qty);
                List<Object> tickets = new ArrayList<>();
                tickets.add(ticket);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("booking_trxid", booking.trxId);
                result.put("booking_date", booking.paidOn);
                result.put("total_price", booking.total);
                result.put("tickets", tickets);
                result.put("passengers", booking.holders);
                return result;
            }
        }
        throw new StandInServer.Refusal("55", "Unknown booking");
    }

    /** The BMG API: what is asked is the body's action, of the item its uuid names. */
    private Object bmg(StandInServer.Request request) throws StandInServer.Refusal {
        domain(request);
        String action = String.valueOf(request.param("action"));
        String uuid = request.param("uuid");
        float rate = wisata.get("rates_sgd").getAsFloat();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("uuid", uuid);
        result.put("rates_sgd", rate);
        switch (action) {
            case "cities": {
                JsonArray cities = wisata.getAsJsonArray("cities").deepCopy();
                for (JsonElement city : cities) {
                    JsonObject object = city.getAsJsonObject();
                    object.addProperty("image", server.url() + text(object, "image"));
                }
                return cities;
            }
            case "products": {
                JsonArray products = new JsonArray();
                for (JsonElement element : wisata.getAsJsonArray("products")) {
                    JsonObject product = element.getAsJsonObject();
                    if (text(product, "city").equals(uuid)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("uuid", text(product, "uuid"));
                        item.addProperty("title", text(product, "title"));
                        item.add("basePrice", product.get("basePrice"));
                        products.add(item);
                    }
                }
                result.put("data", products);
                return result;
            }
            case "product_detail": {
                JsonObject detail = product(uuid).getAsJsonObject("detail").deepCopy();
                detail.addProperty("photosUrl", server.url() + text(detail, "photosUrl"));
                result.put("data", detail);
                return result;
            }
            case "product_types": {
                JsonArray types = new JsonArray();
                for (JsonElement element : product(uuid).getAsJsonArray("types")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("uuid", text(element.getAsJsonObject(), "uuid"));
                    item.addProperty("title", text(element.getAsJsonObject(), "title"));
                    types.add(item);
                }
                result.put("data", types);
                return result;
            }
            case "product_type_detail":
                result.put("data", type(uuid).get("detail"));
                return result;
            case "product_price":
                result.put("data", type(uuid).get("prices"));
                return result;
            default:
                throw new StandInServer.Refusal("60", "Unknown action " + action);
        }
    }

    private static void domain(StandInServer.Request request) throws StandInServer.Refusal {
        if (!"staging".equals(request.header("Domain-name"))) {
            throw new StandInServer.Refusal("98", "Unknown domain");
        }
    }

    private JsonObject event(String id) throws StandInServer.Refusal {
        for (JsonElement element : events) {
            if (text(element.getAsJsonObject(), "id_event").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new StandInServer.Refusal("51", "Unknown event");
    }

    private static JsonObject ticket(JsonObject event, String id) throws StandInServer.Refusal {
        for (JsonElement schedule : event.getAsJsonArray("schedules")) {
            for (JsonElement group : schedule.getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement ticket : group.getAsJsonObject().getAsJsonArray("tickets")) {
                    if (text(ticket.getAsJsonObject(), "id_ticket").equals(id)) {
                        return ticket.getAsJsonObject();
                    }
                }
            }
        }
        throw new StandInServer.Refusal("51", "Unknown ticket");
    }

    private JsonObject product(String uuid) throws StandInServer.Refusal {
        for (JsonElement element : wisata.getAsJsonArray("products")) {
            if (text(element.getAsJsonObject(), "uuid").equals(uuid)) {
                return element.getAsJsonObject();
            }
        }
        throw new StandInServer.Refusal("61", "Unknown product");
    }

    private JsonObject type(String uuid) throws StandInServer.Refusal {
        for (JsonElement product : wisata.getAsJsonArray("products")) {
            for (JsonElement type : product.getAsJsonObject().getAsJsonArray("types")) {
                if (text(type.getAsJsonObject(), "uuid").equals(uuid)) {
                    return type.getAsJsonObject();
                }
            }
        }
        throw new StandInServer.Refusal("61", "Unknown ticket type");
    }

    private static int number(String value) throws StandInServer.Refusal {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("53", "Wrong number of tickets");
        }
    }

    private static String monthFirst(String date) throws StandInServer.Refusal {
        if (date.isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            throw new StandInServer.Refusal("54", "Wrong date");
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
        String paidOn;
        JsonObject event;
        JsonObject ticket;
        int qty;
        double total;
        boolean paid;
        final List<Map<String, Object>> holders = new ArrayList<>();
    }
}
