// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.timing;

public class Timing {
    private long startNanos;
    private long lastDuration;

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        lastDuration = (System.nanoTime() - startNanos) / 1_000_000;
    }

    /** Milliseconds from the latest start to the stop after it. */
    public long getLastDuration() {
        return lastDuration;
    }
}
