/*
 * Receives RangeSliderEvents through two callbacks: general slider changes and scale changes.
 */
package com.daltevex.slider.range;

public interface RangeSliderListener {
    void sliderChanged(RangeSliderEvent event);

    void sliderScaleChanged(RangeSliderEvent event);
}
