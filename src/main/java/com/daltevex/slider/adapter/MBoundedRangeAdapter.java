/*
 * Presents a double-valued MBoundedRangeModel as a Swing BoundedRangeModel by mapping the model
 * span onto 1000 integer units, so model 2..4 gives scale 500 and integer bounds 1000..2000. Reads
 * convert on every call through getScale; writes divide back and go to the wrapped model, whose
 * change events are forwarded as ChangeEvents. While the value is adjusting and continuous update
 * is off, setValue only records a pending value, which setValueIsAdjusting(false) later applies.
 */
package com.daltevex.slider.adapter;

import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class MBoundedRangeAdapter implements BoundedRangeModel {

    private final MBoundedRangeModel model;
    private final EventListenerList listenerList;
    private ChangeEvent changeEvent = null;
    private boolean valueIsAdjusting = false;
    private int pendingValue;

    public MBoundedRangeAdapter(MBoundedRangeModel model) {
        this.model = model;
        this.listenerList = new EventListenerList();

        model.addBoundedRangeListener(new MBoundedRangeListener() {
            public void boundedRangeChanged(MBoundedRangeEvent event) {
                fireStateChanged();
            }
        });
    }

    public int getMinimum() {
        return (int) (model.getMinimum() * getScale());
    }

    public void setMinimum(int newMinimum) {
        model.setMinimum(this, newMinimum / getScale());
    }

    public int getMaximum() {
        return (int) (model.getMaximum() * getScale());
    }

    public void setMaximum(int newMaximum) {
        model.setMaximum(this, newMaximum / getScale());
    }

    public int getValue() {
        // Casting truncates, so model value 3.0035 at scale 500 reads as 1501.
        return (int) (model.getValue() * getScale());
    }

    public void setValue(int value) {
        pendingValue = value;
        // The flag is static and shared by every adapter; when it is off, drags only store
        // pendingValue. The value is clamped to the bounds, not to the bounds minus the extent.
        if (!valueIsAdjusting || continuousUpdate) {
            double v = value / getScale();
            if (v < model.getMinimum()) {
                v = model.getMinimum();
            }
            if (v > model.getMaximum()) {
                v = model.getMaximum();
            }
            model.setValue(this, v);
        }
    }

    public void setValueIsAdjusting(boolean valueIsAdjusting) {
        if (this.valueIsAdjusting != valueIsAdjusting) {
            this.valueIsAdjusting = valueIsAdjusting;
            // Starting a drag snapshots the current value; ending it runs after the flag is
            // cleared, so the nested setValue passes its guard and applies the pending value.
            if (valueIsAdjusting) {
                pendingValue = getValue();
            } else if (pendingValue != getValue()) {
                setValue(pendingValue);
            }
            fireStateChanged();
        }
    }

    public boolean getValueIsAdjusting() {
        return valueIsAdjusting;
    }

    public int getExtent() {
        return (int) (model.getExtent() * getScale());
    }

    public void setExtent(int i) {
        // Keeps the current value and changes only the extent.
        model.setValue(this, model.getValue(), i / getScale());
    }

    public void setRangeProperties(int value, int extent, int min, int max, boolean adjusting) {
        // all four are on the scale before the change; the bounds go first, so that the value is clamped to them
        final double scale = getScale();
        model.setMinMax(this, min / scale, max / scale);
        // Rescales from the old scale to the new one: with old model 0..10 (scale 100), new bounds
        // 0..2000 make the model 0..20 at scale 50, so value 500 becomes 250 and then model value
        // 5.
        setValue((int) Math.round(value * getScale() / scale));
        setExtent((int) Math.round(extent * getScale() / scale));
        setValueIsAdjusting(adjusting);
    }

    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    public static void setContinuousUpdate(boolean value) {
        continuousUpdate = value;
    }

    public static boolean isContinuousUpdate() {
        return continuousUpdate;
    }

    /**
     * Equal bounds make this division yield an infinite scale.
     */
    private double getScale() {
        return 1000d / (model.getMaximum() - model.getMinimum());
    }

    private void fireStateChanged() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }

    public String toString() {
        return getClass().getName() + "[" + model + "]";
    }

    /**
     * Shared by all instances and true by default.
     */
    private static boolean continuousUpdate = true;
}
