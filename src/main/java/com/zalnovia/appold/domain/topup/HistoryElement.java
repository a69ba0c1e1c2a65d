package com.zalnovia.appold.domain.topup;

import java.util.Date;

/**
 * An entry of the payment history that can be shown and complained about.
 */
public interface HistoryElement {
    String getFullDescription();

    boolean isComplainEnable();

    Date getPaymentDate();

    Integer getAmount();

    String getDescription();

    String getTrxIdForComplain();

    String getMSISDNForComplain();
}
