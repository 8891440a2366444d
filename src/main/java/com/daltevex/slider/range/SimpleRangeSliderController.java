/*
 * Turns mouse input on a slider view into new current ranges on its range model. A press records
 * the pointer and picks which of the view's min, max or thumb rectangles it hit. A press on none
 * of them pages the range by one current extent toward the press instead. Drags then move the
 * picked part by the pointer's travel, converted from pixels to model units, and a release clears
 * the pick. A double click resets the model, and every other change goes through applyRange.
 */
package com.daltevex.slider.range;

import com.daltevex.slider.SliderController;
import com.daltevex.slider.SliderView;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * The default controller onto a slider.
 */
public class SimpleRangeSliderController implements SliderController {
  /**
   * Last pointer position seen by the press or drag handlers; each drag event measures its travel
   * from here and then overwrites it.
   */
  private int pressX;
  private int pressY;

  /**
   * The part a drag moves, compared by reference against the rectangles the view returns; null
   * when the press hit none of them and after release, which makes drags do nothing.
   */
  private Rectangle dragBounds; // One of Min, Max or Thumb Bounds

  /**
   * Uses a drag scale of 1.0 and keepExtent false, so dragging the min or max handle applies only
   * that end.
   */
  public SimpleRangeSliderController(final SliderView view) {
    this(view, 1.0d, false);
  }

  /**
   * Same drag scale of 1.0, with the caller choosing whether min and max handle drags apply both
   * recomputed ends.
   */
  public SimpleRangeSliderController(final SliderView view, boolean keepExtent) {
    this(view, 1.0d, keepExtent);
  }

  /**
   * scale multiplies the pixel-to-model conversion of a drag; keepExtent chooses whether min and
   * max handle drags apply both recomputed ends or only the dragged one. Both listeners are added
   * to the view here, so each controller built on a view adds its own pair.
   */
  public SimpleRangeSliderController(final SliderView view, final double scale, final boolean keepExtent) {
    // Special mouse interactions: double-click and single mouse clicks
    view.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // Any click count above one resets the model, so triple clicks act like double clicks.
        if (e.getClickCount() > 1) {
          view.getRangeSliderModel().reset(this);
        }
      }

