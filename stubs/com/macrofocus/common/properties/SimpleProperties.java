// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.properties;

import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleProperties<K> implements MutableProperties<K> {
    private final Map<K, MutableProperty<?>> properties = new LinkedHashMap<>();

    @Override
    public <T> MutableProperty<T> createProperty(K key, T value) {
        MutableProperty<T> property = new SimpleProperty<>(value);
        properties.put(key, property);
        return property;
    }
}
