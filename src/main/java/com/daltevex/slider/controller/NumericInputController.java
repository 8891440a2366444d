/*
 * Pops up editable spinners next to a slider or spinner when the mouse enters it, so range values
 * can be typed instead of dragged. Entering the anchor stops the hide timer and adds the start and
 * end spinners to the top layered pane's popup layer, each placed at a screen offset worked out
 * from its Position. Leaving the anchor or either spinner, or hiding the anchor, restarts a
 * one-shot 200 ms timer. That timer removes both spinners unless the pointer is over one of the
 * three components by then. Both spinners edit one shared range model through two adapters, the
 * end one typed EndValue.
 */
package com.daltevex.slider.controller;

import com.daltevex.helper.SwingHelper;
import com.daltevex.slider.SliderView;
import com.daltevex.slider.adapter.MBoundedRangeSpinnerAdapter;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.MRangeSlider;
import com.daltevex.slider.single.MSingleSlider;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JSpinner;
import javax.swing.Timer;
import javax.swing.text.NumberFormatter;

/**
 * Direct type-in for range sliders
 */
public class NumericInputController {

    public static enum VerticalPlacement {TOP, BOTTOM}

    ;

    public static enum HorizontalPlacement {LEFT, CENTER, RIGHT}

    ;

    /**
     * Says where a spinner goes relative to the anchor. The position fields pick an anchor edge as
     * the reference point, and the alignment fields pick which side of that point the spinner
     * extends toward. CENTER has no case in showSpinner, so it adds no offset.
     */
    public static class Position {
        private VerticalPlacement verticalPosition = VerticalPlacement.BOTTOM;
        private HorizontalPlacement horizontalPosition = HorizontalPlacement.RIGHT;

        private VerticalPlacement verticalAlignment = VerticalPlacement.BOTTOM;
        private HorizontalPlacement horizontalAlignment = HorizontalPlacement.RIGHT;

        private Position(HorizontalPlacement horizontalPosition, HorizontalPlacement horizontalAlignment,
                         VerticalPlacement verticalPosition, VerticalPlacement verticalAlignment) {

            this.horizontalPosition = horizontalPosition;
            this.horizontalAlignment = horizontalAlignment;

            this.verticalPosition = verticalPosition;
            this.verticalAlignment = verticalAlignment;
        }

        public VerticalPlacement getVerticalPosition() {
            return verticalPosition;
        }

        public HorizontalPlacement getHorizontalPosition() {
            return horizontalPosition;
        }

        public VerticalPlacement getVerticalAlignment() {
            return verticalAlignment;
        }

        public HorizontalPlacement getHorizontalAlignment() {
            return horizontalAlignment;
        }

        /**
         * Below the anchor, with the spinner's left edge on the anchor's left edge.
         */
        public static Position HORIZONTAL_BOTTOM_LEFT = new Position(
                HorizontalPlacement.LEFT, HorizontalPlacement.RIGHT,
                VerticalPlacement.BOTTOM, VerticalPlacement.BOTTOM);

        /**
         * Below the anchor, with the spinner's right edge on the anchor's right edge, so it sits
         * at the opposite end from HORIZONTAL_BOTTOM_LEFT.
         */
        public static Position HORIZONTAL_BOTTOM_RIGHT = new Position(
                HorizontalPlacement.RIGHT, HorizontalPlacement.LEFT,
                VerticalPlacement.BOTTOM, VerticalPlacement.BOTTOM);

        /**
         * Left of the anchor, with the spinner's top level with the anchor's top.
         */
        public static Position VERTICAL_TOP_LEFT = new Position(
                HorizontalPlacement.LEFT, HorizontalPlacement.LEFT,
                VerticalPlacement.TOP, VerticalPlacement.BOTTOM);

        /**
         * Left of the anchor, with the spinner's bottom level with the anchor's bottom.
         */
        public static Position VERTICAL_BOTTOM_LEFT = new Position(
                HorizontalPlacement.LEFT, HorizontalPlacement.LEFT,
                VerticalPlacement.BOTTOM, VerticalPlacement.TOP);

    }


    /**
     * Set on every show. It stays null until then, which is how hideSpinners knows nothing was
     * added yet.
     */
    private JLayeredPane layeredPane;
    private final Component anchor;

    /**
     * Both spinners are built on the first mouse entry and reused afterwards.
     */
    private JSpinner startSpinner;
    private JSpinner endSpinner;

    private final MBoundedRangeSpinnerAdapter startAdapter;
    private final MBoundedRangeSpinnerAdapter endAdapter;

    /**
     * The flags and positions are read on each mouse entry, so their setters take effect the next
     * time the spinners are shown.
     */
    private boolean valueVisible = true;
    private boolean extendVisible = false;

