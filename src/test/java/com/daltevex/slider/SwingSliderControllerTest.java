/*
 * Drives a horizontal JRangeSlider with dispatched mouse events and records which SliderBehavior
 * method a SwingSliderController calls for each gesture, in call order. The recording behaviour
 * never touches the model, and the expected strings show every drag measured from the starting
 * range 40..60. The final assertion checks both the values and the order of the calls.
 */
package com.daltevex.slider;

import static com.daltevex.slider.SwingTestSupport.drag;
import static com.daltevex.slider.SwingTestSupport.mouse;
import static com.daltevex.slider.SwingTestSupport.resize;
import static org.junit.Assert.assertEquals;

import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.SimpleRangeSliderModel;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SwingSliderControllerTest {

    @Test
    public void pressesAndDragsCallTheBehavior() throws Exception {
        List<String> calls = new ArrayList<String>();
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 40, 60);
        JRangeSlider slider = new JRangeSlider(model, SliderView.HORIZONTAL);
        new SwingSliderController(model, slider, new SliderBehavior() {
            public void stepMinPressed() {
                calls.add("step min");
            }

            public void stepMaxPressed() {
                calls.add("step max");
            }

            public void rangeMoved(double min, double max) {
                calls.add("range " + min + " " + max);
            }

            public void minMoved(double min) {
                calls.add("min " + min);
            }

            public void maxMoved(double max) {
                calls.add("max " + max);
            }
        });
        // At 240 pixels the slider maps 2 pixels to one unit, which turns each drag distance below
        // into model units.
        resize(slider, 240, 20); // min button at 80, thumb 100..140, max button at 140; 2 pixels a unit

        // Drags the min button 20 pixels right, which is 10 units: 40 + 10 gives "min 50.0". The
        // next drag moves the max button 20 pixels left: 60 - 10 gives "max 50.0".
        drag(slider, 90, 10, 110, 10);
        drag(slider, 150, 10, 130, 10);
        // Dragging the thumb 10 pixels right adds 5 units to both ends: 45..65.
        drag(slider, 120, 10, 130, 10);
        // A press on the track outside the range steps the nearer end: x 10 is below the min
        // button, x 200 is above the max button.
        mouse(slider, MouseEvent.MOUSE_PRESSED, 10, 10);
        mouse(slider, MouseEvent.MOUSE_PRESSED, 200, 10);
        assertEquals(List.of("min 50.0", "max 50.0", "range 45.0 65.0", "step min", "step max"), calls);
    }
}
