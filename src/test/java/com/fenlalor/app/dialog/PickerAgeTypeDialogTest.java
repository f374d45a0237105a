/*
 * Opens the one-wheel picker on a three-item list, taps the wheel below its centre, then presses
 * confirm and cancel. It checks that the listener receives the tapped item and then the cancel
 * callback, in that order.
 */
package com.fenlalor.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenlalor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The one-wheel picker as the coach's data page opens it: the item tapped on the wheel is what confirm reports. */
@RunWith(RobolectricTestRunner.class)
public class PickerAgeTypeDialogTest {
    @Test
    public void tappedItemReachesListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        PickerAgeTypeDialog dialog = new PickerAgeTypeDialog(activity).setData(Arrays.asList("4-6", "7-12", "13-18"))
                .setMyListener(new PickerAgeTypeDialog.MyListener() {
                    @Override public void onSelectDate(String level) { got.add(level); }
                    @Override public void onCancle() { got.add("cancel"); }
                });
        dialog.show();
        // Running the queued main-thread work lets the dialog lay out; before that the wheel's
        // height is 0 and the tap would land at y 0.
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = dialog.findViewById(R.id.wheelView);
        // The tap lands a fifth of the wheel's height below its centre; the assertion expects this
        // to select the second item, 7-12.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The up event comes at the same point 50 ms after the down, so the wheel sees a tap
        // rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        dialog.findViewById(R.id.confirmBtn).performClick();
        dialog.findViewById(R.id.cancleBtn).performClick();
        assertEquals(Arrays.asList("7-12", "cancel"), got);
    }
}
