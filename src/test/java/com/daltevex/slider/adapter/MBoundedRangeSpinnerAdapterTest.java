/*
 * Checks MBoundedRangeSpinnerAdapter, a JSpinner model that edits either the start of a shared
 * MBoundedRangeModel (its value) or the end (value plus extent). The Type picks which, and the
 * start is used when none is given. Moving one end keeps the other end where it was, so only the
 * extent changes. Stepping uses the given step size or one derived from the span, and both
 * stepping and setting stop at the model's bounds.
 */
package com.daltevex.slider.adapter;

import static org.junit.Assert.assertEquals;

import com.daltevex.util.range.MBoundedRangeModel;

import javax.swing.JSpinner;

import org.junit.Test;

public class MBoundedRangeSpinnerAdapterTest {

    /**
     * Value 20 and extent 30, so a start spinner reads 20 and an end spinner reads 50.
     */
    private final MBoundedRangeModel model = new MBoundedRangeModel(0, 100, 20, 30);

    @Test
    public void spinnersEditTheStartAndTheEndOfTheRange() {
        JSpinner start = new JSpinner(new MBoundedRangeSpinnerAdapter(model, 5.0));
        JSpinner end = new JSpinner(new MBoundedRangeSpinnerAdapter(model, 5.0, MBoundedRangeSpinnerAdapter.Type.EndValue));
        int[] changes = new int[1];
        end.addChangeListener(e -> changes[0]++);
        assertEquals(20.0, start.getValue());
        assertEquals(50.0, end.getValue());
        // With step 5: next from the start is 20 + 5, and previous from the end is 50 - 5.
        assertEquals(25.0, start.getNextValue());
        assertEquals(45.0, end.getPreviousValue());

        // Moving the start to 30 keeps the end at 50, so the extent becomes 20. Moving the end to
        // 70 then keeps the start at 30, so the extent becomes 40.
        start.setValue(30.0);
        assertEquals(30, model.getValue(), 0);
        assertEquals(20, model.getExtent(), 0);
        end.setValue(70.0);
        assertEquals(30, model.getValue(), 0);
        assertEquals(40, model.getExtent(), 0);
        assertEquals(70.0, end.getValue());
        // The end spinner's listener is notified twice in total across the two edits.
        assertEquals(2, changes[0]);
    }

    @Test
    public void derivesTheStepSizeFromTheRange() {
        // No step is given, so it comes from the span: 5000 gives 10, and the next value after 20
        // is 30.
        MBoundedRangeSpinnerAdapter adapter = new MBoundedRangeSpinnerAdapter(new MBoundedRangeModel(0, 5000, 20, 30));
        assertEquals(10.0, adapter.getStepSize().doubleValue(), 1e-9);
        assertEquals(30.0, adapter.getNextValue());
    }

    @Test
    public void nextAndPreviousStopAtTheBounds() {
        MBoundedRangeSpinnerAdapter end = new MBoundedRangeSpinnerAdapter(model, 5.0, MBoundedRangeSpinnerAdapter.Type.EndValue);
        // Value 2 and extent 97 put the end at 99, so its next value 104 is clamped to 100. After
        // setType switches the same adapter to the start, its previous value -3 is clamped to 0.
        model.setValue(this, 2, 97);
        assertEquals(100.0, end.getNextValue());
        end.setType(MBoundedRangeSpinnerAdapter.Type.StartValue);
        assertEquals(0.0, end.getPreviousValue());
    }

    /**
     * The expected exception has to come from the last line. An earlier failed assertion throws
     * AssertionError instead, which fails the test.
     */
    @Test(expected = IllegalArgumentException.class)
    public void setValueClampsAndRefusesWhatIsNoNumber() {
        MBoundedRangeSpinnerAdapter start = new MBoundedRangeSpinnerAdapter(model, 5.0);
        MBoundedRangeSpinnerAdapter end = new MBoundedRangeSpinnerAdapter(model, 5.0, MBoundedRangeSpinnerAdapter.Type.EndValue);
        // -10 clamps the start to 0 while the end stays at 50, so the extent becomes 50. 500 then
        // clamps the end to 100.
        start.setValue(-10.0);
        assertEquals(0, model.getValue(), 0);
        assertEquals(50, model.getExtent(), 0);
        end.setValue(500.0);
        assertEquals(100, model.getExtent(), 0);
        // The start moves to 70, and an end set to 60, below that start, leaves the start at 70
        // with an extent of 0.
        start.setValue(70.0);
        end.setValue(60.0);
        assertEquals(70, model.getValue(), 0);
        assertEquals(0, model.getExtent(), 0);
        // A String is not a number, so the adapter throws IllegalArgumentException.
        start.setValue("20");
    }
}
