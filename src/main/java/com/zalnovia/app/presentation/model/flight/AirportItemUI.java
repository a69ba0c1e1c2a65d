package com.zalnovia.app.presentation.model.flight;

/**
 * A row of the airport list: a country header or an airport.
 */
public abstract class AirportItemUI {
}
