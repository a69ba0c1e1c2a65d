package com.zalnovia.appold.domain.jabber;

import java.util.ArrayList;

/**
 * A line of the agent SIM's history summary.
 */
public class HistorySummaryItem {

    public static class List extends ArrayList<HistorySummaryItem> {
    }
}
