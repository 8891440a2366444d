/*
 * Uses the basic range slider UI, setting its three colour fields from AWT system colours as each
 * instance is created.
 */
package com.daltevex.slider.plaf.windows;

import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;

import java.awt.SystemColor;

public class WindowsRangeSliderUI extends BasicRangeSliderUI {

    {
        backgroundControlColor = SystemColor.control;
        thumbColor = SystemColor.controlShadow;
        backgroundColor = SystemColor.scrollbar;
    }

    public WindowsRangeSliderUI() {
    }
}