    private Position valuePosition = Position.HORIZONTAL_BOTTOM_LEFT;
    private Position extendPosition = Position.HORIZONTAL_BOTTOM_RIGHT;

    /**
     * When null, spinners get a plain NumberEditor.
     */
    private NumberFormat format;

    private final Timer hideTimer = new Timer(200, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // getMousePosition returns null when the pointer is outside the component or the
            // component is not showing. So the spinners stay while the pointer is over any of the
            // three, and a spinner not yet built counts as not hovered.
            if (anchor.getMousePosition() == null &&
                    (startSpinner == null || startSpinner.getMousePosition() == null) &&
                    (endSpinner == null || endSpinner.getMousePosition() == null)) {

                hideSpinners();
            }
        }
    });

    /**
     * Each typed constructor runs the general one first, then replaces the default positions and
     * visibility to suit its kind of anchor.
     */
    public NumericInputController(JSpinner spinner, MBoundedRangeModel rangeModel) {
        this((Component) spinner, rangeModel);
        this.valuePosition = Position.HORIZONTAL_BOTTOM_LEFT;
        this.extendVisible = false;
    }

    public NumericInputController(MSingleSlider slider, MBoundedRangeModel rangeModel) {
        this((Component) slider, rangeModel);
        this.valuePosition = Position.VERTICAL_BOTTOM_LEFT;
        this.extendVisible = false;
    }

    /**
     * A vertical range slider gets the value spinner left of its bottom and the extent spinner
     * left of its top. A horizontal one gets both below, at opposite ends.
     */
    public NumericInputController(JRangeSlider slider, MBoundedRangeModel rangeModel) {
        this((Component) slider, rangeModel);
        this.extendVisible = true;
        if (slider.getOrientation() == SliderView.VERTICAL) {
            this.valuePosition = Position.VERTICAL_BOTTOM_LEFT;
            this.extendPosition = Position.VERTICAL_TOP_LEFT;
        } else {
            this.valuePosition = Position.HORIZONTAL_BOTTOM_LEFT;
            this.extendPosition = Position.HORIZONTAL_BOTTOM_RIGHT;
        }
    }

    public NumericInputController(MRangeSlider slider, MBoundedRangeModel rangeModel) {
        this((Component) slider, rangeModel);
        this.extendVisible = true;
        this.valuePosition = Position.HORIZONTAL_BOTTOM_LEFT;
        this.extendPosition = Position.HORIZONTAL_BOTTOM_RIGHT;
    }

    /**
     * Only builds the adapters and listeners. No spinner or layered pane exists until the mouse
     * first enters the anchor.
     */
    public NumericInputController(Component anchor, MBoundedRangeModel rangeModel) {
        this.anchor = anchor;

        // One-shot, so each exit leads to a single delayed check. Calling restart pushes that
        // check back by a full 200 ms.
        hideTimer.setRepeats(false);

        this.startAdapter = new MBoundedRangeSpinnerAdapter(rangeModel);
        this.endAdapter = new MBoundedRangeSpinnerAdapter(rangeModel);
        // The start adapter keeps its default type, so the two spinners edit different values of
        // the same model.
        endAdapter.setType(MBoundedRangeSpinnerAdapter.Type.EndValue);

        installListeners();
    }

    private JSpinner getStartSpinner() {
        if (startSpinner == null) {
            startSpinner = new JSpinner(startAdapter);
            startSpinner.setOpaque(false);
            applyFormat(startSpinner);
            // Moving from the anchor onto the spinner fires the anchor's exit and then this entry,
            // which cancels the pending hide. Leaving the spinner schedules the hide again.
            startSpinner.addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    hideTimer.stop();
                }

                public void mouseExited(MouseEvent e) {
                    hideTimer.restart();
                }
            });
        }
        return startSpinner;
    }

    private JSpinner getEndSpinner() {
        if (endSpinner == null) {
            endSpinner = new JSpinner(endAdapter);
            endSpinner.setOpaque(false);
            applyFormat(endSpinner);

            endSpinner.addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    hideTimer.stop();
                }

                public void mouseExited(MouseEvent e) {
                    hideTimer.restart();
                }
            });
        }
        return endSpinner;
    }

    public void setStepSize(Number n) {
        startAdapter.setStepSize(n);
        endAdapter.setStepSize(n);
    }

    /**
     * Spinners not built yet pick up the format when they are created; existing ones get a new
     * editor now.
     */
    public void setFormat(NumberFormat format) {
        this.format = format;

        if (startSpinner != null) {
            applyFormat(startSpinner);
        }

        if (endSpinner != null) {
            applyFormat(endSpinner);
        }
    }


    /**
     * Builds a fresh editor each call and replaces the spinner's current one. Both branches use 7
     * text columns.
     */
    private void applyFormat(JSpinner spinner) {
        if (format != null) {
            final NumberFormatter numberFormatter = new NumberFormatter(format);
            JSpinner.DefaultEditor editor = new JSpinner.DefaultEditor(spinner);
            // The factory hands out the same NumberFormatter for every request, so the text field
            // always parses and shows numbers with the given format.
            JFormattedTextField.AbstractFormatterFactory formatterFactory = new JFormattedTextField.AbstractFormatterFactory() {
                public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField tf) {
                    return numberFormatter;
                }
            };
            editor.getTextField().setFormatterFactory(formatterFactory);
            editor.getTextField().setColumns(7);
            // JSpinner.DefaultEditor makes its text field read-only, so without this the value
            // could not be typed.
            editor.getTextField().setEditable(true);
            spinner.setEditor(editor);

        } else {
            JSpinner.NumberEditor editor = new JSpinner.NumberEditor(spinner);
            editor.getTextField().setColumns(7);
            spinner.setEditor(editor);
        }
    }


    public void setValuePosition(Position valuePosition) {
        this.valuePosition = valuePosition;
    }

    public void setExtendPosition(Position extendPosition) {
        this.extendPosition = extendPosition;
    }


    public void setValueVisible(boolean valueVisible) {
        this.valueVisible = valueVisible;
    }

    public void setExtendVisible(boolean extendVisible) {
        this.extendVisible = extendVisible;
    }

    private void installListeners() {
        anchor.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                hideTimer.stop();
                // Both spinners are added even when one is flagged invisible; showSpinner then
                // only hides that one.
                showSpinner(getStartSpinner(), valuePosition, valueVisible);
                showSpinner(getEndSpinner(), extendPosition, extendVisible);
            }

            public void mouseExited(MouseEvent e) {
                hideTimer.restart();
            }
        });

        // Once the anchor is hidden its mouse position reads null, so the timer's check removes
        // the spinners unless the pointer is on one of them.
        anchor.addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent e) {
                hideTimer.restart();
            }
        });
    }


    /**
     * Runs only from the hide timer. The spinners stay built, so the next entry just adds them
     * back.
     */
    private void hideSpinners() {
        // nothing has been shown yet
        if (layeredPane == null) {
            return;
        }
        if (startSpinner != null) {
            layeredPane.remove(startSpinner);
        }
        if (endSpinner != null) {
            layeredPane.remove(endSpinner);
        }
        layeredPane.validate();
        layeredPane.repaint();
    }


    //--- view update ---------------------
    private void showSpinner(JSpinner spinner, Position position, boolean visible) {
        layeredPane = SwingHelper.getTopLayeredPane(anchor);
        // Index 0 puts the spinner in front within the popup layer. Container.add first removes a
        // component from its old parent, so repeated entries do not add it twice.
        layeredPane.add(spinner, JLayeredPane.POPUP_LAYER, 0);
        if (visible) {
            spinner.setVisible(true);
            // Example with HORIZONTAL_BOTTOM_RIGHT: the anchor is at screen (100,50) and is
            // 200x20, and the spinner wants 80x22. Then y = 50+20 = 70 and x = 100+200-80 = 220,
            // placing the spinner's right edge on the anchor's right edge, just below it.
            Point anchorLocation = anchor.getLocationOnScreen();

            Dimension s = spinner.getPreferredSize();

            int x = anchorLocation.x, y = anchorLocation.y;

            switch (position.getVerticalPosition()) {
                case BOTTOM:
                    y += anchor.getHeight();
                    break;
            }

            switch (position.getVerticalAlignment()) {
                case TOP:
                    y -= s.height;
                    break;
            }

            switch (position.getHorizontalPosition()) {
                case LEFT:
                    x += 0;
                    break;
                case RIGHT:
                    x += anchor.getWidth();
                    break;
            }

            switch (position.getHorizontalAlignment()) {
                case LEFT:
                    x -= s.width;
                    break;
                case RIGHT:
                    x += 0;
                    break;
            }

            // The offsets are in screen coordinates, so they are converted into the layered pane's
            // space before being set. The spinner is sized to its preferred size because the
            // layered pane has no layout manager placing it.
            spinner.setLocation(SwingHelper.convertScreenLocationToParent(spinner.getParent(), x, y));
            spinner.setSize(s);
            layeredPane.validate();
        } else {
            spinner.setVisible(false);
        }
    }

    /**
     * Points both adapters at the new model, so spinners already built keep working without being
     * recreated.
     */
    public void setBoundedRangeModel(MBoundedRangeModel rangeModel) {
        startAdapter.setBoundedRangeModel(rangeModel);
        endAdapter.setBoundedRangeModel(rangeModel);
    }
}
