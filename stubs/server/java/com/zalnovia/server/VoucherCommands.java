/*
 * Stand-in server: vouchers (groups, prices, ordered through Topup), voucher codes redeemed for
 * balance, and merchants' QR purchases (WalletPurchaseInfo / WalletPurchasePay), from
 * data/vouchers.json.
 */
package com.zalnovia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads data/vouchers.json once when the single instance is built in register, and every handler
 * it binds closes over that instance, so the used voucher codes, the paid purchase ids and the
 * transaction counter (starting at 70001, shared by order ids and serial numbers) stay in memory
 * across requests. Topup goes to order when the product id is one of the voucher prices or when no
 * Topup was registered earlier; otherwise it goes to the earlier handler. WalletPurchaseInfo and
 * WalletPurchasePay both go through purchase, which checks the merchant, the checksum and the paid
 * state before payPurchase charges the balance and then marks the id paid.
 */
final class VoucherCommands {
    private final StandInServer server;
    private final JsonObject data = new JsonParser().parse(StandInServer.data("vouchers.json")).getAsJsonObject();
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    private final Set<String> paidPurchases = ConcurrentHashMap.newKeySet();
    private final AtomicInteger trxIds = new AtomicInteger(70001);

    private VoucherCommands(StandInServer server) {
        this.server = server;
    }

    /** Registers the commands; a Topup registered before keeps the orders of other products. */
    static void register(StandInServer server) {
        VoucherCommands vouchers = new VoucherCommands(server);
        server.command("VoucherGroup", request -> {
            server.auth(request);
            return vouchers.data.getAsJsonArray("groups");
        });
        server.command("VoucherPrice", vouchers::prices);
        StandInServer.Command otherTopup = server.command("Topup");
        server.command("Topup", request -> vouchers.price(request.param("product_id")) != null || otherTopup == null
                ? vouchers.order(request) : otherTopup.handle(request));
        server.command("RedeemVoucher", vouchers::redeem);
        server.command("WalletPurchaseInfo", request -> {
            server.auth(request);
            return vouchers.purchaseInfo(vouchers.purchase(request));
        });
        server.command("WalletPurchasePay", vouchers::payPurchase);
    }

    /** The prices of a group, the one price asked for, or all (each with its group's name). */
    private List<Map<String, Object>> prices(StandInServer.Request request) throws StandInServer.Refusal {
        server.auth(request);
        String groupId = request.param("group_id");
        String productId = request.param("product_id");
        List<Map<String, Object>> prices = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("prices")) {
            JsonObject price = element.getAsJsonObject();
            if ((groupId == null || groupId.equals(price.get("group_id").getAsString()))
                    && (productId == null || productId.equals(price.get("id").getAsString()))) {
                prices.add(describe(price));
            }
        }
        return prices;
    }

    private Map<String, Object> describe(JsonObject price) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : price.entrySet()) {
            answer.put(field.getKey(), field.getValue().getAsString());
        }
        answer.put("price", price.get("price").getAsInt());
        for (JsonElement group : data.getAsJsonArray("groups")) {
            if (group.getAsJsonObject().get("id").equals(price.get("group_id"))) {
                answer.put("group_description", group.getAsJsonObject().get("description").getAsString());
            }
        }
        return answer;
    }

    private JsonObject price(String productId) {
        for (JsonElement element : data.getAsJsonArray("prices")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(productId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A voucher ordered for a phone number: its price taken from the balance. */
    private Map<String, Object> order(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        JsonObject price = price(request.param("product_id"));
        String msisdn = request.param("msisdn");
        if (price == null) {
            throw new StandInServer.Refusal("21", "Unknown product");
        }
        if (msisdn == null || !msisdn.matches("\\+?\\d{8,15}")) {
            throw new StandInServer.Refusal("22", "Invalid phone number");
        }
        user.pay(price.get("price").getAsInt());
        int trxId = trxIds.getAndIncrement();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("message", price.get("description").getAsString() + " for " + msisdn
                + " is paid. The code comes by SMS.");
        answer.put("trx_id", trxId);
        answer.put("serial_number", "SN" + trxId);
        answer.put("new_balance", user.balance);
        return answer;
    }

    /** A voucher code, once: its value added to the balance. */
    private Map<String, Object> redeem(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        String code = request.param("voucher_code") == null ? "" : request.param("voucher_code").trim().toUpperCase();
        JsonElement value = data.getAsJsonObject("codes").get(code);
        if (value == null) {
            throw new StandInServer.Refusal("31", "Unknown voucher code");
        }
        if (!usedCodes.add(code)) {
            throw new StandInServer.Refusal("32", "This voucher code has already been used");
        }
        user.balance += value.getAsInt();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("message", "Rp " + value.getAsInt() + " was added to your balance.");
        answer.put("new_balance", user.balance);
        return answer;
    }

    /** The purchase a QR code names, when its merchant and checksum (md5 of id, merchant, key) match. */
    private JsonObject purchase(StandInServer.Request request) throws StandInServer.Refusal {
        String id = request.param("id");
        String merchantId = request.param("merchant");
        JsonObject merchant = null;
        for (JsonElement element : data.getAsJsonArray("merchants")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(merchantId)) {
                merchant = element.getAsJsonObject();
            }
        }
        if (merchant == null) {
            throw new StandInServer.Refusal("41", "Unknown merchant");
        }
        if (!StandInServer.md5(id + merchantId + merchant.get("key").getAsString()).equals(request.param("checksum"))) {
            throw new StandInServer.Refusal("42", "Invalid QR code");
        }
        for (JsonElement element : data.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.get("id").getAsString().equals(id) && purchase.get("merchant").getAsString().equals(merchantId)) {
                if (paidPurchases.contains(id)) {
                    throw new StandInServer.Refusal("44", "This purchase is already paid");
                }
                JsonObject described = purchase.deepCopy();
                described.addProperty("name", merchant.get("name").getAsString());
                return described;
            }
        }
        throw new StandInServer.Refusal("43", "Unknown purchase");
    }

    private Map<String, Object> purchaseInfo(JsonObject purchase) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", purchase.get("id").getAsString());
        info.put("amount", purchase.get("amount").getAsString());
        info.put("name", purchase.get("name").getAsString());
        info.put("description", purchase.get("description").getAsString());
        return info;
    }

    private Map<String, Object> payPurchase(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        JsonObject purchase = purchase(request);
        user.pay(Integer.parseInt(purchase.get("amount").getAsString()));
        paidPurchases.add(purchase.get("id").getAsString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("message", "Paid to " + purchase.get("name").getAsString());
        answer.put("new_balance", user.balance);
        return answer;
    }

}
