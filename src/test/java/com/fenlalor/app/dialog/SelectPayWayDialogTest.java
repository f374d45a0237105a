/*
 * Shows the pay-way dialog and pays once with the starting choice, then once after picking the Ali
 * option, then closes it. It checks the reported ways in order and that the dialog is no longer
 * showing.
 */
package com.fenlalor.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fenlalor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The pay-way dialog as the web container opens it: the way picked is what reaches the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class SelectPayWayDialogTest {
    @Test
    public void pickedWayReachesCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> got = new ArrayList<>();
        SelectPayWayDialog dialog = new SelectPayWayDialog(activity);
        dialog.setCallback(new SelectPayWayDialog.SelectCallBack() {
            @Override public void onPayWay(int type) { got.add(type); }
            @Override public void onCancle() { got.add("cancel"); }
        });
        dialog.show();
        // Paying before any pick reports 1, the way selected from the start.
        dialog.findViewById(R.id.dialogPayBtn).performClick();
        // Picking the Ali option changes the way the next pay click reports to 2.
        dialog.findViewById(R.id.paySelectAli).performClick();
        dialog.findViewById(R.id.dialogPayBtn).performClick();
        // Closing reports the cancel callback and dismisses the dialog.
        dialog.findViewById(R.id.closeBtn).performClick();
        // Lets posted main-thread work run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(1, 2, "cancel"), got);
        assertTrue(!dialog.isShowing());
    }
}
