package com.daltevex.helper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;

import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public class SwingHelper {

    /**
     * The layered pane of the top-level window that holds the component, or null while it is in none.
     */
    public static JLayeredPane getTopLayeredPane(Component component) {
        Component root = SwingUtilities.getRoot(component);
        return root instanceof RootPaneContainer ? ((RootPaneContainer) root).getLayeredPane() : null;
    }

    /**
     * The screen point (x, y) in the coordinates of the parent.
     */
    public static Point convertScreenLocationToParent(Container parent, int x, int y) {
        Point location = new Point(x, y);
        SwingUtilities.convertPointFromScreen(location, parent);
        return location;
    }
}
