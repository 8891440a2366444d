/*
 * Receives a SingleSliderEvent, which carries no data, through one callback.
 */
package com.daltevex.slider.single;

public interface SingleSliderListener {
    void sliderChanged(SingleSliderEvent event);
}
