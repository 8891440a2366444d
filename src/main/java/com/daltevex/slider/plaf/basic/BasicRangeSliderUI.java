/*
 * Paints a JRangeSlider with flat fills. paint casts the component to JRangeSlider, reads its
 * orientation and the rectangles the slider has already laid out, then fills the track, the thumb
 * and the two arrow buttons in that order, so each later fill covers an earlier one where they
 * overlap. The colours come from UIManager when the UI object is built, and subclasses can replace
 * any of the paint methods or the protected colour fields.
 */
package com.daltevex.slider.plaf.basic;

import com.daltevex.slider.SliderView;
import com.daltevex.slider.plaf.RangeSliderUI;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Basic look and feel for a JRangeSlider: the track, the thumb and the two arrow buttons, filled in plain colours.
 */
public class BasicRangeSliderUI extends RangeSliderUI {

    /**
     * Read once, when this UI object is created, so a look and feel installed later only shows
     * once a new UI object is made.
     */
    protected Color backgroundControlColor = UIManager.getColor("control");
    protected Color thumbColor = UIManager.getColor("controlShadow");
    protected Color backgroundColor = UIManager.getColor("scrollbar");

    public void paint(Graphics g, JComponent c) {
        JRangeSlider slider = (JRangeSlider) c;
        int orientation = slider.getOrientation();
        // The track goes first so that the thumb and the buttons painted after it stay on top of
        // it.
        paintRange(slider.getRangeSliderModel(), slider, g, orientation, slider.getTrackBounds(), slider.getRangeRectangle());
        paintThumb(slider, g, orientation, slider.getThumbBounds());
        // the arrows point into the range: 1 up, 2 down, 3 right, 4 left
        paintArrowButton(slider, g, orientation == SliderView.VERTICAL ? 1 : 3, slider.getMinRectangle());
        paintArrowButton(slider, g, orientation == SliderView.VERTICAL ? 2 : 4, slider.getMaxRectangle());
    }

    /**
     * Paints the slider track.
     */
    public void paintRange(final RangeSliderModel model, final JRangeSlider slider, final Graphics g, final int orientation, final Rectangle currentRectangle, final Rectangle rangeRectangle) {
        // Only the whole track bounds are filled here, with the scrollbar colour.
        g.setColor(backgroundColor);
        g.fillRect(currentRectangle.x, currentRectangle.y, currentRectangle.width, currentRectangle.height);
    }

    /**
     * Paints the thumb.
     */
    public void paintThumb(final JRangeSlider slider, final Graphics g, final int orientation, final Rectangle thumbRect) {
        g.setColor(thumbColor);
        g.fillRect(thumbRect.x, thumbRect.y, thumbRect.width, thumbRect.height);
    }

    /**
     * Paints an arrow button with a triangle pointing in the direction: 1 up, 2 down, 3 right, 4 left.
     */
    public void paintArrowButton(final JComponent component, final Graphics g, final int direction, final Rectangle arrowRect) {
        g.setColor(backgroundControlColor);
        g.fillRect(arrowRect.x, arrowRect.y, arrowRect.width, arrowRect.height);

        // (dx, dy) is the unit step towards the tip, with screen y growing downwards. A direction
        // outside 1 to 4 leaves both at 0, so all three points fall on the centre.
        int dx = direction == 3 ? 1 : direction == 4 ? -1 : 0;
        int dy = direction == 1 ? -1 : direction == 2 ? 1 : 0;
        // A quarter of the shorter side, so a 20 by 16 button gives 4 and a triangle 8 pixels
        // across.
        int size = Math.min(arrowRect.width, arrowRect.height) / 4;
        int cx = (int) arrowRect.getCenterX();
        int cy = (int) arrowRect.getCenterY();
        Polygon triangle = new Polygon();
        // Tip one size ahead of the centre, then two base corners one size behind it and one size
        // to either side. For direction 3, centre (10, 10) and size 4: tip (14, 10), corners (6,
        // 14) and (6, 6).
        triangle.addPoint(cx + dx * size, cy + dy * size);
        triangle.addPoint(cx - dx * size - dy * size, cy - dy * size + dx * size);
        triangle.addPoint(cx - dx * size + dy * size, cy - dy * size - dx * size);
        // Black whatever the look and feel.
        g.setColor(Color.black);
        g.fillPolygon(triangle);
    }
}
