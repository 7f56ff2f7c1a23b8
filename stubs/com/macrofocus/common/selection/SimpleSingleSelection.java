// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.selection;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleSingleSelection<E> implements MutableSingleSelection<E> {
    private final List<SingleSelectionListener<E>> listeners = new CopyOnWriteArrayList<>();
    private E selected;

    public SimpleSingleSelection() {
    }

    public SimpleSingleSelection(E selected) {
        this.selected = selected;
    }

    @Override
    public E getSelected() {
        return selected;
    }

    @Override
    public void setSelected(E selected) {
        if (!Objects.equals(this.selected, selected)) {
            this.selected = selected;
            SingleSelectionEvent<E> event = new SingleSelectionEvent<>(selected);
            for (SingleSelectionListener<E> listener : listeners) {
                listener.selectionChanged(event);
            }
        }
    }

    @Override
    public void addSingleSelectionListener(SingleSelectionListener<E> listener) {
        listeners.add(listener);
    }
}
