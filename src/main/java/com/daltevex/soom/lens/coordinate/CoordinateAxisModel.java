package com.daltevex.soom.lens.coordinate;

/**
 * Maps world values on an axis to screen positions and back.
 */
public interface CoordinateAxisModel {
    void setWorld(double min, double max);

    void setScreenSize(int screenSize);

    int worldToScreen(double world);

    double screenToWorld(int screen);

    /**
     * Inverted: the world maximum is at screen 0.
     */
    void setDeviceCoordinatesInverted(boolean inverted);
}
