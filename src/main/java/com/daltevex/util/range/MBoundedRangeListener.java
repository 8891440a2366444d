/*
 * Called by MBoundedRangeModel after any setter actually changes a field.
 */
package com.daltevex.util.range;

public interface MBoundedRangeListener {
    void boundedRangeChanged(MBoundedRangeEvent event);
}
