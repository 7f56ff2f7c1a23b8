// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.selection;

public interface SelectionListener<E> {
    void selectionChanged(SelectionEvent<E> event);
}
