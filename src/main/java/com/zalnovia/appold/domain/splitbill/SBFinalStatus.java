package com.zalnovia.appold.domain.splitbill;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The status of a whole split bill: "Open" while a share is unpaid, then "Closed"; "" means any.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({"", "Open", "Closed"})
public @interface SBFinalStatus {
}
