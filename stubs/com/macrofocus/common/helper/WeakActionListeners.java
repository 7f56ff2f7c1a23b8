// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.helper;

import java.awt.event.ActionListener;

public class WeakActionListeners {
    /** Returns a listener that passes each event on to listener on behalf of owner. */
    public ActionListener create(ActionListener listener, Object owner) {
        return listener::actionPerformed;
    }
}