      public void mousePressed(MouseEvent e) {
        // The checks below test min, then max, then thumb, so a point inside overlapping
        // rectangles picks the first of these.
        pressX = e.getX();
        pressY = e.getY();

        // Identify what to drag: min, mid or max
        if (view.getMinBounds().contains(pressX, pressY)) {
          dragBounds = view.getMinBounds();
        } else if (view.getMaxBounds().contains(pressX, pressY)) {
          dragBounds = view.getMaxBounds();
        } else if (view.getThumbBounds().contains(pressX, pressY)) {
          dragBounds = view.getThumbBounds();
        } else { // Page up or down if mouse outside the thumb
          // Paging shifts both ends by one current extent toward the press, chosen by where the
          // press lies relative to the min handle.
          RangeSliderModel rangeSliderModel = view.getRangeSliderModel();

          if (view.getOrientation() == SliderView.VERTICAL) {

            if (!rangeSliderModel.isInvertedScale()) {
              // Screen y grows downward, so a press below the min handle's top edge pages down.
              // Example: current 20..30 with current extent 10 and minimum 15 gives 10..20, which
              // is below 15, so it clamps to 15..25.
              if (pressY > view.getMinBounds().y) {
                // Down
                double curMin = rangeSliderModel.getCurrentMinimum() - rangeSliderModel.getCurrentExtent();
                double curMax = rangeSliderModel.getCurrentMaximum() - rangeSliderModel.getCurrentExtent();

                if (curMin < rangeSliderModel.getMinimum()) {
                  curMin = rangeSliderModel.getMinimum();
                  curMax = rangeSliderModel.getMinimum() + rangeSliderModel.getCurrentExtent();
                }

                applyRange(rangeSliderModel, curMin, curMax);
              } else {
                // Up
                double curMin = rangeSliderModel.getCurrentMinimum() + rangeSliderModel.getCurrentExtent();
                double curMax = rangeSliderModel.getCurrentMaximum() + rangeSliderModel.getCurrentExtent();

                // Example: current 80..90 with current extent 10 and maximum 95 gives 90..100,
                // which overshoots, so the range becomes 85..95.
                if (curMax > rangeSliderModel.getMaximum()) {
                  curMin = rangeSliderModel.getMaximum() - rangeSliderModel.getCurrentExtent();
                  curMax = rangeSliderModel.getMaximum();
                }

                applyRange(rangeSliderModel, curMin, curMax);
              }
            } else { // inverted: vertical
              // With an inverted scale the directions swap: a press below the min handle adds the
              // extent, and the clamps compare against minimum and maximum with the opposite
              // signs.
              if (pressY > view.getMinBounds().y) {
                double curMin = rangeSliderModel.getCurrentMinimum() + rangeSliderModel.getCurrentExtent();
                double curMax = rangeSliderModel.getCurrentMaximum() + rangeSliderModel.getCurrentExtent();

                if (curMin > rangeSliderModel.getMinimum()) {
                  curMin = rangeSliderModel.getMinimum();
                  curMax = rangeSliderModel.getMinimum() - rangeSliderModel.getCurrentExtent();
                }

                applyRange(rangeSliderModel, curMin, curMax);
              } else {
                double curMin = rangeSliderModel.getCurrentMinimum() - rangeSliderModel.getCurrentExtent();
                double curMax = rangeSliderModel.getCurrentMaximum() - rangeSliderModel.getCurrentExtent();

                if (curMax < rangeSliderModel.getMaximum()) {
                  curMin = rangeSliderModel.getMaximum() + rangeSliderModel.getCurrentExtent();
                  curMax = rangeSliderModel.getMaximum();
                }

                applyRange(rangeSliderModel, curMin, curMax);
              }
            }
          } else { // ORIENTATION HORIZONTAL
            if (!rangeSliderModel.isInvertedScale()) {
              // Horizontal paging compares pressX with the min handle's left edge: a press left of
              // it pages lower, any other press pages higher.
              if (pressX < view.getMinBounds().x) {
                // Page left
                double curMin = rangeSliderModel.getCurrentMinimum() - rangeSliderModel.getCurrentExtent();
                double curMax = rangeSliderModel.getCurrentMaximum() - rangeSliderModel.getCurrentExtent();

                if (curMin < rangeSliderModel.getMinimum()) {
                  curMin = rangeSliderModel.getMinimum();
                  curMax = rangeSliderModel.getMinimum() + rangeSliderModel.getCurrentExtent();
                }

                applyRange(rangeSliderModel, curMin, curMax);
              } else {
                // Page right
                double curMin = rangeSliderModel.getCurrentMinimum() + rangeSliderModel.getCurrentExtent();
                double curMax = rangeSliderModel.getCurrentMaximum() + rangeSliderModel.getCurrentExtent();

                if (curMax > rangeSliderModel.getMaximum()) {
                  curMin = rangeSliderModel.getMaximum() - rangeSliderModel.getCurrentExtent();
                  curMax = rangeSliderModel.getMaximum();
                }

                applyRange(rangeSliderModel, curMin, curMax);
              }
            } else { // inverted: horizontal
              // Mirrors the inverted vertical case: a press left of the min handle adds the extent
              // rather than subtracting it.
              if (pressX < view.getMinBounds().x) {
                // Page left
                double curMin = rangeSliderModel.getCurrentMinimum() + rangeSliderModel.getCurrentExtent();
                double curMax = rangeSliderModel.getCurrentMaximum() + rangeSliderModel.getCurrentExtent();

                if (curMin > rangeSliderModel.getMinimum()) {
                  curMin = rangeSliderModel.getMinimum();
                  curMax = rangeSliderModel.getMinimum() - rangeSliderModel.getCurrentExtent();
                }

                applyRange(rangeSliderModel, curMin, curMax);
              } else {
                // Page right
                double curMin = rangeSliderModel.getCurrentMinimum() - rangeSliderModel.getCurrentExtent();
                double curMax = rangeSliderModel.getCurrentMaximum() - rangeSliderModel.getCurrentExtent();

                if (curMax < rangeSliderModel.getMaximum()) {
                  curMin = rangeSliderModel.getMaximum() + rangeSliderModel.getCurrentExtent();
                  curMax = rangeSliderModel.getMaximum();
                }

                applyRange(rangeSliderModel, curMin, curMax);
              }
            }
          }
        }
      }

