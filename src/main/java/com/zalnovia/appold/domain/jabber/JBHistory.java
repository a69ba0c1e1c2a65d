package com.zalnovia.appold.domain.jabber;

import java.util.ArrayList;

/**
 * A Chip RS transaction of the agent SIM's history.
 */
public class JBHistory {

    public static class List extends ArrayList<JBHistory> {
    }
}
