/*
 * Opens RateActivity the way its companion start() does, by capturing the intent a bare host
 * activity starts and building the screen from it, then waiting for the loading progress bar to
 * hide. One test submits a rating and a comment through their dialog fragments as a signed-in user
 * and reopens the screen to see the comment listed. The other checks that a comment that is too
 * short is refused inside the dialog. dialog() takes the first fragment in the support fragment
 * manager, so it relies on the dialog being the only fragment attached.
 */
package com.zalnorix.ui.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.preview.model.ProductDetail;
import testing.AppRunner;
import testing.Shop;
import testing.SignIn;
import testing.StandIn;

/** The ratings screen as the detail screen opens it, with its rate and comment dialogs. */
@RunWith(AppRunner.class)
public class RateActivityTest {

    private static RateActivity open(ProductDetail product) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RateActivity.Companion.start(host, product);
        Intent intent = shadowOf(host).getNextStartedActivity();
        RateActivity activity = Robolectric.buildActivity(RateActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.activityRate_progressBar);
        // The progress bar going GONE marks the end of the ratings load; assertions made before
        // that would read an empty list.
        StandIn.idleUntil(() -> progress.getVisibility() == View.GONE);
        return activity;
    }

    private static DialogFragment dialog(RateActivity activity) {
        // The dialog is committed asynchronously, so the main looper is idled before the fragment
        // list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static String lastToast() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void aRateAndACommentSentFromTheScreenShowWhenItOpensAgain() {
        SignIn.as("09127770002");
        ProductDetail product = Shop.product(5);
        RateActivity activity = open(product);
        // Product 5 starts with no comments, so the empty-state view is showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activityRate_noComments).getVisibility());

        activity.findViewById(R.id.activityRate_view_rate).performClick();
        DialogFragment rate = dialog(activity);
        ((AppCompatRatingBar) rate.requireView().findViewById(R.id.fragmentSubmitRate_ratingBar)).setRating(4);
        rate.requireView().findViewById(R.id.fragmentSubmitRate_btn_submitRate).performClick();
        // The dialog dismisses itself once the rating request finishes, so an empty fragment list
        // marks that point.
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().getFragments().isEmpty());

        activity.findViewById(R.id.activityRate_fab_submitComment).performClick();
        DialogFragment comment = dialog(activity);
        ((AppCompatEditText) comment.requireView().findViewById(R.id.fragmentSubmitComment_editText))
                .setText("Works well and arrived on time");
        comment.requireView().findViewById(R.id.fragmentSubmitComment_btn_submitRate).performClick();
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().getFragments().isEmpty());

        // A new screen loads its data again, so the comment appears only if the server stored it.
        RateActivity again = open(product);
        RecyclerView comments = again.findViewById(R.id.activityRate_rv_comments);
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertEquals(1, comments.getAdapter().getItemCount());
        // An adapter count of one is not enough on its own; idling lets the RecyclerView lay out
        // and bind the row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("its row draws", 1, comments.getChildCount());
    }

    @Test
    public void aCommentShorterThanFiveLettersStaysInTheDialogAndSaysSo() {
        SignIn.as("09127770003");
        RateActivity activity = open(Shop.product(6));

        activity.findViewById(R.id.activityRate_fab_submitComment).performClick();
        DialogFragment comment = dialog(activity);
        ((AppCompatEditText) comment.requireView().findViewById(R.id.fragmentSubmitComment_editText)).setText("Good");
        // A four-letter comment is below the minimum and is rejected before any request.
        comment.requireView().findViewById(R.id.fragmentSubmitComment_btn_submitRate).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Only the digit 5 of the minimum length is checked, so changes to the rest of the wording
        // do not break the test.
        assertTrue(lastToast().contains("5"));
        assertEquals(View.GONE, comment.requireView().findViewById(R.id.fragmentSubmitComment_progressBar).getVisibility());
        // A hidden progress bar and a dialog that is still the only fragment show that no request
        // was started and the dialog stayed open.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
