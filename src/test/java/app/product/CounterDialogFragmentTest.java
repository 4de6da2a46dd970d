/*
 * Shows the counter dialog over a bare activity with three values built from a JSON array and
 * collects every value it hands to the listener. The first round taps the third row and the second
 * round taps nothing, so the collected list ends as "3" then "1".
 */
package app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.product.counter.CounterDialogFragment;

/** The quantity the detail screen's counter dialog hands back. */
@RunWith(RobolectricTestRunner.class)
public class CounterDialogFragmentTest {

    private static CounterDialogFragment show(FragmentActivity host) {
        CounterDialogFragment dialog = CounterDialogFragment.Companion.newInstance("[\"1\",\"2\",\"3\"]");
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView values = dialog.requireView().findViewById(R.id.fragmentCounter_rv_values);
        // getChildAt needs bound row views; measuring and laying out the list here makes the
        // adapter create them.
        values.measure(0, 0);
        values.layout(0, 0, 1000, 200);
        return dialog;
    }

    @Test
    public void submitSendsTheTappedValueOrTheFirstWhenNoneWasTapped() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        // The listener is set on the companion, so it outlives each dialog instance and serves
        // both rounds below.
        CounterDialogFragment.Companion.setListener(chosen::add);

        CounterDialogFragment dialog = show(host);
        RecyclerView values = dialog.requireView().findViewById(R.id.fragmentCounter_rv_values);
        assertEquals(3, values.getAdapter().getItemCount());
        values.getChildAt(2).performClick();
        dialog.requireView().findViewById(R.id.fragmentCounter_ll_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submit dismisses the dialog, so once the looper has run the manager holds no fragment.
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());

        CounterDialogFragment again = show(host);
        again.requireView().findViewById(R.id.fragmentCounter_ll_submit).performClick();
        assertEquals(List.of("3", "1"), chosen);
    }
}
