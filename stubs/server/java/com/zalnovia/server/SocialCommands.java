/*
 * Stand-in server: split bills (created by one user, each share owed by a friend known by phone
 * number), the check which phone numbers have an account, and the shop's order calls.
 */
package com.zalnovia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class SocialCommands {
    private final StandInServer server;
    /** Split bills by bill number. */
    private final Map<String, Bill> bills = new ConcurrentHashMap<>();
    private final AtomicInteger billNumbers = new AtomicInteger(5000);
    /** Shop orders by order id. */
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private final AtomicInteger orderNumbers = new AtomicInteger(900);
    /** The social network accounts of each user, by network. */
    private final Map<String, Map<String, Map<String, Object>>> socialNetworks = new ConcurrentHashMap<>();

    private SocialCommands(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        SocialCommands commands = new SocialCommands(server);
        server.command("PhoneData", request -> commands.phoneData(server.auth(request), request));
        server.command("SplitBill", request -> commands.createBill(server.auth(request), request));
        server.command("GetSBHistory", request -> commands.history(server.auth(request)));
        server.command("GetSBHistoryDetail", request -> commands.ownBill(server.auth(request), request).toJson());
        server.command("UpdateSBHistoryDetail", request -> commands.updateShare(server.auth(request), request));
        server.command("GetSbUserBill", request -> commands.inbox(server.auth(request)));
        server.command("UpdateSBUserBill", request -> commands.answerShare(server.auth(request), request));
        server.command("SocialNetworks", request -> commands.socialNetworks(server.auth(request)).values());
        server.command("AddSocialNetwork", request -> commands.addSocialNetwork(server.auth(request), request));
        server.command("RemoveSocialNetwork", request -> commands.removeSocialNetwork(server.auth(request), request));
        server.command("Order", request -> commands.order(server.auth(request), request));
        server.command("OrderStatus", request -> commands.orderStatus(server.auth(request), request));
    }

    /** The phone numbers among those sent that belong to an account. */
    private Object phoneData(StandInServer.User user, StandInServer.Request request) throws StandInServer.Refusal {
        JsonArray phones = parse(request.param("phonedata"), "phonedata").getAsJsonArray("phones");
        List<String> known = new ArrayList<>();
        if (phones != null) {
            for (JsonElement phone : phones) {
                if (accountOf(phone.getAsString()) != null) {
                    known.add(phone.getAsString());
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("phones", known);
        return answer;
    }

    /** A new bill: its shares must add up to the total; the owner's own share is paid already. */
    private Object createBill(StandInServer.User user, StandInServer.Request request) throws StandInServer.Refusal {
        JsonObject data = parse(request.param("billdata"), "billdata");
        String description = data.has("description") ? data.get("description").getAsString().trim() : "";
        int total = data.has("total_amount") ? data.get("total_amount").getAsInt() : 0;
        JsonArray items = data.has("items") ? data.getAsJsonArray("items") : new JsonArray();
        if (description.isEmpty()) {
            throw new StandInServer.Refusal("30", "The split bill needs a subject");
        }
        if (total <= 0 || items.size() < 2) {
            throw new StandInServer.Refusal("31", "The split bill needs a total and at least one friend");
        }
        Bill bill = new Bill("SB" + billNumbers.incrementAndGet(), user, description, total,
                data.has("comment") && !data.get("comment").isJsonNull() ? data.get("comment").getAsString() : "");
        int sum = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            int amount = item.get("amount").getAsInt();
            if (amount < 0) {
                throw new StandInServer.Refusal("32", "A share can't be negative");
            }
            sum += amount;
            Share share = new Share(bill.id + "-" + (bill.shares.size() + 1), item.get("login").getAsString(),
                    item.has("name") ? item.get("name").getAsString() : "", amount);
            if (isUser(share.login, user)) {
                share.status = "Paid";
            }
            bill.shares.add(share);
        }
        if (sum != total) {
            throw new StandInServer.Refusal("33", "The shares add up to " + sum + ", not to the total " + total);
        }
        bills.put(bill.id, bill);
        return bill.toJson();
    }

    private Object history(StandInServer.User user) {
        List<Object> list = new ArrayList<>();
        for (Bill bill : bills.values()) {
            if (bill.ownedBy(user)) {
                list.add(bill.toJson());
            }
        }
        return list;
    }

    private Bill ownBill(StandInServer.User user, StandInServer.Request request) throws StandInServer.Refusal {
        Bill bill = bills.get(String.valueOf(request.param("bill_no")));
        if (bill == null || !bill.ownedBy(user)) {
            throw new StandInServer.Refusal("34", "No split bill " + request.param("bill_no"));
        }
        return bill;
    }

    /** The owner bills a refused share again (Unpaid) or marks a share paid (Paid). */
    private Object updateShare(StandInServer.User user, StandInServer.Request request) throws StandInServer.Refusal {
        Bill bill = ownBill(user, request);
        Share share = bill.share(request.param("item_no"));
        String status = request.param("status");
        if ("Unpaid".equals(status)) {
            if (!"Denied".equals(share.status)) {
                throw new StandInServer.Refusal("35", "Only a refused share is billed again");
            }
            share.reason = "";
        } else if (!"Paid".equals(status)) {
            throw new StandInServer.Refusal("36", "Unknown status " + status);
        }
        share.status = status;
        return bill.toJson();
    }

    /** The unsettled and settled shares of other users' bills that the user owes. */
    private Object inbox(StandInServer.User user) {
        List<Object> list = new ArrayList<>();
        for (Bill bill : bills.values()) {
            for (Share share : bill.shares) {
                if (!bill.ownedBy(user) && isUser(share.login, user)) {
                    list.add(bill.inboxJson(share));
                }
            }
        }
        return list;
    }

    /** The user pays a share from the balance (the owner gets it) or refuses it with a reason. */
    private Object answerShare(StandInServer.User user, StandInServer.Request request) throws StandInServer.Refusal {
        Bill bill = bills.get(String.valueOf(request.param("bill_no")));
        Share share = bill == null ? null : bill.share(request.param("item_no"));
        if (share == null || bill.ownedBy(user) || !isUser(share.login, user)) {
            throw new StandInServer.Refusal("34", "No split bill " + request.param("bill_no"));
        }
        if (!"Unpaid".equals(share.status)) {
            throw new StandInServer.Refusal("37", "This share is " + share.status + " already");
        }
        String status = request.param("status");
        String reason = request.param("reason");
        if ("Paid".equals(status)) {
            user.pay(share.amount);
            StandInServer.User owner = server.users.get(bill.owner.userName);
            (owner == null ? bill.owner : owner).balance += share.amount;
        } else if ("Denied".equals(status)) {
            if (reason == null || reason.trim().isEmpty()) {
                throw new StandInServer.Refusal("38", "Please give a reason");
            }
            share.reason = reason.trim();
        } else {
            throw new StandInServer.Refusal("36", "Unknown status " + status);
        }
        share.status = status;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bill_no", bill.id);
        answer.put("item_no", share.id);
        answer.put("status", share.status);
        answer.put("reason", share.reason);
        answer.put("balance", user.balance);
        List<Object> list = new ArrayList<>();
        list.add(answer);
        return list;
    }

    private Map<String, Map<String, Object>> socialNetworks(StandInServer.User user) {
        return socialNetworks.computeIfAbsent(user.userName, name -> new java.util.TreeMap<>());
    }

    /** Connects an account of a network (one a network); answers all the user's accounts. */
    private Object addSocialNetwork(StandInServer.User user, StandInServer.Request request) throws StandInServer.Refusal {
        String type = request.param("social_type");
        if (!"FACEBOOK".equals(type) && !"TWITTER".equals(type)) {
            throw new StandInServer.Refusal("42", "Unknown social network " + type);
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("social_type", type);
        account.put("social_id", request.param("social_id"));
        account.put("social_name", request.param("social_name"));
        account.put("social_token", request.param("social_token"));
        socialNetworks(user).put(type, account);
        return socialNetworks(user).values();
    }

    private Object removeSocialNetwork(StandInServer.User user, StandInServer.Request request) {
        socialNetworks(user).remove(String.valueOf(request.param("social_type")));
        return socialNetworks(user).values();
    }

    /** A shop order paid from the balance: the items' prices and quantities plus the shipping. */
    private Object order(StandInServer.User user, StandInServer.Request request) throws StandInServer.Refusal {
        JsonObject data = parse(request.param("orderdata"), "orderdata");
        int total = data.has("shippingCost") ? data.get("shippingCost").getAsInt() : 0;
        JsonArray items = data.has("items") ? data.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            throw new StandInServer.Refusal("40", "The order is empty");
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            int quantity = item.has("qty") ? item.get("qty").getAsInt() : 1;
            total += (item.get("price").getAsInt() + (item.has("attrPrice") ? item.get("attrPrice").getAsInt() : 0))
                    * quantity;
        }
        user.pay(total);
        String id = "ORD" + orderNumbers.incrementAndGet();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("success", true);
        order.put("message", "Order " + id + " is paid");
        order.put("order_id", id);
        order.put("status", "Paid");
        order.put("total_price", total);
        order.put("new_balance", user.balance);
        order.put("owner", user.userName);
        orders.put(id, order);
        return order;
    }

    private Object orderStatus(StandInServer.User user, StandInServer.Request request) throws StandInServer.Refusal {
        Map<String, Object> order = orders.get(String.valueOf(request.param("order_id")));
        if (order == null || !user.userName.equals(order.get("owner"))) {
            throw new StandInServer.Refusal("41", "No order " + request.param("order_id"));
        }
        return order;
    }

    private static JsonObject parse(String json, String field) throws StandInServer.Refusal {
        try {
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("39", "Bad " + field);
        }
    }

    /** Phone numbers compare by their digits, a leading 62 read as 0. */
    static String normalize(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return digits.startsWith("62") ? "0" + digits.substring(2) : digits;
    }

    private static boolean isUser(String login, StandInServer.User user) {
        String phone = normalize(login);
        return login.equals(user.userName) || (!phone.isEmpty()
                && (phone.equals(normalize(user.userName)) || phone.equals(normalize(user.phone))));
    }

    private StandInServer.User accountOf(String phone) {
        for (StandInServer.User user : server.users.values()) {
            if (isUser(phone, user)) {
                return user;
            }
        }
        return null;
    }

    private static final class Bill {
        final String id;
        final StandInServer.User owner;
        final String description;
        final int total;
        final String comment;
        final String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        final List<Share> shares = new ArrayList<>();

        Bill(String id, StandInServer.User owner, String description, int total, String comment) {
            this.id = id;
            this.owner = owner;
            this.description = description;
            this.total = total;
            this.comment = comment;
        }

        boolean ownedBy(StandInServer.User user) {
            return owner.userName.equals(user.userName);
        }

        Share share(String itemId) throws StandInServer.Refusal {
            for (Share share : shares) {
                if (share.id.equals(itemId)) {
                    return share;
                }
            }
            throw new StandInServer.Refusal("34", "No share " + itemId);
        }

        /** Open while a share is not paid. */
        String status() {
            for (Share share : shares) {
                if (!"Paid".equals(share.status)) {
                    return "Open";
                }
            }
            return "Closed";
        }

        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("bill_no", id);
            json.put("description", description);
            json.put("total_amount", total);
            json.put("comment", comment);
            json.put("status", status());
            json.put("date", date);
            List<Object> items = new ArrayList<>();
            for (Share share : shares) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("item_no", share.id);
                item.put("login", share.login);
                item.put("name", share.name);
                item.put("amount", share.amount);
                item.put("status", share.status);
                item.put("reason", share.reason);
                items.add(item);
            }
            json.put("items", items);
            return json;
        }

        Map<String, Object> inboxJson(Share share) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("bill_no", id);
            json.put("item_no", share.id);
            json.put("description", description);
            json.put("owner", owner.userName);
            json.put("owner_name", owner.contact.isEmpty() ? owner.userName : owner.contact);
            json.put("total_amount", total);
            json.put("amount", share.amount);
            json.put("comment", comment);
            json.put("status", share.status);
            json.put("reason", share.reason);
            json.put("date", date);
            return json;
        }
    }

    private static final class Share {
        final String id;
        final String login;
        final String name;
        final int amount;
        String status = "Unpaid";
        String reason = "";

        Share(String id, String login, String name, int amount) {
            this.id = id;
            this.login = login;
            this.name = name;
            this.amount = amount;
        }
    }
}
