/*
 * Holds the state of a two-thumb range slider: a scale from minimum to maximum, a selected range
 * inside it, and limits on that range's width. Registered listeners hear about each change.
 * setValues moves the selected range and fires sliderChanged with the new and old bounds,
 * setMinMax changes the scale and fires sliderScaleChanged, and reset restores the range to the
 * scale, capped at the maximum extent. The scale counts as inverted when minimum exceeds maximum,
 * and currentExtent is recomputed as an absolute difference wherever the bounds are assigned, so
 * it stays non-negative either way.
 */
package com.daltevex.slider.range;

import com.daltevex.util.math.histogram.Histogram;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple RangeSliderModel implementation.
 */
public class SimpleRangeSliderModel implements RangeSliderModel {
  private double currentMinimum;
  private double currentMaximum;
  /**
   * Cached width of the selected range, read by getCurrentExtent instead of being recomputed.
   */
  private double currentExtent;

  private double minimum;
  private double maximum;

  private double minimumExtent;
  /**
   * reset uses this as the widest range it will restore.
   */
  private double maximumExtent;

  /**
   * ArrayList allows duplicates, so a listener added twice is notified twice, and remove drops
   * only its first occurrence.
   */
  private List<RangeSliderListener> listeners;

  private Histogram histogram;

  /**
   * Convenience constructor: Current Min and Max default to min and max
   */
  public SimpleRangeSliderModel(double minimum, double maximum) {
    this.minimum = minimum;
    this.maximum = maximum;

    currentMinimum = minimum;
    currentMaximum = maximum;
    // Max minus min gives an absolute width, so an inverted scale of 10 to 0 still yields 10.
    currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);

    this.minimumExtent = 0d;
    // By default the limit equals the scale width, so until setMinMax widens the scale, reset
    // restores the whole scale.
    this.maximumExtent = Math.max(minimum, maximum) - Math.min(minimum, maximum);

