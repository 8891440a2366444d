/*
 * Describes what the mouse controller reads from a range slider display: handle, thumb and track
 * bounds, orientation, pixel-to-value mapping and listener registration.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public interface SliderView {
    /**
     * The horizontal orientation.
     */
    public int HORIZONTAL = 1;

    /**
     * The vertical orientation.
     */
    public int VERTICAL = 2;
    
    public RangeSliderModel getRangeSliderModel();
    public Rectangle getMinBounds();
    public Rectangle getMaxBounds();
    public Rectangle getThumbBounds();
    public Rectangle getTrackBounds();
    public int getOrientation();

    /**
     * The controller adds this result to the model minimum, so it treats toWorld as the value
     * offset for a pixel position along the slider axis.
     */
    public double toWorld(int location);
    public int toScreen(double value);

    public int getScreenRange();

    public Component getComponent();

    public void addMouseListener(MouseListener listener);

    public void addMouseMotionListener(MouseMotionListener listener);

    public void setVisible(boolean visible);
}
