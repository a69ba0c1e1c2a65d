/*
 * Collects the first step of a new split bill through chained setters that return the same object.
 * The subject stays non-null because null becomes "". The three amount fields keep the typed text
 * as given. Being Serializable, the whole object can go into an Intent or Bundle.
 */
package com.zalnovia.appold.screens.splitbill.model;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * The first step of a new split bill: its subject and the amounts that make its total.
 */
public class SBCreateMainData implements Serializable {

    @NonNull
    private String mSubject = "";
    private String mAmountValue;
    private String mTipsValue;
    private String mDonationValue;
    /**
     * Not derived here from the three text values; whoever builds the object sets it.
     */
    private int mTotalAmount;

    @NonNull
    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject == null ? "" : subject;
    }

    @NonNull
    public SBCreateMainData setAmountValue(String amountValue) {
        mAmountValue = amountValue;
        return this;
    }

    @NonNull
    public SBCreateMainData setTipsValue(String tipsValue) {
        mTipsValue = tipsValue;
        return this;
    }

    @NonNull
    public SBCreateMainData setDonationValue(String donationValue) {
        mDonationValue = donationValue;
        return this;
    }

    public int getTotalAmount() {
        return mTotalAmount;
    }

    @NonNull
    public SBCreateMainData setTotalAmount(int totalAmount) {
        mTotalAmount = totalAmount;
        return this;
    }
}
