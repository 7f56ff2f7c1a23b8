// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.selection;

public class SingleSelectionEvent<E> {
    private final E currentSelection;

    public SingleSelectionEvent(E currentSelection) {
        this.currentSelection = currentSelection;
    }

    public E getCurrentSelection() {
        return currentSelection;
    }
}
