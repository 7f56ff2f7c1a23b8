// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.properties;

public interface PropertyListener<T> {
    void propertyChanged(PropertyEvent<T> event);
}
