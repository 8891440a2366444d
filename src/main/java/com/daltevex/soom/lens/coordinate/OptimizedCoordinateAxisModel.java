/*
 * Maps world values linearly onto pixels 0 to screenSize, caching pixels per world unit and
 * recomputing it only when the world bounds or the screen size really change; inversion is applied
 * at each conversion instead.
 */
package com.daltevex.soom.lens.coordinate;

/**
 * A coordinate axis that keeps its scale factor and recomputes it only when the world or the screen size change.
 */
public class OptimizedCoordinateAxisModel implements CoordinateAxisModel {
    private double worldMin;
    private double worldMax;
    /**
     * Stays 0 until setScreenSize is called, which makes scale 0 and worldToScreen return 0 for
     * any value.
     */
    private int screenSize;
    private boolean inverted;
    private double scale;

    public OptimizedCoordinateAxisModel(double worldMin, double worldMax) {
        this.worldMin = worldMin;
        this.worldMax = worldMax;
        updateScale();
    }

    public void setWorld(double min, double max) {
        if (min != worldMin || max != worldMax) {
            worldMin = min;
            worldMax = max;
            updateScale();
        }
    }

    public void setScreenSize(int screenSize) {
        if (this.screenSize != screenSize) {
            this.screenSize = screenSize;
            updateScale();
        }
    }

    public void setDeviceCoordinatesInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public int worldToScreen(double world) {
        // World 0 to 100 on 200 pixels gives scale 2: world 25 maps to 50, or to 150 when
        // inverted.
        int screen = (int) Math.round((world - worldMin) * scale);
        return inverted ? screenSize - screen : screen;
    }

    public double screenToWorld(int screen) {
        return worldMin + (inverted ? screenSize - screen : screen) / scale;
    }

    private void updateScale() {
        scale = screenSize / (worldMax - worldMin);
    }
}
