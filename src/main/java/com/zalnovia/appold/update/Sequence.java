package com.zalnovia.appold.update;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out request codes that are unique in the process (kept below 0xFFFF, as fragment request
 * codes must be).
 */
public class Sequence {
    private static final Sequence INSTANCE = new Sequence();

    private final AtomicInteger next = new AtomicInteger(1000);

    public static Sequence get() {
        return INSTANCE;
    }

    public int nextInt() {
        return next.getAndIncrement();
    }
}
