package com.daltevex.util.math.histogram;

/**
 * A histogram that a range slider model carries for its HistogramRangeSliderRenderer.
 */
public class Histogram {
}
