package com.zalnovia.appold.domain.splitbill;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The status of one friend's share of a split bill.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({"Paid", "Unpaid", "Denied"})
public @interface SBStatus {
}
