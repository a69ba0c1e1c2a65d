package com.zalnovia.app.repositories.flight.filter;

import com.zalnovia.app.models.flight.filter.FilterByDepartureTime;

/**
 * The working departure time filter of the filter screen.
 */
public interface FilterDepartureTimeRepository extends FilterPredicateRepository<FilterByDepartureTime> {
}
