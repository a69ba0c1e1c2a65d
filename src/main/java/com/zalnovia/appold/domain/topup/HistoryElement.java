package com.zalnovia.appold.domain.topup;

import java.util.Date;

/**
 * A row of the older payment history that can be complained about.
 */
public interface HistoryElement {

    String getFullDescription();

    boolean isComplainEnable();

    String getTrxIdForComplain();

    Date getPaymentDate();

    Integer getAmount();

    String getDescription();

    String getMSISDNForComplain();
}
