package com.zalnovia.appold.domain.topup;

import java.util.ArrayList;

/**
 * One cashback entry (no screen reads it); the answer is a list.
 */
public class CashBackDetailItem {

    public static class List extends ArrayList<CashBackDetailItem> {
    }
}
