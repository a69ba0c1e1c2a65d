/*
 * Stand-in server: the history row menu's calls (Status and the complaint commands, answered from
 * the user's transactions) and the favourites kept per user (GetFavorites, SaveFavorite,
 * RemoveFavorites).
 */
package com.zalnovia.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class HistoryCommands {
    /** Favourites by user name, in the order saved. */
    private final Map<String, List<Map<String, Object>>> favorites = new ConcurrentHashMap<>();
    /** Complaints by user name and transaction id. */
    private final Map<String, Map<String, Map<String, Object>>> complaints = new ConcurrentHashMap<>();
    private final AtomicLong favoriteIds = new AtomicLong(100);

    private HistoryCommands() {
    }

    static void register(StandInServer server) {
        HistoryCommands commands = new HistoryCommands();
        server.command("Status", request -> status(server.auth(request), request));
        server.command("Complaint", request -> commands.newComplaint(server.auth(request), request));
        server.command("ComplaintStatus", request -> commands.checkComplaint(server.auth(request), request));
        server.command("GetFavorites", request -> commands.getFavorites(server.auth(request), request));
        server.command("SaveFavorite", request -> commands.saveFavorite(server.auth(request), request));
        server.command("RemoveFavorites", request -> commands.removeFavorites(server.auth(request), request));
    }

    /**
     * The status of a transaction of the user's of the asked kind, as kept when it was made: a
     * payment (Topup, Billing) has gone through with a serial number; a cash-out waits for the bank.
     */
    private static Object status(StandInServer.User user, StandInServer.Request request)
            throws StandInServer.Refusal {
        Map<String, Object> transaction = transaction(user, request.param("trx_id"));
        if (!transaction.get("type").equals(request.param("type"))) {
            throw new StandInServer.Refusal("14", "Transaction not found");
        }
        return transaction;
    }

    private static Map<String, Object> transaction(StandInServer.User user, String trxId)
            throws StandInServer.Refusal {
        Map<String, Object> transaction = trxId == null ? null : user.transactions.get(trxId);
        if (transaction == null) {
            throw new StandInServer.Refusal("14", "Transaction not found");
        }
        return transaction;
    }

    private Object newComplaint(StandInServer.User user, StandInServer.Request request)
            throws StandInServer.Refusal {
        String trxId = request.param("transid");
        String text = request.param("complain_text");
        transaction(user, trxId);
        if (text == null || text.trim().isEmpty()) {
            throw new StandInServer.Refusal("16", "The complaint is empty");
        }
        Map<String, Object> complaint = new LinkedHashMap<>();
        complaint.put("transid", trxId);
        complaint.put("msisdn", request.param("msisdn"));
        complaint.put("complain_text", text);
        complaint.put("answer", "");
        complaint.put("status", "Open");
        complaints.computeIfAbsent(user.userName, name -> new ConcurrentHashMap<>()).put(trxId, complaint);
        return single(complaint);
    }

    /**
     * A complaint asked about again is answered with its transaction's state, and closed once
     * that is no longer pending.
     */
    private Object checkComplaint(StandInServer.User user, StandInServer.Request request)
            throws StandInServer.Refusal {
        String trxId = request.param("transid");
        Map<String, Object> complaint = complaints.getOrDefault(user.userName, new ConcurrentHashMap<>())
                .get(trxId == null ? "" : trxId);
        if (complaint == null) {
            throw new StandInServer.Refusal("17", "No complaint for transaction " + trxId);
        }
        Map<String, Object> transaction = transaction(user, trxId);
        String serial = String.valueOf(transaction.get("serial_number"));
        complaint.put("answer", "Transaction " + trxId + " was checked: its status is " + transaction.get("status")
                + (serial.isEmpty() ? "" : ", the serial number is " + serial));
        complaint.put("status", "Pending".equals(transaction.get("status")) ? "Open" : "Closed");
        return single(complaint);
    }

    private Object getFavorites(StandInServer.User user, StandInServer.Request request) {
        String number = request.param("fav_number");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> favorite : favoritesOf(user)) {
            if (number == null || number.equals(favorite.get("fav_number"))) {
                result.add(favorite);
            }
        }
        return result;
    }

    /** Adds a favourite, or changes the one whose fav_id is sent; answers all of the user's. */
    private Object saveFavorite(StandInServer.User user, StandInServer.Request request)
            throws StandInServer.Refusal {
        String name = request.param("fav_name");
        String number = request.param("fav_number");
        if (name == null || name.trim().isEmpty()) {
            throw new StandInServer.Refusal("18", "The favourite needs a name");
        }
        if (number == null || number.trim().isEmpty()) {
            throw new StandInServer.Refusal("19", "The favourite needs a number");
        }
        List<Map<String, Object>> list = favoritesOf(user);
        Map<String, Object> favorite = null;
        String id = request.param("fav_id");
        if (id != null && !id.isEmpty()) {
            for (Map<String, Object> candidate : list) {
                if (id.equals(String.valueOf(candidate.get("fav_id")))) {
                    favorite = candidate;
                }
            }
            if (favorite == null) {
                throw new StandInServer.Refusal("20", "No favourite " + id);
            }
        } else {
            favorite = new LinkedHashMap<>();
            favorite.put("fav_id", favoriteIds.incrementAndGet());
            list.add(favorite);
        }
        favorite.put("fav_name", name.trim());
        favorite.put("fav_number", number.trim());
        favorite.put("operator", request.param("operator"));
        favorite.put("product_id", request.param("product_id"));
        favorite.put("fav_type", Integer.parseInt(request.params.getOrDefault("fav_type", "0")));
        return list;
    }

    /** Removes the favourites whose ids fav_id lists (comma-separated); answers the user's others. */
    private Object removeFavorites(StandInServer.User user, StandInServer.Request request)
            throws StandInServer.Refusal {
        List<Map<String, Object>> list = favoritesOf(user);
        for (String id : String.valueOf(request.param("fav_id")).split(",")) {
            if (!list.removeIf(favorite -> id.trim().equals(String.valueOf(favorite.get("fav_id"))))) {
                throw new StandInServer.Refusal("20", "No favourite " + id);
            }
        }
        return list;
    }

    private List<Map<String, Object>> favoritesOf(StandInServer.User user) {
        return favorites.computeIfAbsent(user.userName, name -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private static List<Map<String, Object>> single(Map<String, Object> item) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
