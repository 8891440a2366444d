/*
 * Draws a range slider as a strip with a square box at each end of the selected span, plus a light
 * gray trapezoid joining that span to the full scale. Model changes, scale changes and resizes
 * each rerun updateRectangles and then repaint, so paintComponent only reads rectangles already
 * computed. toScreen and toWorld convert between model values and pixels along the long axis,
 * after reserving two box lengths there, each equal to the cross-axis size.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.RangeSliderListener;
import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.UIManager;

public class TrapezoidSliderView extends JSliderView {

    protected boolean leftToRight = true;
    protected Rectangle thumbBounds = new Rectangle();
    protected Rectangle trackBounds = new Rectangle();
    /**
     * Only SliderView.VERTICAL is tested for; any other value takes the horizontal branches
     * throughout.
     */
    private int orientation;

    protected RangeSliderModel rangeSliderModel;

    /**
     * Boxes of side w, the cross-axis size, at the current minimum and maximum; rangeRectangle and
     * thumbBounds fill the gap between them.
     */
    protected Rectangle minRectangle = new Rectangle();
    protected Rectangle maxRectangle = new Rectangle();
    protected Rectangle rangeRectangle = new Rectangle();

    public TrapezoidSliderView(RangeSliderModel rangeSliderModel, int orientation) {
        this.rangeSliderModel = rangeSliderModel;
        this.orientation = orientation;
        // Sizes are still zero here; the resize listener below recomputes once the component is
        // laid out.
        updateRectangles();

        // add listeners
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

    public RangeSliderModel getRangeSliderModel() {
        return rangeSliderModel;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Returns the live rectangle that updateRectangles mutates in place, so callers see later
     * updates without asking again.
     */
    public Rectangle getTrackBounds() {
        return trackBounds;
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

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Skipped on a zero model span, which toScreen divides by.
        if (rangeSliderModel.getMaximum() != rangeSliderModel.getMinimum()) {
            Polygon p = new Polygon();
            g.setColor(Color.lightGray);

            // The left edge spans the selection and the right edge spans the full scale between
            // the boxes, from w to height minus w; width 20, height 200 and selection 25..75 of
            // 0..100 give a left edge of 60..140 and a right edge of 20..180.
            if (getOrientation() == SliderView.VERTICAL) {
                p.addPoint(thumbBounds.x, thumbBounds.y);
                p.addPoint(thumbBounds.x, thumbBounds.y + thumbBounds.height);
                p.addPoint(trackBounds.x + thumbBounds.width, trackBounds.y + trackBounds.height - maxRectangle.height);
                p.addPoint(trackBounds.x + thumbBounds.width, trackBounds.y + minRectangle.height);
            } else {
                p.addPoint(thumbBounds.x, thumbBounds.y);
                p.addPoint(thumbBounds.x + thumbBounds.width, thumbBounds.y);
                p.addPoint(trackBounds.x + trackBounds.width - maxRectangle.width, thumbBounds.y + thumbBounds.height);
                p.addPoint(trackBounds.x + minRectangle.width, rangeRectangle.y + thumbBounds.height);
            }

            g.fillPolygon(p);
        }

    }

    public Dimension getMinimumSize() {
        // With scroll bar width w, 3w+10 along the axis leaves two end boxes plus a track of w+10
        // pixels; w 17 gives 61.
        if (UIManager.get("ScrollBar.width") != null) {
            int width = (Integer) UIManager.get("ScrollBar.width");
            if (getOrientation() == SliderView.VERTICAL) {
                return new Dimension(width, width * 3 + 10);
            } else {
                return new Dimension(width * 3 + 10, width);
            }
        }
        if (getOrientation() == SliderView.VERTICAL) {
            return new Dimension(16, 48);
        } else {
            return new Dimension(48, 16);
        }
    }

    protected void updateRectangles() {
        int w;

        // calculate range and thumb rectangles
        if (getOrientation() == SliderView.VERTICAL) {
            w = getWidth();
            int x = 0;
            int minY = w + toScreen(rangeSliderModel.getCurrentMinimum());
            int maxY = toScreen(rangeSliderModel.getCurrentMaximum());
            maxRectangle.setBounds(x, maxY, w, w);
            minRectangle.setBounds(x, minY, w, w);
        } else {
            w = getHeight();
            int minX = toScreen(rangeSliderModel.getCurrentMinimum());
            int y = 0;
            int maxX = w + toScreen(rangeSliderModel.getCurrentMaximum());
            maxRectangle.setBounds(maxX, y, w, w);
            minRectangle.setBounds(minX, y, w, w);
        }

        if (getOrientation() == SliderView.VERTICAL) {
            Dimension size = getSize();
            trackBounds.setBounds(0, 0, size.width, size.height);
            rangeRectangle.setBounds(0, maxRectangle.y + maxRectangle.height, size.width, minRectangle.y - maxRectangle.y - maxRectangle.height);
            thumbBounds.setBounds(0, maxRectangle.y + maxRectangle.height, size.width, minRectangle.y - maxRectangle.y - maxRectangle.height);
        } else {
            Dimension size = getSize();
            trackBounds.setBounds(0, 0, size.width, size.height);
            rangeRectangle.setBounds(minRectangle.x + minRectangle.width, 0, maxRectangle.x - minRectangle.x - minRectangle.width, size.height);
            thumbBounds.setBounds(minRectangle.x + minRectangle.width, 0, maxRectangle.x - minRectangle.x - minRectangle.width, size.height);
        }

    }

    /**
     * Vertical offsets are flipped so the model minimum maps to the full track length and the
     * maximum to 0; width 20, height 200, model 0..100 and value 25 give 160 times 75 over 100,
     * 120.
     */
    public int toScreen(double value) {

        if (getOrientation() == SliderView.VERTICAL) {
            double max = getHeight() - 2 * getWidth(); // without the boxes
            double range = (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum());
            return (int) Math.round(max * (range - (value - rangeSliderModel.getMinimum())) / range);
        } else {
            double max = getWidth() - 2 * getHeight();
            double range = (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum());
            return (int) Math.round(max * (value - rangeSliderModel.getMinimum()) / range);
        }

    }

    /**
     * Uses only the model span, without adding the model minimum: horizontal width 300, height 20,
     * model 10..110 and pos 130 give 100 times 130 over 260, 50.
     */
    public double toWorld(int pos) {
        if (getOrientation() == SliderView.VERTICAL) {
            Dimension s = getSize();
            double w = s.width;
            double max = s.height - 2 * w;
            return (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum()) * (max - pos) / max;
        } else {
            Dimension s = getSize();
            double max = s.width - 2 * s.height;
            return (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum()) * pos / max;
        }
    }

    /**
     * The same track length toScreen scales into: the long side minus two cross-axis sizes.
     */
    public int getScreenRange() {
        Dimension s = getSize();
        int w = s.width;
        int h = s.height;
        if (getOrientation() == SliderView.VERTICAL) {
            return h - 2 * w;
        } else {
            return w - 2 * h;
        }
    }

    public Component getComponent() {
        return this;
    }
}
