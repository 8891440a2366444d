/*
 * Shows four translucent value labels around a range slider while the pointer is over it. The
 * model's minimum and maximum sit above the left and right ends, and the current minimum and
 * maximum sit below them. Entering the slider starts a 200 ms one-shot timer. Its action creates
 * the bubbles in the top layered pane on first use, positions them and makes them visible, and
 * leaving hides them and cancels a pending show. The hovered and dragged flags, set by the mouse
 * listeners, keep the bubbles up while a drag continues outside the slider and hide them on
 * release, and model events re-text and reposition any bubbles already created.
 */
package com.daltevex.slider.range;

import com.daltevex.helper.SwingHelper;
import com.daltevex.slider.SliderController;
import com.daltevex.slider.SliderView;
import com.daltevex.util.awt.LightweightBubble;
import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.JLayeredPane;
import javax.swing.Timer;

public class BubbleRangeSliderController implements SliderController {

    /**
     * Package-private, so code in this package can reach the controlled view.
     */
    final SliderView view;

    private RangeSliderModel sliderModel;

    /**
     * Non-repeating, so each mouse entry triggers at most one delayed show.
     */
    private Timer timer;

    /**
     * Default-locale number format used for the text of every bubble.
     */
    private final Format format;

    /**
     * Created lazily by showBubbles and then reused; each stays null until the first delayed show.
     */
    private LightweightBubble maxBubble;
    private LightweightBubble minBubble;
    private LightweightBubble currentMaxBubble;
    private LightweightBubble currentMinBubble;

    /**
     * True while the pointer is inside the slider; read on release to tell whether a drag ended
     * outside it.
     */
    private boolean hovered = false;
    /**
     * Set by any drag motion and cleared on every release.
     */
    private boolean dragged = false;
    
    private final RenderingHintsModel renderingHints;

    /**
     * Keeps texts and positions current when values or scale change, including while the bubbles
     * are hidden.
     */
    final RangeSliderListener sliderListener = new RangeSliderListener() {
        public void sliderChanged(RangeSliderEvent event) {
            updateBubbles();
        }

        public void sliderScaleChanged(RangeSliderEvent event) {
            updateBubbles();
        }
    };
    final MouseMotionAdapter dragListener = new MouseMotionAdapter() {
        public void mouseDragged(MouseEvent e) {
            dragged = true;
        }
    };
    final MouseAdapter mouseListener = new MouseAdapter() {
        public void mouseEntered(MouseEvent e) {
            hovered = true;
            timer.start();
        }

        public void mouseReleased(MouseEvent e) {
            // If a drag carried the pointer out, mouseExited left the bubbles up, so they are
            // hidden here on release. When the pointer is still inside, they stay.
            if (!hovered && dragged) {   // are we still dragging away from the sliders bounds?
                hideBubbles();
            }
            dragged = false;
        }

        public void mouseExited(MouseEvent e) {
            hovered = false;
            // During a drag the bubbles stay shown and the timer is not stopped. Otherwise the
            // pending show is cancelled and any visible bubbles are hidden.
            if (!dragged) {
                timer.stop();
                hideBubbles();
            }
        }
    };

