/*
 * Draws a range slider as one light-gray block running from the model's current minimum to its
 * current maximum. The constructor and listeners follow the same pattern as the arrow view:
 * compute rectangles, then recompute and repaint on model changes, scale changes and resizes.
 * Positions here are not offset by half a handle, so the block edges sit exactly on the mapped
 * values. getTrackBounds returns null.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.RangeSliderListener;
import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.UIManager;

/**
 * A slider view that paints the selected range as a filled rectangle.
 */
public class RectangleSliderView extends JSliderView {

    public RectangleSliderView(RangeSliderModel rangeSliderModel, int orientation) {
        this.rangeSliderModel = rangeSliderModel;
        this.orientation = orientation;

        // This uses the size at construction; the resize listener recomputes it later.
        updateRectangles();

        // Value and scale changes both move the block, so they share one handler.
        rangeSliderModel.addSliderListener(new RangeSliderListener() {
            public void sliderChanged(RangeSliderEvent event) {
                updateRectangles();
                repaint();
            }

            public void sliderScaleChanged(RangeSliderEvent event) {
                updateRectangles();
                repaint();
            }
        });

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                updateRectangles();
                repaint();
            }
        });
    }

    /**
     * Gets the range slider model to which this view is attached.
     * @return the range slider model to which this view is attached.
     */
    public RangeSliderModel getRangeSliderModel() {
        return rangeSliderModel;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Callers must allow for null here, since no track rectangle is kept.
     */
    public Rectangle getTrackBounds() {
        return null;
    }

    public Rectangle getThumbBounds() {
        return thumbBounds;
    }

    public Rectangle getMinBounds() {
        return minRectangle;
    }

    public Rectangle getMaxBounds() {
        return maxRectangle;
    }

    /**
     * Paints only thumbBounds as it was left by the last updateRectangles call.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        g.setColor(Color.lightGray);
        g.fillRect(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);
    }

    public Dimension getMinimumSize() {
        if (UIManager.get("ScrollBar.width") != null) {
            int width = (Integer) UIManager.get("ScrollBar.width");
            if (getOrientation() == SliderView.VERTICAL) {
                return new Dimension(width, width * 3 + 10);
            } else {
                return new Dimension(width * 3 + 10, width);
            }
        } else {
            if (getOrientation() == SliderView.VERTICAL) {
                return new Dimension(16, 48);
            } else {
                return new Dimension(48, 16);
            }
        }
    }

    /**
     * Handle rectangles start exactly at each mapped pixel. thumbBounds spans from max to min when
     * vertical, because larger values are higher. Horizontal example: width 200, model 0..100,
     * current 25..75 gives min=50 and max=150, so the block is at x=50 with width 100.
     */
    protected void updateRectangles() {
        if (getOrientation() == SliderView.VERTICAL) {
            Dimension size = getSize();
            int width = size.width;
            int height = size.height;
            int thickness = 0;
            int w = width - 2 * thickness;
            int h = w;
            int min = toScreen(rangeSliderModel.getCurrentMinimum());
            int max = toScreen(rangeSliderModel.getCurrentMaximum());
            maxRectangle.setBounds(thickness, max, w, h);
            minRectangle.setBounds(thickness, min, w, h);
            thumbBounds.setBounds(0, max, getWidth(), min - max);
        } else {
            Dimension size = getSize();
            int width = size.width;
            int height = size.height;
            int thickness = 0;
            int w = height - 2 * thickness;
            int h = w;
            int min = toScreen(rangeSliderModel.getCurrentMinimum());
            int max = toScreen(rangeSliderModel.getCurrentMaximum());
            maxRectangle.setBounds(max, thickness, h, w);
            minRectangle.setBounds(min, thickness, h, w);
            thumbBounds.setBounds(min, 0, max - min, getHeight());
        }
    }

    /**
     * This is the same mapping as the arrow view: vertical is inverted, and an equal model minimum
     * and maximum makes the divisor zero.
     */
    public int toScreen(double value) {
        if (getOrientation() == SliderView.VERTICAL) {
            double length = getHeight();
            double values = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(length * (values - (value - rangeSliderModel.getMinimum())) / values);
        } else {
            double length = getWidth();
            double values = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(length * (value - rangeSliderModel.getMinimum()) / values);
        }
    }

    /**
     * Scales a pixel back by the model span without adding the model minimum. With width 200 and
     * span 100, location 50 gives 25.
     */
    public double toWorld(int location) {
        if (getOrientation() == SliderView.VERTICAL) {
            int thickness = 0;
            double length = getHeight() - 2 * thickness;
            return (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum()) * (length - location) / length;
        } else {
            int thickness = 0;
            double length = getWidth() - 2 * thickness;
            return (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum()) * location / length;
        }
    }

    /**
     * Without the thickness term, this is simply the full height or width.
     */
    public int getScreenRange() {
        if (getOrientation() == SliderView.VERTICAL) {
            return getHeight();
        } else {
            return getWidth();
        }
    }

    public Component getComponent() {
        return this;
    }

    /**
     * This is the drawn block, recomputed in place by updateRectangles.
     */
    protected Rectangle thumbBounds = new Rectangle();
    private int orientation;
    protected RangeSliderModel rangeSliderModel;
    /**
     * These are the handle rectangles, exposed through getMinBounds and getMaxBounds but not
     * painted.
     */
    protected Rectangle minRectangle = new Rectangle();
    protected Rectangle maxRectangle = new Rectangle();
}
