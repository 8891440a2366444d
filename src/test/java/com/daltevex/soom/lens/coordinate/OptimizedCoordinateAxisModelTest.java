/*
 * Checks the world-to-screen mapping of OptimizedCoordinateAxisModel over 0..100. On 400 pixels,
 * 25 maps to 100 and back. Inverted, 25 maps to 400 - 100 = 300, and after the world becomes 0..50
 * it maps to 400 - 200 = 200.
 */
package com.daltevex.soom.lens.coordinate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OptimizedCoordinateAxisModelTest {

    @Test
    public void mapsWorldToScreenAndBackPlainAndInvertedAfterSizeChanges() {
        OptimizedCoordinateAxisModel axis = new OptimizedCoordinateAxisModel(0, 100);
        axis.setScreenSize(200);
        assertEquals(50, axis.worldToScreen(25));
        axis.setScreenSize(400);
        assertEquals(100, axis.worldToScreen(25));
        assertEquals(25, axis.screenToWorld(100), 1e-9);

        axis.setDeviceCoordinatesInverted(true);
        assertEquals(0, axis.worldToScreen(100));
        assertEquals(300, axis.worldToScreen(25));
        assertEquals(25, axis.screenToWorld(300), 1e-9);
        axis.setWorld(0, 50);
        assertEquals(200, axis.worldToScreen(25));
    }
}
