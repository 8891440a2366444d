/*
 * Stores the bounds and the value and extent of a range as doubles, and calls every registered
 * listener, synchronously and in the order added, when a setter changes at least one field. Each
 * setter takes a source object, which becomes the event's source so listeners can tell who made
 * the change.
 */
package com.daltevex.util.range;

import java.util.ArrayList;
import java.util.List;

/**
 * A range of a given extent starting at a value, within a minimum and a maximum.
 * The values are not clamped: the callers clamp.
 */
public class MBoundedRangeModel {
    private double minimum;
    private double maximum;
    private double value;
    private double extent;

    private final List<MBoundedRangeListener> listeners = new ArrayList<MBoundedRangeListener>();

    public MBoundedRangeModel(double minimum, double maximum, double value, double extent) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.value = value;
        this.extent = extent;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getValue() {
        return value;
    }

    public double getExtent() {
        return extent;
    }

    public void setMinimum(Object source, double minimum) {
        // Passes the current maximum along, so the shared setter compares both bounds and fires at
        // most once.
        setMinMax(source, minimum, maximum);
    }

    public void setMaximum(Object source, double maximum) {
        setMinMax(source, minimum, maximum);
    }

    public void setMinMax(Object source, double minimum, double maximum) {
        // Exact comparison: setting equal values fires nothing, while a NaN bound always counts as
        // changed.
        if (this.minimum != minimum || this.maximum != maximum) {
            this.minimum = minimum;
            this.maximum = maximum;
            fireBoundedRangeChanged(source);
        }
    }

    public void setValue(Object source, double value) {
        setValue(source, value, extent);
    }

    /**
     * Value and extent change together, so moving and resizing the range fires one event, not two.
     */
    public void setValue(Object source, double value, double extent) {
        if (this.value != value || this.extent != extent) {
            this.value = value;
            this.extent = extent;
            fireBoundedRangeChanged(source);
        }
    }

    public void addBoundedRangeListener(MBoundedRangeListener listener) {
        listeners.add(listener);
    }

    public void removeBoundedRangeListener(MBoundedRangeListener listener) {
        listeners.remove(listener);
    }

    private void fireBoundedRangeChanged(Object source) {
        MBoundedRangeEvent event = new MBoundedRangeEvent(source);
        // A listener added twice is called twice, as the list keeps duplicates.
        for (MBoundedRangeListener listener : listeners) {
            listener.boundedRangeChanged(event);
        }
    }
}
