/*
 * Animates a bounded range model's visible window (value to value plus extent) toward a stored
 * target minimum and maximum on a low-priority background thread. setValues records the target,
 * and actionPerformed starts a new animation after cancelling and joining any one still running.
 * Each loop step turns the interpolator's smoothed factor into intermediate bounds and posts them
 * to the Swing event thread through applyRange. After the loop, the exact target is posted.
 */
package com.daltevex.slider.action;

import com.daltevex.util.interpolation.Interpolator;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

public final class SmoothMacroZoomAction extends AbstractAction {

    private final MBoundedRangeModel rangeModel;

    public SmoothMacroZoomAction(MBoundedRangeModel rangeModel) {
        this.rangeModel = rangeModel;
    }

    /**
     * Only records the target. A running animation keeps the bounds it was started with, because
     * animateTo copies them into final parameters.
     */
    public final void setValues(double min, double max) {
        this.targetMinimum = min;
        this.targetMaximum = max;
    }

    public final void actionPerformed(ActionEvent e) {
        animateTo(targetMinimum, targetMaximum);
    }

    private void animateTo(final double targetMinimum, final double targetMaximum) {
        // stop any current animation
        if (animationThread != null && animationThread.isAlive()) {
            animationThread.cancel();
            try {
                animationThread.join();
            } catch (Exception e) {
                Logging.getInstance().process(e);
            }
        }

        // remember the current range as the start of the animation
        final double start = rangeModel.getValue();
        // The window's upper edge. With value 10 and extent 20, start is 10 and end is 30.
        final double end = start + rangeModel.getExtent();

        // animate
        animationThread = new InterpolatorThread() {
            public void run() {
                Interpolator interpolator = new Interpolator(0, 1, duration);
                do {
                    double factor = interpolator.getSmoothValue();
                    synchronized (lock) {
                        // Linear blend from each start edge to its target. With start 10, end 30,
                        // target 0..100 and factor 0.5, min is 5 and max is 65.
                        double min = start + factor * (targetMinimum - start);
                        double max = end + factor * (targetMaximum - end);
                        applyRange(min, max);
                    }
                } while (!interpolator.finished() && !cancelled);

                // Posted whether the loop ended by finishing or by cancel, so this thread's last
                // update is always its exact target.
                applyRange(targetMinimum, targetMaximum);
            }

            public void cancel() {
                cancelled = true;
            }

            private boolean cancelled = false;
        };
        animationThread.setPriority(Thread.MIN_PRIORITY);
        animationThread.start();
    }

    private void applyRange(final double min, final double max) {
        // set the value via the Event Dispatching thread
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Converts the max bound back to an extent. The Runnable itself is passed as the
                // change source.
                rangeModel.setValue(this, min, max - min);
            }
        });
    }

    private final long duration = 1000;
    private InterpolatorThread animationThread = null;
    private final Object lock = new Object();
    private double targetMinimum;
    private double targetMaximum;

    public abstract static class InterpolatorThread extends Thread {
        public abstract void cancel();
    }
}
