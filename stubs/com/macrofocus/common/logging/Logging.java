// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.logging;

public class Logging {
    private static final Logging INSTANCE = new Logging();

    public static Logging getInstance() {
        return INSTANCE;
    }

    /** Reports the throwable on standard error. */
    public void process(Throwable throwable) {
        throwable.printStackTrace();
    }
}
