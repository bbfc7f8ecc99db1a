/*
 * Checks that the framework's data-bound bars take both value and maximum from a data context.
 * Attribute sets name Row fields for binding_value and binding_maxval, plus binding_perval for the
 * rating bar, and setDataContext hands the bars a Row to read. A progress of 50 against a bound
 * maximum of 200 only reads back as 50 if the maximum from the row is applied. Under the default
 * maximum of 100 the same 50 would be at half, not a quarter.
 */
package com.bralaren.framework.widget.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ProgressBar;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bars whose layout binds their value with its maximum show the value against the new maximum. */
@RunWith(RobolectricTestRunner.class)
public class BoundBarsTest {

    /** A row as a data context hands it to the bars. */
    static class Row {
        /**
         * Field names match the attribute strings exactly, because the bindings look fields up by
         * these names.
         */
        Integer progress = 50;
        Integer max = 200;
        Float rating = 3.5f;
        Integer stars = 10;
        Float step = 1f;
    }

    @Test
    public void valueIsShownAgainstTheMaximumBoundWithIt() {
        Context context = RuntimeEnvironment.getApplication();
        // One builder yields a fresh attribute set for each of the three bars.
        Robolectric.AttributeSetBuilder bars = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.binding_value, "progress").addAttribute(R.attr.binding_maxval, "max");
        for (ProgressBar bar : new ProgressBar[] {
                new MProgressBar(context, bars.build(), android.R.attr.progressBarStyleHorizontal),
                new MSeekBar(context, bars.build()), new MVerticalSeekBar(context, bars.build()) }) {
            ((IDataContext) bar).setDataContext(new Row());
            // The class name in the message tells which bar failed.
            assertEquals(bar.getClass().getSimpleName(), 200, bar.getMax());
            assertEquals(bar.getClass().getSimpleName(), 50, bar.getProgress());
        }

        MRatingBar ratingBar = new MRatingBar(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.binding_value, "rating").addAttribute(R.attr.binding_maxval, "stars")
                .addAttribute(R.attr.binding_perval, "step").build());
        ratingBar.setDataContext(new Row());
        assertEquals(10, ratingBar.getNumStars());
        // A rating of 3.5 with a step of 1 reads back as 4 of 10 stars.
        assertEquals(4f, ratingBar.getRating(), 0f);
    }
}
