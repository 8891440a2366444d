/*
 * Draws a range slider as two arrow handles placed at the model's current minimum and maximum,
 * with an optional filled band between the handle centres. The constructor stores the model and
 * orientation and computes the layout. It then registers listeners so that value changes, scale
 * changes and resizes all run updateRectangles and repaint. toScreen maps model values to pixels,
 * and updateRectangles turns those pixels into cached rectangles that paintComponent draws from.
 * The rectangle fields are changed in place with setBounds, so the getters hand out the same live
 * objects on every call.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.RangeSliderListener;
import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.UIManager;

/**
 * A slider view that draws arrow handles for the current minimum and maximum,
 * optionally filling the range between them.
 */
public class ColoredCursorSliderView extends JSliderView {

    public ColoredCursorSliderView(RangeSliderModel rangeSliderModel, int orientation) {
        this.rangeSliderModel = rangeSliderModel;
        this.orientation = orientation;

        // This first layout uses whatever size the component has at construction time; the resize
        // listener below recomputes it once the component has been laid out.
        updateRectangles();

        // Both events are handled the same way, because either a new current value or a new scale
        // moves every handle.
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

        // Handle size comes from the component's cross-axis size, and positions are scaled by its
        // length, so any resize invalidates every cached rectangle.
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
        Graphics2D g2 = (Graphics2D) g;

        // With a zero-length scale, toScreen divides by zero, so nothing is drawn beyond what
        // super.paintComponent paints.
        if (rangeSliderModel.getMaximum() == rangeSliderModel.getMinimum()) {
            return;
        }

        // The band runs between handle centres. Vertical example: height 100, model 0..10, current
        // 2..8, width 16. The centres are at y=80 and y=20, so the right half of the width is
        // filled from y=20 with height 60.
        if (paintRange) {
            g.setColor(rangeColor);
            if (getOrientation() == SliderView.VERTICAL) {
                final int minY = (int) minRectangle.getCenterY();
                final int maxY = (int) maxRectangle.getCenterY();
                g2.fillRect(getWidth() / 2, maxY, getWidth() / 2, minY - maxY);
            } else {
                final int minX = (int) minRectangle.getCenterX();
                final int maxX = (int) maxRectangle.getCenterX();
                g2.fillRect(minX, getHeight() / 2, maxX - minX, getHeight() / 2);
            }
        }

        // The max handle is painted first, so the min handle ends up on top where the two overlap.
        // Each translate is undone right after, so the next handle is placed from the untranslated
        // origin.
        if (getOrientation() == SliderView.VERTICAL) {
            if (showMaxHandle) {
                g.translate(maxRectangle.x, maxRectangle.y);
                paintArrowButton(this, g, 2, new Rectangle(0, 0, maxRectangle.width, maxRectangle.height));
                g.translate(-maxRectangle.x, -maxRectangle.y);
            }
            if (showMinHandle) {
                g.translate(minRectangle.x, minRectangle.y);
                paintArrowButton(this, g, 1, new Rectangle(0, 0, minRectangle.width, minRectangle.height));
                g.translate(-minRectangle.x, -minRectangle.y);
            }
        } else {
            if (showMaxHandle) {
                g.translate(maxRectangle.x, maxRectangle.y);
                paintArrowButton(this, g, 4, new Rectangle(0, 0, maxRectangle.width, maxRectangle.height));
                g.translate(-maxRectangle.x, -maxRectangle.y);
            }
            if (showMinHandle) {
                g.translate(minRectangle.x, minRectangle.y);
                paintArrowButton(this, g, 3, new Rectangle(0, 0, minRectangle.width, minRectangle.height));
                g.translate(-minRectangle.x, -minRectangle.y);
            }
        }
    }

    /*
     * Directions 1 and 2 draw a right-pointing arrow sized from the height,
     * directions 3 and 4 a downward-pointing arrow sized from the width.
     */
    public void paintArrowButton(JSliderView view, Graphics g, int dir, Rectangle bounds) {
        int w = bounds.width;
        int h = bounds.height;
        if (dir == 1) {
            // Size is half the height, rounded up, and x is the tip column. For a 16x16 box:
            // size=8, x=4+8=12, y=7. The loop draws columns 12 down to 5, with column x-i spanning
            // y-i..y+i+1, so the arrow is 2 pixels tall at the tip and 16 tall at its base.
            int size = (h + 1) / 2;
            g.setColor(arrowColor);
            int x = ((w + 1 - size) / 2) + size - 1 + 1;
            int y = h / 2 - 1;
            for (int i = 0; i < size; i++)
                g.drawLine(x - i, y - i, x - i, y + i + 1);

            // The black outline sits one pixel outside the fill: a base column at x-size plus two
            // edges meeting just past the tip.
            g.setColor(Color.black);
            g.drawLine(x - size, y - size, x - size, y + size + 1);
            g.drawLine(x - size, y - size, x + 1, y + 1);
            g.drawLine(x - size, y + size + 2, x + 1, y + 1);
        } else if (dir == 2) {
            int size = (h + 1) / 2;
            g.setColor(arrowColor);
            int x = ((w + 1 - size) / 2) + size - 1 + 1;
            int y = h / 2 - 1;
            for (int i = 0; i < size; i++)
                g.drawLine(x - i, y - i, x - i, y + i + 1);

            g.setColor(Color.black);
            g.drawLine(x - size, y - size, x - size, y + size + 1);
            g.drawLine(x - size, y - size, x + 1, y + 1);
            g.drawLine(x - size, y + size + 2, x + 1, y + 1);
        } else if (dir == 3) {
            // For a 16x16 box: size=8, x=7, y=4+8+2=14. The loop draws rows 14 up to 7, with row
            // y-i spanning x-i..x+i+1, so the widest row is at the top and the arrow points down.
            int size = (w + 1) / 2;
            g.setColor(arrowColor);
            int x = w / 2 - 1;
            int y = ((h + 1 - size) / 2) + size + 2;
            for (int i = 0; i < size; i++) {
                g.drawLine(x - i, y - i, x + i + 1, y - i);
            }

            g.setColor(Color.black);
            g.drawLine(x - size, y - size, x + size + 1, y - size);
            g.drawLine(x - size, y - size, x + 1, y + 1);
            g.drawLine(x + size + 2, y - size, x + 1, y + 1);
        } else if (dir == 4) {
            int size = (w + 1) / 2;
            g.setColor(arrowColor);
            int x = w / 2 - 1;
            int y = ((h + 1 - size) / 2) + size + 2;
            for (int i = 0; i < size; i++) {
                g.drawLine(x - i, y - i, x + i + 1, y - i);
            }

            g.setColor(Color.black);
            g.drawLine(x - size, y - size, x + size + 1, y - size);
            g.drawLine(x - size, y - size, x + 1, y + 1);
            g.drawLine(x + size + 2, y - size, x + 1, y + 1);
        }
    }

