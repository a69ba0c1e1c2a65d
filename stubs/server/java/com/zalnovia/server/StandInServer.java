/*
 * Stand-in for the app's back end (the /web/bmb.asp command API and the other hosts the app
 * calls), which can't be had here. A JDK HTTP server on 127.0.0.1 at a free port, started
 * in-process by the launcher and the tests. It keeps users, balances and what each area's commands
 * need in memory and computes each answer from the request. Each area registers its commands
 * (XxxCommands.register) in the constructor below.
 */
package com.zalnovia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Command> commands = new ConcurrentHashMap<>();
    /** Users by user name. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Replies of USSD top-ups by transaction id. */
    public final Map<String, String> ussdReplies = new ConcurrentHashMap<>();

    public StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/web/bmb.asp", exchange -> answer(exchange, this::dispatch));
        StartCommands.register(this);
        AuthCommands.register(this);
        MainCommands.register(this);
        FlightCommands flights = FlightCommands.register(this);
        HistoryCommands.register(this);
        SocialCommands.register(this);
        PaymentCommands.register(this);
        TrainCommands.register(this, flights);
        EventCommands.register(this, flights);
        VoucherCommands.register(this);
        DepositCommands.register(this);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app is pointed at, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void command(String name, Command command) {
        commands.put(name, command);
    }

    /** The handler registered under a command name (to pass on requests of a shared name), or null. */
    public Command command(String name) {
        return commands.get(name);
    }

    /** Serves a path of its own (a page, a GET call, another host's path). */
    public void page(String path, Command handler) {
        http.createContext(path, exchange -> answer(exchange, handler));
    }

    public User addUser(String userName, String password, int balance) {
        User user = new User(userName, password, balance);
        users.put(userName, user);
        return user;
    }

    /** The user whose signed login the request carries: signature = md5(login + time + password). */
    public User auth(Request request) throws Refusal {
        User user = users.get(request.param("username"));
        if (user == null || !md5(user.userName + request.param("time") + user.password)
                .equals(request.param("signature"))) {
            throw new Refusal("01", "Wrong user name or password");
        }
        return user;
    }

    private Object dispatch(Request request) throws Refusal {
        String name = request.param("command");
        Command command = name == null ? null : commands.get(name);
        if (command == null) {
            throw new Refusal("99", "Unknown command " + name);
        }
        return command.handle(request);
    }

    private void answer(HttpExchange exchange, Command handler) throws IOException {
        Object result;
        int status = 200;
        try {
            result = handler.handle(new Request(exchange));
        } catch (Refusal refusal) {
            Map<String, String> error = new LinkedHashMap<>();
            error.put("error_code", refusal.code);
            error.put("error_message", refusal.getMessage());
            result = error;
        } catch (RuntimeException e) {
            status = 500;
            result = e.toString();
        }
        byte[] body;
        if (result instanceof byte[]) {
            body = (byte[]) result;
        } else {
            body = (result instanceof String ? (String) result : GSON.toJson(result))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", result instanceof String
                    ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A data file of stubs/server/data. */
    public static String data(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server-data/" + name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public interface Command {
        Object handle(Request request) throws Refusal;
    }

    /** A refusal the app shows: answered as {"error_code", "error_message"}. */
    public static class Refusal extends Exception {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its form fields or JSON body fields, query parameters and headers. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final JsonObject json;
        public final HttpExchange exchange;
        /** The sizes of the files a multipart form carries, by part name. */
        public final Map<String, Integer> files = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                json = null;
                parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            } else if (type != null && type.contains("json")) {
                json = new JsonParser().parse(body).getAsJsonObject();
                json.entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                });
            } else {
                json = null;
                if (type == null || type.contains("form-urlencoded")) {
                    parse(body);
                }
            }
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(String body, String boundary) {
            for (String part : body.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                if (part.substring(0, headerEnd).contains("filename=")) {
                    files.put(name, value.length());
                } else {
                    params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** An account of the stand-in. */
    public static class User {
        public final String userName;
        public String password;
        public int balance;
        public String rsId;
        public String contact = "";
        public String email = "";
        public String phone = "";
        public String shopName = "";
        public String level = "1";
        public String upline = "";
        public boolean needChangePassword;
        /** The payments and cash-outs made, by transaction id, as Status answers them. */
        public final Map<String, Map<String, Object>> transactions = new ConcurrentHashMap<>();

        User(String userName, String password, int balance) {
            this.userName = userName;
            this.password = password;
            this.balance = balance;
            this.rsId = "RS" + Math.abs(userName.hashCode() % 100000);
        }

        /** Takes an amount from the balance, refusing when it is short. */
        public void pay(int amount) throws Refusal {
            if (amount > balance) {
                throw new Refusal("05", "Insufficient balance");
            }
            balance -= amount;
        }

        /** Keeps a transaction made: its kind (Topup, Billing, Cashout), state and serial number. */
        public void keep(Object trxId, String type, String status, String serialNumber) {
            Map<String, Object> transaction = new LinkedHashMap<>();
            transaction.put("trx_id", String.valueOf(trxId));
            transaction.put("type", type);
            transaction.put("status", status);
            transaction.put("serial_number", serialNumber);
            transactions.put(String.valueOf(trxId), transaction);
        }
    }
}
