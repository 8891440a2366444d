/*
 * Presents one end of an MBoundedRangeModel's range (start = value, end = value + extent) as a
 * Swing SpinnerNumberModel. Type chooses which end the adapter reads and edits. Reads, bounds and
 * step targets are computed from the range model on each call. Writes are clamped and pushed back
 * as a new start and extent. A listener on the range model turns range changes into spinner change
 * events.
 */
package com.daltevex.slider.adapter;

import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

import javax.swing.SpinnerNumberModel;

/**
 * A spinner model that is backed by a <code>MBoundedRangeModel</code>.
 */
public class MBoundedRangeSpinnerAdapter extends SpinnerNumberModel {
    private MBoundedRangeModel rangeModel;
    private Number stepSize;
    private Type type;
    /**
     * True while the listener fires spinner events; setValue ignores calls made during that time.
     */
    private boolean updating = false;

    public enum Type {
        StartValue,
        EndValue,

    }

    public MBoundedRangeSpinnerAdapter(MBoundedRangeModel rangeModel) {
        this(rangeModel, null);
    }

    public MBoundedRangeSpinnerAdapter(MBoundedRangeModel rangeModel, Number stepSize) {
        this(rangeModel, stepSize, Type.StartValue);
    }

    /**
     * Leaves the range model null, so setBoundedRangeModel must be called before setValue,
     * getStepSize, getMinimum or getMaximum, which use the model without a null check.
     */
    public MBoundedRangeSpinnerAdapter(Number stepSize, Type type) {
        this.stepSize = stepSize;
        this.type = type;
    }

    public MBoundedRangeSpinnerAdapter(MBoundedRangeModel rangeModel, Number stepSize, Type type) {
        this(stepSize, type);
        this.rangeModel = rangeModel;
        // Because the field is already set, setBoundedRangeModel first removes the listener from
        // this same model and then adds it, so the listener is registered once.
        setBoundedRangeModel(rangeModel);
    }

    private Object self() {
        return this;
    }

    public Object getValue() {
        if (rangeModel != null) {
            switch (type) {
                case StartValue:
                    return new Double(rangeModel.getValue());
                case EndValue:
                    return new Double(rangeModel.getValue() + rangeModel.getExtent());
                default:
                    break;
            }

        }
        return null;
    }

    /**
     * For StartValue the end stays fixed. With min 0, max 100, value 20 and extent 30, setting 35
     * gives x 35 and extent 15. Setting 60 gives extent -10, which clamps to 0, so the end moves
     * to 60.
     */
    public void setValue(Object value) {
        if (!updating) {
            if (value instanceof Number) {
                double x = 0, extent = 0;
                switch (type) {
                    case StartValue:
                        x = Math.max(((Number) value).doubleValue(), rangeModel.getMinimum());
                        extent = rangeModel.getValue() + rangeModel.getExtent() - x;
                        break;
                    case EndValue:
                        x = rangeModel.getValue();
                        // For EndValue the start stays fixed. Setting 120 from start 20 gives
                        // extent 100, which the max check below cuts to 80.
                        extent = ((Number) value).doubleValue() - x;
                        break;
                    default:
                        break;
                }
                if (x < rangeModel.getMinimum()) {
                    x = rangeModel.getMinimum();
                }
                if (x > rangeModel.getMaximum()) {
                    x = rangeModel.getMaximum();
                }
                if (extent < 0) {
                    extent = 0;
                }
                if (x + extent > rangeModel.getMaximum()) {
                    extent = rangeModel.getMaximum() - x;
                }
                rangeModel.setValue(self(), x, extent);
            } else {
                // Matches SpinnerNumberModel, which also rejects non-Number values.
                throw new IllegalArgumentException();
            }
        }
    }

    public Number getStepSize() {
        if (stepSize != null) {
            return stepSize;
        } else {
            // Without an explicit step, the step is the power of ten below the span, divided by
            // 100. A span of 100 gives 1; a span of 50 gives 10 / 100 = 0.1.
            return Math.pow(10, (int) Math.log10(rangeModel.getMaximum() - rangeModel.getMinimum())) / 100;
        }
    }

    public void setStepSize(Number stepSize) {
        this.stepSize = stepSize.doubleValue();
        // Also handed to the superclass, which rejects null and fires a change event.
        super.setStepSize(stepSize);
    }

    /**
     * Bounds always come from the range model, not from the superclass fields.
     */
    public Comparable getMinimum() {
        return new Double(rangeModel.getMinimum());
    }

    public Comparable getMaximum() {
        return new Double(rangeModel.getMaximum());
    }


    public Object getNextValue() {
        if (rangeModel != null) {
            switch (type) {
                case StartValue:
                    return nextStep(rangeModel.getValue());
                case EndValue:
                    return nextStep(rangeModel.getValue() + rangeModel.getExtent());
                default:
                    break;
            }

        }
        return null;
    }

    public Object getPreviousValue() {
        if (rangeModel != null) {
            switch (type) {
                case StartValue:
                    return previousStep(rangeModel.getValue());
                case EndValue:
                    return previousStep(rangeModel.getValue() + rangeModel.getExtent());
                default:
                    break;
            }

        }
        return null;
    }

    private Object nextStep(double v) {
        // Snaps v to the nearest multiple of the step before stepping, so 20.4 with step 1 becomes
        // 20 and then 21. The result is capped at the maximum.
        double nextValue = Math.round(v / getStepSize().doubleValue()) * getStepSize().doubleValue();
        if (nextValue + getStepSize().doubleValue() <= rangeModel.getMaximum()) {
            return nextValue + getStepSize().doubleValue();
        } else {
            return rangeModel.getMaximum();
        }
    }

    private Object previousStep(double v) {
        // Same snapping downward: 20.4 becomes 19. Any result not above the minimum returns the
        // minimum.
        double nextValue = Math.round(v / getStepSize().doubleValue()) * getStepSize().doubleValue();
        if (nextValue - getStepSize().doubleValue() > rangeModel.getMinimum()) {
            return nextValue - getStepSize().doubleValue();
        } else {
            return rangeModel.getMinimum();
        }
    }


    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Field initializers run before constructor bodies, so the listener already exists when a
     * constructor calls setBoundedRangeModel.
     */
    final MBoundedRangeListener listener  = new MBoundedRangeListener() {
        public void boundedRangeChanged(MBoundedRangeEvent event) {
            if (!updating) {
                updating = true;
                fireStateChanged();
            }
            updating = false;
        }
    };

    public void setBoundedRangeModel(MBoundedRangeModel rangeModel) {
        if (this.rangeModel != null) {
            this.rangeModel.removeBoundedRangeListener(listener);
        }
        this.rangeModel = rangeModel;
        // The new model must not be null. The event afterward makes spinner editors reread the
        // value.
        rangeModel.addBoundedRangeListener(listener);
        fireStateChanged();
    }


}
