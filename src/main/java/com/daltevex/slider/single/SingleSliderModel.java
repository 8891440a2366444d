/*
 * A settable double value, a read-only minimum and maximum, and listener registration.
 */
package com.daltevex.slider.single;

public interface SingleSliderModel {
    double getValue();

    void setValue(double value);

    double getMinimum();

    double getMaximum();

    void addSliderListener(SingleSliderListener listener);
}
