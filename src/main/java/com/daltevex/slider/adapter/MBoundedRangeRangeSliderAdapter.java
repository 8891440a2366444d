/*
 * Exposes an MBoundedRangeModel as a RangeSliderModel in which the model value is the lower end of
 * the selection and value plus extent is the upper end. Bound and selection changes are delegated
 * to the wrapped model, and its change events come back through one listener and are re-fired to
 * the registered slider listeners as sliderChanged; swapping the wrapped model fires
 * sliderScaleChanged instead. Four optional secondary values fall back to the scale bounds until
 * set, and reset defers to a replaceable ResetStrategy.
 */
package com.daltevex.slider.adapter;

import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.RangeSliderListener;
import com.daltevex.slider.range.RangeSliderModel;
import com.daltevex.util.math.histogram.Histogram;
import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

import java.util.Enumeration;
import java.util.Vector;

public class MBoundedRangeRangeSliderAdapter implements RangeSliderModel {
    /** The decorated bounded range model. */
    private MBoundedRangeModel model;

    /**
     * Divisors of the model span rather than extents: getMinimumExtent and getMaximumExtent divide
     * the span by them, with 0 meaning no limit.
     */
    private double minimumExtent;
    private double maximumExtent;

    // the secondary values

    private double lowerMinimumValue, lowerMaximumValue, upperMinimumValue, upperMaximumValue;

    /**
     * Each secondary value is reported only while its flag is set; the setters turn the flag on,
     * and disabling keeps the stored value for when it is enabled again.
     */
    private boolean lowerMinimumEnabled = false;
    private boolean lowerMaximumEnabled = false;
    private boolean upperMinimumEnabled = false;
    private boolean upperMaximumEnabled = false;

    private Vector sliderListeners;

    /**
     * The histogram attached to this model.
     */
    private Histogram histogram;

    /**
     * A field initializer creates it before the constructor registers it, and the field lets
     * setBoundedRangeModel detach it; the event keeps the wrapped model's source and sends 0 for
     * the previous bounds.
     */
    private MBoundedRangeListener boundedRangeListener = new MBoundedRangeListener() {
        public void boundedRangeChanged(MBoundedRangeEvent event) {
            fireSliderChanged(new RangeSliderEvent(asSliderModel(),
                    event.getSource(),
                    getCurrentMinimum(), getCurrentMaximum(),
                    0, 0));
        }
    };

    public MBoundedRangeRangeSliderAdapter(MBoundedRangeModel model) {
        // Defaults to no minimum extent and a maximum extent equal to the whole span.
        this(model, 0, 1);
    }

    public MBoundedRangeRangeSliderAdapter(MBoundedRangeModel model, double minimumExtent, double maximumExtent) {
        this.model = model;
        this.minimumExtent = minimumExtent;
        this.maximumExtent = maximumExtent;
        model.addBoundedRangeListener(boundedRangeListener);

        this.sliderListeners = new Vector();
    }

    /**
     * Inside anonymous classes this names the inner object, so the listener calls this helper to
     * pass the adapter itself.
     */
    private RangeSliderModel asSliderModel() {
        return this;
    }

    /**
     * Stored as value and extent: lower 20 and upper 50 set value 20 and extent 30.
     */
    public void setValues(Object source, double lower, double upper) {
        model.setValue(source, lower, upper - lower);
    }

    public double getCurrentExtent() {
        return model.getExtent();
    }

    public double getCurrentMinimum() {
        return model.getValue();
    }

    public double getCurrentMaximum() {
        return model.getValue() + model.getExtent();
    }

    public double getMinimum() {
        return model.getMinimum();
    }

    public double getMaximum() {
        return model.getMaximum();
    }


    public void setMinMax(Object source, double min, double max) {
        model.setMinMax(source, min, max);
    }

    public void setMinimum(Object source, double minimum) {
        model.setMinimum(source, minimum);
    }

    public void setMaximum(Object source, double maximum) {
        model.setMaximum(source, maximum);
    }

    /**
     * Absolute width of the scale, so inverted bounds 100..0 still give 100.
     */
    public double getExtent() {
        return Math.max(getMinimum(), getMaximum()) - Math.min(getMinimum(), getMaximum());
    }

    public boolean isFullRange() {
        // Exact double comparison of the selected width with the scale width.
        if (getCurrentExtent() == getExtent()) {
            return true;
        } else {
            return false;
        }
    }

    // the secondary values

    public double getLowerMinimumValue() {
        if (lowerMinimumEnabled) {
            return lowerMinimumValue;
        } else {
            return getMinimum();
        }
    }

    public void setLowerMinimumValue(double newLowerMinimumValue) {
        this.lowerMinimumValue = newLowerMinimumValue;
        this.lowerMinimumEnabled = true;
    }

    public double getLowerMaximumValue() {
        if (lowerMaximumEnabled) {
            return lowerMaximumValue;
        } else {
            return getMaximum();
        }
    }

