/*
 * Checks MBoundedRangeAdapter, which presents a double-valued MBoundedRangeModel to Swing as an
 * integer BoundedRangeModel. As the numbers below show, the span maxima minus minima becomes 1000
 * integer units. The tests cover changes in both directions and the static continuous-update
 * switch, which holds a value back while the slider is adjusting. They also cover clamping to the
 * bounds, a scroll bar setting all four properties at once, and real presses and drags on a scroll
 * bar's thumb.
 */
package com.daltevex.slider.adapter;

import static com.daltevex.slider.SwingTestSupport.drag;
import static com.daltevex.slider.SwingTestSupport.mouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.event.MouseEvent;

import javax.swing.JScrollBar;
import javax.swing.JSlider;

import org.junit.Test;

public class MBoundedRangeAdapterTest {

    @Test
    public void aJSliderDrivesTheModelAndAppliesAValueSetWhileAdjustingWhenItEnds() {
        MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 10);
        JSlider slider = new JSlider(new MBoundedRangeAdapter(model));
        int[] changes = new int[1];
        slider.addChangeListener(e -> changes[0]++);
        // A span of 100 over 1000 units gives 10 units a value, so value 20 becomes 200 and extent
        // 10 becomes 100.
        assertEquals(200, slider.getValue());
        assertEquals(100, slider.getExtent());

        slider.setValue(500);
        assertEquals(50, model.getValue(), 0);
        model.setValue(this, 40);
        assertEquals(400, slider.getValue());
        // One change event for the slider's own set and one for the model's set, so the adapter
        // passes changes on in both directions.
        assertEquals(2, changes[0]);

        // The switch is static, so the finally block restores it for the other tests.
        MBoundedRangeAdapter.setContinuousUpdate(false);
        try {
            slider.setValueIsAdjusting(true);
            // While adjusting, the model keeps 40; releasing applies the held 300, which is 30.
            slider.setValue(300);
            assertEquals(40, model.getValue(), 0);
            slider.setValueIsAdjusting(false);
            assertEquals(30, model.getValue(), 0);
        } finally {
            MBoundedRangeAdapter.setContinuousUpdate(true);
        }
    }

    @Test
    public void scalesTheRangeTo1000AndClampsToTheBounds() {
        MBoundedRangeModel model = new MBoundedRangeModel(10, 60, 20, 5);
        MBoundedRangeAdapter adapter = new MBoundedRangeAdapter(model);
        // A span of 50 gives 20 units a value: bounds 10 and 60 become 200 and 1200, and value 20
        // becomes 400.
        assertEquals(200, adapter.getMinimum());
        assertEquals(1200, adapter.getMaximum());
        assertEquals(400, adapter.getValue());
        // 5000 is 250 in model terms and is clamped to 60. -5 is below the minimum and is clamped
        // to 10.
        adapter.setValue(5000);
        assertEquals(60, model.getValue(), 0);
        adapter.setValue(-5);
        assertEquals(10, model.getValue(), 0);
    }

    @Test
    public void aScrollBarsNewBoundsValueAndExtentAreAllReadOnTheScaleBeforeThem() {
        MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 10);
        JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        scrollBar.setModel(new MBoundedRangeAdapter(model));
        scrollBar.setValues(1500, 100, 1000, 2000); // 10 a unit: 150, 10, 100 .. 200
        assertEquals(100, model.getMinimum(), 0);
        assertEquals(200, model.getMaximum(), 0);
        assertEquals(150, model.getValue(), 0);
        assertEquals(10, model.getExtent(), 0);
    }

    @Test
    public void aClickOnAScrollBarsThumbLeavesTheValueAndADragMovesIt() {
        MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 40, 10);
        JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        scrollBar.setModel(new MBoundedRangeAdapter(model));
        scrollBar.setSize(400, 17);
        // Lays the scroll bar out without showing it, so that its UI has worked out where the
        // thumb is.
        scrollBar.doLayout(); // the thumb covers 40..50 of the track: about x 164..200
        // A press and a release on the thumb itself must not page the value.
        mouse(scrollBar, MouseEvent.MOUSE_PRESSED, 182, 8);
        mouse(scrollBar, MouseEvent.MOUSE_RELEASED, 182, 8);
        assertEquals(40, model.getValue(), 0);

        model.setValue(this, 30); // the thumb at about x 127..164
        mouse(scrollBar, MouseEvent.MOUSE_PRESSED, 145, 8);
        mouse(scrollBar, MouseEvent.MOUSE_RELEASED, 145, 8);
        assertEquals(30, model.getValue(), 0);

        drag(scrollBar, 145, 8, 185, 8);
        assertTrue(model.getValue() > 35);
        // After the drag the scroll bar's integer value divided by 10 must equal the model's value
        // exactly.
        assertEquals(scrollBar.getValue() / 10d, model.getValue(), 0);
    }
}
