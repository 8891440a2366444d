/*
 * Immutable record of a change to a slider model's selected range. It carries the model, the
 * object that made the change, and the selected minimum and maximum both after and before the
 * change. Model listeners, such as the one the slider component registers, receive it.
 */
package com.daltevex.slider.range;

public class RangeSliderEvent {
    private final double rangeMinimum;
    private final double rangeMaximum;
    private final double previousRangeMinimum;
    private final double previousRangeMaximum;
    private final RangeSliderModel sliderModel;
    private final Object source;

    /**
     * The current minimum and maximum come first, then the previous pair; swapping the pairs
     * silently reverses the reported change.
     */
    public RangeSliderEvent(RangeSliderModel sliderModel, Object source, double rangeMinimum, double rangeMaximum, double previousRangeMinimum, double previousRangeMaximum) {
        this.sliderModel = sliderModel;
        this.source = source;
        this.rangeMinimum = rangeMinimum;
        this.rangeMaximum = rangeMaximum;
        this.previousRangeMinimum = previousRangeMinimum;
        this.previousRangeMaximum = previousRangeMaximum;
    }

    public RangeSliderModel getSliderModel() {
        return sliderModel;
    }

    public Object getSource() {
        return source;
    }

    public double getRangeMinimum() {
        return rangeMinimum;
    }

    public double getRangeMaximum() {
        return rangeMaximum;
    }

    public double getPreviousRangeMinimum() {
        return previousRangeMinimum;
    }

    public double getPreviousRangeMaximum() {
        return previousRangeMaximum;
    }

    /**
     * Reports the model, the source and the new bounds only; the previous bounds are left out.
     */
    @Override
    public String toString() {
        return getClass().getName() + "[" +
                "sliderModel=" + sliderModel + "," +
                "source=" + source + "," +
                "rangeMin=" + rangeMinimum + "," +
                "rangeMax=" + rangeMaximum
                + "]";
    }
}
