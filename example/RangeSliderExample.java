/*
 * Builds a window in which a JRangeSlider and a plain JSlider both work on one MBoundedRangeModel,
 * each through its own adapter, above a button that runs a smooth zoom action on that same model.
 * The controllers are constructed against the slider, and their references are not kept. All of
 * the setup runs inside invokeLater, on the event dispatch thread.
 */
import com.daltevex.slider.SliderView;
import com.daltevex.slider.action.SmoothMacroZoomAction;
import com.daltevex.slider.adapter.MBoundedRangeAdapter;
import com.daltevex.slider.adapter.MBoundedRangeRangeSliderAdapter;
import com.daltevex.slider.controller.NumericInputController;
import com.daltevex.slider.range.BubbleRangeSliderController;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.SimpleRangeSliderController;
import com.daltevex.util.java2d.RenderingHintsModel;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.GridLayout;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

/**
 * A range slider and a JSlider on one range model, and a button that zooms the range smoothly.
 */
public class RangeSliderExample {
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            // Bounds 0 to 100 with a value of 20 and an extent of 30, so the range starts at 20
            // and reaches 50.
            MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 30);

            JRangeSlider slider = new JRangeSlider(new MBoundedRangeRangeSliderAdapter(model), SliderView.HORIZONTAL);
            new SimpleRangeSliderController(slider);
            new BubbleRangeSliderController(slider, new RenderingHintsModel(
                    new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)));
            new NumericInputController(slider, model);

            SmoothMacroZoomAction zoom = new SmoothMacroZoomAction(model);
            zoom.setValues(40, 60);
            zoom.putValue(Action.NAME, "Zoom to 40 .. 60");

            // Three equal rows with a 30-pixel vertical gap: range slider, JSlider, button.
            JPanel panel = new JPanel(new GridLayout(3, 1, 0, 30));
            panel.setBorder(BorderFactory.createEmptyBorder(30, 20, 30, 20));
            panel.add(slider);
            // Wraps the same model as the range slider, adapted for JSlider.
            panel.add(new JSlider(new MBoundedRangeAdapter(model)));
            panel.add(new JButton(zoom));

            JFrame frame = new JFrame("Range slider example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setContentPane(panel);
            frame.setSize(420, 240);
            frame.setVisible(true);
        });
    }
}
