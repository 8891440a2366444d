/*
 * Turns mouse presses and drags on a range slider view into calls on a SliderBehavior. A press
 * records the pointer and remembers which handle region it hit, or steps the min or max value if
 * it hit none. Each drag measures movement along the orientation's axis, shifts copies of the
 * affected rectangles, converts them with view.toWorld plus the model minimum, and passes the
 * values on. Release clears the remembered region.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderModel;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class SwingSliderController implements SliderController {

    /**
     * Pointer position at the last press or drag, so each drag event yields only its movement
     * since the previous one.
     */
    private int lastX;
    private int lastY;

    /**
     * Region hit by the current press, null after release; mouseDragged compares it by identity.
     */
    private Rectangle pressedBounds;

    public SwingSliderController(final RangeSliderModel model, final SliderView view, final SliderBehavior behavior) {
        view.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
                lastX = e.getX();
                lastY = e.getY();
                int x = e.getX();
                int y = e.getY();
                // Min is tested first, then max, then thumb, so where regions overlap the earlier
                // one wins.
                if (view.getMinBounds().contains(x, y)) {
                    pressedBounds = view.getMinBounds();
                } else if (view.getMaxBounds().contains(x, y)) {
                    pressedBounds = view.getMaxBounds();
                } else if (view.getThumbBounds().contains(x, y)) {
                    pressedBounds = view.getThumbBounds();
                } else {
                    // Off every region, the min handle's edge decides: vertically a press below
                    // its top steps the min, horizontally one left of its left edge does; anything
                    // else steps the max.
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        if (y > view.getMinBounds().y) {
                            behavior.stepMinPressed();
                        } else {
                            behavior.stepMaxPressed();
                        }
                    } else {
                        if (x < view.getMinBounds().x) {
                            behavior.stepMinPressed();
                        } else {
                            behavior.stepMaxPressed();
                        }
                    }
                }
            }

            public void mouseReleased(MouseEvent e) {
                pressedBounds = null;
            }
        });

        view.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                // Identity check: a branch runs only if the view returns the same Rectangle object
                // as at press time.
                if (pressedBounds == view.getThumbBounds()) {
                    int delta;
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        delta = e.getY() - lastY;
                    } else {
                        delta = e.getX() - lastX;
                    }
                    lastX = e.getX();
                    lastY = e.getY();
                    // Copies are translated because translate changes a rectangle in place, which
                    // would alter the bounds the view reports.
                    Rectangle maxRectangle = (Rectangle) view.getMaxBounds().clone();
                    Rectangle minRectangle = (Rectangle) view.getMinBounds().clone();
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        minRectangle.translate(0, delta);
                        maxRectangle.translate(0, delta);
                    } else {
                        minRectangle.translate(delta, 0);
                        maxRectangle.translate(delta, 0);
                    }
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        // Vertically the min value uses the min handle's top less the max handle's
                        // height; e.g. min top 120 and max height 10 give toWorld(110).
                        behavior.rangeMoved(model.getMinimum() + view.toWorld(minRectangle.y - maxRectangle.height),
                                model.getMinimum() + view.toWorld(maxRectangle.y));
                    } else {
                        // E.g. min at x 40, max at x 110, both width 10, dragged 5 right:
                        // toWorld(45) and toWorld(105), each added to the model minimum.
                        behavior.rangeMoved(model.getMinimum() + view.toWorld(minRectangle.x),
                                model.getMinimum() + view.toWorld(maxRectangle.x - minRectangle.width));
                    }
                } else if (pressedBounds == view.getMinBounds()) {
                    int delta;
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        delta = e.getY() - lastY;
                    } else {
                        delta = e.getX() - lastX;
                    }
                    lastX = e.getX();
                    lastY = e.getY();
                    Rectangle maxRectangle = (Rectangle) view.getMaxBounds().clone();
                    Rectangle minRectangle = (Rectangle) view.getMinBounds().clone();
                    // Only the min copy moves; the max copy supplies its height in the vertical
                    // case.
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        minRectangle.translate(0, delta);
                    } else {
                        minRectangle.translate(delta, 0);
                    }
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        behavior.minMoved(model.getMinimum() + view.toWorld(minRectangle.y - maxRectangle.height));
                    } else {
                        behavior.minMoved(model.getMinimum() + view.toWorld(minRectangle.x));
                    }
                } else if (pressedBounds == view.getMaxBounds()) {
                    int delta;
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        delta = e.getY() - lastY;
                    } else {
                        delta = e.getX() - lastX;
                    }
                    lastX = e.getX();
                    lastY = e.getY();
                    Rectangle maxRectangle = (Rectangle) view.getMaxBounds().clone();
                    Rectangle minRectangle = (Rectangle) view.getMinBounds().clone();
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        // Only the max copy moves; the min copy supplies its width in the
                        // horizontal case.
                        maxRectangle.translate(0, delta);
                    } else {
                        maxRectangle.translate(delta, 0);
                    }
                    if (view.getOrientation() == SliderView.VERTICAL) {
                        behavior.maxMoved(model.getMinimum() + view.toWorld(maxRectangle.y));
                    } else {
                        behavior.maxMoved(model.getMinimum() + view.toWorld(maxRectangle.x - minRectangle.width));
                    }
                }
            }
        });
    }
}
