package com.zalnovia.appold.domain.bonus;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of one scratch: whether it won, and what.
 */
public class ScratchChanceMessage {

    @SerializedName("win")
    private boolean win;
    @SerializedName("prize_id")
    private String prizeId;
    @SerializedName("message")
    private String message;
}
