/*
 * Checks that a NumericInputController on a horizontal range slider puts two spinners into the
 * frame's layered pane while the mouse is over the slider. One spinner holds the model's value and
 * the other holds value plus extent. Typing into the start spinner moves the value and shrinks the
 * extent so the end stays put, and leaving the slider removes both spinners. A second test hides
 * one spinner with setExtendVisible(false) and shows both again after setExtendVisible(true) and a
 * new enter event.
 */
package com.daltevex.slider.controller;

import static com.daltevex.slider.SwingTestSupport.mouse;
import static com.daltevex.slider.SwingTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltevex.slider.SliderView;
import com.daltevex.slider.adapter.MBoundedRangeRangeSliderAdapter;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class NumericInputControllerTest {

    private JFrame frame;

    @After
    public void dispose() {
        frame.dispose();
    }

    /**
     * Only direct children of the layered pane are scanned, which is where the controller's
     * spinners are expected to sit.
     */
    private JSpinner[] spinners() {
        return Arrays.stream(frame.getLayeredPane().getComponents())
                .filter(c -> c instanceof JSpinner).toArray(JSpinner[]::new);
    }

    @Test
    public void showsTypeInSpinnersBelowTheSliderWhileTheMouseIsOverIt() throws Exception {
        MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 30);
        JRangeSlider slider = new JRangeSlider(new MBoundedRangeRangeSliderAdapter(model), SliderView.HORIZONTAL);
        new NumericInputController(slider, model);
        frame = show(slider);

        SwingUtilities.invokeAndWait(() -> mouse(slider, MouseEvent.MOUSE_ENTERED, 10, 10));
        JSpinner[] spinners = spinners();
        assertEquals(2, spinners.length);
        // The order of the layered pane's children is not relied on: the start spinner is the one
        // holding 20.0, so the end spinner must hold 20 + 30 = 50.0.
        JSpinner start = spinners[0].getValue().equals(20.0) ? spinners[0] : spinners[1];
        JSpinner end = start == spinners[0] ? spinners[1] : spinners[0];
        assertEquals(50.0, end.getValue());
        // This is the slider's bottom-left corner in layered-pane coordinates. The start spinner's
        // top-left must sit there, and the end spinner's right edge must line up with the slider's
        // right edge at the same height.
        Point below = SwingUtilities.convertPoint(slider, 0, slider.getHeight(), frame.getLayeredPane());
        assertEquals(below, start.getLocation());
        assertEquals(below.x + slider.getWidth(), end.getX() + end.getWidth());
        assertEquals(below.y, end.getY());

        SwingUtilities.invokeAndWait(() -> {
            JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) start.getEditor();
            editor.getTextField().setText("35");
            try {
                editor.getTextField().commitEdit();
            } catch (java.text.ParseException e) {
                throw new AssertionError(e);
            }
        });
        // Committing 35 moves the value from 20 to 35 and the extent from 30 to 15, so the end
        // stays at 35 + 15 = 50.
        assertEquals(35, model.getValue(), 0);
        assertEquals(15, model.getExtent(), 0);

        SwingUtilities.invokeAndWait(() -> mouse(slider, MouseEvent.MOUSE_EXITED, 10, 10));
        // The half-second wait comes before the layered pane is scanned again, so the spinners
        // have time to go after the exit event.
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> assertEquals(0, spinners().length));
    }

    @Test
    public void showsASpinnerAgainOnceItIsMadeVisible() throws Exception {
        MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 30);
        JRangeSlider slider = new JRangeSlider(new MBoundedRangeRangeSliderAdapter(model), SliderView.HORIZONTAL);
        NumericInputController controller = new NumericInputController(slider, model);
        frame = show(slider);
        controller.setExtendVisible(false);
        SwingUtilities.invokeAndWait(() -> mouse(slider, MouseEvent.MOUSE_ENTERED, 10, 10));
        assertEquals(1, Arrays.stream(spinners()).filter(Component::isVisible).count());

        controller.setExtendVisible(true);
        SwingUtilities.invokeAndWait(() -> mouse(slider, MouseEvent.MOUSE_ENTERED, 10, 10));
        assertTrue(Arrays.stream(spinners()).allMatch(Component::isVisible));
    }
}
