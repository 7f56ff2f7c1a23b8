// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.properties;

import java.util.Objects;

public class SimpleProperty<T> extends AbstractMutableProperty<T> {
    private T value;

    public SimpleProperty(T value) {
        this.value = value;
    }

    public static <T> SimpleProperty<T> newInstance(T value) {
        return new SimpleProperty<>(value);
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        T oldValue = this.value;
        if (!Objects.equals(oldValue, value)) {
            this.value = value;
            notifyPropertyChanged(new PropertyEvent<>(oldValue, value));
        }
    }
}
