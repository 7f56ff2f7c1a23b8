// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.selection;

public interface MutableSelection<E> extends Iterable<E> {
    void setSelectedIterable(Iterable<E> selected);

    void addSelectionListener(SelectionListener<E> listener);
}
