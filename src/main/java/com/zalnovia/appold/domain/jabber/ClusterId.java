package com.zalnovia.appold.domain.jabber;

import java.util.ArrayList;

/**
 * A cluster the agent SIM can register in.
 */
public class ClusterId {

    public static class List extends ArrayList<ClusterId> {
    }
}
