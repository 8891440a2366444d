package com.daltevex.slider.adapter;

import static org.junit.Assert.assertEquals;

import com.daltevex.util.range.MBoundedRangeModel;

import javax.swing.JSlider;

import org.junit.Test;

public class MBoundedRangeAdapterTest {

    @Test
    public void aJSliderDrivesTheModelAndAppliesAValueSetWhileAdjustingWhenItEnds() {
        MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 10);
        JSlider slider = new JSlider(new MBoundedRangeAdapter(model));
        int[] changes = new int[1];
        slider.addChangeListener(e -> changes[0]++);
        assertEquals(200, slider.getValue());
        assertEquals(100, slider.getExtent());

        slider.setValue(500);
        assertEquals(50, model.getValue(), 0);
        model.setValue(this, 40);
        assertEquals(400, slider.getValue());
        assertEquals(2, changes[0]);

        MBoundedRangeAdapter.setContinuousUpdate(false);
        try {
            slider.setValueIsAdjusting(true);
            slider.setValue(300);
            assertEquals(40, model.getValue(), 0);
            slider.setValueIsAdjusting(false);
            assertEquals(30, model.getValue(), 0);
        } finally {
            MBoundedRangeAdapter.setContinuousUpdate(true);
        }
    }

    @Test
    public void scalesTheRangeTo1000AndClampsToTheBounds() {
        MBoundedRangeModel model = new MBoundedRangeModel(10, 60, 20, 5);
        MBoundedRangeAdapter adapter = new MBoundedRangeAdapter(model);
        assertEquals(200, adapter.getMinimum());
        assertEquals(1200, adapter.getMaximum());
        assertEquals(400, adapter.getValue());
        adapter.setValue(5000);
        assertEquals(60, model.getValue(), 0);
        adapter.setValue(-5);
        assertEquals(10, model.getValue(), 0);
    }
}
