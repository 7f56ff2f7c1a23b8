// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.properties;

public interface MutableProperties<K> {
    <T> MutableProperty<T> createProperty(K key, T value);
}
