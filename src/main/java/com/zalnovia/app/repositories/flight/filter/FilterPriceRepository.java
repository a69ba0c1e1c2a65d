package com.zalnovia.app.repositories.flight.filter;

import com.zalnovia.app.models.flight.filter.FilterByPrice;

/**
 * The working price filter of the filter screen.
 */
public interface FilterPriceRepository extends FilterPredicateRepository<FilterByPrice> {
}
