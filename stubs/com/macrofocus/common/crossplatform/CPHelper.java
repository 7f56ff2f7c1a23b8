// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.crossplatform;

import com.macrofocus.common.timer.CPTimer;
import com.macrofocus.common.timer.CPTimerListener;

public class CPHelper {
    private static final CPHelper INSTANCE = new CPHelper();

    public static CPHelper getInstance() {
        return INSTANCE;
    }

    public CPTimer createTimer(String name, int delayMs, boolean coalesce, CPTimerListener listener) {
        return new CPTimer(delayMs, coalesce, listener);
    }
}
