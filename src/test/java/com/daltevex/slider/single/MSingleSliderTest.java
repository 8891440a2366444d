/*
 * Checks that a vertical MSingleSlider, 200 pixels tall over 0..100 with 0 at the bottom, paints
 * its icon at the value and sets the value by press and drag. Value 50 paints at y 100, a press at
 * y 40 sets (200 - 40) / 2 = 80, and a drag to y 60 gives 70. Once the adapter's scale is 0..200,
 * value 25 paints at y 175 and nothing is left at y 150, its place on the old scale.
 */
package com.daltevex.slider.single;

import static com.daltevex.slider.SwingTestSupport.icon;
import static com.daltevex.slider.SwingTestSupport.mouse;
import static com.daltevex.slider.SwingTestSupport.paint;
import static com.daltevex.slider.SwingTestSupport.rgb;
import static org.junit.Assert.assertEquals;

import com.daltevex.slider.adapter.MBoundedRangeSingleSliderAdapter;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class MSingleSliderTest {

    @Test
    public void aVerticalSliderSetsAndDragsTheValue() {
        MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 50, 0);
        MBoundedRangeSingleSliderAdapter adapter = new MBoundedRangeSingleSliderAdapter(model);
        MSingleSlider slider = new MSingleSlider(adapter, icon(Color.red), 0.5);
        slider.setSize(20, 200);
        assertEquals(0xff0000, rgb(paint(slider), 10, 100));

        mouse(slider, MouseEvent.MOUSE_PRESSED, 10, 40);
        assertEquals(80, model.getValue(), 0);
        mouse(slider, MouseEvent.MOUSE_DRAGGED, 10, 60);
        assertEquals(70, model.getValue(), 0);
        mouse(slider, MouseEvent.MOUSE_RELEASED, 10, 60);

        model.setValue(this, 25);
        adapter.setMinMax(0, 200);
        BufferedImage image = paint(slider);
        assertEquals(0xff0000, rgb(image, 10, 175));
        assertEquals(0, rgb(image, 10, 150));
    }
}
