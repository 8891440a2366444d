package com.daltevex.slider;

/**
 * What a SwingSliderController does when the handles, the thumb or the track are used.
 */
public interface SliderBehavior {
    void stepMinPressed();

    void stepMaxPressed();

    void rangeMoved(double min, double max);

    void minMoved(double min);

    void maxMoved(double max);
}
