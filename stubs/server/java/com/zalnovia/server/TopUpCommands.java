/*
 * Stand-in server: the top-up tab's calls besides Topup. TopupCheck checks a top-up before it is
 * paid another way (card, e-money); TopupLocal registers a Chip RS top-up and answers the USSD code
 * the agent's own SIM dials for it; PromoItems lists the promotions.
 */
package com.zalnovia.server;

import java.util.Map;

final class TopUpCommands {
    private TopUpCommands() {
    }

    static void register(StandInServer server, PaymentCommands payments) {
        server.command("TopupCheck", r -> {
            server.auth(r);
            Map<String, Object> product = payments.checkTopUp(r);
            return PaymentCommands.answer(product.get("description") + " to " + r.param("msisdn") + " can be paid");
        });
        server.command("TopupLocal", r -> {
            StandInServer.User user = server.auth(r);
            Map<String, Object> product = payments.checkTopUp(r);
            if (!Boolean.TRUE.equals(product.get("local_ussd"))) {
                throw new StandInServer.Refusal("11", product.get("description") + " can't be sold through Chip RS");
            }
            String trxId = String.valueOf(payments.trxIds.incrementAndGet());
            String nominal = String.valueOf(product.get("product_id")).replaceAll("\\D", "");
            Map<String, Object> answer = PaymentCommands.answer("Dial to top up " + r.param("msisdn"));
            answer.put("trx_id", trxId);
            answer.put("ussd", "*858*" + r.param("msisdn") + "*" + nominal + "#");
            answer.put("new_balance", user.balance);
            return answer;
        });
        server.command("PromoItems", r -> {
            server.auth(r);
            return payments.promos;
        });
    }
}
