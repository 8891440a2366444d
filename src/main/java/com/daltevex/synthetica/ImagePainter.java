/*
 * Draws a theme image, loaded through SyntheticaLookAndFeel's class resources, as a nine-cell grid
 * cut by the sizing insets: corners keep their size, edge cells stretch along one axis and the
 * middle stretches both ways to fill the rectangle.
 */
package com.daltevex.synthetica;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Paints a Synthetica theme image into a rectangle: the borders given by the sizing insets
 * are drawn unscaled, the middle is stretched (policy 0).
 */
public class ImagePainter {
    private final Graphics g;
    private final int x, y, w, h;
    private final String imagePath;
    private final Insets sizingInsets;

    public ImagePainter(Graphics g, int x, int y, int w, int h, String imagePath, Insets sizingInsets,
                        Insets paddingInsets, int horizontalPolicy, int verticalPolicy) {
        this.g = g;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.imagePath = imagePath;
        this.sizingInsets = sizingInsets;
    }

    /**
     * The animation arguments are taken for the plain state only: nothing is animated.
     */
    public ImagePainter(JComponent c, int animationCycles, int animationDelay, int animationType, int state,
                        Graphics g, int x, int y, int w, int h, String imagePath, Insets sizingInsets,
                        Insets paddingInsets, int horizontalPolicy, int verticalPolicy) {
        this(g, x, y, w, h, imagePath, sizingInsets, paddingInsets, horizontalPolicy, verticalPolicy);
    }

    public void draw() {
        // ImageIcon waits for the image to load, so the width and height read next are its real
        // size.
        Image image = new ImageIcon(SyntheticaLookAndFeel.class.getResource(imagePath)).getImage();
        int iw = image.getWidth(null);
        int ih = image.getHeight(null);
        Insets in = sizingInsets;
        // Cell edges in the image and in the target: an image 30 wide with left and right insets
        // of 5, drawn at x 10 with width 100, gives sx 0, 5, 25, 30 and dx 10, 15, 105, 110, so
        // the middle 20 columns stretch to 90.
        int[] sx = {0, in.left, iw - in.right, iw};
        int[] sy = {0, in.top, ih - in.bottom, ih};
        int[] dx = {x, x + in.left, x + w - in.right, x + w};
        int[] dy = {y, y + in.top, y + h - in.bottom, y + h};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                g.drawImage(image, dx[i], dy[j], dx[i + 1], dy[j + 1], sx[i], sy[j], sx[i + 1], sy[j + 1], null);
            }
        }
    }
}
