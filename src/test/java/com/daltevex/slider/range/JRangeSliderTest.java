/*
 * Checks how JRangeSlider lays out its min button, max button, thumb and track from the model's
 * values and its own size, and how it paints through the UI of the current look and feel. It also
 * covers drawing and paging on an inverted scale, laying out once a model is set after the slider
 * was shown without one, and which UI class each look and feel yields.
 */
package com.daltevex.slider.range;

import static com.daltevex.slider.SwingTestSupport.mouse;
import static com.daltevex.slider.SwingTestSupport.paint;
import static com.daltevex.slider.SwingTestSupport.resize;
import static com.daltevex.slider.SwingTestSupport.rgb;
import static com.daltevex.slider.SwingTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.daltevex.slider.SliderView;
import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;
import com.daltevex.slider.plaf.metal.MetalRangeSliderUI;
import com.daltevex.slider.plaf.synth.SynthRangeSliderUI;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.Test;

public class JRangeSliderTest {

    @Test
    public void laysOutFollowsTheModelAndTheSizeAndPaintsThroughItsUI() throws Exception {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 50);
        JRangeSlider slider = new JRangeSlider(model, SliderView.HORIZONTAL);
        resize(slider, 240, 20);
        // At 240 x 20 the track runs from 20 to 220, which is 200 pixels for 100 units. Value 20
        // lands at 20 + 40 = 60 and value 50 at 20 + 100 = 120. The thumb spans 60..120, and the
        // 20-pixel buttons sit outside it at 40..60 and 120..140.
        assertEquals(new Rectangle(40, 0, 20, 20), slider.getMinBounds());
        assertEquals(new Rectangle(120, 0, 20, 20), slider.getMaxBounds());
        assertEquals(new Rectangle(60, 0, 60, 20), slider.getThumbBounds());
        assertEquals(new Rectangle(20, 0, 200, 20), slider.getTrackBounds());

        BufferedImage image = paint(slider);
        // Masking drops the alpha byte so each look-and-feel colour compares with rgb's 24-bit
        // values. Point 41,1 lies inside the min button, away from its black arrow at 50,10.
        assertEquals(MetalLookAndFeel.getPrimaryControlShadow().getRGB() & 0xffffff, rgb(image, 90, 10));
        assertEquals(MetalLookAndFeel.getControlHighlight().getRGB() & 0xffffff, rgb(image, 30, 10));
        assertEquals(MetalLookAndFeel.getControlShadow().getRGB() & 0xffffff, rgb(image, 41, 1));
        assertEquals(0, rgb(image, 50, 10)); // the arrow

        // At the full range the buttons reach the slider's ends. A wider slider moves the max
        // button with its right edge, to 440 - 20 = 420.
        model.setValues(this, 0, 100);
        assertEquals(new Rectangle(0, 0, 20, 20), slider.getMinBounds());
        assertEquals(new Rectangle(220, 0, 20, 20), slider.getMaxBounds());
        resize(slider, 440, 20);
        assertEquals(new Rectangle(420, 0, 20, 20), slider.getMaxBounds());

        JRangeSlider vertical = new JRangeSlider(model, SliderView.VERTICAL);
        model.setValues(this, 20, 50);
        resize(vertical, 20, 240);
        // A vertical slider grows upward. Value 20 lies at 220 - 40 = 180, with the min button
        // below it at 180..200; value 50 lies at 220 - 100 = 120, with the max button above it at
        // 100..120.
        assertEquals(new Rectangle(0, 180, 20, 20), vertical.getMinBounds());
        assertEquals(new Rectangle(0, 100, 20, 20), vertical.getMaxBounds());
        assertEquals(new Rectangle(0, 120, 20, 60), vertical.getThumbBounds());
    }

    @Test
    public void isShownBeforeItsModelIsSetAndLaysOutWhenItIs() throws Exception {
        JRangeSlider slider = new JRangeSlider(SliderView.HORIZONTAL);
        // Showing and disposing a slider with no model must not throw. setModel then lays the
        // slider out at once, with the size it got while shown.
        show(slider).dispose();
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 50);
        slider.setModel(model);
        assertEquals(new Rectangle(40, 0, 20, 20), slider.getMinBounds());
    }

    @Test
    public void drawsAndPagesAnInvertedScaleInItsOwnDirection() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(100, 0);
        model.setValues(this, 80, 50);
        JRangeSlider slider = new JRangeSlider(model, SliderView.HORIZONTAL);
        new SimpleRangeSliderController(slider);
        resize(slider, 480, 40);
        // On the 100..0 scale, 80 is 20 units from the left end. The bounds match 40-pixel buttons
        // and 4 pixels a unit: the min button starts at 40 + 80 - 40 = 80, and the max button for
        // 50 starts at 40 + 200 = 240.
        assertEquals(80, slider.getMinBounds().x);
        assertEquals(240, slider.getMaxBounds().x);

        // A press at 300, right of the max button, pages 80..50 by one extent of 30 toward the 0
        // end, giving 50..20.
        mouse(slider, MouseEvent.MOUSE_PRESSED, 300, 20);
        assertEquals(50, model.getCurrentMinimum(), 1e-9);
        assertEquals(20, model.getCurrentMaximum(), 1e-9);
        // A minimum of 120, past the scale's 100 end, puts the min button at 0, the slider's left
        // edge.
        model.setValues(this, 120, 50);
        assertEquals(0, slider.getMinBounds().x);
    }

    @Test
    public void updateUIPicksTheUIOfTheLookAndFeel() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        try {
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            assertEquals(MetalRangeSliderUI.class, new JRangeSlider(model, SliderView.HORIZONTAL).getUI().getClass());
            UIManager.setLookAndFeel(new SyntheticaLookAndFeel());
            // SyntheticaLookAndFeel extends NimbusLookAndFeel, yet Nimbus itself gets
            // BasicRangeSliderUI below, so the UI is not chosen by Synth ancestry alone.
            assertEquals(SynthRangeSliderUI.class, new JRangeSlider(model, SliderView.HORIZONTAL).getUI().getClass());
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            assertEquals(BasicRangeSliderUI.class, new JRangeSlider(model, SliderView.HORIZONTAL).getUI().getClass());
            UIManager.setLookAndFeel(new NimbusLookAndFeel());
            JRangeSlider slider = new JRangeSlider(model, SliderView.HORIZONTAL);
            assertEquals(BasicRangeSliderUI.class, slider.getUI().getClass());
            model.setValues(this, 20, 50);
            resize(slider, 240, 20);
            BufferedImage image = paint(slider);
            assertNotEquals(rgb(image, 30, 10), rgb(image, 90, 10)); // the track and the thumb
        } finally {
            UIManager.setLookAndFeel(new MetalLookAndFeel());
        }
    }
}
