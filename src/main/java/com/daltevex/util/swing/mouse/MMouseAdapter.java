package com.daltevex.util.swing.mouse;

import java.awt.event.MouseAdapter;

/**
 * A mouse adapter that is added both as mouse listener and as mouse motion listener.
 */
public abstract class MMouseAdapter extends MouseAdapter {
}
