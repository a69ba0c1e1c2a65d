/*
 * Stand-in server: buying balance and moving it. The deposit commands (card, IxviLin card,
 * e-money, bank transfer), the card payment page and the two result pages (blank.asp,
 * msakuresult.asp), the card-payment gateway (paylib JSON actions with their signatures, the card
 * token and its OTP page), the PayPal pages, the saved IxviLin cards, each user's VA favourites (the
 * user's virtual accounts at the banks of the data: bank code + user name), transfers, uploads and
 * cash-outs. A deposit raises the balance only once its payment was made here and the
 * app then asks for the result. Settings in data/deposit.json.
 */
package com.zalnovia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class DepositCommands {
    private static final String PENDING = "Pending";
    private static final String PAID = "Paid";
    private static final String COUNTED = "Counted";

    private final StandInServer server;
    private final JsonObject data = new JsonParser().parse(StandInServer.data("deposit.json")).getAsJsonObject();
    private final AtomicInteger ids = new AtomicInteger(5001);
    private final Map<String, Deposit> deposits = new ConcurrentHashMap<>();
    /** Gateway sessions, registered cards (packed card by hash) and card tokens. */
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, String> gatewayCards = new ConcurrentHashMap<>();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> savedCards = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> vaFavorites = new ConcurrentHashMap<>();
    private final Map<String, PayPalPayment> payPal = new ConcurrentHashMap<>();
    private final Set<String> cashOutProofs = ConcurrentHashMap.newKeySet();

    private DepositCommands(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        DepositCommands d = new DepositCommands(server);
        server.command("CREDITCARD", r -> d.depositAnswer(d.newDeposit(r, 3, true)));
        // the EDC terminal takes a card: a card deposit (no card-page minimum), paid by the terminal
        server.command("EDCPAYMENT", r -> d.depositAnswer(d.newDeposit(r, 3, false)));
        server.command("Deposit", r -> d.depositAnswer(d.newDeposit(r, 0, false)));
        server.command("CreditCardGross", r -> {
            Map<String, Object> element = d.element(d.newDeposit(r, 5, true));
            element.put("bank_name", d.data.get("bank_name").getAsString());
            return Collections.singletonList(element);
        });
        server.page("/web/creditcard.asp", d::cardPage);
        server.page("/web/creditcard_pay.asp", d::payByCardPage);
        server.page("/web/blank.asp", r -> d.result(r, 3));
        server.page("/web/msakuresult.asp", r -> d.result(r, 5));
        server.command("GetVaFavourite", r -> d.vaFavorites(server.auth(r)));
        server.command("GetIxvilinCards", r -> d.cards(server.auth(r)));
        server.command("AddIxvilinCard", d::addCard);
        server.command("RemoveIxvilinCard", d::removeCard);
        server.page("/paylib/v1/request.php", d::gateway);
        server.page("/v2/token/encrypt", d::token);
        server.page("/v2/token/redirect/", r -> otpPage(r.path.substring(r.path.lastIndexOf('/') + 1)));
        server.page("/v2/token/callback/", d::otpCallback);
        server.page("/web/paypal_exchangerate.asp", r -> d.data.get("paypal_rate").getAsString());
        server.page("/web/paypal_pay.asp", d::payPalPage);
        server.page("/web/paypal_done.asp", r -> "<html><body>Thank you for paying with PayPal.</body></html>");
        server.page("/web/paypal_status.asp", d::payPalStatus);
        server.command("TransferDeposit", d::transfer);
        server.command("UploadImg", d::upload);
        server.command("CashOut", d::cashOut);
    }

    // region Deposits

    private static class Deposit {
        final String paymentId;
        final StandInServer.User user;
        final int kind;
        final int amount;
        final int grossAmount;
        final Date date = new Date();
        volatile String status = PENDING;

        Deposit(String paymentId, StandInServer.User user, int kind, int amount, int grossAmount) {
            this.paymentId = paymentId;
            this.user = user;
            this.kind = kind;
            this.amount = amount;
            this.grossAmount = grossAmount;
        }
    }

    private Deposit newDeposit(StandInServer.Request request, int kind, boolean byCard) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        int amount = amount(request.param("amount"));
        if (byCard && amount < 50000) {
            throw new StandInServer.Refusal("51", "The smallest card payment is Rp 50000");
        }
        int gross = kind == 5 ? amount + amount * data.get("card_fee_percent").getAsInt() / 100 : amount;
        Deposit deposit = new Deposit("P" + ids.getAndIncrement(), user, kind, amount, gross);
        deposits.put(deposit.paymentId, deposit);
        return deposit;
    }

    private static int amount(String text) throws StandInServer.Refusal {
        if (text == null || !text.matches("[1-9]\\d{0,8}")) {
            throw new StandInServer.Refusal("50", "Invalid amount");
        }
        return Integer.parseInt(text);
    }

    private Map<String, Object> element(Deposit deposit) {
        Map<String, Object> element = new LinkedHashMap<>();
        element.put("payment_id", deposit.paymentId);
        element.put("rs_id", deposit.user.rsId);
        element.put("amount", deposit.amount);
        element.put("gross_amount", deposit.grossAmount);
        element.put("status", PENDING);
        element.put("payment_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(deposit.date));
        return element;
    }

    private Map<String, Object> depositAnswer(Deposit deposit) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("kind", deposit.kind);
        answer.put("deposits", Collections.singletonList(element(deposit)));
        return answer;
    }

    private String cardPage(StandInServer.Request request) {
        Deposit deposit = deposits.get(String.valueOf(request.param("id")));
        if (deposit == null || deposit.kind != 3) {
            return "<html><body>Unknown payment</body></html>";
        }
        return "<html><body><h1>Pay Rp " + deposit.amount + "</h1>"
                + "<form action=\"/web/creditcard_pay.asp\"><input type=\"hidden\" name=\"id\" value=\"" + deposit.paymentId + "\">"
                + "<input name=\"card_number\"><input name=\"exp_month\"><input name=\"exp_year\"><input name=\"cvv\">"
                + "<input type=\"submit\" value=\"Pay\"></form></body></html>";
    }

    /** The card page's form: a valid card that is not declined pays the deposit. */
    private String payByCardPage(StandInServer.Request request) {
        Deposit deposit = deposits.get(String.valueOf(request.param("id")));
        if (deposit == null || deposit.kind != 3 || !PENDING.equals(deposit.status)) {
            return "<html><body>Unknown payment</body></html>";
        }
        String card = String.valueOf(request.param("card_number")).replaceAll("\\s", "");
        if (!validCard(card, request.param("exp_month"), request.param("exp_year"), request.param("cvv"))) {
            return "<html><body>Invalid card</body></html>";
        }
        // Only the one number set as declined_card in data/deposit.json is refused here, and the
        // gateway's SUBMIT action uses the same rule. Any other valid card pays, whereas a card
        // issuer can decline any card, for example for lack of funds.
        if (card.equals(data.get("declined_card").getAsString())) {
            return "<html><body>Card declined</body></html>";
        }
        deposit.status = PAID;
        return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=/web/blank.asp?id="
                + deposit.paymentId + "\"></head><body>Paid</body></html>";
    }

    /** The app's check of a deposit it paid: the first check after the payment counts it. */
    private List<Map<String, Object>> result(StandInServer.Request request, int kind) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        Deposit deposit = deposits.get(String.valueOf(request.param("id")));
        if (deposit == null || deposit.user != user || deposit.kind != kind) {
            throw new StandInServer.Refusal("130", "Unknown payment");
        }
        synchronized (deposit) {
            if (PENDING.equals(deposit.status)) {
                throw new StandInServer.Refusal("133", "The payment has not been made");
            }
            if (COUNTED.equals(deposit.status)) {
                throw new StandInServer.Refusal("134", "The payment has already been processed");
            }
            deposit.status = COUNTED;
            user.balance += deposit.amount;
        }
        return Collections.singletonList(StartCommands.userInfo(user));
    }

    // endregion

    // region Saved IxviLin cards, VA favourites

    private List<Map<String, String>> cards(StandInServer.User user) {
        return savedCards.computeIfAbsent(user.userName, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private List<Map<String, String>> addCard(StandInServer.Request request) throws StandInServer.Refusal {
        List<Map<String, String>> cards = cards(server.auth(request));
        String number = String.valueOf(request.param("card_number"));
        String hash = String.valueOf(request.param("card_hash"));
        if (!number.matches("\\d{6}\\*{6}\\d{0,7}")) {
            throw new StandInServer.Refusal("60", "Send the masked card number");
        }
        if (!String.valueOf(request.param("card_rsa")).equals(gatewayCards.get(hash))
                || !sessions.contains(String.valueOf(request.param("card_session")))) {
            throw new StandInServer.Refusal("62", "The card is not registered with the gateway");
        }
        Map<String, String> card = new LinkedHashMap<>();
        card.put("card_number", number);
        card.put("card_rsa", request.param("card_rsa"));
        card.put("card_session", request.param("card_session"));
        card.put("card_hash", hash);
        cards.removeIf(saved -> saved.get("card_hash").equals(hash));
        cards.add(card);
        return cards;
    }

    private List<Map<String, String>> removeCard(StandInServer.Request request) throws StandInServer.Refusal {
        List<Map<String, String>> cards = cards(server.auth(request));
        for (Map<String, String> card : new ArrayList<>(cards)) {
            if (card.get("card_number").equals(request.param("card_number"))) {
                cards.remove(card);
                return Collections.singletonList(card);
            }
        }
        throw new StandInServer.Refusal("61", "Unknown card");
    }

    private List<Map<String, String>> vaFavorites(StandInServer.User user) {
        return vaFavorites.computeIfAbsent(user.userName, name -> {
            List<Map<String, String>> favorites = new ArrayList<>();
            for (JsonElement bank : data.getAsJsonArray("va_banks")) {
                String number = bank.getAsJsonObject().get("code").getAsString() + name;
                Map<String, String> favorite = new LinkedHashMap<>();
                favorite.put("vanumber", number);
                favorite.put("last_digit", number.substring(number.length() - 4));
                favorite.put("action", bank.getAsJsonObject().get("action").getAsString());
                favorite.put("action_description", bank.getAsJsonObject().get("action_description").getAsString());
                favorites.add(favorite);
            }
            return favorites;
        });
    }

    // endregion

    // region Card-payment gateway

    private static class Token {
        final String card;
        volatile boolean verified;

        Token(String card) {
            this.card = card;
        }
    }

    private static String sha1(String... parts) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            for (String part : parts) {
                sha1.update(String.valueOf(part).getBytes());
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : sha1.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String field(JsonObject json, String... path) {
        JsonObject object = json;
        for (int i = 0; i < path.length - 1; i++) {
            object = object.has(path[i]) && object.get(path[i]).isJsonObject() ? object.getAsJsonObject(path[i]) : new JsonObject();
        }
        String name = path[path.length - 1];
        return object.has(name) && object.get(name).isJsonPrimitive() ? object.get(name).getAsString() : "";
    }

    private static Map<String, Object> gatewayError(int ec, String info) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ec", ec);
        answer.put("info", info);
        return answer;
    }

    /** One JSON action of the paylib host, signed with SHA-1 over its fields in a fixed order. */
    private Map<String, Object> gateway(StandInServer.Request request) {
        JsonObject json = request.json == null ? new JsonObject() : request.json;
        String action = field(json, "action");
        String apiKey = field(json, "api_key");
        String session = field(json, "session");
        String date = field(json, "date");
        String index = field(json, "action_index");
        if (!apiKey.equals(data.get("ixvilin_api_key").getAsString())) {
            return gatewayError(100, "Unknown API key");
        }
        String signature = field(json, "signature");
        switch (action) {
            case "PROPERTIES": {
                StringBuilder signed = new StringBuilder();
                List<String> parts = new ArrayList<>();
                for (String name : new String[]{"api_key", "date", "action", "action_index", "imsi", "imei", "app_version",
                        "app_code", "os", "os_version", "handset_version", "manufacture", "cid", "lac", "register_id", "lat", "lon", "lang"}) {
                    if (json.has(name)) {
                        parts.add(field(json, name));
                    }
                }
                if (!sha1(parts.toArray(new String[0])).equals(signature)) {
                    return gatewayError(101, "Bad signature");
                }
                String newSession = UUID.randomUUID().toString();
                sessions.add(newSession);
                Map<String, Object> answer = gatewayError(0, "");
                answer.put("session", newSession);
                answer.put("secret_questions", Collections.singletonList(Collections.singletonMap("hash", sha1("pet"))));
                answer.put("extra", Collections.singletonMap("useragent", "ZalnoviaPay/1.0"));
                return answer;
            }
            case "AUTH": {
                if (!sessions.contains(session) || !sha1(session, apiKey, date, "AUTH", index, field(json, "name", "first"),
                        field(json, "name", "last"), field(json, "birthdate"), field(json, "email"), field(json, "userid"),
                        field(json, "phone"), field(json, "password", "current"), field(json, "password", "new1"),
                        field(json, "password", "new2"), field(json, "secret_question", "hash"),
                        field(json, "secret_question", "answer"), field(json, "imsi"), field(json, "address1"),
                        field(json, "address2"), field(json, "idcard"), field(json, "gender"), field(json, "zip_code1"),
                        field(json, "zip_code2")).equals(signature)) {
                    return gatewayError(101, "Bad signature");
                }
                Map<String, Object> answer = gatewayError(0, "");
                answer.put("session", session);
                return answer;
            }
            case "CARD": {
                String packed = field(json, "card", "cc");
                if (!sessions.contains(session) || !sha1(session, apiKey, date, "CARD", index, field(json, "password", "current"),
                        field(json, "hash"), field(json, "card", "name", "first"), field(json, "card", "name", "last"), packed,
                        field(json, "card", "bin_number"), field(json, "card", "address", "address1"),
                        field(json, "card", "address", "address2"), field(json, "card", "address", "city"),
                        field(json, "card", "address", "state"), field(json, "card", "address", "zip_code")).equals(signature)) {
                    return gatewayError(101, "Bad signature");
                }
                String[] card = unpack(packed);
                if (card == null || !validCard(card[0], card[1], card[2], card[3])) {
                    return gatewayError(12, "Invalid card");
                }
                String hash = sha1(packed, session);
                gatewayCards.put(hash, packed);
                Map<String, Object> answer = gatewayError(0, "");
                answer.put("hash", hash);
                return answer;
            }
            case "SUBMIT":
                return submit(json, session, apiKey, date, index, signature);
            case "LOG":
                return gatewayError(0, "");
            default:
                return gatewayError(102, "Unknown action");
        }
    }

    private Map<String, Object> submit(JsonObject json, String session, String apiKey, String date, String index,
                                       String signature) {
        String token = field(json, "card", "token");
        String cardHash = field(json, "card", "hash");
        if (!sha1(session, apiKey, date, "SUBMIT", index, field(json, "password", "current"), field(json, "type"),
                field(json, "operator"), field(json, "customerid"), field(json, "amount"), field(json, "gross_amount"),
                field(json, "mtrxid"), field(json, "trxid"), field(json, "quantity"), cardHash, token).equals(signature)) {
            return gatewayError(101, "Bad signature");
        }
        Token issued = tokens.get(token);
        String card = gatewayCards.get(cardHash);
        if (issued == null || card == null || !issued.card.equals(card)) {
            return gatewayError(21, "Unknown card token");
        }
        if (!issued.verified) {
            return gatewayError(22, "The card holder did not confirm the payment");
        }
        Deposit deposit = deposits.get(field(json, "mtrxid"));
        if (deposit == null || deposit.kind != 5 || !PENDING.equals(deposit.status)
                || !String.valueOf(deposit.grossAmount).equals(field(json, "gross_amount"))
                || !data.get("ixvilin_mid").getAsString().equals(field(json, "operator"))) {
            return gatewayError(23, "Unknown order");
        }
        tokens.remove(token);
        if (unpack(card)[0].equals(data.get("declined_card").getAsString())) {
            return gatewayError(20, "Card declined");
        }
        deposit.status = PAID;
        Map<String, Object> answer = gatewayError(0, "Approved");
        answer.put("order", deposit.paymentId);
        answer.put("bank_result", "00");
        return answer;
    }

    /** The card token of a registered card; its OTP page confirms it. */
    private Map<String, Object> token(StandInServer.Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!data.get("ixvilin_client_key").getAsString().equals(request.param("client_key"))) {
            answer.put("status_code", "401");
            answer.put("status_message", "Unknown client key");
            return answer;
        }
        for (String packed : gatewayCards.values()) {
            String[] card = unpack(packed);
            if (card[0].equals(request.param("card_number")) && card[1].equals(request.param("card_exp_month"))
                    && card[2].equals(request.param("card_exp_year")) && card[3].equals(request.param("card_cvv"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, new Token(packed));
                answer.put("status_code", "200");
                answer.put("token_id", token);
                answer.put("redirect_url", server.url() + "v2/token/redirect/" + token);
                return answer;
            }
        }
        answer.put("status_code", "400");
        answer.put("status_message", "Card not registered");
        return answer;
    }

    private static String otpPage(String token) {
        return "<html><body><p>Enter the code the bank sent you.</p><form action=\"/v2/token/callback/" + token
                + "\"><input name=\"otp\"><input type=\"submit\" value=\"OK\"></form></body></html>";
    }

    private String otpCallback(StandInServer.Request request) {
        Token token = tokens.get(request.path.substring(request.path.lastIndexOf('/') + 1));
        // Every token accepts the same code, the fixed otp value from data/deposit.json. A bank
        // sends a new one-time code for each payment.
        if (token == null || !data.get("otp").getAsString().equals(request.param("otp"))) {
            return "<html><body>Wrong code</body></html>";
        }
        token.verified = true;
        return "<html><body>Payment confirmed</body></html>";
    }

    /** "3-digit length + value" four times: number, month, year, CVV. */
    private static String[] unpack(String packed) {
        try {
            String[] fields = new String[4];
            int at = 0;
            for (int i = 0; i < 4; i++) {
                int length = Integer.parseInt(packed.substring(at, at + 3));
                fields[i] = packed.substring(at + 3, at + 3 + length);
                at += 3 + length;
            }
            return fields;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The expiry month and year are checked only for their form (1 to 9 with an optional leading
     * 0, or 10 to 12; a year of two or four digits), never against today's date. An expired card
     * passes here, while card networks refuse expired cards.
     */
    private static boolean validCard(String number, String month, String year, String cvv) {
        if (number == null || !number.matches("\\d{12,19}") || month == null || !month.matches("0?[1-9]|1[0-2]")
                || year == null || !year.matches("\\d{2}|\\d{4}") || cvv == null || !cvv.matches("\\d{3,4}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    // endregion

    // region PayPal

    private static class PayPalPayment {
        final StandInServer.User user;
        final int amount;
        volatile boolean credited;

        PayPalPayment(StandInServer.User user, int amount) {
            this.user = user;
            this.amount = amount;
        }
    }

    /** PayPal's checkout of a top-up: the US dollar amount must match the rate; confirm pays it. */
    private String payPalPage(StandInServer.Request request) {
        StandInServer.User user = null;
        for (StandInServer.User candidate : server.users.values()) {
            if (candidate.rsId.equals(request.param("rs_id"))) {
                user = candidate;
            }
        }
        int amount;
        double usd;
        try {
            amount = amount(request.param("amount"));
            usd = Double.parseDouble(request.param("amount_usd"));
        } catch (StandInServer.Refusal | RuntimeException e) {
            return "<html><body>Invalid amount</body></html>";
        }
        if (user == null || Math.abs(amount * data.get("paypal_rate").getAsDouble() - usd) > 0.01) {
            return "<html><body>Invalid payment</body></html>";
        }
        if (!"1".equals(request.param("confirm"))) {
            return "<html><body><p>Pay USD " + request.param("amount_usd") + " to Zalnovia</p><a href=\""
                    + request.exchange.getRequestURI() + "&amp;confirm=1\">Pay</a></body></html>";
        }
        String payKey = "AP-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        payPal.put(payKey, new PayPalPayment(user, amount));
        return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=/web/paypal_done.asp?pay_key="
                + payKey + "\"></head><body>Paid</body></html>";
    }

    /** STATUS:BALANCE; the first answer for a paid key credits the top-up. */
    private String payPalStatus(StandInServer.Request request) {
        PayPalPayment payment = payPal.get(String.valueOf(request.param("pay_key")));
        if (payment == null) {
            return "UNKNOWN:UNKNOWN";
        }
        synchronized (payment) {
            if (!payment.credited) {
                payment.credited = true;
                payment.user.balance += payment.amount;
            }
        }
        return "COMPLETED:" + payment.user.balance;
    }

    // endregion

    // region Transfer, upload, cash-out

    private Map<String, Object> transfer(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        StandInServer.User receiver = server.users.get(String.valueOf(request.param("to_username")));
        if (receiver == null || receiver == user) {
            throw new StandInServer.Refusal("81", "Unknown receiver");
        }
        int amount = amount(request.param("amount"));
        user.pay(amount);
        receiver.balance += amount;
        return balanceAnswer(user, "Rp " + amount + " was sent to " + receiver.userName);
    }

    private Map<String, Object> upload(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        String use = String.valueOf(request.param("picuse"));
        if (!request.files.containsKey("file1")) {
            throw new StandInServer.Refusal("71", "No file");
        }
        if (!use.matches("Profile|CashOut|PrepaidReg|PostpaidReg")) {
            throw new StandInServer.Refusal("73", "Unknown picture use");
        }
        if (use.equals("CashOut")) {
            cashOutProofs.add(user.userName);
        }
        return Collections.singletonMap("loaded_file", server.url() + "web/images/" + user.rsId + "-" + use + ".png");
    }

    private Map<String, Object> cashOut(StandInServer.Request request) throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        if (!String.valueOf(request.param("bank_account_number")).matches("\\d{6,20}")
                || String.valueOf(request.param("bank_name")).trim().isEmpty()
                || String.valueOf(request.param("recipient_name")).trim().isEmpty()) {
            throw new StandInServer.Refusal("74", "Invalid bank account");
        }
        int amount = amount(request.param("amount"));
        if (!cashOutProofs.remove(user.userName)) {
            throw new StandInServer.Refusal("72", "Upload the proof first");
        }
        user.pay(amount);
        Map<String, Object> answer = balanceAnswer(user, "Rp " + amount + " will be sent to "
                + request.param("bank_name") + " " + request.param("bank_account_number"));
        String trxId = "CO" + ids.getAndIncrement();
        user.keep(trxId, "Cashout", "Pending", "");
        answer.put("trx_id", trxId);
        return answer;
    }

    private static Map<String, Object> balanceAnswer(StandInServer.User user, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("message", message);
        answer.put("new_balance", user.balance);
        return answer;
    }

    // endregion
}
