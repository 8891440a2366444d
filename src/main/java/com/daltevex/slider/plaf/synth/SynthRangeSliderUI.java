/*
 * Paints a range slider in the Synthetica look and feel by drawing theme images whose names and
 * insets are looked up in UI defaults. paintRange draws either a histogram component or a
 * stretched track image. paintThumb draws a stretched thumb image and then a centered grip image.
 * paintArrowButton draws a background image with an arrow image on top. Track lookups go through
 * the component-name aware get at the end of the class, while thumb and arrow lookups go through
 * SyntheticaLookAndFeel, and createUI hands the same instance to every component.
 */
package com.daltevex.slider.plaf.synth;

import com.daltevex.slider.SliderView;
import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.RangeSliderModel;
import com.daltevex.synthetica.ImagePainter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class SynthRangeSliderUI extends BasicRangeSliderUI {

    /**
     * Single instance that createUI returns for every component, so its field values are shared by
     * all sliders that use it.
     */
    private final static SynthRangeSliderUI instance = new SynthRangeSliderUI();

    {
        // Instance initializer runs on every construction, both for the shared instance and for
        // instances made through the public constructor, and overrides the inherited colors with
        // light blue tones.
        backgroundControlColor = new Color(189, 218, 240);
        thumbColor = new Color(189, 218, 240);
        backgroundColor = new Color(220, 235, 246);
    }

    /**
     * The component argument is ignored; every call returns the same shared instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return instance;
    }

    public SynthRangeSliderUI() {
    }

    /**
     * Paints the slider track.
     */
    public void paintRange(final RangeSliderModel model, final JRangeSlider slider, final Graphics g, final int orientation, final Rectangle currentRectangle, final Rectangle rangeRectangle) {

        if (slider.isPaintTrack()) {

            // A histogram renderer, when set, replaces the track image completely.
            if (slider.getHistogramRenderer() != null) {

                // Histogram
                Component component = slider.getHistogramRenderer().getRangeSliderHistogramRendererComponent(slider, model.getHistogram());
                if (component != null) {
                    // The renderer component is sized to the track rectangle. The Graphics copy
                    // from create is translated to that rectangle's origin and clipped to it, so
                    // the component paints at its own (0, 0). Disposing the copy releases it
                    // without affecting g.
                    component.setSize(currentRectangle.width, currentRectangle.height);
                    Graphics narrow = g.create(currentRectangle.x, currentRectangle.y, currentRectangle.width, currentRectangle.height);
                    component.paint(narrow);
                    narrow.dispose();
                }
            } else {
                // Paint the background
                Insets sizingInsets = getInsets("Synthetica.scrollBarTrack.background.insets", slider);
                // Sizing and padding insets are the same object, and both come from the name-aware
                // lookup below.
                Insets paddingInsets = sizingInsets;
                String key = "Synthetica.scrollBarTrack";
                // Orientation here is read from the slider, not from the orientation argument.
                // Horizontal selects the ".x.background" key and any other value selects
                // ".y.background".
                if (slider.getOrientation() == SliderView.HORIZONTAL) {
                    key += ".x.background";
                } else {
                    key += ".y.background";
                }
                String imageString = getString(key, slider);
                int x = currentRectangle.x;
                int y = currentRectangle.y;
                int width = currentRectangle.width;
                int height = currentRectangle.height;
                // When the theme maps no image name to the key, the track area is left unpainted.
                if (imageString != null) {
                    new ImagePainter(g, x, y, width, height, imageString, sizingInsets, paddingInsets, 0, 0).draw();
                }
            }
        }
    }

    /**
     * Paint the thumb.
     */
    public void paintThumb(final JRangeSlider slider, final Graphics g, final int orientation, final Rectangle thumbRect) {
        // Painting stops when thumb painting is off, a histogram renderer is set, the thumb
        // rectangle has zero size, or the slider is disabled.
        if (slider.isPaintThumb() && slider.getHistogramRenderer() == null) {
            if (thumbRect.isEmpty() || !slider.isEnabled()) {
                return;
            }
        } else {
            return;
        }

        int x = thumbRect.x;
        int y = thumbRect.y;
        int width = thumbRect.width;
        int height = thumbRect.height;
        // No mouse-over state is tracked, so the state is always plain
        int state = 0;

        // Check if the slider is prelighted.
        boolean prelighted = (state & 2) > 0;

        // With state at 0, (state & 2) is 0, so prelighted is false and the plain background key
        // and non-hover animation values are used. The thumb insets come from
        // SyntheticaLookAndFeel directly, unlike the track insets.
        Insets sizingInsets = SyntheticaLookAndFeel.getInsets("Synthetica.scrollBarThumb.background.insets", slider);
        Insets paddingInsets = sizingInsets;
        String gripString = null;
        String bgImageString = null;

        String key = "Synthetica.scrollBarThumb";
        // Orientation comes from the argument here; horizontal uses the ".x" keys and any other
        // value uses the ".y" keys.
        if (orientation == SliderView.HORIZONTAL) {
            gripString = key + ".x.grip";
            bgImageString = key + ".x.background";
        } else {
            gripString = key + ".y.grip";
            bgImageString = key + ".y.background";
        }

        // check prelighted

        if (prelighted) {
            bgImageString += ".hover";
        }
        // The key is replaced by the image name it maps to, or by null when the theme defines
        // none.
        bgImageString = SyntheticaLookAndFeel.getString(bgImageString, slider);

        // Get the animation values
        int animCycles = 0;
        int animDelay = 0;
        int animType = 0;
        if (prelighted) {
            // The third argument to getInt is the fallback used when the key is missing, for
            // example 50 for the delay.
            animCycles = SyntheticaLookAndFeel.getInt("Synthetica.scrollBarThumb.hover.animation.cycles", slider, 1);
            animDelay = SyntheticaLookAndFeel.getInt("Synthetica.scrollBarThumb.hover.animation.delay", slider, 50);
            animType = SyntheticaLookAndFeel.getInt("Synthetica.scrollBarThumb.hover.animation.type", slider, 1);
        } else {
            animCycles = SyntheticaLookAndFeel.getInt("Synthetica.scrollBarThumb.animation.cycles", slider, 1);
            animDelay = SyntheticaLookAndFeel.getInt("Synthetica.scrollBarThumb.animation.delay", slider, 50);
            animType = SyntheticaLookAndFeel.getInt("Synthetica.scrollBarThumb.animation.type", slider, 2);
        }

        if (bgImageString != null) {
            // Unlike the track call, this ImagePainter call also receives the slider, the
            // animation settings and the state.
            new ImagePainter(slider, animCycles, animDelay, animType, state, g, x, y, width, height, bgImageString, sizingInsets, paddingInsets, 0, 0).draw();
        }

        // Now the grip.

        // Check to see if we have a grip image.
        if ((gripString = SyntheticaLookAndFeel.getString(gripString, slider)) == null) {
            // No grip is drawn when the theme defines no grip image name.
            return;
        }
        // The grip name is resolved as a resource relative to the SyntheticaLookAndFeel class, and
        // the image is drawn at its natural size rather than stretched.
        Image image = new ImageIcon(SyntheticaLookAndFeel.class.getResource(gripString)).getImage();
        width = image.getWidth(null);
        height = image.getHeight(null);
        // Centers the grip: a 40 pixel wide thumb and a 10 pixel wide grip give x = thumbRect.x +
        // 15.
        x = thumbRect.x + (thumbRect.width - width) / 2;
        // y is centered the same way. The grip is then skipped when the thumb's length along the
        // orientation, less 4, is not larger than the grip. For example, a 14 pixel wide
        // horizontal thumb with a 10 pixel grip gives 10 <= 10, so it returns.
        y = thumbRect.y + (thumbRect.height - height) / 2;
        // Check to see if we will paint the grip at all.
        if (orientation == SliderView.HORIZONTAL && thumbRect.width - 4 <= width) {
            return;
        } else if (orientation == SliderView.VERTICAL && thumbRect.height - 4 <= height) {
            return;
        }

        g.drawImage(image, x, y, null);
    }

    /**
     * Paints the arrow buttons for a range slider.
     */
    public void paintArrowButton(final JComponent component, final Graphics g, final int direction, final Rectangle arrowRect) {
        // Directions 1 and 2 select the vertical background with the up and down arrows.
        // Directions 3 and 4 select the horizontal background with the right and left arrows.
        int width = arrowRect.width;
        int height = arrowRect.height;
        int x = arrowRect.x;
        int y = arrowRect.y;
        String bgImageString = "";
        String arrowString = "Synthetica.scrollBarThumb";

        // Using same insets as for the thumb
        Insets sizingInsets = SyntheticaLookAndFeel.getInsets("Synthetica.scrollBarThumb.background.insets", component);
        Insets paddingInsets = sizingInsets;
        // Any other direction keeps the initial values, which are still passed to the lookups
        // below.
        switch (direction) {
        case 1:
            bgImageString = "Synthetica.arrowButton.y.background";
            arrowString = "Synthetica.arrow.up";
            break;
        case 2:
            bgImageString = "Synthetica.arrowButton.y.background";
            arrowString = "Synthetica.arrow.down";
            break;
        case 3:
            bgImageString = "Synthetica.arrowButton.x.background";
            arrowString = "Synthetica.arrow.right";
            break;
        case 4:
            bgImageString = "Synthetica.arrowButton.x.background";
            arrowString = "Synthetica.arrow.left";
            break;
        }
        // Both names are resolved through SyntheticaLookAndFeel, not through the name-aware get
        // below.
        arrowString = SyntheticaLookAndFeel.getString(arrowString, component);
        // First paint the background
        bgImageString = SyntheticaLookAndFeel.getString(bgImageString, component);
        // The background is painted first so the arrow image lands on top; both are stretched to
        // the same rectangle with the thumb insets.
        if (bgImageString != null) {
            new ImagePainter(g, x, y, width, height, bgImageString, sizingInsets, paddingInsets, 0, 0).draw();
        }

        // Then paint the arrow
        try {
            // A RuntimeException while drawing the arrow is caught and dropped, which leaves the
            // already painted background in place.
            if (arrowString != null) {
                new ImagePainter(g, x, y, width, height, arrowString, sizingInsets, paddingInsets, 0, 0).draw();
            }
        } catch (RuntimeException e) {
            // painting failures of the arrow are ignored
            ;
        }
    }

    /**
     * Casts the looked-up default, so a value of another type under the key raises
     * ClassCastException, while a missing key yields null.
     */
    public static String getString(String key, Component c) {
        return (String) get(key, c);
    }

    public static Insets getInsets(String key, Component c) {
        return (Insets) get(key, c);
    }

    /**
     * Looks up a UI default, preferring a value specific to the component's name.
     */
    public static Object get(String key, Component c) {
        // For a component named "zoom" and the key "Synthetica.scrollBarTrack.x.background", the
        // lookup first tries "Synthetica.scrollBarTrack.x.background.zoom" and falls back to the
        // plain key when that is undefined. An unnamed component uses only the plain key.
        String name = c.getName();
        if (name == null) {
            return UIManager.get(key);
        }
        Object value = UIManager.get(key + "." + name);
        return value != null ? value : UIManager.get(key);
    }

}
