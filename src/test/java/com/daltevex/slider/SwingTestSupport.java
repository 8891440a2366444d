/*
 * Helpers for the slider tests. They build button-1 mouse events and dispatch them straight to a
 * component, resize and then drain the event queue, paint a component into an image, make
 * one-colour icons, read pixels without alpha, and show a component in a real frame. Draining uses
 * invokeAndWait, which throws on the event dispatch thread, so resize, flush and show must be
 * called from the test thread.
 */
package com.daltevex.slider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Real mouse events, painting and shown windows for the tests.
 */
public final class SwingTestSupport {

    public static void mouse(Component c, int id, int x, int y) {
        // Every event carries BUTTON1_DOWN_MASK, the release too. A MOUSE_CLICKED event gets a
        // click count of 2, so it reads as a double click. dispatchEvent delivers the event to the
        // component's listeners before it returns.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                x, y, id == MouseEvent.MOUSE_CLICKED ? 2 : 1, false, MouseEvent.BUTTON1));
    }

    public static void drag(Component c, int x0, int y0, int x1, int y1) {
        // A single drag event, so the listener sees the pointer jump straight from (x0, y0) to
        // (x1, y1).
        mouse(c, MouseEvent.MOUSE_PRESSED, x0, y0);
        mouse(c, MouseEvent.MOUSE_DRAGGED, x1, y1);
        mouse(c, MouseEvent.MOUSE_RELEASED, x1, y1);
    }

    /** Sets the size and lets the queued resize event reach the component's listeners. */
    public static void resize(Component c, int width, int height) throws Exception {
        c.setSize(width, height);
        flush();
    }

    public static void flush() throws Exception {
        // An empty task queued behind whatever is pending, so this returns only after those
        // earlier events have been handled.
        SwingUtilities.invokeAndWait(() -> { });
    }

    public static BufferedImage paint(JComponent c) {
        // A zero width or height makes the BufferedImage constructor throw, so the component has
        // to be sized first. Pixels the component leaves unpainted stay black.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // paint rather than paintComponent, so that the border and any children are drawn as well.
        c.paint(g);
        g.dispose();
        return image;
    }

    /** A 10 x 10 icon of one colour. */
    public static ImageIcon icon(Color color) {
        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 10, 10);
        return new ImageIcon(image);
    }

    public static int rgb(BufferedImage image, int x, int y) {
        return image.getRGB(x, y) & 0xffffff;
    }

    /** Shows the component at (50, 50), 240 x 20, in a window at the screen's top left, away from the pointer. */
    public static JFrame show(JComponent c) throws Exception {
        // A one-element array, so that the lambda running on the event thread can hand the frame
        // back.
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame();
            // With a null layout the setBounds call below decides where the component sits.
            frame[0].getContentPane().setLayout(null);
            frame[0].getContentPane().add(c);
            c.setBounds(50, 50, 240, 20);
            frame[0].setBounds(0, 0, 340, 150);
            frame[0].setVisible(true);
        });
        flush();
        return frame[0];
    }
}
