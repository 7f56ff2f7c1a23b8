// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.timer;

import javax.swing.Timer;

/** Calls its listener once on the Swing event thread, the delay after the latest restart. */
public class CPTimer {
    private final Timer timer;

    public CPTimer(int delayMs, boolean coalesce, CPTimerListener listener) {
        timer = new Timer(delayMs, e -> listener.timerTriggered());
        timer.setRepeats(false);
        timer.setCoalesce(coalesce);
    }

    public void restart() {
        timer.restart();
    }
}
