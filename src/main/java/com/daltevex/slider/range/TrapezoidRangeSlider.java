/*
 * Fills a shape that joins the slider's thumb to the full length of this panel, repainting
 * whenever the slider's model reports a value or scale change. The fill color is the foreground,
 * derived from the background each time the look and feel is applied.
 */
package com.daltevex.slider.range;

import com.daltevex.helper.ColorHelper;
import com.daltevex.slider.SliderView;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A component that puts a trapezoid shape behind a slider.
 */
public class TrapezoidRangeSlider extends JPanel {
  private final JRangeSlider slider;

  public TrapezoidRangeSlider(final JRangeSlider slider) {
    this.slider = slider;

    // The listener is added at construction, so the panel follows the slider from then on.
    slider.getRangeSliderModel().addSliderListener(new RangeSliderListener() {
      public void sliderChanged(RangeSliderEvent rse) {
        repaint();
      }

      public void sliderScaleChanged(RangeSliderEvent rse) {
        repaint();
      }
    });
  }

  @Override
  public void updateUI() {
    super.updateUI();

    // The fill is darker than a light background and lighter than a dark one, so the shape stays
    // visible on either.
    if (ColorHelper.lum(getBackground()) > ColorHelper.lum(Color.gray)) { // background lighter than gray
      setForeground(ColorHelper.darker(getBackground(), 0.85));
    } else {
      setForeground(ColorHelper.brighter(getBackground(), 0.65));
    }
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    RangeSliderModel slidermodel = slider.getRangeSliderModel();

    // If the model's minimum equals its maximum, nothing is painted.
    if (slidermodel.getMaximum() != slidermodel.getMinimum()) {
      Polygon p = new Polygon();

      Rectangle b = slider.getThumbBounds();

      // Vertical: the full left edge narrows to the thumb's top and bottom on the right edge.
      // Horizontal: the thumb's span on the top edge widens to the full bottom edge.
      if (slider.getOrientation() == SliderView.VERTICAL) {
        p.addPoint(0, 0);
        p.addPoint(0, getSize().height);
        p.addPoint(getWidth(), b.y + b.height); // Bottom
        p.addPoint(getWidth(), b.y); // top
      } else {
        p.addPoint(b.x, 0);               // Top left of Thumb
        p.addPoint(b.x + b.width, 0);     // Top right of Thumb
        p.addPoint(getSize().width, getHeight());  // Bottom right of entire slider
        p.addPoint(0, getHeight());       // bottom left of entire slider
      }

      Graphics2D g2D = (Graphics2D) g;
      // The previous antialias hint is put back after filling, because the same Graphics object is
      // used for other painting.
      Object oldAntialias = g2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.fillPolygon(p);
      g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialias);
    }
  }
}
