package com.zalnovia.app.repositories.flight.filter;

import com.zalnovia.app.models.flight.filter.FilterByDuration;

/**
 * The working duration filter of the filter screen.
 */
public interface FilterDurationRepository extends FilterPredicateRepository<FilterByDuration> {
}
