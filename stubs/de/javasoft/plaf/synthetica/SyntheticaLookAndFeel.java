/*
 * STAND-IN, not Synthetica. Synthetica is a commercial look and feel that no registry here serves.
 * This file holds only the members the range slider calls; each reads its value from UIManager's
 * defaults, as the real one reads its theme, preferring a key suffixed with the component's name.
 * It is a look and feel a caller can set: it extends the JDK's Nimbus, a Synth look and feel as Synthetica is.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

public class SyntheticaLookAndFeel extends NimbusLookAndFeel {

    public static Insets getInsets(String key, Component c) {
        return (Insets) get(key, c);
    }

    public static String getString(String key, Component c) {
        return (String) get(key, c);
    }

    public static int getInt(String key, Component c, int defaultValue) {
        Object value = get(key, c);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    private static Object get(String key, Component c) {
        Object value = c.getName() == null ? null : UIManager.get(key + "." + c.getName());
        return value != null ? value : UIManager.get(key);
    }
}
