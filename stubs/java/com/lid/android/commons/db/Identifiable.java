// Stand-in for com.lid.android.commons.db.Identifiable (the LID commons library, which no registry
// serves): a stored object with an id.
package com.lid.android.commons.db;

public interface Identifiable<T> {

    T getId();

    void setId(T id);
}
