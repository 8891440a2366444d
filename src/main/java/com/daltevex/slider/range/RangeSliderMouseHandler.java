/*
 * Turns presses and drags on the slider into model updates. A press chooses the active handle by
 * hit-testing the slider's handle rectangles. A press outside both collapses the selection to the
 * clicked value and makes the maximum active. Each drag then moves the active handle by the
 * pointer's horizontal travel since the previous event, converted through the slider's axis.
 */
package com.daltevex.slider.range;

import com.daltevex.util.swing.mouse.MMouseAdapter;

import java.awt.event.MouseEvent;

/**
 * Range slider mouse handler.
 */
class RangeSliderMouseHandler extends MMouseAdapter {

	/**
	 * Drag distances are measured from this event, so a press must come before any drag.
	 */
	private MouseEvent lastEvent;
    private MRangeSlider.Cursor activeCursor;
    final MRangeSlider rangeSlider;
    private final RangeSliderModel model;

    RangeSliderMouseHandler(MRangeSlider rangeSlider, RangeSliderModel model) {
	    super();
	    this.rangeSlider = rangeSlider;
	    this.model = model;
    }

	@Override
	public void mousePressed(MouseEvent e) {
		lastEvent = e;

		// The maximum is tested first, so a press where the handles overlap grabs the maximum.
		if (rangeSlider.maxHandleBounds().contains(e.getPoint())) {
			activeCursor = MRangeSlider.Cursor.Max;
		} else if (rangeSlider.minHandleBounds().contains(e.getPoint())) {
			activeCursor = MRangeSlider.Cursor.Min;
		} else {
			double world = rangeSlider.axis.screenToWorld(e.getX());
			activeCursor = MRangeSlider.Cursor.Max;
            model.setValues(this, world, world);
        }
    }

	@Override
	public void mouseDragged(MouseEvent e) {
		if (activeCursor != null) {
		    // Example: the minimum sits at pixel 100 and the pointer moves 7 pixels right, so the
		    // new minimum is the value at pixel 107.
		    int dragDistance = e.getX() - lastEvent.getX();
		    switch (activeCursor) {
		    	case Min:
                    int screenX = rangeSlider.axis.worldToScreen(model.getCurrentMinimum()) + dragDistance;
                    double world = rangeSlider.axis.screenToWorld(screenX);
                    // A move that would cross the other handle is dropped, which keeps the minimum
                    // no greater than the maximum.
                    if (world <= model.getCurrentMaximum()) {
                        model.setValues(this, world, model.getCurrentMaximum());
                    }
                    break;

				case Max:
                    screenX = rangeSlider.axis.worldToScreen(model.getCurrentMaximum()) + dragDistance;
                    world = rangeSlider.axis.screenToWorld(screenX);
					if (world >= model.getCurrentMinimum()) {
                        model.setValues(this, model.getCurrentMinimum(), world);
                    }
					break;

				case Range:
                    screenX = rangeSlider.axis.worldToScreen(model.getCurrentMinimum()) + dragDistance;
                    double minWorld = rangeSlider.axis.screenToWorld(screenX);
                    screenX = rangeSlider.axis.worldToScreen(model.getCurrentMaximum()) + dragDistance;
                    double maxWorld = rangeSlider.axis.screenToWorld(screenX);
		    		// Both ends shift by the same pixel distance, and the move applies only while
		    		// both stay within the model's bounds.
		    		if (minWorld >= model.getMinimum() && maxWorld <= model.getMaximum()) {
                        model.setValues(this, minWorld, maxWorld);
                    }
		    }

		    // Updated even after a rejected move, so each step counts from the latest pointer
		    // position.
		    lastEvent = e;
	    }
    }
}
