/*
 * Ties the shared working-copy logic to the price field of FlightFilter. The default is a new
 * FilterByPrice, and copying from and saving to the origin go through getPrice and setPrice.
 * Singleton scope gives injection points of one component the same working copy.
 */
package com.zalnovia.app.repositories.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FilterByPrice;
import com.zalnovia.app.models.flight.filter.FlightFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilterPriceRepositoryImpl extends AbstractFilterPredicateRepository<FilterByPrice>
        implements FilterPriceRepository {

    @Inject
    public FilterPriceRepositoryImpl() {
    }

    @NonNull
    @Override
    protected FilterByPrice createDefault() {
        return new FilterByPrice();
    }

    @NonNull
    @Override
    protected FilterByPrice getFrom(@NonNull FlightFilter origin) {
        return origin.getPrice();
    }

    @Override
    protected void setTo(@NonNull FlightFilter origin, @NonNull FilterByPrice value) {
        origin.setPrice(value);
    }
}
