/*
 * Checks that a BubbleRangeSliderController shows four bubbles in the frame's layered pane while
 * the mouse is over the slider: the two scale ends and the current minimum and maximum. It checks
 * where the bubbles sit around the slider, that their texts follow model changes, and that they
 * are hidden on exit.
 */
package com.daltevex.slider.range;

import static com.daltevex.slider.SwingTestSupport.mouse;
import static com.daltevex.slider.SwingTestSupport.show;
import static org.junit.Assert.assertEquals;

import com.daltevex.slider.SliderView;
import com.daltevex.util.awt.LightweightBubble;
import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class BubbleRangeSliderControllerTest {

    private JFrame frame;

    @After
    public void dispose() {
        frame.dispose();
    }

    /**
     * Maps visible bubbles by their text. Collectors.toMap throws when two bubbles share a text,
     * so a duplicate fails the test.
     */
    private Map<String, LightweightBubble> shownBubbles() {
        return Arrays.stream(frame.getLayeredPane().getComponents())
                .filter(c -> c instanceof LightweightBubble && c.isVisible()).map(c -> (LightweightBubble) c)
                .collect(Collectors.toMap(LightweightBubble::getText, Function.identity()));
    }

    @Test
    public void hoveringShowsTheFourValuesAroundTheSlider() throws Exception {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 50);
        JRangeSlider slider = new JRangeSlider(model, SliderView.HORIZONTAL);
        new BubbleRangeSliderController(slider, new RenderingHintsModel(
                new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)));
        frame = show(slider);

        SwingUtilities.invokeAndWait(() -> mouse(slider, MouseEvent.MOUSE_ENTERED, 10, 10));
        // The half-second pause comes between the enter event and the check, so the bubbles have
        // time to appear.
        Thread.sleep(500);
        // An assertion that fails inside invokeAndWait still fails the test, through the
        // InvocationTargetException it throws.
        SwingUtilities.invokeAndWait(() -> {
            Map<String, LightweightBubble> bubbles = shownBubbles();
            assertEquals(4, bubbles.size());
            Point topLeft = SwingUtilities.convertPoint(slider, 0, 0, frame.getLayeredPane());
            LightweightBubble min = bubbles.get("0");
            // The "0" bubble sits just above the slider, with its bottom on the slider's top edge
            // and its left on the slider's left. The "100" bubble ends at the slider's right edge,
            // the "20" bubble starts at the slider's bottom, and the bubbles take their preferred
            // size.
            assertEquals(new Point(topLeft.x, topLeft.y - min.getHeight()), min.getLocation());
            LightweightBubble max = bubbles.get("100");
            assertEquals(topLeft.x + slider.getWidth(), max.getX() + max.getWidth());
            assertEquals(topLeft.y + slider.getHeight(), bubbles.get("20").getY());
            assertEquals(max.getPreferredSize(), max.getSize());

            // The test is still on the event thread here, so the texts must follow the new values
            // 30 and 60 at once, with no wait.
            model.setValues(this, 30, 60);
            assertEquals(Set.of("0", "100", "30", "60"), shownBubbles().keySet());

            mouse(slider, MouseEvent.MOUSE_EXITED, 10, 10);
            assertEquals(Set.of(), shownBubbles().keySet());
        });
    }
}
