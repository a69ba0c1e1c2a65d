package com.zalnovia.app.presentation.model.train;

/**
 * A row of the station chooser: a city header ({@link CityStationUI}) or a station
 * ({@link StationUI}).
 */
public interface StationItemUI {
}
