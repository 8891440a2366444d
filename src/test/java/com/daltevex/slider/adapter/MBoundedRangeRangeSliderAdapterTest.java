/*
 * Checks MBoundedRangeRangeSliderAdapter, which shows an MBoundedRangeModel as a range slider
 * model. Its current minimum is the model's value and its current maximum is value plus extent. A
 * recording listener writes each sliderChanged event as its source and range, and each
 * sliderScaleChanged event as its new and previous bounds. The tests cover updates in both
 * directions and secondary values that fall back to the bounds when disabled. They also cover
 * extent limits given as divisors of the span, a caller-supplied reset, and swapping in another
 * model.
 */
package com.daltevex.slider.adapter;

import static org.junit.Assert.assertEquals;

import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.RangeSliderListener;
import com.daltevex.util.range.MBoundedRangeModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MBoundedRangeRangeSliderAdapterTest {

    private final List<String> events = new ArrayList<String>();

    /**
     * Every event lands in the shared events list, which the tests compare as text.
     */
    private MBoundedRangeRangeSliderAdapter listenedAdapter(MBoundedRangeModel model) {
        MBoundedRangeRangeSliderAdapter adapter = new MBoundedRangeRangeSliderAdapter(model);
        adapter.addSliderListener(new RangeSliderListener() {
            public void sliderChanged(RangeSliderEvent e) {
                events.add(e.getSource() + " " + e.getRangeMinimum() + ".." + e.getRangeMaximum());
            }

            public void sliderScaleChanged(RangeSliderEvent e) {
                events.add("scale " + e.getRangeMinimum() + ".." + e.getRangeMaximum()
                        + " from " + e.getPreviousRangeMinimum() + ".." + e.getPreviousRangeMaximum());
            }
        });
        return adapter;
    }

    @Test
    public void showsTheBoundedRangeModelAsARangeSliderModel() {
        MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 30);
        MBoundedRangeRangeSliderAdapter adapter = listenedAdapter(model);
        // Value 20 and extent 30 read as the range 20..50.
        assertEquals(20, adapter.getCurrentMinimum(), 0);
        assertEquals(50, adapter.getCurrentMaximum(), 0);

        // The source given to the model comes back as the event's source.
        model.setValue("spinner", 40);
        // Setting the range 10..25 gives value 10 and extent 15.
        adapter.setValues("slider", 10, 25);
        assertEquals(10, model.getValue(), 0);
        assertEquals(15, model.getExtent(), 0);

        // Without a strategy, a reset takes the whole span, 0..100.
        adapter.reset(this);
        assertEquals(0, model.getValue(), 0);
        assertEquals(100, model.getExtent(), 0);
        // Only the first two events are compared word for word; the reset's event is only counted.
        assertEquals(List.of("spinner 40.0..70.0", "slider 10.0..25.0"), events.subList(0, 2));
        assertEquals(3, events.size());
    }

    @Test
    public void secondaryValuesCountOnlyWhileEnabled() {
        MBoundedRangeRangeSliderAdapter adapter = new MBoundedRangeRangeSliderAdapter(new MBoundedRangeModel(0, 100, 20, 30));
        // Set values count while the secondary values are enabled. Once disabled, the getters
        // return the model's bounds, 0 and 100.
        adapter.setLowerMinimumValue(10);
        adapter.setUpperMaximumValue(80);
        assertEquals(10, adapter.getLowerMinimumValue(), 0);
        assertEquals(80, adapter.getUpperMaximumValue(), 0);
        adapter.setLowerMinimumEnabled(false);
        adapter.setUpperMaximumEnabled(false);
        assertEquals(0, adapter.getLowerMinimumValue(), 0);
        assertEquals(100, adapter.getUpperMaximumValue(), 0);
    }

    @Test
    public void extentLimitsAreRatiosOfTheRangeOrNone() {
        MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 30);
        // The span 100 divided by 10 is the minimum extent, and divided by 4 is the maximum
        // extent, 25. A divisor of 0 gives no limit: 0 and Double.MAX_VALUE.
        MBoundedRangeRangeSliderAdapter ratios = new MBoundedRangeRangeSliderAdapter(model, 10, 4);
        assertEquals(10, ratios.getMinimumExtent(), 0);
        assertEquals(25, ratios.getMaximumExtent(), 0);
        MBoundedRangeRangeSliderAdapter none = new MBoundedRangeRangeSliderAdapter(model, 0, 0);
        assertEquals(0, none.getMinimumExtent(), 0);
        assertEquals(Double.MAX_VALUE, none.getMaximumExtent(), 0);
    }

    @Test
    public void resetUsesTheCallersStrategy() {
        MBoundedRangeRangeSliderAdapter adapter = new MBoundedRangeRangeSliderAdapter(new MBoundedRangeModel(0, 100, 20, 30));
        // The strategy replaces the whole-span reset, so the range ends as 40..60.
        adapter.setResetStrategy(() -> adapter.setValues(this, 40, 60));
        adapter.reset(this);
        assertEquals(40, adapter.getCurrentMinimum(), 0);
        assertEquals(60, adapter.getCurrentMaximum(), 0);
    }

    @Test
    public void setBoundedRangeModelFiresAScaleEventAndListensToTheNewModelOnly() {
        MBoundedRangeModel old = new MBoundedRangeModel(0, 100, 20, 30);
        MBoundedRangeModel model = new MBoundedRangeModel(0, 200, 50, 100);
        MBoundedRangeRangeSliderAdapter adapter = listenedAdapter(old);
        // The swap fires a single scale event, from 0..100 to 0..200. After it, the old model's
        // changes go unheard, and the new one's value 60 with extent 100 gives 60..160.
        adapter.setBoundedRangeModel(model);
        old.setValue("old", 40);
        model.setValue("new", 60);
        assertEquals(List.of("scale 0.0..200.0 from 0.0..100.0", "new 60.0..160.0"), events);
        assertEquals(200, adapter.getMaximum(), 0);
    }
}
