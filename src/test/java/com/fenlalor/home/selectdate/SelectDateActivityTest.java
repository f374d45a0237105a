/*
 * Robolectric test of the older date picker: it builds the screen from a RiLiDataBean range,
 * observes the "MyCalendarListView" bus key, lays the calendar list out by hand at 700×6000 so its
 * children exist, and then taps days by their label. A tap outside the range must neither post nor
 * close the screen; a tap inside it must post the date and close it.
 */
package com.fenlalor.home.selectdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.bean.RiLiDataBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Lessons: the older date screen posts the tapped day on "MyCalendarListView" and closes; days outside the range can't be picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectDateActivityTest {
    /**
     * Returns the first child whose text equals the label, so when several months are shown it
     * finds the day in the earliest one. Throws AssertionError if no child matches.
     */
    private static View day(MyCalendarListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (text.contentEquals(((TextView) list.getChildAt(i)).getText())) return list.getChildAt(i);
        throw new AssertionError("no day " + text);
    }

    @Test
    public void aDayInTheRangeIsPostedAndTheScreenCloses() {
        RiLiDataBean rili = new RiLiDataBean();
        rili.setStartDate("2027-01-10");
        rili.setEndDate("2027-02-05");
        rili.setList(new ArrayList<>());
        rili.setSelectDate("2027-01-12");
        SelectDateActivity a = Robolectric.buildActivity(SelectDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectDateActivity.class).putExtra("rili", rili)).setup().get();
        List<String> posted = new ArrayList<>();
        // Registered after setup but before any tap, so only values posted by taps are collected.
        LiveEventBus.get("MyCalendarListView", String.class).observeForever(posted::add);
        MyCalendarListView list = a.findViewById(R.id.calendarList);
        // The list has no children until it is measured and laid out; after that its first child
        // is the month header.
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 700, 6000);
        assertEquals("2027年01月", ((TextView) list.getChildAt(0)).getText().toString());

        day(list, "9").performClick(); // before the range: nothing happens
        assertTrue(posted.isEmpty());
        assertFalse(a.isFinishing());
        day(list, "20").performClick();
        // The posted value is the tapped day as yyyy-MM-dd; "20" matched January, the first month
        // shown.
        assertEquals("2027-01-20", posted.get(posted.size() - 1));
        assertTrue(a.isFinishing());
    }
}
