package com.zalnovia.app.repositories.flight.filter;

import com.zalnovia.app.models.flight.filter.FilterByTransit;

/**
 * The working stop count filter of the filter screen.
 */
public interface FilterTransitCountRepository extends FilterPredicateRepository<FilterByTransit> {
}
