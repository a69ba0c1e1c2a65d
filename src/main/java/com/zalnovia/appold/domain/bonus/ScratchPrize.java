/*
 * Gson maps the prize fields from their JSON names. PrizesList is a concrete list class, so a
 * whole JSON array can be parsed into it by class without a type token.
 */
package com.zalnovia.appold.domain.bonus;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A prize of the scratch-card bonus.
 */
public class ScratchPrize {

    @SerializedName("prize_id")
    private String prizeId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("picture")
    private String picture;

    public static class PrizesList extends ArrayList<ScratchPrize> {
    }
}
