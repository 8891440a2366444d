package com.daltevex.slider;

import javax.swing.JComponent;

/**
 * A slider view that is a Swing component.
 */
public abstract class JSliderView extends JComponent implements SliderView {
}
