/*
 * Stand-in server: the payments' calls. Price lists (ProductPrice for top-ups, TagihanPrice for
 * bills) from data/payments.json, filtered by the asked type; Topup charging the user's balance;
 * the bill check (PayCheck) and the legacy bill payment (PAY, a text reply) against the accounts of
 * the data file; the Grab driver registration; the shipping places; the provider images.
 */
package com.zalnovia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class PaymentCommands {
    /** A 1x1 grey PNG: every provider's image. */
    private static final byte[] PLACEHOLDER_IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGO4BwAAzADLs2V9NAAAAABJRU5ErkJggg==");

    final List<Map<String, Object>> products;
    final List<Map<String, Object>> bills;
    final List<Map<String, Object>> shipping;
    final List<Map<String, Object>> promos;
    final Map<String, List<String>> prefixes;
    /** Amounts due by product id and account; a paid bill is removed. */
    final Map<String, Integer> dueBills = new ConcurrentHashMap<>();
    /** Grab drivers registered, by phone. */
    final Set<String> grabDrivers = ConcurrentHashMap.newKeySet();
    final AtomicLong trxIds = new AtomicLong(7000);

    private PaymentCommands() {
        Gson gson = new Gson();
        JsonObject data = gson.fromJson(StandInServer.data("payments.json"), JsonObject.class);
        TypeToken<List<Map<String, Object>>> rows = new TypeToken<List<Map<String, Object>>>() {
        };
        products = gson.fromJson(data.get("products"), rows.getType());
        bills = gson.fromJson(data.get("bills"), rows.getType());
        shipping = gson.fromJson(data.get("shipping"), rows.getType());
        promos = gson.fromJson(data.get("promos"), rows.getType());
        prefixes = gson.fromJson(data.get("prefixes"), new TypeToken<Map<String, List<String>>>() {
        }.getType());
        List<Map<String, Object>> accounts = gson.fromJson(data.get("accounts"), rows.getType());
        for (Map<String, Object> account : accounts) {
            dueBills.put(account.get("product_id") + "|" + account.get("account"),
                    ((Number) account.get("amount")).intValue());
        }
    }

    static PaymentCommands register(StandInServer server) {
        PaymentCommands c = new PaymentCommands();
        server.command("ProductPrice", r -> {
            server.auth(r);
            return ofType(c.products, r.param("type"));
        });
        server.command("TagihanPrice", r -> {
            server.auth(r);
            return ofType(c.bills, r.param("type"));
        });
        server.command("Topup", r -> c.topUp(server.auth(r), r));
        server.command("PayCheck", r -> {
            server.auth(r);
            int amount = c.checkBill(r);
            return answer("The bill of " + r.param("msisdn") + " (Rp " + amount + ") can be paid");
        });
        server.command("PAY", r -> c.payBill(server.auth(r), r));
        server.command("RegisterGrabDriver", r -> c.registerGrabDriver(server.auth(r), r));
        server.command("ShippingInfo", r -> {
            server.auth(r);
            return c.shipping;
        });
        server.page("/web/images.asp", r -> PLACEHOLDER_IMAGE);
        TopUpCommands.register(server, c);
        return c;
    }

    private static List<Map<String, Object>> ofType(List<Map<String, Object>> rows, String type) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (type == null || type.isEmpty() || type.equals(row.get("type"))) {
                result.add(row);
            }
        }
        return result;
    }

    static Map<String, Object> answer(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("message", message);
        return answer;
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static int price(Map<String, Object> product) {
        return ((Number) product.get("price")).intValue();
    }

    /** The top-up product asked for, once the number and the debt fields are right for it. */
    Map<String, Object> checkTopUp(StandInServer.Request r) throws StandInServer.Refusal {
        Map<String, Object> product = null;
        for (Map<String, Object> row : products) {
            if (row.get("product_id").equals(r.param("product_id"))) {
                product = row;
            }
        }
        if (product == null) {
            throw new StandInServer.Refusal("04", "Unknown product " + r.param("product_id"));
        }
        String msisdn = r.param("msisdn");
        if (isEmpty(msisdn)) {
            throw new StandInServer.Refusal("02", "The number is required");
        }
        List<String> owned = prefixes.get(product.get("operator"));
        String number = msisdn.trim().replaceFirst("^\\+?62", "0");
        if (owned != null && (number.length() < 4 || !owned.contains(number.substring(0, 4)))) {
            throw new StandInServer.Refusal("03", msisdn + " is not a " + product.get("operator_name") + " number");
        }
        if ("Y".equals(r.param("debt")) && isEmpty(r.param("receiver"))) {
            throw new StandInServer.Refusal("06", "The debt receiver is required");
        }
        return product;
    }

    private Object topUp(StandInServer.User user, StandInServer.Request r) throws StandInServer.Refusal {
        Map<String, Object> product = checkTopUp(r);
        int price = price(product);
        user.pay(price);
        String trxId = String.valueOf(trxIds.incrementAndGet());
        user.keep(trxId, "Topup", "Success", "SN" + trxId);
        Map<String, Object> answer = answer(product.get("description") + " to " + r.param("msisdn")
                + ("Y".equals(r.param("debt")) ? " as a debt of " + r.param("receiver") : "")
                + " done. trx: " + trxId + " (Rp " + price + ") Saldo: Rp " + user.balance + ".");
        answer.put("trx_id", trxId);
        answer.put("serial_number", "SN" + trxId);
        answer.put("new_balance", user.balance);
        return answer;
    }

    /** The amount of the bill asked about, once it is due and paid in full. */
    private int checkBill(StandInServer.Request r) throws StandInServer.Refusal {
        boolean known = false;
        for (Map<String, Object> bill : bills) {
            known |= bill.get("product_id").equals(r.param("product_id"));
        }
        if (!known) {
            throw new StandInServer.Refusal("04", "Unknown product " + r.param("product_id"));
        }
        Integer due = dueBills.get(r.param("product_id") + "|" + r.param("msisdn"));
        if (due == null) {
            throw new StandInServer.Refusal("07", "No bill is due for account " + r.param("msisdn"));
        }
        if (!String.valueOf(due).equals(r.param("amount"))) {
            throw new StandInServer.Refusal("08", "The bill of account " + r.param("msisdn") + " is Rp " + due);
        }
        if ("Y".equals(r.param("debt")) && isEmpty(r.param("receiver"))) {
            throw new StandInServer.Refusal("06", "The debt receiver is required");
        }
        return due;
    }

    /** The legacy bill payment: its reply is the text SUCCESS|trx|MSG|message. */
    private Object payBill(StandInServer.User user, StandInServer.Request r) throws StandInServer.Refusal {
        int amount = checkBill(r);
        int fee = 0;
        for (Map<String, Object> bill : bills) {
            if (bill.get("product_id").equals(r.param("product_id"))) {
                fee = price(bill);
            }
        }
        user.pay(amount + fee);
        dueBills.remove(r.param("product_id") + "|" + r.param("msisdn"));
        long trxId = trxIds.incrementAndGet();
        user.keep(trxId, "Billing", "Success", "SN" + trxId);
        return "SUCCESS|" + trxId + "|MSG|Bill of " + r.param("msisdn") + " paid. trx: " + trxId
                + " (Rp " + (amount + fee) + ") Saldo: Rp " + user.balance + ".";
    }

    private Object registerGrabDriver(StandInServer.User user, StandInServer.Request r) throws StandInServer.Refusal {
        for (String field : new String[]{"first_name", "last_name", "phone", "email", "country", "state", "city"}) {
            if (isEmpty(r.param(field))) {
                throw new StandInServer.Refusal("02", "The " + field.replace('_', ' ') + " is required");
            }
        }
        if (!r.param("email").contains("@")) {
            throw new StandInServer.Refusal("09", "The e-mail address is not valid");
        }
        if (!grabDrivers.add(r.param("phone"))) {
            throw new StandInServer.Refusal("10", r.param("phone") + " is already registered as a driver");
        }
        return answer(r.param("first_name") + " " + r.param("last_name")
                + " is registered as a Grab driver in " + r.param("city") + ". Grab will call " + r.param("phone") + ".");
    }
}
