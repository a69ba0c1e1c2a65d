/*
 * Stand-in server: the app start's calls, the config page (its IxviLin settings from
 * data/deposit.json) and UserInfo.
 */
package com.zalnovia.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class StartCommands {
    private StartCommands() {
    }

    static void register(StandInServer server) {
        JsonObject deposit = new JsonParser().parse(StandInServer.data("deposit.json")).getAsJsonObject();
        server.page("/web/bmbconfig.asp", request -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("ad_url", server.url() + "web/ads.asp");
            config.put("promo_text", "Top up today and get double points");
            config.put("bank_info", "BCA 123-456-7890 a.n. Zalnovia");
            config.put("min_credit_card_amount", 50000);
            config.put("paypal_product", "9001");
            for (String name : new String[]{"ixvilin_processing", "ixvilin_api_key", "ixvilin_mid", "ixvilin_client_key"}) {
                config.put(name, deposit.get(name));
            }
            return config;
        });
        server.page("/web/ads.asp", request -> "<html><body><h1>Promo of the week</h1></body></html>");
        server.command("UserInfo", request -> Collections.singletonList(userInfo(server.auth(request))));
        // The reply of a USSD top-up dialled on the agent's phone, linked to its transaction.
        server.command("TopupLocalResponse", request -> {
            server.auth(request);
            if (request.param("id") == null || request.param("ussd") == null) {
                throw new StandInServer.Refusal("02", "Transaction and reply are required");
            }
            server.ussdReplies.put(request.param("id"), request.param("ussd"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", true);
            answer.put("message", "Reply saved");
            return answer;
        });
    }

    static Map<String, Object> userInfo(StandInServer.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.rsId);
        info.put("username", user.userName);
        info.put("description", user.shopName);
        info.put("contact", user.contact);
        info.put("email", user.email);
        info.put("balance", user.balance);
        info.put("level", user.level);
        info.put("has_phone", !user.phone.isEmpty());
        info.put("need_change_password", user.needChangePassword);
        return info;
    }
}