    public void setLowerMaximumValue(double newLowerMaximumValue) {
        this.lowerMaximumValue = newLowerMaximumValue;
        this.lowerMaximumEnabled = true;
    }

    public double getUpperMinimumValue() {
        if (upperMinimumEnabled) {
            return upperMinimumValue;
        } else {
            return getMinimum();
        }
    }

    public void setUpperMinimumValue(double newUpperMinimumValue) {
        this.upperMinimumValue = newUpperMinimumValue;
        this.upperMinimumEnabled = true;
    }

    public double getUpperMaximumValue() {
        if (upperMaximumEnabled) {
            return upperMaximumValue;
        } else {
            return getMaximum();
        }
    }

    public void setUpperMaximumValue(double newUpperMaximumValue) {
        this.upperMaximumValue = newUpperMaximumValue;
        this.upperMaximumEnabled = true;
    }

    public void setLowerMinimumEnabled(boolean newLowerMinimumEnabled) {
        this.lowerMinimumEnabled = newLowerMinimumEnabled;
    }

    public void setLowerMaximumEnabled(boolean newLowerMaximumEnabled) {
        this.lowerMaximumEnabled = newLowerMaximumEnabled;
    }

    public void setUpperMinimumEnabled(boolean newUpperMinimumEnabled) {
        this.upperMinimumEnabled = newUpperMinimumEnabled;
    }

    public void setUpperMaximumEnabled(boolean newUpperMaximumEnabled) {
        this.upperMaximumEnabled = newUpperMaximumEnabled;
    }

    public void reset(Object source) {
        // The source argument is ignored; the default strategy below selects the whole scale.
        resetStrategy.reset();
    }

    public double getMaximumExtent() {
        // Model 0..100 with maximumExtent 4 allows a selection at most 25 wide; 0 gives
        // Double.MAX_VALUE.
        if (maximumExtent == 0) {
            return Double.MAX_VALUE;
        } else {
            return (model.getMaximum() - model.getMinimum()) / maximumExtent;
        }
    }

    public double getMinimumExtent() {
        // Model 0..100 with minimumExtent 10 requires a selection at least 10 wide; 0 gives no
        // lower limit.
        if (minimumExtent == 0) {
            return 0;
        } else {
            return (model.getMaximum() - model.getMinimum()) / minimumExtent;
        }
    }

    public void setBoundedRangeModel(MBoundedRangeModel model) {

        // The listener moves with the model so that events from the old model stop reaching slider
        // listeners; a null argument is rejected with a RuntimeException only after the old
        // listener has been removed and the field cleared.
        if (this.model != null) this.model.removeBoundedRangeListener(boundedRangeListener);

        final MBoundedRangeModel previous = this.model;
        this.model = model;

        if (this.model != null) {
            // fire event
            RangeSliderEvent evt = new RangeSliderEvent(
                    this, this,
                    model.getMinimum(), model.getMaximum(),
                    previous.getMinimum(), previous.getMaximum()
            );

            this.model.addBoundedRangeListener(boundedRangeListener);

            fireSliderScaleChanged(evt);
        } else {
            throw new RuntimeException("Debug: Null range model");
        }

    }

    public void addSliderListener(RangeSliderListener sliderListener) {
        sliderListeners.addElement(sliderListener);
    }

    public void removeSliderListener(RangeSliderListener sliderListener) {
        sliderListeners.removeElement(sliderListener);
    }

    private void fireSliderChanged(RangeSliderEvent event) {
        // Listeners are called in registration order.
        Enumeration listeners = sliderListeners.elements();
        while (listeners.hasMoreElements()) {
            RangeSliderListener sliderListener = (RangeSliderListener) listeners.nextElement();
            sliderListener.sliderChanged(event);
        }
    }

    private void fireSliderScaleChanged(RangeSliderEvent event) {
        Enumeration listeners = sliderListeners.elements();
        while (listeners.hasMoreElements()) {
            RangeSliderListener sliderListener = (RangeSliderListener) listeners.nextElement();
            sliderListener.sliderScaleChanged(event);
        }
    }

    public String toString() {
        return model.toString();
    }

    public boolean isInvertedScale() {
        // True when the minimum lies above the maximum, as in 100..0.
        if (model.getMinimum() > model.getMaximum()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The strategy to be used when the model is reset.
     */
    private ResetStrategy resetStrategy = new ResetStrategy() {
        public void reset() {
            // Here this is the strategy object, so it becomes the event source instead of the
            // adapter.
            setValues(this, model.getMinimum(), model.getMaximum());
        }
    };

    public void setResetStrategy(ResetStrategy newResetStrategy) {
        resetStrategy = newResetStrategy;
    }

    public Histogram getHistogram() {
        return histogram;
    }

    public void setHistogram(Histogram newHistogram) {
        histogram = newHistogram;
    }

    public interface ResetStrategy {
        void reset();
    }
}
