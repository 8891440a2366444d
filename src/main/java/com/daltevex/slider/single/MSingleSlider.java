/*
 * A vertical slider that paints one icon as its thumb at the model's value and lets the mouse
 * change that value. An inverted axis model maps the model's minimum–maximum range to pixel rows,
 * and a model listener keeps that range current and repaints. A press off the thumb jumps the
 * value to the pressed row; drags then shift it by the pixel change since the previous event.
 */
package com.daltevex.slider.single;

import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;
import com.daltevex.soom.lens.coordinate.OptimizedCoordinateAxisModel;
import com.daltevex.util.swing.mouse.MMouseAdapter;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Single slider.
 */
public class MSingleSlider extends JComponent {

    final private SingleSliderModel model;
    private CoordinateAxisModel axisModel;
    private Icon icon;
    private double ratio;
    /**
     * When true, painting keeps the thumb's center row within 0..height even if the value maps off
     * screen.
     */
    private boolean clamp = true;

    public MSingleSlider(final SingleSliderModel model, final Icon icon, final double ratio) {
        this.model = model;
        this.icon = icon;
        this.ratio = ratio;

        model.addSliderListener(new SingleSliderListener() {
            public void sliderChanged(SingleSliderEvent event) {
                axisModel.setWorld(model.getMinimum(), model.getMaximum());
                repaint();
            }
        });

        axisModel = new OptimizedCoordinateAxisModel(model.getMinimum(), model.getMaximum());
        axisModel.setDeviceCoordinatesInverted(true);

        MMouseAdapter mouseAdapter = new MMouseAdapter() {

            private MouseEvent lastEvent;

            private boolean dragging;

            @Override
            public void mouseReleased(MouseEvent e) {
                lastEvent = null;
                dragging = false;
            }

            @Override
            public void mousePressed(MouseEvent e) {
                lastEvent = e;
                // A press on the thumb only starts dragging, so the value is kept until the mouse
                // moves.
                dragging = thumbBounds().contains(e.getPoint());
                if (!dragging) {
                    double world = axisModel.screenToWorld(e.getY());
                    model.setValue(world);
                    dragging = true;
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (dragging) {
                    // Adding the pixel change to the thumb's row avoids a jump when the thumb is
                    // grabbed off-center; thumb at row 40 dragged down 5 pixels gives row 45.
                    int dy = e.getY() - lastEvent.getY();
                    int screenY = axisModel.worldToScreen(model.getValue()) + dy;
                    double world = axisModel.screenToWorld(screenY);
                    model.setValue(world);

                    lastEvent = e;
                }
            }
        };
        addMouseListener(mouseAdapter);
        addMouseMotionListener(mouseAdapter);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The mouse handlers reuse the height set during the last paint.
        axisModel.setScreenSize(getSize().height);

        // Ratio 0 puts the thumb at the left edge and 1 flush right; width 100, icon 20, ratio 0.5
        // gives x 40.
        int x = (int) (ratio * (getSize().width - icon.getIconWidth()));
        int y = axisModel.worldToScreen(model.getValue());
        int dy = icon.getIconHeight()/2;
        if (clamp) {
            y = Math.max(0, y);
            y = Math.min(getSize().height, y);
        }
        icon.paintIcon(this, g, x, y - dy);
    }

    /**
     * Unclamped hit box centered on the value's row.
     */
    private Rectangle thumbBounds() {
        int x = (int) (ratio * (getSize().width - icon.getIconWidth()));
        int y = axisModel.worldToScreen(model.getValue()) - icon.getIconHeight()/2;
        return new Rectangle(x, y, icon.getIconWidth(), icon.getIconHeight());
    }
}
