/*
 * Uses the basic range slider UI, setting its three colour fields from the current Metal theme's
 * colours as each instance is created.
 */
package com.daltevex.slider.plaf.metal;

import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class MetalRangeSliderUI extends BasicRangeSliderUI {

    {
        backgroundControlColor = MetalLookAndFeel.getControlShadow();
        thumbColor = MetalLookAndFeel.getPrimaryControlShadow();
        backgroundColor = MetalLookAndFeel.getControlHighlight();
    }

    public MetalRangeSliderUI() {
    }
}