    listeners = new ArrayList<RangeSliderListener>();
  }

  /**
   * Unlike the two-argument constructor, this one takes the extent limits as given and does not
   * compare them with the scale width.
   */
  public SimpleRangeSliderModel(double min, double max, double minExtend, double maxExtend) {
    this.minimum = min;
    this.maximum = max;

    currentMinimum = min;
    currentMaximum = max;
    currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);

    this.minimumExtent = minExtend;
    this.maximumExtent = maxExtend;

    listeners = new ArrayList<RangeSliderListener>();
  }

  public void setValues(Object source, double rangeMin, double rangeMax) {
    // Exact comparison, so repeating the current bounds fires no event; the new bounds are not
    // clamped to the scale or to the extent limits.
    if (currentMinimum != rangeMin || currentMaximum != rangeMax) {
      double oldRangeMin = currentMinimum;
      double oldRangeMax = currentMaximum;

      currentMinimum = rangeMin;
      currentMaximum = rangeMax;
      currentExtent = Math.max(rangeMin, rangeMax) - Math.min(rangeMin, rangeMax);

      fireSliderChanged(new RangeSliderEvent(this, source,
                                             currentMinimum,
                                             currentMaximum,
                                             oldRangeMin,
                                             oldRangeMax));
    }
  }

  public void setMinMax(Object source, double min, double max) {
    if (this.minimum != min || this.maximum != max) {
      this.minimum = min;
      this.maximum = max;

      // The current range is passed as both new and old values because only the scale moved.
      fireSliderScaleChanged(new RangeSliderEvent(this, source,
                                                  currentMinimum, currentMaximum,
                                                  currentMinimum, currentMaximum));

    }
  }

  public double getCurrentExtent() {
    return currentExtent;
  }

  public double getCurrentMinimum() {
    return currentMinimum;
  }

  public double getCurrentMaximum() {
    return currentMaximum;
  }


  public double getMinimum() {
    return minimum;
  }

  public double getMaximum() {
    return maximum;
  }

  public double getExtent() {
    return Math.max(minimum, maximum) - Math.min(minimum, maximum);
  }


  /**
   * Both thumbs report the whole scale as their allowed span.
   */
  public double getUpperMinimumValue() {
    return getMinimum();
  }

  public double getUpperMaximumValue() {
    return getMaximum();
  }


  public double getLowerMinimumValue() {
    return getMinimum();
  }

  public double getLowerMaximumValue() {
    return getMaximum();
  }


  public void reset(Object source) {
    double oldRangeMin = currentMinimum;
    double oldRangeMax = currentMaximum;

    if (!isInvertedScale()) { // NOT INVERTED
      double maximum = getMaximum();
      double minimum = getMinimum();

      // Example: scale 0 to 100, maximumExtent 30, currentMinimum 80: maximum becomes 110, which
      // is past 100, so the window shifts down by 10 to 70..100, keeping width 30.
      if (maximum - minimum > getMaximumExtent()) {
        maximum = currentMinimum + getMaximumExtent();
        minimum = currentMinimum;

        if (maximum > getMaximum()) {
          minimum = minimum - (maximum - getMaximum());
          maximum = getMaximum();
        }
      }

      currentMaximum = maximum;
      currentMinimum = minimum;
      currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);

      // Fires only when reset actually moved a bound.
      if (currentMinimum != oldRangeMin || currentMaximum != oldRangeMax) {
        fireSliderChanged(new RangeSliderEvent(this, source,
                                               currentMinimum,
                                               currentMaximum,
                                               oldRangeMin,
                                               oldRangeMax));
      }
    } else { // INVERTED SCALE
      double maximum = getMaximum();
      double minimum = getMinimum();

      // Example: scale 100 to 0, maximumExtent 30, currentMinimum 90: minimum becomes 120, which
      // is past 100, so both shift by 20, giving 100..70.
      if (minimum - maximum > getMaximumExtent()) {
        maximum = currentMinimum;
        minimum = currentMinimum + getMaximumExtent();

        if (minimum > getMinimum()) {
          maximum = maximum - (minimum - getMinimum());
          minimum = getMinimum();
        }
      }

      currentMaximum = maximum;
      currentMinimum = minimum;
      currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);

      if (currentMinimum != oldRangeMin || currentMaximum != oldRangeMax) {
        fireSliderChanged(new RangeSliderEvent(this, source,
                                               currentMinimum,
                                               currentMaximum,
                                               oldRangeMin,
                                               oldRangeMax));
      }
    }
  }

  public double getMaximumExtent() {
    return maximumExtent;
  }

  public double getMinimumExtent() {
    return minimumExtent;
  }

  /* Listener */
  public void addSliderListener(RangeSliderListener l) {
    listeners.add(l);
  }

  public void removeSliderListener(RangeSliderListener l) {
    listeners.remove(l);
  }

  /* Listener notification*/
  private void fireSliderChanged(RangeSliderEvent rse) {
    // Listeners run synchronously on the caller's thread, and one that adds or removes a listener
    // here makes the for-each iterator throw ConcurrentModificationException.
    for (RangeSliderListener l : listeners) {
      l.sliderChanged(rse);
    }
  }

  private void fireSliderScaleChanged(RangeSliderEvent rse) {
    for (RangeSliderListener l : listeners) {
      l.sliderScaleChanged(rse);
    }
  }


  @Override
  public String toString() {
    return getClass().getName() + "[rangeMin=" +
        currentMinimum + ",rangeMax=" + currentMaximum +
        ",amount=" + currentExtent +
        ",min=" + minimum + ",max=" + maximum + "]";
  }

  public boolean isInvertedScale() {
    // Equal bounds count as not inverted.
    if (minimum > maximum) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Histogram to display in the background. Can be null.
   *
   * @return the histogram, or null if none is set
   */
  public Histogram getHistogram() {
    return histogram;
  }

  /**
   * Stored without notifying listeners, so views must fetch it themselves.
   */
  public void setHistogram(Histogram histogram) {
    this.histogram = histogram;
  }
}