      public void mouseReleased(MouseEvent e) {
        // Clearing the pick ends the drag; later drags are ignored until a press lands on a part
        // again.
        dragBounds = null;
      }
    });

    // Special drag interactions: drag sliders
    view.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent event) {

        if (dragBounds != null) {
          // Determine drag length in screen coordinates
          int len;
          if (view.getOrientation() == SliderView.VERTICAL) {
            // Vertical travel is pressY minus the new y, so moving up is positive; horizontal
            // travel is positive when moving right.
            len = pressY - event.getY();
          } else {
            len = event.getX() - pressX;
          }
          // Moving the anchor makes each event add only the travel since the previous event, not
          // since the press.
          pressX = event.getX();
          pressY = event.getY();

          // Convert to model value
          RangeSliderModel model = view.getRangeSliderModel();
          // On an inverted scale the same screen motion moves values the other way.
          if (model.isInvertedScale())
            len = -len;
          double rel = 0d;
          // A screen range of zero leaves rel at 0, so nothing moves. Example: 20 px over a 200 px
          // screen range with scale 1 and model extent 100 gives rel 0.1 and range 10.
          if (view.getScreenRange() > 0)
            rel = len / ((double) view.getScreenRange()) * scale;
          double range = model.getExtent() * rel;
          if (dragBounds == view.getThumbBounds()) {
            double newMin = model.getCurrentMinimum() + range;
            double newMax = model.getCurrentMaximum() + range;

            // Once the current range spans the whole model range, a thumb drag leaves it
            // unchanged.
            if (model.getCurrentMinimum() == model.getMinimum() && model.getCurrentMaximum() == model.getMaximum()) {
              // Already at min / max
              return;
            }

            // The clamps run in order and a later one overrides an earlier result: model bounds
            // first, then the lower handle's allowed window, then the upper handle's. Each keeps
            // the current extent, so the thumb slides without resizing.
            if (!model.isInvertedScale()) {
              if (newMin < model.getMinimum()) {
                newMin = model.getMinimum();
                newMax = model.getMinimum() + model.getCurrentExtent();
              } else if (newMax > model.getMaximum()) {
                newMin = model.getMaximum() - model.getCurrentExtent();
                newMax = model.getMaximum();
              }

              if (newMin < model.getLowerMinimumValue()) {
                newMin = model.getLowerMinimumValue();
                newMax = model.getLowerMinimumValue() + model.getCurrentExtent();
              }
              if (newMin > model.getLowerMaximumValue()) {
                newMin = model.getLowerMaximumValue();
                newMax = model.getLowerMaximumValue() + model.getCurrentExtent();
              }

              if (newMax < model.getUpperMinimumValue()) {
                newMin = model.getUpperMinimumValue() - model.getCurrentExtent();
                newMax = model.getUpperMinimumValue();
              }
              if (newMax > model.getUpperMaximumValue()) {
                newMin = model.getUpperMaximumValue() - model.getCurrentExtent();
                newMax = model.getUpperMaximumValue();
              }
            } else { // scale is inverted
              if (newMin > model.getMinimum()) {
                newMin = model.getMinimum();
                newMax = model.getMinimum() - model.getCurrentExtent();
              } else if (newMax < model.getMaximum()) {
                newMin = model.getMaximum() + model.getCurrentExtent();
                newMax = model.getMaximum();
              }
            }

            applyRange(model, newMin, newMax);
          } else if (dragBounds == view.getMinBounds()) {
            // The min moves by range and the max by the opposite amount; newMax is applied only
            // when keepExtent is true.
            double newMin = model.getCurrentMinimum() + range;
            double newMax = model.getCurrentMaximum() - range;

            if (!model.isInvertedScale()) {
              if (newMin < model.getMinimum()) {
                newMin = model.getMinimum();
              }
              if (newMax > model.getMaximum()) {
                newMax = model.getMaximum();
              }

              if (newMin < model.getLowerMinimumValue()) {
                newMin = model.getLowerMinimumValue();
                newMax = model.getLowerMinimumValue() + model.getCurrentExtent();
              }
              if (newMin > model.getLowerMaximumValue()) {
                newMin = model.getLowerMaximumValue();
                newMax = model.getLowerMaximumValue() + model.getCurrentExtent();
              }

              if (newMax < model.getUpperMinimumValue()) {
                newMin = model.getUpperMinimumValue() - model.getCurrentExtent();
                newMax = model.getUpperMinimumValue();
              }
              if (newMax > model.getUpperMaximumValue()) {
                newMin = model.getUpperMaximumValue() - model.getCurrentExtent();
                newMax = model.getUpperMaximumValue();
              }

              // These adjust only newMin against the unchanged current max: it may not pass the
              // max, and the span is held between the minimum and maximum extents, with the
              // minimum extent checked last. Example: max 50, minimum extent 5, newMin 48 gives
              // span 2, so newMin becomes 45.
              if (newMin > model.getCurrentMaximum()) newMin = model.getCurrentMaximum();
              if (model.getCurrentMaximum() - newMin > model.getMaximumExtent())
                newMin = model.getCurrentMaximum() - model.getMaximumExtent();
              if (model.getCurrentMaximum() - newMin < model.getMinimumExtent())
                newMin = model.getCurrentMaximum() - model.getMinimumExtent();
            } else { // inverted:
              // Same limits with the comparisons reversed, measuring the span as newMin minus the
              // current max.
              if (newMin > model.getMinimum()) newMin = model.getMinimum();
              if (newMax < model.getMaximum()) newMax = model.getMaximum();
              if (newMin < model.getCurrentMaximum()) newMin = model.getCurrentMaximum();
              if (newMin - model.getCurrentMaximum() > model.getMaximumExtent())
                newMin = model.getCurrentMaximum() + model.getMaximumExtent();
              if (newMin - model.getCurrentMaximum() < model.getMinimumExtent())
                newMin = model.getCurrentMaximum() + model.getMinimumExtent();
            }

            // When false, the current max is kept and only the min changes.
            if (!keepExtent) {
              applyRange(model, newMin, model.getCurrentMaximum());
            } else {
              applyRange(model, newMin, newMax);
            }
          } else if (dragBounds == view.getMaxBounds()) {
            // Mirrors the min handle: the max moves by range and the min by the opposite amount.
            double newMin = model.getCurrentMinimum() - range;
            double newMax = model.getCurrentMaximum() + range;

            if (!model.isInvertedScale()) {
              if (newMin < model.getMinimum()) {
                newMin = model.getMinimum();
              }
              if (newMax > model.getMaximum()) {
                newMax = model.getMaximum();
              }

              // Limits newMax against the current min: it may not fall below it, and the span is
              // held between the minimum and maximum extents, with the minimum extent checked
              // last.
              if (newMax < model.getCurrentMinimum()) newMax = model.getCurrentMinimum();
              if (newMax - model.getCurrentMinimum() > model.getMaximumExtent())
                newMax = model.getCurrentMinimum() + model.getMaximumExtent();
              if (newMax - model.getCurrentMinimum() < model.getMinimumExtent())
                newMax = model.getCurrentMinimum() + model.getMinimumExtent();
            } else { // inverted:
              if (newMin > model.getMinimum()) newMin = model.getMinimum();
              if (newMax < model.getMaximum()) newMax = model.getMaximum();
              if (newMax > model.getCurrentMinimum()) newMax = model.getCurrentMinimum();
              if (model.getCurrentMinimum() - newMax > model.getMaximumExtent())
                newMax = model.getCurrentMinimum() - model.getMaximumExtent();
              if (model.getCurrentMinimum() - newMax < model.getMinimumExtent())
                newMax = model.getCurrentMinimum() - model.getMinimumExtent();
            }

            // When false, the current min is kept and only the max changes.
            if (!keepExtent) {
              applyRange(model, model.getCurrentMinimum(), newMax);
            } else {
              applyRange(model, newMin, newMax);
            }
          }
        }
      }
    });
  }

  /**
   * Single path for all paging and drag updates, passing this controller as the source of
   * setValues.
   */
  private void applyRange(RangeSliderModel rangeSliderModel, double min, double max) {
    rangeSliderModel.setValues(this, min, max);
  }

}
