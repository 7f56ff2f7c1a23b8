// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.selection;

public interface MutableSingleSelection<E> {
    E getSelected();

    void setSelected(E selected);

    void addSingleSelectionListener(SingleSelectionListener<E> listener);
}
