/*
 * Checks the three JSliderView implementations, each laid out horizontally and vertically. Each
 * must map world values to screen and back consistently, lay out its handles in order, paint some
 * light gray, and move the model's range when a SimpleRangeSliderController sees its thumb
 * dragged. Two further tests size a vertical trapezoid view and a vertical coloured-cursor view
 * exactly and sample pixels at positions worked out from that size. Events, resizing and painting
 * go through SwingTestSupport, whose resize waits for the queued resize event before any geometry
 * is read.
 */
package com.daltevex.slider;

import static com.daltevex.slider.SwingTestSupport.drag;
import static com.daltevex.slider.SwingTestSupport.paint;
import static com.daltevex.slider.SwingTestSupport.resize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltevex.slider.range.RangeSliderModel;
import com.daltevex.slider.range.SimpleRangeSliderController;
import com.daltevex.slider.range.SimpleRangeSliderModel;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Test;

public class SliderViewsTest {

    /** The position along the slider, growing towards the maximum. */
    private static double along(Rectangle r, boolean vertical) {
        // Screen y grows downwards, so negating it makes the position grow upwards on a vertical
        // slider, where the maximum sits at screen 0.
        return vertical ? -r.getCenterY() : r.getCenterX();
    }

    private static boolean isLightGray(BufferedImage image, int x, int y) {
        // Masks off the alpha byte on both sides, so only red, green and blue are compared.
        return (image.getRGB(x, y) & 0xffffff) == (Color.lightGray.getRGB() & 0xffffff);
    }

    /**
     * Scans every pixel and stops at the first light gray one.
     */
    private static boolean paintsLightGray(BufferedImage image) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (isLightGray(image, x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void viewsLayOutFromTheModelPaintAndAreDrivenByTheController() throws Exception {
        // Each constructor reference builds a view from a model and an orientation constant.
        List<BiFunction<RangeSliderModel, Integer, JSliderView>> views =
                List.of(RectangleSliderView::new, ColoredCursorSliderView::new, TrapezoidSliderView::new);
        for (BiFunction<RangeSliderModel, Integer, JSliderView> create : views) {
            for (boolean vertical : new boolean[] {false, true}) {
                SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
                model.setValues(this, 20, 60);
                JSliderView view = create.apply(model, vertical ? SliderView.VERTICAL : SliderView.HORIZONTAL);
                // Built only so that it hooks itself onto the view; no reference is kept.
                new SimpleRangeSliderController(view);
                resize(view, vertical ? 20 : 240, vertical ? 240 : 20);
                String name = view.getClass().getSimpleName() + (vertical ? " vertical" : " horizontal");

                // A round trip through the screen has to give back 20 within 1e-9. World 0 must
                // land at x 0 when horizontal, and world 100 at y 0 when vertical.
                assertEquals(name, 20, view.toWorld(view.toScreen(20)), 1e-9);
                assertEquals(name, 0, view.toScreen(vertical ? 100 : 0));
                double min = along(view.getMinBounds(), vertical);
                double thumb = along(view.getThumbBounds(), vertical);
                assertTrue(name, min < thumb && thumb < along(view.getMaxBounds(), vertical));
                assertTrue(name, paintsLightGray(paint(view)));

                Rectangle t = view.getThumbBounds();
                int x = (int) t.getCenterX();
                int y = (int) t.getCenterY();
                // Drags the thumb centre 24 pixels towards the maximum: right when horizontal, up
                // when vertical.
                drag(view, x, y, vertical ? x : x + 24, vertical ? y - 24 : y);
                assertTrue(name, model.getCurrentMinimum() > 20);
                // The drag shifts both ends, so the extent stays at 60 - 20 = 40.
                assertEquals(name, 40, model.getCurrentExtent(), 1e-9);
                assertTrue(name, along(view.getMinBounds(), vertical) > min);
            }
        }
    }

    @Test
    public void theVerticalTrapezoidRunsFromTheThumbToTheWholeTrack() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 60);
        TrapezoidSliderView view = new TrapezoidSliderView(model, SliderView.VERTICAL);
        resize(view, 20, 300); // thumb 124..228, track less the buttons 20..280
        BufferedImage image = paint(view);
        // At x 1 the fill covers only the thumb span: y 126 lies inside 124..228, and y 110 lies
        // above it.
        assertTrue(isLightGray(image, 1, 126));
        assertFalse(isLightGray(image, 1, 110));
        // At x 18 the fill covers the whole track, 20..280: y 40 and y 265 lie on it, and y 290
        // lies in the bottom button.
        assertTrue(isLightGray(image, 18, 40));
        assertTrue(isLightGray(image, 18, 265));
        assertFalse(isLightGray(image, 18, 290));
    }

    @Test
    public void theVerticalColoredCursorViewFillsItsRangeBetweenTheHandles() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 60);
        ColoredCursorSliderView view = new ColoredCursorSliderView(model, SliderView.VERTICAL);
        view.setPaintRange(true);
        view.setRangeColor(Color.red);
        resize(view, 20, 240); // handle centres at y 192 and 96
        BufferedImage image = paint(view);
        // y 144 lies halfway between the handle centres at 192 and 96, so it is inside the red
        // range. y 60 lies above the maximum handle.
        assertEquals(Color.red.getRGB(), image.getRGB(15, 144));
        assertFalse(Color.red.getRGB() == image.getRGB(15, 60));
    }
}
