/*
 * Range slider component whose layout is a set of rectangles derived from the model and the
 * component size. There is a square knob for the current minimum, one for the current maximum, the
 * track between the two end knob slots, and the selected range between the knobs. updateRectangles
 * rebuilds them when the model fires an event, the component is shown, resized or added to a
 * hierarchy, or a model is set, and the installed UI paints from them. toScreen maps model values
 * onto the pixel length left after reserving one knob size at each end, with values on vertical
 * sliders growing upward. The UI delegate comes from UIManager when one is registered, otherwise
 * it is picked from the current look and feel.
 */
package com.daltevex.slider.range;

import com.daltevex.helper.LookAndFeelHelper;
import com.daltevex.slider.HistogramRangeSliderRenderer;
import com.daltevex.slider.JSliderView;
import com.daltevex.slider.SliderView;
import com.daltevex.slider.plaf.RangeSliderUI;
import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;
import com.daltevex.slider.plaf.metal.MetalRangeSliderUI;
import com.daltevex.slider.plaf.synth.SynthRangeSliderUI;
import com.daltevex.slider.plaf.windows.WindowsRangeSliderUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.UIManager;

public class JRangeSlider extends JSliderView {
    protected boolean leftToRight = true;

    /**
     * Rectangle used to store the size and location of the thumb.
     */
    protected Rectangle thumbBounds = new Rectangle();

    /**
     * Rectangle used to store the size and location of the track.
     */
    protected Rectangle trackBounds = new Rectangle();

    /**
     * Assigned in the constructor and read by all layout and mapping code.
     */
    private int orientation;

    protected RangeSliderModel rangeSliderModel;

    /**
     * Knob rectangles are squares whose side is the component's thickness.
     */
    protected Rectangle minRectangle = new Rectangle();
    protected Rectangle maxRectangle = new Rectangle();
    protected Rectangle rangeRectangle = new Rectangle();

    private HistogramRangeSliderRenderer histogramRenderer;
    
    private boolean unbounded = false;

    /**
     * Recomputes the layout and repaints for value changes and scale changes alike.
     */
    private final RangeSliderListener sliderListener = new RangeSliderListener() {
        public void sliderChanged(RangeSliderEvent event) {
            updateRectangles();
            repaint();
        }

        public void sliderScaleChanged(RangeSliderEvent event) {
            updateRectangles();
            repaint();
        }
    };

    /**
     * Creates a horizontal or vertical slider.
     *
     * @param orientation orientation of the slider
     */
    public JRangeSlider(int orientation) {
        super();
        updateUI();
        this.orientation = orientation;
        // Layout depends on the size, so it is rebuilt and repainted whenever the component is
        // shown or resized.
        addComponentListener(new ComponentAdapter() {

            public void componentShown(ComponentEvent e) {
                updateRectangles();
                repaint();
            }

            public void componentResized(ComponentEvent e) {
                updateRectangles();
                repaint();
            }
        });
    }

    public JRangeSlider(RangeSliderModel sliderModel, int orientation) {
        this(orientation);
        setModel(sliderModel);
    }

    public void setModel(RangeSliderModel rangeSliderModel) {
        this.rangeSliderModel = rangeSliderModel;
        // The new model gets the listener before the layout is rebuilt from it.
        this.rangeSliderModel.addSliderListener(sliderListener);
        updateRectangles();
    }

    public void addNotify() {
        // Rebuilds the layout once the component joins a hierarchy, where it may have a real size.
        super.addNotify();
        updateRectangles();
        repaint();
    }

    public void setUI(RangeSliderUI ui) {
        super.setUI(ui);
    }

    /**
     * Replaces the current UI object with one registered in the
     * <code>UIManager</code>, or with one chosen from the current L&F.
     */
    public void updateUI() {
        // A UI class registered under "MRangeSliderUI" wins. Otherwise the look-and-feel checks
        // run in the order Synth, Metal, Windows, with Basic as the fallback, and each creates a
        // new delegate instead of using SynthRangeSliderUI's shared instance.
        if (UIManager.get(getUIClassID()) == null) {
            if (LookAndFeelHelper.isSynth()) {
                setUI(new SynthRangeSliderUI());
            } else if (LookAndFeelHelper.isMetal()) {
                setUI(new MetalRangeSliderUI());
            } else if (LookAndFeelHelper.isWindows()) {
                setUI(new WindowsRangeSliderUI());
            } else {
                setUI(new BasicRangeSliderUI());
            }
        } else {
            setUI((RangeSliderUI) UIManager.getUI(this));
        }
    }

