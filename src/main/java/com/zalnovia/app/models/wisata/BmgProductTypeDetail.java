package com.zalnovia.app.models.wisata;

import java.io.Serializable;

/**
 * The rules of a ticket type: refund and confirmation, validity, who may come and how many.
 * Ages left out (null or 0) have no bound.
 */
public class BmgProductTypeDetail implements Serializable {
    public boolean isNonRefundable;
    public boolean instantConfirmation;
    public Validity validity = new Validity();
    public Integer minAdultAge;
    public Integer maxAdultAge;
    public boolean allowChildren;
    public Integer minChildAge;
    public Integer maxChildAge;
    public boolean allowSeniors;
    public Integer minSeniorAge;
    public boolean allowInfant;
    public Integer maxInfantAge;
    public int minPax;
    public int maxPax;
    public int minChildren;
    public int maxChildren;
    public int maxSeniors;

    /**
     * type "until_date" (usable up to date) or "only_visit_date".
     */
    public static class Validity implements Serializable {
        public String type = "";
        public String date = "";
    }
}
