/*
 * Stand-in server: the main screen's commands (Banner, Message), the More and Shop pages, the
 * banners' promo pages and images. Banners and messages come from data/main.json.
 */
package com.zalnovia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class MainCommands {
    private static final Map<StandInServer, MainCommands> BY_SERVER = new ConcurrentHashMap<>();

    private final StandInServer server;
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    /** The timestamp each Message command asked from (null: all). */
    public final List<String> messageRequests = new CopyOnWriteArrayList<>();

    private MainCommands(StandInServer server) {
        this.server = server;
        JsonObject data = new JsonParser().parse(StandInServer.data("main.json")).getAsJsonObject();
        data.getAsJsonArray("banners").forEach(e -> banners.add(e.getAsJsonObject()));
        data.getAsJsonArray("messages").forEach(e -> messages.add(e.getAsJsonObject()));
    }

    static void register(StandInServer server) {
        MainCommands main = new MainCommands(server);
        BY_SERVER.put(server, main);
        server.command("Banner", main::banners);
        server.command("Message", main::messages);
        server.page("/web/more.asp", request -> page("More information",
                "Zalnovia pays your bills, tops up your phone and books your trips."));
        server.page("/web/shop.asp", request -> page("Online shop", "Phones, vouchers and accessories."));
        server.page("/web/promo.asp", request -> {
            String id = request.param("id");
            for (JsonObject banner : main.banners) {
                if (banner.get("url").getAsString().endsWith("id=" + id)) {
                    return page(banner.get("title").getAsString(), "Ask at any Zalnovia outlet.");
                }
            }
            throw new StandInServer.Refusal("04", "No such promotion");
        });
        server.page("/web/img/", request -> image());
    }

    /** The main screen's part of a server. */
    public static MainCommands of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    /** A message the server has from now on (as if sent by the operator). */
    public void addMessage(long id, String category, String time, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("category", category);
        message.addProperty("time", time);
        message.addProperty("title", title);
        message.addProperty("content", content);
        messages.add(message);
    }

    /** The banners running now. */
    private Object banners(StandInServer.Request request) throws StandInServer.Refusal {
        server.auth(request);
        Date now = new Date();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (JsonObject banner : banners) {
            if (!now.before(date(banner.get("from"))) && !now.after(date(banner.get("until")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("image", server.url() + banner.get("image").getAsString());
                item.put("url", server.url() + banner.get("url").getAsString());
                answer.add(item);
            }
        }
        return answer;
    }

    /**
     * The messages of the category (all categories when none is given) newer than the timestamp,
     * oldest first. The app reads the id under "msg_id" and the time under "trx_time".
     */
    private Object messages(StandInServer.Request request) throws StandInServer.Refusal {
        server.auth(request);
        String category = request.param("category");
        String timestamp = request.param("timestamp");
        messageRequests.add(timestamp);
        Date since = timestamp == null ? null : date(timestamp);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : messages) {
            if ((category == null || category.equals(message.get("category").getAsString()))
                    && (since == null || date(message.get("time")).after(since))) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparing(m -> date(m.get("time"))));
        List<Map<String, Object>> answer = new ArrayList<>();
        for (JsonObject message : found) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("msg_id", message.get("id").getAsLong());
            item.put("trx_time", message.get("time").getAsString());
            item.put("category", message.get("category").getAsString());
            item.put("title", message.get("title").getAsString());
            item.put("content", message.get("content").getAsString());
            answer.add(item);
        }
        return answer;
    }

    private static Date date(JsonElement value) {
        return date(value.getAsString());
    }

    private static Date date(String value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date " + value);
        }
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + text + "</p></body></html>";
    }

    /** A plain banner picture. */
    private static byte[] image() {
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 160; y++) {
                image.setRGB(x, y, 0x1E88E5);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
