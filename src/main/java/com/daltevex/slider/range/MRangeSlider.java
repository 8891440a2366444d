/*
 * Draws a horizontal range slider as two icons at the model's current minimum and maximum, with an
 * optional band between them. A coordinate axis maps model values to pixels. A listener keeps the
 * axis's value span in step with the model, and each paint updates its pixel width. The mouse
 * handler hit-tests the handle rectangles computed here and writes new values to the model, whose
 * change events trigger a repaint.
 */
package com.daltevex.slider.range;

import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;
import com.daltevex.soom.lens.coordinate.OptimizedCoordinateAxisModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;

public class MRangeSlider extends JComponent {
    enum Cursor {
        Min,
        Max,
        Range
    }

    private boolean paintRange = false;
    private Color rangeColor = null;
    private final RangeSliderModel model;
    /**
     * Package-visible so the mouse handler converts pointer positions with the same mapping used
     * for painting.
     */
    CoordinateAxisModel axis;
    private Icon minIcon;
    private Icon maxIcon;

    /**
     * Vertical placement as a fraction of the free space: 0 puts an icon at the top, 1 flush with
     * the bottom.
     */
    private double iconYFraction;

    public MRangeSlider(RangeSliderModel model, Icon minIcon, Icon maxIcon, double iconYFraction) {
        this.model = model;
        this.minIcon = minIcon;
        this.maxIcon = maxIcon;
        this.iconYFraction = iconYFraction;

        // Both events reset the axis to the model's full bounds before repainting, so handles are
        // placed with the current mapping.
        model.addSliderListener(new RangeSliderListener() {
            public void sliderScaleChanged(RangeSliderEvent event) {
                axis.setWorld(model.getMinimum(), model.getMaximum());
                repaint();
            }

            public void sliderChanged(RangeSliderEvent event) {
                axis.setWorld(model.getMinimum(), model.getMaximum());
                repaint();
            }
        });

        axis = new OptimizedCoordinateAxisModel(model.getMinimum(), model.getMaximum());

        RangeSliderMouseHandler handler = new RangeSliderMouseHandler(this, model);
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D g2 = (Graphics2D) graphics;

        // This must run before any worldToScreen call here. The handle rectangles used for mouse
        // hit-testing also rely on the width recorded at the last paint.
        axis.setScreenSize(getSize().width);

        // paint range
        if (paintRange && rangeColor != null) {
            setForeground(rangeColor);
            g2.fill(selectedRangeBounds());
        }

        // paint icons
        int minX = axis.worldToScreen(model.getCurrentMinimum());
        int maxX = axis.worldToScreen(model.getCurrentMaximum());
        // Example: height 40, icon height 16 and fraction 0.5 give y = 12, which centres the icon
        // vertically.
        int minIconY = (int) (iconYFraction * (getSize().height - minIcon.getIconHeight()));
        int maxIconY = (int) (iconYFraction * (getSize().height - maxIcon.getIconHeight()));

        // Subtracting half the icon width centres each icon on its value: a value at pixel 100
        // with a 10-pixel icon is drawn from x = 95.
        minIcon.paintIcon(this, graphics, minX - minIcon.getIconWidth() / 2, minIconY);
        maxIcon.paintIcon(this, graphics, maxX - maxIcon.getIconWidth() / 2, maxIconY);
    }

    final Rectangle minHandleBounds() {
        int minX = axis.worldToScreen(model.getCurrentMinimum()) - minIcon.getIconWidth() / 2;
        int minIconY = (int) (iconYFraction * (getSize().height - minIcon.getIconHeight()));
        return new Rectangle(minX, minIconY, minIcon.getIconWidth(), minIcon.getIconHeight());
    }

    final Rectangle maxHandleBounds() {
        int maxX = axis.worldToScreen(model.getCurrentMaximum()) - maxIcon.getIconWidth() / 2;
        int maxIconY = (int) (iconYFraction * (getSize().height - maxIcon.getIconHeight()));
        return new Rectangle(maxX, maxIconY, maxIcon.getIconWidth(), maxIcon.getIconHeight());
    }

    private Rectangle selectedRangeBounds() {
        Rectangle minBounds = minHandleBounds();
        Rectangle maxBounds = maxHandleBounds();
        // Runs from the minimum icon's centre to the maximum icon's centre. Example: 10-pixel
        // icons centred at 50 and 150 give x = 45 + 10 - 5 = 50 and width = 145 - 55 + 10 = 100.
        // The y position and height come from the minimum icon.
        return new Rectangle(minBounds.x + minBounds.width - minIcon.getIconWidth() / 2, minBounds.y,
                maxBounds.x - (minBounds.x + minBounds.width) + maxIcon.getIconWidth(), minBounds.height);
    }

    public void setRangeColor(Color rangeColor) {
        this.rangeColor = rangeColor;
        repaint();
    }

    public void setPaintRange(boolean paintRange) {
        this.paintRange = paintRange;
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        // Reserves room for only the larger icon; the container decides the width actually given.
        return new Dimension(
                Math.max(minIcon.getIconWidth(), maxIcon.getIconWidth()),
                Math.max(minIcon.getIconHeight(), maxIcon.getIconHeight()));
    }
}
