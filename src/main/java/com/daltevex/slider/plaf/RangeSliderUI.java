package com.daltevex.slider.plaf;

import javax.swing.plaf.ComponentUI;

/**
 * Pluggable look and feel interface for JRangeSlider.
 */
public abstract class RangeSliderUI extends ComponentUI {
}
