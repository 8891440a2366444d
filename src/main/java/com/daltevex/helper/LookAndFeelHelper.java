package com.daltevex.helper;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * Tells which look and feel is current.
 */
public class LookAndFeelHelper {

    /**
     * A Synth look and feel, as Synthetica and Nimbus are.
     */
    public static boolean isSynth() {
        return UIManager.getLookAndFeel() instanceof SynthLookAndFeel;
    }

    public static boolean isMetal() {
        return UIManager.getLookAndFeel() instanceof MetalLookAndFeel;
    }

    public static boolean isWindows() {
        return "Windows".equals(UIManager.getLookAndFeel().getID());
    }
}
