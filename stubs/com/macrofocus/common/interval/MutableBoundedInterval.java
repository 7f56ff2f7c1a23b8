// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.interval;

public interface MutableBoundedInterval {
    double getMinimum();

    void setMinimum(double minimum);

    double getMaximum();

    void setMaximum(double maximum);

    double getStart();

    void setStart(double start);

    double getExtent();

    void setValue(double start, double extent);

    void addIntervalListener(IntervalListener listener);

    void removeIntervalListener(IntervalListener listener);
}
