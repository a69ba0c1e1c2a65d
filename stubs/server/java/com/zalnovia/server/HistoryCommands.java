/*
 * Stand-in server: the history row menu's calls (Status, the complaint commands) and the
 * favourites kept per user (GetFavorites, SaveFavorite).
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
    }

    /**
     * A transaction's status, from its id and kind: a payment (Topup, Billing) has gone through
     * with a serial number; a cash-out waits for the bank.
     */
    private static Object status(StandInServer.User user, StandInServer.Request request)
            throws StandInServer.Refusal {
        String trxId = request.param("trx_id");
        String type = request.param("type");
        if (trxId == null || trxId.trim().isEmpty() || "null".equals(trxId)) {
            throw new StandInServer.Refusal("14", "Transaction not found");
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("trx_id", trxId);
        if ("Cashout".equals(type)) {
            status.put("status", "Pending");
            status.put("serial_number", "");
        } else if ("Topup".equals(type) || "Billing".equals(type)) {
            status.put("status", "Success");
            status.put("serial_number", "SN" + trxId);
        } else {
            throw new StandInServer.Refusal("15", "Unknown transaction type " + type);
        }
        return status;
    }

    private Object newComplaint(StandInServer.User user, StandInServer.Request request)
            throws StandInServer.Refusal {
        String trxId = request.param("transid");
        String text = request.param("complain_text");
        if (trxId == null || trxId.isEmpty()) {
            throw new StandInServer.Refusal("14", "Transaction not found");
        }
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

    /** A complaint asked about again has been looked into: it is answered and closed. */
    private Object checkComplaint(StandInServer.User user, StandInServer.Request request)
            throws StandInServer.Refusal {
        String trxId = request.param("transid");
        Map<String, Object> complaint = complaints.getOrDefault(user.userName, new ConcurrentHashMap<>())
                .get(trxId == null ? "" : trxId);
        if (complaint == null) {
            throw new StandInServer.Refusal("17", "No complaint for transaction " + trxId);
        }
        complaint.put("answer", "Transaction " + trxId + " was checked: it went through, the serial number is SN" + trxId);
        complaint.put("status", "Closed");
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

    private List<Map<String, Object>> favoritesOf(StandInServer.User user) {
        return favorites.computeIfAbsent(user.userName, name -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private static List<Map<String, Object>> single(Map<String, Object> item) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
