package com.daltevex.util.java2d;

import java.awt.RenderingHints;

/**
 * The rendering hints that lightweight decorations are painted with.
 */
public class RenderingHintsModel {
    private final RenderingHints renderingHints;

    public RenderingHintsModel(RenderingHints renderingHints) {
        this.renderingHints = renderingHints;
    }

    public RenderingHints getRenderingHints() {
        return renderingHints;
    }
}