    public BubbleRangeSliderController(SliderView sliderView, RenderingHintsModel hintsModel) {
        this.view = sliderView;
        // The model is captured once, and this class keeps using it; the view must already have a
        // model, because a listener is added to it below.
        this.sliderModel = sliderView.getRangeSliderModel();
        this.renderingHints = hintsModel;
        SwingHelper.getTopLayeredPane(sliderView.getComponent());
        this.format = NumberFormat.getInstance();

        // 200 ms delay between the pointer entering and the bubbles appearing.
        timer = new Timer(200, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showBubbles();
            }
        });
        timer.setRepeats(false);
        sliderView.addMouseListener(mouseListener);
        sliderView.addMouseMotionListener(dragListener);
        sliderModel.addSliderListener(sliderListener);
    }

    private void hideBubbles() {
        // Only bubbles that exist and are showing are hidden, so this does nothing before the
        // first show.
        if (maxBubble != null && maxBubble.isShowing()) {
            maxBubble.setVisible(false);
        }
        if (minBubble != null && minBubble.isShowing()) {
            minBubble.setVisible(false);
        }
        if (currentMaxBubble != null && currentMaxBubble.isShowing()) {
            currentMaxBubble.setVisible(false);
        }
        if (currentMinBubble != null && currentMinBubble.isShowing()) {
            currentMinBubble.setVisible(false);
        }
    }

    private void showBubbles() {
        JLayeredPane lp = SwingHelper.getTopLayeredPane(view.getComponent());
        // Without a top layered pane, no bubbles are created or shown.
        if (lp != null) {
            if (maxBubble == null) {
                maxBubble = createBubble(sliderModel.getMaximum());
                // Added at index 0 of the popup layer, which puts it in front of the other
                // components in that layer.
                lp.add(maxBubble, JLayeredPane.POPUP_LAYER, 0);
            }
            if (minBubble == null) {
                minBubble = createBubble(sliderModel.getMinimum());
                lp.add(minBubble, JLayeredPane.POPUP_LAYER, 0);
            }
            if (currentMaxBubble == null) {
                currentMaxBubble = createBubble(sliderModel.getCurrentMaximum());
                lp.add(currentMaxBubble, JLayeredPane.POPUP_LAYER, 0);
            }
            if (currentMinBubble == null) {
                currentMinBubble = createBubble(sliderModel.getCurrentMinimum());
                lp.add(currentMinBubble, JLayeredPane.POPUP_LAYER, 0);
            }

            // Texts and positions are refreshed before the bubbles become visible, so they do not
            // appear with stale values or at a stale place.
            updateBubbles();

            maxBubble.setVisible(true);
            minBubble.setVisible(true);
            currentMaxBubble.setVisible(true);
            currentMinBubble.setVisible(true);
        }
    }

    private LightweightBubble createBubble(double value) {
        // The text starts from the value given, with a blue background, yellow text and 20%
        // opacity using source-over compositing.
        LightweightBubble lw = new LightweightBubble(format.format(value), renderingHints);
        lw.setBackground(new Color(50,50,225));
        lw.setForeground(Color.yellow);
        lw.setAlpha(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
        return lw;
    }


    private void updateBubbles() {
        // getLocationOnScreen throws IllegalComponentStateException when the component is not
        // showing, so updates are skipped then.
        if (!view.getComponent().isShowing()) {
            return;
        }
        Point sliderOrigin = view.getComponent().getLocationOnScreen();
        // Null checks skip bubbles not yet created, since model events can arrive before the first
        // show.
        if (maxBubble != null) {
            // The text is set before the preferred size is read, so both the size and the
            // right-aligned position fit the new text.
            maxBubble.setText(format.format(new Double(sliderModel.getMaximum())));
            Point location = BubbleRangeSliderController.getNorthEastPoint(maxBubble, view);
            maxBubble.setLocation(location);
            maxBubble.setSize(maxBubble.getPreferredSize());
        }
        if (minBubble != null) {
            minBubble.setText(format.format(new Double(sliderModel.getMinimum())));
            Dimension size = minBubble.getPreferredSize();
            Point location = BubbleRangeSliderController.getNorthWestPoint(minBubble, view);
            minBubble.setLocation(location);
            minBubble.setSize(size);
        }
        if (currentMaxBubble != null) {
            currentMaxBubble.setText(format.format(new Double(sliderModel.getCurrentMaximum())));
            Dimension size = currentMaxBubble.getPreferredSize();
            Point location = SwingHelper.convertScreenLocationToParent(currentMaxBubble.getParent(),
                    sliderOrigin.x + view.getComponent().getWidth(),
                    sliderOrigin.y + view.getMaxBounds().y);
            // The south-east point right-aligns the bubble under the slider's bottom edge.
            location = BubbleRangeSliderController.getSouthEastPoint(currentMaxBubble, view);
            currentMaxBubble.setLocation(location);
            currentMaxBubble.setSize(size);
        }
        if (currentMinBubble != null) {
            currentMinBubble.setText(format.format(new Double(sliderModel.getCurrentMinimum())));
            Dimension size = currentMinBubble.getPreferredSize();
            Point location = SwingHelper.convertScreenLocationToParent(currentMinBubble.getParent(),
                    sliderOrigin.x + view.getComponent().getWidth(),
                    sliderOrigin.y + view.getMinBounds().y + view.getMinBounds().height - size.height);
            // The south-west point places the bubble under the slider's bottom-left corner.
            location = BubbleRangeSliderController.getSouthWestPoint(currentMinBubble, view);
            currentMinBubble.setLocation(location);
            currentMinBubble.setSize(size);
        }
    }

    /**
     * Returns the location, in the bubble's parent coordinates, that places the bubble
     * just above the top-left corner of the slider.
     */
    public static Point getNorthWestPoint(LightweightBubble bubble, SliderView view) {

        // Example: a slider at screen (100, 200) and a bubble of preferred height 16 give screen
        // point (100, 184). That point is then converted into the coordinates of the bubble's
        // parent, the layered pane it was added to.
        final Point sliderOrigin = view.getComponent().getLocationOnScreen();
        Dimension bubbleSize = bubble.getPreferredSize();
        int x = sliderOrigin.x;
        int y = sliderOrigin.y - bubbleSize.height;
        Point location = SwingHelper.convertScreenLocationToParent(bubble.getParent(), x, y);
        return location;
    }

    /**
     * Right-aligned version of getNorthWestPoint: a slider at (100, 200) of width 300 and a 40 by
     * 16 bubble give screen point (360, 184).
     */
    public static Point getNorthEastPoint(LightweightBubble bubble, SliderView view) {
        final Point sliderOrigin = view.getComponent().getLocationOnScreen();
        Dimension bubbleSize = bubble.getPreferredSize();
        int x = sliderOrigin.x + view.getComponent().getWidth() - bubbleSize.width;
        int y = sliderOrigin.y - bubbleSize.height;
        Point location = SwingHelper.convertScreenLocationToParent(bubble.getParent(), x, y);
        return location;
    }

    /**
     * The bubble's size is not needed because its top-left goes at the slider's bottom-left
     * corner; a slider at (100, 200) of height 20 gives (100, 220).
     */
    public static Point getSouthWestPoint(LightweightBubble bubble, SliderView view) {
        final Point sliderOrigin = view.getComponent().getLocationOnScreen();
        int x = sliderOrigin.x;
        int y = sliderOrigin.y + view.getComponent().getHeight();
        Point location = SwingHelper.convertScreenLocationToParent(bubble.getParent(), x, y);
        return location;
    }

    /**
     * Right-aligned below the slider: the same slider with a 40 pixel wide bubble gives (360,
     * 220).
     */
    public static Point getSouthEastPoint(LightweightBubble bubble, SliderView view) {
        final Point sliderOrigin = view.getComponent().getLocationOnScreen();
        Dimension bubbleSize = bubble.getPreferredSize();
        int x = sliderOrigin.x + view.getComponent().getWidth() - bubbleSize.width;
        int y = sliderOrigin.y + view.getComponent().getHeight();
        Point location = SwingHelper.convertScreenLocationToParent(bubble.getParent(), x, y);
        return location;
    }
}
