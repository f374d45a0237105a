/*
 * Robolectric tests of the club page for club "2", run against the test backend after logging in a
 * seeded user. The first test waits until the posts list holds two items and then reads the page's
 * text views. The second taps navigation right away, before the club's data has arrived.
 */
package com.fenlalor.culb.clubpage;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** Clubs: the older club page shows the club's profile, its first event and its posts. */
@RunWith(RobolectricTestRunner.class)
public class ClubPageActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
    }

    @Test
    public void theClubPageShowsTheClubItsFirstEventAndItsPosts() throws Exception {
        // setup() takes the activity through its start-up lifecycle, so the page sends its
        // requests before the test reads any view.
        ClubPageActivity page = Robolectric.buildActivity(ClubPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubPageActivity.class).putExtra("clubID", "2")).setup().get();
        RecyclerView posts = page.findViewById(R.id.dynamicList);
        // Waits for the asynchronous replies; reading the text views before the list fills would
        // see the page before it has loaded.
        waitFor(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals("教练阿山", ((TextView) page.findViewById(R.id.clubName)).getText().toString());
        assertEquals("周末单板团", ((TextView) page.findViewById(R.id.activiteTitle)).getText().toString());
        // The price shows as the bare number, with no currency sign or decimals.
        assertEquals("99", ((TextView) page.findViewById(R.id.price)).getText().toString());
        // The sign-up button shows because the club has an event to sign up for.
        assertEquals(View.VISIBLE, page.findViewById(R.id.signBtn).getVisibility());
        assertEquals(2, posts.getAdapter().getItemCount()); // its posts 101 and 103
    }

    @Test
    public void navigationTappedBeforeTheClubHasLoadedIsIgnored() throws Exception {
        ClubPageActivity page = Robolectric.buildActivity(ClubPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubPageActivity.class).putExtra("clubID", "2")).setup().get();
        // No poll runs before this click, so the club's info cannot have arrived yet.
        page.findViewById(R.id.toDaohang).performClick(); // the club's info is still on its way
        // If the page is not finishing, the early tap had no effect and did not close or replace
        // the page.
        assertEquals(false, page.isFinishing());
    }
}
