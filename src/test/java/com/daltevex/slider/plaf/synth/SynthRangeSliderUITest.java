/*
 * Checks that a range slider under SyntheticaLookAndFeel paints its track, thumb, grip, arrow
 * buttons and arrows from images named by UIManager keys. Once a histogram renderer is set, the
 * renderer's component is painted over the track and thumb instead. The image helper writes small
 * PNGs into the test class directory and returns their class-path names. The test puts those names
 * into UIManager's defaults, and restore clears the same keys and goes back to Metal after each
 * test.
 */
package com.daltevex.slider.plaf.synth;

import static com.daltevex.slider.SwingTestSupport.paint;
import static com.daltevex.slider.SwingTestSupport.resize;
import static com.daltevex.slider.SwingTestSupport.rgb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.daltevex.slider.SliderView;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.SimpleRangeSliderModel;
import com.daltevex.util.math.histogram.Histogram;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Test;

public class SynthRangeSliderUITest {

    /**
     * Starts empty so that restore has nothing to clear in a test that sets no keys.
     */
    private Map<String, Object> keys = Map.of();

    /** An 8 x 8 image on the class path: a centre of the colour in a border of another colour, or transparent. */
    private static String image(String name, Color centre, Color border) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        // With a null border, the ARGB image keeps its transparent pixels outside the 4 x 4 centre
        // at 2..5.
        if (border != null) {
            g.setColor(border);
            g.fillRect(0, 0, 8, 8);
        }
        g.setColor(centre);
        g.fillRect(2, 2, 4, 4);
        // The PNG is written into the location the test classes load from, so that location must
        // be a directory rather than a jar. The returned name starts with a slash, so it resolves
        // from the class-path root.
        File classes = new File(SynthRangeSliderUITest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        ImageIO.write(image, "png", new File(classes, "synth-" + name + ".png"));
        return "/synth-" + name + ".png";
    }

    @After
    public void restore() throws Exception {
        keys.keySet().forEach(key -> UIManager.put(key, null));
        UIManager.setLookAndFeel(new MetalLookAndFeel());
    }

    @Test
    public void paintsTheSyntheticaImagesOrTheHistogramRenderersComponent() throws Exception {
        UIManager.setLookAndFeel(new SyntheticaLookAndFeel());
        keys = Map.of("Synthetica.scrollBarTrack.background.insets", new Insets(2, 2, 2, 2),
                "Synthetica.scrollBarThumb.background.insets", new Insets(2, 2, 2, 2),
                "Synthetica.scrollBarTrack.x.background", image("track", Color.green, Color.green),
                "Synthetica.scrollBarThumb.x.background", image("thumb", Color.blue, Color.blue),
                "Synthetica.scrollBarThumb.x.grip", image("grip", Color.white, Color.white),
                "Synthetica.arrowButton.x.background", image("button", Color.red, Color.red),
                "Synthetica.arrow.right", image("arrow", Color.yellow, null),
                "Synthetica.arrow.left", image("arrow", Color.yellow, null));
        UIManager.getDefaults().putAll(keys);
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 50);
        model.setHistogram(new Histogram());
        JRangeSlider slider = new JRangeSlider(model, SliderView.HORIZONTAL);
        resize(slider, 240, 20); // track 20..220, min button 40..60, thumb 60..120, max button 120..140

        BufferedImage image = paint(slider);
        // The sample points follow the layout in the comment above. x 30 lies on the bare track
        // and 70 on the thumb. x 90 is the thumb's centre, where the grip is. Point 41,1 is just
        // inside the min button's edge, where its red background shows around the arrow. Points 50
        // and 130 are the two buttons' centres, where the yellow arrows are drawn.
        assertEquals(0x00ff00, rgb(image, 30, 10));
        assertEquals(0x0000ff, rgb(image, 70, 10));
        assertEquals(0xffffff, rgb(image, 90, 10));
        assertEquals(0xff0000, rgb(image, 41, 1));
        assertEquals(0xffff00, rgb(image, 50, 10));
        assertEquals(0xffff00, rgb(image, 130, 10));

        Histogram[] handed = new Histogram[1];
        // The renderer receives the slider and the histogram; the one-element array lets the
        // lambda report which histogram it was given.
        slider.setHistogramRenderer((rangeSlider, histogram) -> {
            handed[0] = histogram;
            return new JComponent() {
                public void paint(Graphics g) {
                    g.setColor(Color.magenta);
                    g.fillRect(0, 0, getWidth(), getHeight());
                }
            };
        });
        image = paint(slider);
        // The renderer must get the model's own histogram instance, and its magenta component must
        // cover both the track sample and the thumb sample.
        assertSame(model.getHistogram(), handed[0]);
        assertEquals(0xff00ff, rgb(image, 30, 10));
        assertEquals(0xff00ff, rgb(image, 90, 10));
    }
}
