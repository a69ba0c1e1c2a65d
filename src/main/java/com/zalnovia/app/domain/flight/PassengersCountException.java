package com.zalnovia.app.domain.flight;

/**
 * Passenger counts refused: type 1 for too many passengers, type 2 for more infants than adults.
 */
public class PassengersCountException extends Exception {
    private final int type;

    public PassengersCountException(int type) {
        super("Passengers count refused: " + type);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
