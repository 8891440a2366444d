/*
 * Presents an MBoundedRangeModel as a SingleSliderModel by forwarding every getter and setter to
 * the wrapped model. setValue and setMinMax pass the adapter as the change source, while
 * setMinimum and setMaximum pass the caller's source through. A listener registered on the model
 * in the constructor turns each bounded-range change into a new SingleSliderEvent for every
 * registered slider listener. dispose detaches that listener.
 */
package com.daltevex.slider.adapter;

import com.daltevex.slider.single.SingleSliderEvent;
import com.daltevex.slider.single.SingleSliderListener;
import com.daltevex.slider.single.SingleSliderModel;
import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

import java.util.ArrayList;
import java.util.List;

public class MBoundedRangeSingleSliderAdapter implements SingleSliderModel {

    private MBoundedRangeModel model;
    private List<SingleSliderListener> listeners;

    /**
     * Ignores the incoming event's contents and sends each slider listener a fresh, empty event.
     */
    private MBoundedRangeListener boundedRangeListener = new MBoundedRangeListener() {

        public void boundedRangeChanged(MBoundedRangeEvent event) {
            fireSliderChanged(new SingleSliderEvent());
        }
    };

    public MBoundedRangeSingleSliderAdapter(MBoundedRangeModel model) {
        this.model = model;
        // From here on, the model holds a reference to this adapter until dispose is called.
        this.model.addBoundedRangeListener(boundedRangeListener);

        this.listeners = new ArrayList<SingleSliderListener>();
    }

    public double getValue() {
        return model.getValue();
    }

    public double getExtent() {
        return model.getExtent();
    }

    public void setValue(double v) {
        model.setValue(this, v);
    }

    public double getMinimum() {
        return model.getMinimum();
    }

    public double getMaximum() {
        return model.getMaximum();
    }

    public void setMinMax(double min, double max) {
        model.setMinMax(this, min, max);
    }

    public void setMinimum(Object src, double min) {
        model.setMinimum(src, min);
    }

    public void setMaximum(Object src, double max) {
        model.setMaximum(src, max);
    }

    public void addSliderListener(SingleSliderListener sliderListener) {
        // Duplicates are kept, so a listener added twice is notified twice. Remove drops only one
        // occurrence.
        listeners.add(sliderListener);
    }

    public void removeSliderListener(SingleSliderListener sliderListener) {
        listeners.remove(sliderListener);
    }

    private void fireSliderChanged(SingleSliderEvent event) {
        // Notifies listeners in the order they were added. A listener must not add or remove
        // listeners during this call, since the ArrayList iterator would throw
        // ConcurrentModificationException.
        for (SingleSliderListener listener : listeners) {
            listener.sliderChanged(event);
        }
    }

    /**
     * After this call, model changes no longer reach slider listeners, but the setters still
     * forward to the model.
     */
    public void dispose() {
        model.removeBoundedRangeListener(boundedRangeListener);
    }
}
