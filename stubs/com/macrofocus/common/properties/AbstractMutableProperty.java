// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.properties;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractMutableProperty<T> implements MutableProperty<T> {
    private final List<PropertyListener<T>> listeners = new CopyOnWriteArrayList<>();
    private final List<WeakReference<PropertyListener<T>>> weakListeners = new CopyOnWriteArrayList<>();

    public abstract T getValue();

    public abstract void setValue(T value);

    public void addPropertyListener(PropertyListener<T> listener) {
        listeners.add(listener);
    }

    public void addWeakPropertyListener(PropertyListener<T> listener) {
        weakListeners.add(new WeakReference<>(listener));
    }

    protected void notifyPropertyChanged(PropertyEvent<T> event) {
        for (PropertyListener<T> listener : listeners) {
            listener.propertyChanged(event);
        }
        for (WeakReference<PropertyListener<T>> reference : weakListeners) {
            PropertyListener<T> listener = reference.get();
            if (listener == null) {
                weakListeners.remove(reference);
            } else {
                listener.propertyChanged(event);
            }
        }
    }
}
