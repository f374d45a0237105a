/*
 * Checks CountdownTimer's timing on the main looper. A task scheduled with delay 0 and interval
 * 1000 ms on the UI thread type runs once when the looper first idles, then once more for each
 * 1000 ms of looper time, and never again after it cancels the timer during its third run.
 */
package app.rx.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.fenlalor.baseutils.IScheduler;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS resend and payment countdowns rest on: first tick at once, then one per interval, none after cancel. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
    @Test
    public void ticksAtOnceThenEachIntervalUntilCancelled() {
        CountdownTimer timer = new CountdownTimer();
        AtomicInteger ticks = new AtomicInteger();
        timer.schedule(new ScheduledTask() {
            @Override public void run() {
                // Cancelling from inside the third run is why the later 5000 ms adds only one
                // tick, taking the count from 2 to 3 and no further.
                if (ticks.incrementAndGet() == 3) timer.cancel();
            }
        }, 0, 1000, IScheduler.ThreadType.UI);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ticks.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, ticks.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(3, ticks.get());
    }
}
