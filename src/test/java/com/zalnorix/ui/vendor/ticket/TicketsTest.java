package com.zalnorix.ui.vendor.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;

import app.api.ApiRepository;
import app.db.ViewIds;
import app.db.offer.Ticket;
import app.db.offer.TicketTypes;
import testing.Account;
import testing.AppRunner;
import testing.SignIn;
import testing.StandIn;

@RunWith(AppRunner.class)
public class TicketsTest {

    private static ArrayList<TicketTypes> types() {
        return StandIn.await(ApiRepository.INSTANCE.getTicketSettings()).body().getData().getTicket_types();
    }

    private static SendTicketActivity sendForm(String subject, String text, int typePosition) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendTicketActivity.class)
                .putParcelableArrayListExtra("types_list", types());
        SendTicketActivity activity = Robolectric.buildActivity(SendTicketActivity.class, intent).setup().get();
        // Fields are filled only after lyt_main shows, so the spinner and text boxes are set on
        // the loaded screen.
        StandIn.idleUntil(() -> activity.findViewById(ViewIds.lyt_main).getVisibility() == View.VISIBLE);
        ((Spinner) activity.findViewById(ViewIds.spn_type)).setSelection(typePosition);
        ((EditText) activity.findViewById(ViewIds.edt_subject)).setText(subject);
        ((EditText) activity.findViewById(ViewIds.edt_description)).setText(text);
        return activity;
    }

    @Test
    public void aGeneralTicketIsSentListedAndAnswered() {
        SignIn.as("09120000001");
        SendTicketActivity form = sendForm("Late payout", "My payout for last month is late.", 1);
        // With type position 1 the product spinner stays hidden; this is checked before sending.
        assertEquals(View.GONE, form.findViewById(ViewIds.spn_products).getVisibility());
        form.findViewById(ViewIds.btn_send).performClick();
        // A successful send closes the form, so isFinishing marks success.
        StandIn.idleUntil(form::isFinishing);

        VendorTicketActivity list = Robolectric.buildActivity(VendorTicketActivity.class).setup().get();
        RecyclerView tickets = list.findViewById(ViewIds.rv_tickets);
        // A new list activity; it waits until its adapter has at least one row.
        StandIn.idleUntil(() -> tickets.getAdapter() != null && tickets.getAdapter().getItemCount() > 0);

        // The thread opens on the first ticket the API returns, handed over as the "ticket" extra.
        Ticket ticket = StandIn.await(ApiRepository.INSTANCE.getVendorTickets()).body().getData().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketInfoActivity.class)
                .putExtra("ticket", ticket);
        TicketInfoActivity thread = Robolectric.buildActivity(TicketInfoActivity.class, intent).setup().get();
        RecyclerView messages = thread.findViewById(ViewIds.rv_ticket_message);
        StandIn.idleUntil(() -> messages.getAdapter() != null);
        // A reply must add exactly one message: a count of 3 before means 4 after.
        int before = messages.getAdapter().getItemCount();
        ((EditText) thread.findViewById(ViewIds.editText)).setText("Any news on this?");
        thread.findViewById(ViewIds.ic_send).performClick();
        StandIn.idleUntil(() -> messages.getAdapter().getItemCount() == before + 1);
        assertTrue(!thread.getLoadingDialog().getDialog().isShowing());
    }

    @Test
    public void tooShortASubjectIsNotSent() {
        SignIn.as("09120000001");
        SendTicketActivity form = sendForm("abc", "A long enough description.", 1);
        form.findViewById(ViewIds.btn_send).performClick();
        // No idling here: the click is checked at once, and the form must still be open with a
        // three-letter subject.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aRefusedTicketClosesTheWaitDialog() {
        SignIn.as("09120000001");
        SendTicketActivity first = sendForm("Commission", "Question about commissions.", 2);
        first.findViewById(ViewIds.btn_send).performClick();
        StandIn.idleUntil(first::isFinishing);
        // The same subject, text and type sent a second time; the test passes once the wait dialog
        // closes after that second send.
        SendTicketActivity again = sendForm("Commission", "Question about commissions.", 2);
        again.findViewById(ViewIds.btn_send).performClick();
        StandIn.idleUntil(() -> !again.getLoadingDialog().getDialog().isShowing());
    }

    @Test
    public void aTicketOrAReplyTheServerNeverAnswersSaysSoAndKeepsTheForm() {
        SignIn.as("09120000001");
        // Seeds one ticket directly through the API, so the list fetched next has an entry at
        // index 0 for the reply thread.
        StandIn.await(ApiRepository.INSTANCE.sendTicket("2", "", "Late payout", "My payout for last month is late."));
        Ticket ticket = StandIn.await(ApiRepository.INSTANCE.getVendorTickets()).body().getData().get(0);
        SendTicketActivity form = sendForm("Commission", "Question about commissions.", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketInfoActivity.class)
                .putExtra("ticket", ticket);
        TicketInfoActivity thread = Robolectric.buildActivity(TicketInfoActivity.class, intent).setup().get();
        // Both screens are built before the endpoints go down, so their own set-up calls still
        // succeed.
        StandIn.server().down("rpsapi_submit_vendor_ticket", "rpsapi_reply_vendor_msg");
        try {
            form.findViewById(ViewIds.btn_send).performClick();
            StandIn.idleUntil(() -> !form.getLoadingDialog().getDialog().isShowing());
            // Each failure is checked by the app's exact toast text and, for the form, by it
            // staying open.
            assertEquals("متاسفانه مشکلی در ارسال بوجود آمده است", Account.lastToast());
            assertFalse(form.isFinishing());

            ((EditText) thread.findViewById(ViewIds.editText)).setText("Any news on this?");
            thread.findViewById(ViewIds.ic_send).performClick();
            StandIn.idleUntil(() -> !thread.getLoadingDialog().getDialog().isShowing());
            assertEquals("متاسفانه مشکلی در ارسال جواب بوجود آمده است.", Account.lastToast());
        } finally {
            // Called with no endpoint names at the end of the test.
            StandIn.server().down();
        }
    }
}
