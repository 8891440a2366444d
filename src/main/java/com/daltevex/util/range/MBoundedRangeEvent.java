package com.daltevex.util.range;

import java.util.EventObject;

/**
 * Tells that a MBoundedRangeModel has changed; the source is the object that changed it.
 */
public class MBoundedRangeEvent extends EventObject {
    public MBoundedRangeEvent(Object source) {
        super(source);
    }
}
