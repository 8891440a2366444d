/*
 * Checks that TrapezoidRangeSlider paints a band that is as wide as the slider's thumb (100..140)
 * at its top row and widens to its full width at the bottom row. It also checks that the band
 * follows model changes and that the foreground is derived from the background.
 */
package com.daltevex.slider.range;

import static com.daltevex.slider.SwingTestSupport.paint;
import static com.daltevex.slider.SwingTestSupport.resize;
import static com.daltevex.slider.SwingTestSupport.rgb;
import static org.junit.Assert.assertEquals;

import com.daltevex.slider.SliderView;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TrapezoidRangeSliderTest {

    @Test
    public void paintsATrapezoidFromTheThumbToItsFullWidth() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 40, 60);
        JRangeSlider slider = new JRangeSlider(model, SliderView.HORIZONTAL);
        resize(slider, 240, 20); // thumb 100..140
        TrapezoidRangeSlider trapezoid = new TrapezoidRangeSlider(slider);
        trapezoid.setSize(240, 50);
        int background = trapezoid.getBackground().getRGB() & 0xffffff;
        int foreground = trapezoid.getForeground().getRGB() & 0xffffff;
        assertEquals(new Color(202, 202, 202), trapezoid.getForeground()); // Metal's 238 grey darkened by 0.85

        BufferedImage image = paint(trapezoid);
        assertEquals(foreground, rgb(image, 120, 1));
        assertEquals(background, rgb(image, 90, 1));
        assertEquals(foreground, rgb(image, 5, 49));

        // With 0..20 the thumb moves to 20..60, so the top row at x 120 turns to background.
        model.setValues(this, 0, 20);
        assertEquals(background, rgb(paint(trapezoid), 120, 1));

        trapezoid.setBackground(new Color(40, 40, 40));
        // After a dark background of 40 and updateUI, the derived foreground is 61, lighter than
        // the background, whereas Metal's light grey gave a darker foreground.
        trapezoid.updateUI();
        assertEquals(new Color(61, 61, 61), trapezoid.getForeground());
    }
}
