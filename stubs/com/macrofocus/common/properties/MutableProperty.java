// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.properties;

public interface MutableProperty<T> extends Property<T> {
    void setValue(T value);
}
