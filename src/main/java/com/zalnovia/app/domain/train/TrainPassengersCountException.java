package com.zalnovia.app.domain.train;

/**
 * Refused passenger counts: type 1 too many passengers, 2 more infants than adults.
 */
public class TrainPassengersCountException extends Exception {
    private final int type;

    public TrainPassengersCountException(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
