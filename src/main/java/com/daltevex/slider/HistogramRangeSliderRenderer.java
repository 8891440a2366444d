/*
 * Supplies an AWT component that draws a given histogram for a given range slider.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.util.math.histogram.Histogram;

import java.awt.Component;

public interface HistogramRangeSliderRenderer {
    Component getRangeSliderHistogramRendererComponent(JRangeSlider rangeSlider, Histogram histogram);
}
