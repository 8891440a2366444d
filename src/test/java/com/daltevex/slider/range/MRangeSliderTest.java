/*
 * Checks that MRangeSlider paints its two icons at the model's values and moves them with the
 * mouse. At 200 pixels for 0..100 a unit is 2 pixels, so 20 and 60 draw at 40 and 120. A press at
 * 20 collapses both ends to 10, and dragging to 100 raises the maximum to 50. Dragging from 20,
 * where both icons then sit, to 60 moves the minimum to 30.
 */
package com.daltevex.slider.range;

import static com.daltevex.slider.SwingTestSupport.drag;
import static com.daltevex.slider.SwingTestSupport.icon;
import static com.daltevex.slider.SwingTestSupport.mouse;
import static com.daltevex.slider.SwingTestSupport.paint;
import static com.daltevex.slider.SwingTestSupport.rgb;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class MRangeSliderTest {

    @Test
    public void paintsTheIconsAtTheValuesAndMovesThemWithTheMouse() {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 60);
        MRangeSlider slider = new MRangeSlider(model, icon(Color.red), icon(Color.blue), 0.5);
        slider.setSize(200, 20);
        BufferedImage image = paint(slider);
        assertEquals(0xff0000, rgb(image, 40, 10));
        assertEquals(0x0000ff, rgb(image, 120, 10));

        mouse(slider, MouseEvent.MOUSE_PRESSED, 20, 10);
        assertEquals(10, model.getCurrentMinimum(), 0);
        assertEquals(10, model.getCurrentMaximum(), 0);
        mouse(slider, MouseEvent.MOUSE_DRAGGED, 100, 10);
        assertEquals(50, model.getCurrentMaximum(), 0);

        drag(slider, 20, 10, 60, 10);
        assertEquals(30, model.getCurrentMinimum(), 0);
        assertEquals(50, model.getCurrentMaximum(), 0);
        assertEquals(0xff0000, rgb(paint(slider), 60, 10));
    }
}
