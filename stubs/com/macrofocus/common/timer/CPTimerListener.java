// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.timer;

public interface CPTimerListener {
    void timerTriggered();
}