    public RangeSliderUI getUI() {
        return (RangeSliderUI) ui;
    }

    public static final String uiClassID = "MRangeSliderUI";

    /**
     * Returns the name of the L&F class that renders this component.
     *
     * @return the string "MRangeSliderUI"
     */
    public String getUIClassID() {
        return uiClassID;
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

    public void setRangeSliderModel(RangeSliderModel sliderModel) {
        // The old model is detached first, so it no longer triggers layout or repaint here. The
        // new model must not be null, because it is registered right away.
        if (rangeSliderModel != null) {
            rangeSliderModel.removeSliderListener(sliderListener);
        }
        this.rangeSliderModel = sliderModel;
        rangeSliderModel.addSliderListener(sliderListener);
        updateRectangles();
    }

    public RangeSliderModel getRangeSliderModel() {
        return rangeSliderModel;
    }

    public Dimension getMinimumSize() {
        // With ScrollBar.width at 17, a vertical slider needs 17 by 61 and a horizontal one 61 by
        // 17, which is three thickness lengths plus 10. Without that default the size is 16 by 48
        // or 48 by 16, and the default must be an Integer or the cast fails.
        if (UIManager.get("ScrollBar.width") != null) {
            int width = (Integer) UIManager.get("ScrollBar.width");
            if (getOrientation() == SliderView.VERTICAL) {
                return new Dimension(width, width * 3 + 10);
            } else {
                return new Dimension(width * 3 + 10, width);
            }
        } else {
            return getOrientation() == SliderView.VERTICAL
                    ? new Dimension(16, 16 * 3) : new Dimension(16 * 3, 16);
        }
    }

    public Dimension getPreferredSize() {
        // Preferred size equals the minimum size.
        return getMinimumSize();
    }

    public void updateRectangles() {
        if (rangeSliderModel == null) {
            return; // nothing to lay out before a model is set
        }

        // --- update thumb rectangle

        if (getOrientation() == SliderView.VERTICAL) {
            final Dimension size = getSize();
            int width = size.width;
            int height = size.height;
            final int x = 0;
            final int y = 0;
            final int w = width - 2 * x;
            // For vertical sliders the knob side equals the component width, so each knob spans
            // the full thickness.
            final int h = w;

            // Example: width 20, height 220, model 0 to 100, current 25 to 75. toScreen(75) = 45
            // puts the max knob at y 45, and toScreen(25) = 135 plus the knob side 20 puts the min
            // knob at y 155, below the max knob.
            int minY = y + h + toScreen(getDisplayMinimum());
            int maxY = y + toScreen(getDisplayMaximum());
            maxRectangle.setBounds(x, maxY, w, h);
            minRectangle.setBounds(x, minY, w, h);
        } else {
            Dimension size = getSize();
            int width = size.width;
            int height = size.height;
            final int x = 0;
            final int y = 0;
            final int w = height - 2 * y;
            final int h = w;

            // Example: width 220, height 20, model 0 to 100, current 25 to 75. The knob side is
            // 20, toScreen(25) = 45 puts the min knob at x 45, and 20 + toScreen(75) = 155 puts
            // the max knob at x 155; the extra knob side keeps the max knob after the min knob.
            int minX = x + toScreen(getDisplayMinimum());
            int maxX = x + w + toScreen(getDisplayMaximum());
            maxRectangle.setBounds(maxX, y, w, h);
            minRectangle.setBounds(minX, y, w, h);
        }


        // --- update track rectangles

        if (getOrientation() == SliderView.VERTICAL) {
            Dimension size = getSize();
            trackBounds.setBounds(0, minRectangle.height,
                    size.width, size.height - minRectangle.height - maxRectangle.height);
            // Range and thumb span the gap between the knobs; in the vertical example they start
            // at y 65 with height 155 - 45 - 20 = 90.
            rangeRectangle.setBounds(0, maxRectangle.y + maxRectangle.height,
                    size.width, minRectangle.y-maxRectangle.y-maxRectangle.height);
            thumbBounds.setBounds(0, maxRectangle.y + maxRectangle.height,
                    size.width, minRectangle.y-maxRectangle.y-maxRectangle.height);
        } else {
            Dimension size = getSize();

            // The track leaves one knob slot at each end. In the horizontal example the track is
            // (20, 0, 180, 20), and range and thumb both become (65, 0, 90, 20).
            trackBounds.setBounds(minRectangle.width, 0,
                    size.width - minRectangle.width - maxRectangle.width, size.height);
            rangeRectangle.setBounds(minRectangle.x+minRectangle.width, 0,
                    maxRectangle.x-minRectangle.x-minRectangle.width, size.height);
            thumbBounds.setBounds(minRectangle.x+minRectangle.width, 0,
                    maxRectangle.x-minRectangle.x-minRectangle.width, size.height);
        }
    }

    private double getDisplayMaximum() {
        // When unbounded is false, a current maximum past the model maximum is drawn at the
        // maximum, and the sign factor flips the test on an inverted scale. Example: maximum 100
        // and current maximum 120 give 20 > 0, so 100 is returned.
        if (!unbounded && (rangeSliderModel.getCurrentMaximum() - rangeSliderModel.getMaximum()) * (rangeSliderModel.isInvertedScale() ? -1 : 1) > 0) {
            return rangeSliderModel.getMaximum();
        }
        return rangeSliderModel.getCurrentMaximum();
    }

    private double getDisplayMinimum() {
        // Mirror of getDisplayMaximum: a current minimum below the model minimum, or above it on
        // an inverted scale, is drawn at the minimum.
        if (!unbounded && (rangeSliderModel.getCurrentMinimum() - rangeSliderModel.getMinimum()) * (rangeSliderModel.isInvertedScale() ? -1 : 1) < 0) {
            return rangeSliderModel.getMinimum();
        }
        return rangeSliderModel.getCurrentMinimum();
    }

    public int toScreen(double world) {
        if (getOrientation() == SliderView.VERTICAL) {
            // The pixel span excludes one knob, the width, at each end. The model minimum maps to
            // the full span and the maximum to 0; with height 220, width 20 and model 0 to 100,
            // value 75 gives round(180 * 25 / 100) = 45.
            double range = getHeight() - 2 * getWidth();
            double length = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(range * (length - (world - rangeSliderModel.getMinimum())) / length);
        } else {
            // Horizontally the minimum maps to 0 and the maximum to the span; with width 220,
            // height 20 and model 0 to 100, value 25 gives round(180 * 25 / 100) = 45.
            double range = getWidth() - 2 * getHeight();
            double length = rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum();
            return (int) Math.round(range * (world - rangeSliderModel.getMinimum()) / length);
        }
    }

    public double toWorld(final int screen) {
        if (getOrientation() == SliderView.VERTICAL) {
            final Dimension size = getSize();
            final int w = size.width;
            final double h = size.height - 2 * w;
            // Returns an amount in model units measured from the minimum, without adding the
            // minimum. Vertically it is measured from the bottom of the span, so screen 0 gives
            // the full model length.
            return (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum()) * (h - screen) / h;
        }
        final Dimension size = getSize();
        final double w = size.width - 2 * size.height;
        // Example: width 220, height 20 and a model span of 100 turn screen 90 into 100 * 90 / 180
        // = 50.
        return (rangeSliderModel.getMaximum() - rangeSliderModel.getMinimum()) * screen / w;
    }

    public int getScreenRange() {
        final Dimension size = getSize();
        final int w = size.width;
        final int h = size.height;

        // Same pixel span that toScreen uses: the length minus one knob at each end.
        if (getOrientation() == SliderView.VERTICAL) {
            return h - 2 * w;
        }
        return w - 2 * h;
    }

    public Component getComponent() {
        return this;
    }

    public Rectangle getMinRectangle() {
        return minRectangle;
    }

    public Rectangle getMaxRectangle() {
        return maxRectangle;
    }

    public Rectangle getRangeRectangle() {
        return rangeRectangle;
    }

    public HistogramRangeSliderRenderer getHistogramRenderer() {
        return histogramRenderer;
    }

    public void setHistogramRenderer(HistogramRangeSliderRenderer histogramRenderer) {
        this.histogramRenderer = histogramRenderer;
    }

    public boolean isPaintThumb() {
        // Always true here, so the UI's thumb and track painting checks pass whenever this
        // component is painted.
        return true;
    }

    public boolean isPaintTrack() {
        return true;
    }
}
