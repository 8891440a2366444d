package com.daltevex.slider.range;

import com.daltevex.util.math.histogram.Histogram;

public interface RangeSliderModel {
    double getCurrentMinimum();

    double getCurrentExtent();

    double getCurrentMaximum();

    double getMinimum();

    double getMaximum();

    double getExtent();

    double getMinimumExtent();

    double getMaximumExtent();

    double getUpperMinimumValue();

    double getUpperMaximumValue();

    double getLowerMinimumValue();

    double getLowerMaximumValue();

    void setValues(Object source, double minimum, double maximum);

    void setMinMax(Object source, double minimum, double maximum);

    void reset(Object source);

    /**
     * Adds a RangeSlider Listener to the model.
     *
     * @param listener a RangeSliderListener object
     */
    void addSliderListener(final RangeSliderListener listener);

    /**
     * Removes a RangeSlider Listener from the model.
     *
     * @param listener a RangeSliderListener object
     */
    void removeSliderListener(final RangeSliderListener listener);

    boolean isInvertedScale();

    Histogram getHistogram();
}
