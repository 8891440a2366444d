package com.daltevex.helper;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Tells which look and feel is current.
 */
public class LookAndFeelHelper {

    /**
     * Synthetica, whose theme keys SynthRangeSliderUI paints from; Nimbus and other Synth looks are not.
     */
    public static boolean isSynth() {
        return UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel;
    }

    public static boolean isMetal() {
        return UIManager.getLookAndFeel() instanceof MetalLookAndFeel;
    }

    public static boolean isWindows() {
        return "Windows".equals(UIManager.getLookAndFeel().getID());
    }
}
