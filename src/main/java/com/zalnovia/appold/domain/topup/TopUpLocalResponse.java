package com.zalnovia.appold.domain.topup;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a top-up made through the agent's own SIM: the USSD code to dial and the
 * transaction the dialled reply belongs to.
 */
public class TopUpLocalResponse extends TopUpResponse {
    @SerializedName("ussd")
    private String ussd;

    public String getUssd() {
        return ussd;
    }
}
