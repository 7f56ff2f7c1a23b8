// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.properties;

public interface Property<T> {
    T getValue();

    void addPropertyListener(PropertyListener<T> listener);

    /** Holds the listener through a weak reference only: the caller must keep it reachable. */
    void addWeakPropertyListener(PropertyListener<T> listener);
}
