/*
 * Abstract predicate that keeps a bit mask of enabled filter types and accepts a value when any
 * enabled type matches it, or when none of the subclass's listed types is enabled. Subclasses
 * supply the candidate types in getFilterTypes and test one type at a time in applyValue, while
 * setFilter and removeFilter change the mask that apply reads.
 */
package com.zalnovia.app.models.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;

public abstract class FilterByMask<T> implements FilterPredicate<T> {

    private int filterMask;

    @Override
    public boolean apply(@NonNull T value) {
        // Example: types {1,2,4} with mask 6 skip type 1 and test type 2, returning true on a
        // match; otherwise acceptable becomes false and type 4 decides.
        int[] filterTypes = getFilterTypes();
        boolean acceptable = true;
        for (int filterType : filterTypes) {
            if ((filterMask & filterType) != 0) {
                if (applyValue(value, filterType)) {
                    return true;
                }
                acceptable = false;
            }
        }
        return acceptable;
    }

    protected abstract int[] getFilterTypes();

    protected abstract boolean applyValue(@NonNull T value, int filterType);

    public void setFilter(int filterType) {
        filterMask = filterMask | filterType;
    }

    public void removeFilter(int filterType) {
        if ((filterMask & filterType) != 0) {
            filterMask = filterMask ^ filterType;
        }
    }

    public int getFilterMask() {
        return filterMask;
    }

    @NonNull
    @Override
    public FilterByMask<T> clone() {
        try {
            return (FilterByMask<T>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