    /**
     * Uses the look-and-feel's scroll bar width as the thickness and three times that plus 10 as
     * the length. With a width of 17, a vertical slider gets 17x61; without the key, it falls back
     * to 16x48.
     */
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
     * The thickness is 0, so each handle is a square whose side is the full cross-axis size.
     * Subtracting delta (half a side) centres the square on the toScreen position.
     */
    protected void updateRectangles() {
        if (getOrientation() == SliderView.VERTICAL) {
            Dimension size = getSize();
            int width = size.width;
            int height = size.height;
            int thickness = 0;
            int w = width - 2 * thickness;
            int h = w;
            int delta = h / 2;
            int min = toScreen(rangeSliderModel.getCurrentMinimum()) - delta;
            int max = toScreen(rangeSliderModel.getCurrentMaximum()) - delta;
            maxRectangle.setBounds(thickness, max, w, h);
            minRectangle.setBounds(thickness, min, w, h);
        } else {
            Dimension size = getSize();
            int width = size.width;
            int height = size.height;
            int thickness = 0;
            int w = height - 2 * thickness;
            int h = w;
            int delta = h / 2;
            int min = toScreen(rangeSliderModel.getCurrentMinimum()) - delta;
            int max = toScreen(rangeSliderModel.getCurrentMaximum()) - delta;
            maxRectangle.setBounds(max, thickness, h, w);
            minRectangle.setBounds(min, thickness, h, w);
        }

        // rangeRectangle and thumbBounds both cover the gap between the handles' inner edges. In
        // the example above, the max handle ends at y=12+16=28 and the min handle starts at y=72,
        // giving a height of 44. When the handles overlap, this extent goes negative.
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
     * This is a linear mapping. Vertical is inverted so that larger values sit higher: with height
     * 100 and model 0..10, value 2 maps to round(100*(10-2)/10)=80. Horizontal with width 200 maps
     * 2 to 40.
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
     * Scales a pixel back by the model span, measuring from the bottom edge when vertical. With
     * height 100 and span 10, location 20 gives 10*80/100=8. The model minimum is not added back.
     */
    public double toWorld(int location) {
        if (getOrientation() == SliderView.VERTICAL) {
            double length = getSize().height;
            return (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum()) * (length - location) / length;
        } else {
            double length = getSize().width;
            return (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum()) * location / length;
        }
    }

    /**
     * This is the pixel length along the slider axis; because thickness is 0, it is simply the
     * full height or width.
     */
    public int getScreenRange() {
        Dimension size = getSize();
        int width = size.width;
        int height = size.height;
        int thickness = 0;

        if (getOrientation() == SliderView.VERTICAL) {
            return height - 2 * thickness;
        } else {
            return width - 2 * thickness;
        }
    }

    public Component getComponent() {
        return this;
    }

    /**
     * Repaints only when the flag actually changes; paintComponent checks the flag per handle.
     */
    public void setShowMinHandle(boolean showMinHandle) {
        if (this.showMinHandle != showMinHandle) {
            this.showMinHandle = showMinHandle;
            repaint();
        }
    }

    public void setShowMaxHandle(boolean showMaxHandle) {
        if (this.showMaxHandle != showMaxHandle) {
            this.showMaxHandle = showMaxHandle;
            repaint();
        }
    }

    /**
     * The arrow colour fills each handle; the outline stays black regardless.
     */
    public void setArrowColor(Color arrowColor) {
        this.arrowColor = arrowColor;
        repaint();
    }

    public void setRangeColor(Color rangeColor) {
        this.rangeColor = rangeColor;
        repaint();
    }

    /**
     * The band is off by default and uses rangeColor when on.
     */
    public void setPaintRange(boolean paintRange) {
        this.paintRange = paintRange;
        repaint();
    }

    protected boolean leftToRight = true;
    /**
     * These are the gap between the handle edges and the whole component area, both refreshed by
     * updateRectangles.
     */
    protected Rectangle thumbBounds = new Rectangle();
    protected Rectangle trackBounds = new Rectangle();
    private int orientation;
    protected RangeSliderModel rangeSliderModel;
    /**
     * These are the handle squares in component coordinates; painting and
     * getMinBounds/getMaxBounds read them between recomputations.
     */
    protected Rectangle minRectangle = new Rectangle();
    protected Rectangle maxRectangle = new Rectangle();
    protected Rectangle rangeRectangle = new Rectangle();
    private boolean showMinHandle = true;
    private boolean showMaxHandle = true;
    private Color arrowColor = Color.LIGHT_GRAY;
    private Color rangeColor = Color.WHITE;
    private boolean paintRange = false;
}
