// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.collection;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectionFactory {
    public static <E> List<E> copyOnWriteArrayList() {
        return new CopyOnWriteArrayList<>();
    }

    public static <K, V> Map<K, V> concurrentHashMap() {
        return new ConcurrentHashMap<>();
    }
}
