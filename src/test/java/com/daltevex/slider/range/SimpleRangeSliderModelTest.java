/*
 * Checks which events SimpleRangeSliderModel sends its listener, and how reset picks the new range
 * on normal and inverted scales with a maximum extent.
 */
package com.daltevex.slider.range;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SimpleRangeSliderModelTest {

    @Test
    public void setValuesAndSetMinMaxFireEventsAndResetRestoresTheRange() {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        List<String> events = new ArrayList<String>();
        model.addSliderListener(new RangeSliderListener() {
            public void sliderChanged(RangeSliderEvent e) {
                events.add("changed " + e.getRangeMinimum() + ".." + e.getRangeMaximum()
                        + " from " + e.getPreviousRangeMinimum() + ".." + e.getPreviousRangeMaximum());
            }

            public void sliderScaleChanged(RangeSliderEvent e) {
                events.add("scale " + e.getSliderModel().getMinimum() + ".." + e.getSliderModel().getMaximum());
            }
        });
        model.setValues(this, 20, 50);
        // Setting the same values again fires nothing. setMinMax fires only a scale event, since
        // the current range stays 20..50, as the next event's previous range shows. reset then
        // selects the whole new scale.
        model.setValues(this, 20, 50);
        model.setMinMax(this, -10, 90);
        model.reset(this);
        assertEquals(List.of("changed 20.0..50.0 from 0.0..100.0", "scale -10.0..90.0",
                "changed -10.0..90.0 from 20.0..50.0"), events);
        assertEquals(100, model.getCurrentExtent(), 0);
    }

    @Test
    public void resetHonoursTheMaximumExtentOnNormalAndInvertedScales() {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100, 0, 30);
        model.setValues(this, 10, 20);
        // With a maximum extent of 30, 10..20 resets to 10..40. From 80..90 the range would end at
        // 110, past 100, so it shifts back to 70..100. The inverted 90..80 likewise gives 100..70.
        model.reset(this);
        assertEquals(10, model.getCurrentMinimum(), 0);
        assertEquals(40, model.getCurrentMaximum(), 0);
        model.setValues(this, 80, 90);
        model.reset(this);
        assertEquals(70, model.getCurrentMinimum(), 0);
        assertEquals(100, model.getCurrentMaximum(), 0);
        assertEquals(30, model.getCurrentExtent(), 0);

        SimpleRangeSliderModel inverted = new SimpleRangeSliderModel(100, 0, 0, 30);
        inverted.setValues(this, 90, 80);
        inverted.reset(this);
        assertEquals(100, inverted.getCurrentMinimum(), 0);
        assertEquals(70, inverted.getCurrentMaximum(), 0);
        assertEquals(30, inverted.getCurrentExtent(), 0);
    }
}
