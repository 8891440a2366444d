/*
 * Drives SimpleRangeSliderController with mouse events on horizontal range sliders and checks the
 * model's resulting range. It covers dragging the thumb and either button, paging on presses
 * beside them, and resetting on a click. It also covers stops at the scale ends and extent limits,
 * inverted scales, and the keepExtent mode.
 */
package com.daltevex.slider.range;

import static com.daltevex.slider.SwingTestSupport.drag;
import static com.daltevex.slider.SwingTestSupport.mouse;
import static com.daltevex.slider.SwingTestSupport.resize;
import static org.junit.Assert.assertEquals;

import com.daltevex.slider.SliderView;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * Horizontal sliders of 240 x 20 pixels: 200 pixels of screen range, 2 pixels a unit on a range of 100.
 */
public class SimpleRangeSliderControllerTest {

    private JRangeSlider slider(SimpleRangeSliderModel model, boolean keepExtent) throws Exception {
        JRangeSlider slider = new JRangeSlider(model, SliderView.HORIZONTAL);
        new SimpleRangeSliderController(slider, keepExtent);
        resize(slider, 240, 20);
        return slider;
    }

    /**
     * Drags from the handle's centre by dx pixels along the row y = 10; at 2 pixels a unit, 20
     * pixels is 10 units.
     */
    private static void dragBy(JRangeSlider slider, Rectangle handle, int dx) {
        int x = (int) handle.getCenterX();
        drag(slider, x, 10, x + dx, 10);
    }

    private static void assertRange(double min, double max, RangeSliderModel model) {
        assertEquals(min, model.getCurrentMinimum(), 1e-9);
        assertEquals(max, model.getCurrentMaximum(), 1e-9);
    }

    @Test
    public void dragsPagesAndResets() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 50);
        JRangeSlider slider = slider(model, false);

        dragBy(slider, slider.getThumbBounds(), 20);
        assertRange(30, 60, model);
        dragBy(slider, slider.getMinBounds(), -20);
        assertRange(20, 60, model);
        dragBy(slider, slider.getMaxBounds(), 20);
        assertRange(20, 70, model);

        // With 20..70 the min button spans 40..60, so a press at 10 lies left of it and pages down
        // by the extent of 50. 20 - 50 = -30 is held at 0, giving 0..50. A press at 200 then pages
        // up to 50..100.
        mouse(slider, MouseEvent.MOUSE_PRESSED, 10, 10);
        assertRange(0, 50, model);
        mouse(slider, MouseEvent.MOUSE_PRESSED, 200, 10);
        assertRange(50, 100, model);

        mouse(slider, MouseEvent.MOUSE_CLICKED, 100, 10);
        assertRange(0, 100, model);
    }

    @Test
    public void minDragStopsAtTheMaximumAndKeepsTheExtentLimits() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 50);
        JRangeSlider slider = slider(model, false);
        // The minimum cannot pass the maximum, so a 100-unit drag stops at 50..50.
        dragBy(slider, slider.getMinBounds(), 200);
        assertRange(50, 50, model);

        SimpleRangeSliderModel limited = new SimpleRangeSliderModel(0, 100, 10, 40);
        limited.setValues(this, 40, 60);
        slider = slider(limited, false);
        // The extent here is held between 10 and 40. Pulling the minimum 50 units down stops at 60
        // - 40 = 20, and pushing it 50 units up stops at 60 - 10 = 50.
        dragBy(slider, slider.getMinBounds(), -100);
        assertRange(20, 60, limited);
        dragBy(slider, slider.getMinBounds(), 100);
        assertRange(50, 60, limited);
    }

    @Test
    public void thumbDragStopsAtTheEndsOnNormalAndInvertedScales() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 50);
        JRangeSlider slider = slider(model, false);
        dragBy(slider, slider.getThumbBounds(), 300);
        assertRange(70, 100, model);
        dragBy(slider, slider.getThumbBounds(), -400);
        assertRange(0, 30, model);

        SimpleRangeSliderModel inverted = new SimpleRangeSliderModel(100, 0);
        inverted.setValues(this, 80, 50);
        slider = slider(inverted, false);
        // On the 100..0 scale a drag to the right lowers the values: 20 pixels takes 80..50 to
        // 70..40, and 400 pixels stops at 30..0 with the extent of 30 kept.
        dragBy(slider, slider.getThumbBounds(), 20);
        assertRange(70, 40, inverted);
        dragBy(slider, slider.getThumbBounds(), 400);
        assertRange(30, 0, inverted);
    }

    @Test
    public void keepExtentMovesBothEnds() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 50);
        JRangeSlider slider = slider(model, true);
        // With keepExtent, the other end moves the opposite way by the same amount, so the centre
        // stays at 35. Moving the minimum up 10 gives 30..40, then moving the maximum up 10 gives
        // 20..50.
        dragBy(slider, slider.getMinBounds(), 20);
        assertRange(30, 40, model);
        dragBy(slider, slider.getMaxBounds(), 20);
        assertRange(20, 50, model);
    }
}
