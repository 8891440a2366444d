package com.daltevex.util.interpolation;

/**
 * Interpolates from a start to an end value over a duration, timed from its creation.
 */
public class Interpolator {
    private final double start;
    private final double end;
    private final long duration;
    private final long startTime = System.currentTimeMillis();

    public Interpolator(double start, double end, long durationMillis) {
        this.start = start;
        this.end = end;
        this.duration = durationMillis;
    }

    /**
     * The value for the time elapsed, eased in and out; the end value once the duration has passed.
     */
    public double getSmoothValue() {
        if (finished()) {
            return end;
        }
        double fraction = (System.currentTimeMillis() - startTime) / (double) duration;
        return start + (end - start) * (1 - Math.cos(Math.PI * fraction)) / 2;
    }

    public boolean finished() {
        return System.currentTimeMillis() - startTime >= duration;
    }
}
