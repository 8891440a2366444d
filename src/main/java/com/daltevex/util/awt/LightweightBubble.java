package com.daltevex.util.awt;

import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A lightweight, non-opaque label that shows one line of text in a bubble:
 * its background is painted through an alpha composite, its text in the foreground colour.
 */
public class LightweightBubble extends JLabel {
    private final RenderingHintsModel renderingHintsModel;
    private AlphaComposite alpha = AlphaComposite.SrcOver;

    public LightweightBubble(String text, RenderingHintsModel renderingHintsModel) {
        super(text);
        this.renderingHintsModel = renderingHintsModel;
        setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
    }

    public void setAlpha(AlphaComposite alpha) {
        this.alpha = alpha;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.addRenderingHints(renderingHintsModel.getRenderingHints());
        Composite oldComposite = g2.getComposite();
        g2.setComposite(alpha);
        g2.setColor(getBackground());
        g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, getHeight() / 2, getHeight() / 2);
        g2.setComposite(oldComposite);
        super.paintComponent(g);
    }
}
