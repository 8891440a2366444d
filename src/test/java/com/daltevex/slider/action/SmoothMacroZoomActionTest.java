/*
 * Checks that SmoothMacroZoomAction animates an MBoundedRangeModel from 20..50 to a target range,
 * and that running the action again replaces an animation already in progress. A listener stores
 * the model value after each change. Each test sleeps past the animation and then reads the model
 * and the stored values on the event dispatch thread, where the changes are made.
 */
package com.daltevex.slider.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltevex.util.range.MBoundedRangeModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SmoothMacroZoomActionTest {

    /**
     * Bounds 0..100, value 20 and extent 30, so the range starts as 20..50.
     */
    private final MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 30);
    private final List<Double> values = new ArrayList<Double>();

    {
        // An instance initializer, so each test's fresh instance starts with its own empty list.
        model.addBoundedRangeListener(e -> values.add(model.getValue()));
    }

    private static SmoothMacroZoomAction zoomTo(MBoundedRangeModel model, double min, double max) {
        SmoothMacroZoomAction action = new SmoothMacroZoomAction(model);
        action.setValues(min, max);
        return action;
    }

    @Test
    public void movesTheRangeSmoothlyToTheTarget() throws Exception {
        zoomTo(model, 40, 60).actionPerformed(null);
        // 1.5 seconds is taken to be longer than the animation.
        Thread.sleep(1500);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(40, model.getValue(), 0);
            assertEquals(20, model.getExtent(), 0);
            // A value strictly between 25 and 35 shows the range passed through in-between steps
            // instead of jumping from 20 to 40.
            assertTrue(values.stream().anyMatch(v -> v > 25 && v < 35));
        });
    }

    @Test
    public void aSecondActionCancelsTheRunningOne() throws Exception {
        SmoothMacroZoomAction action = zoomTo(model, 40, 60);
        action.actionPerformed(null);
        Thread.sleep(300);
        // The restart and the clearing run on the event thread, so they are ordered against the
        // animation's own updates there.
        SwingUtilities.invokeAndWait(() -> {
            action.setValues(0, 10);
            action.actionPerformed(null);
            values.clear();
        });
        Thread.sleep(1500);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(0, model.getValue(), 0);
            assertEquals(10, model.getExtent(), 0);
            // the first animation's queued values come first; once the second's begin, none of the first's follows
            boolean decreasing = false;
            for (int i = 1; i < values.size(); i++) {
                // Once one value has fallen, any later rise fails, which would mean a step of the
                // first animation followed a step of the second.
                decreasing |= values.get(i) < values.get(i - 1);
                assertFalse(decreasing && values.get(i) > values.get(i - 1));
            }
        });
    }
}
