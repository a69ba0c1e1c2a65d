package com.zalnovia.app.repositories.flight.filter;

import com.zalnovia.app.models.flight.filter.FilterByArrivalTime;

/**
 * The working arrival time filter of the filter screen.
 */
public interface FilterArrivalTimeRepository extends FilterPredicateRepository<FilterByArrivalTime> {
}
