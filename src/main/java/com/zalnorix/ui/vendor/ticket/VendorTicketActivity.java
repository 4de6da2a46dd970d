/*
 * Shows a vendor's tickets: on each resume it observes the ticket settings from TicketViewModel,
 * and TicketStatusObserver then chains on to the ticket list. Tapping a ticket opens
 * TicketInfoActivity with that ticket, and the back icon finishes the activity. The statuses list
 * is shared state, written by TicketStatusObserver and read by TicketListObserver.
 */
package com.zalnorix.ui.vendor.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelLazy;

import com.zalnorix.R;

import app.db.ViewIds;
import app.catalog.adapter.TicketClickListener;
import app.db.offer.Ticket;
import app.db.offer.TicketStatuses;
import app.ticket.viewmodel.TicketViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class VendorTicketActivity extends AppCompatActivity implements TicketClickListener {
    /**
     * Starts empty, so getTicketStatuses never returns null before the settings response arrives;
     * setTicketStatuses replaces the list rather than appending to it.
     */
    private List<TicketStatuses> ticketStatuses = new ArrayList();
    /**
     * Resolved on the first getValue through the activity's ViewModelStore and default factory, so
     * it yields the view model kept for this activity across configuration changes.
     */
    private final Lazy ticketViewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TicketViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    private final void clickOnBackBtn() {
        ((AppCompatImageView) findViewById(ViewIds.fragmentCategory_tb_iconBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VendorTicketActivity.this.finish();
            }
        });
    }

    final TicketViewModel getTicketViewModel() {
        return (TicketViewModel) this.ticketViewModelDelegate.getValue();
    }

    private final void getTickets() {
        // The activity is the lifecycle owner, so updates stop while it is stopped and the
        // observer is dropped when it is destroyed.
        getTicketViewModel().getTicketSettings().observe(this, new TicketStatusObserver<>(this));
    }

    @Override
    public void OnTicketClickListener(Ticket ticket) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Intent intent = new Intent(this, TicketInfoActivity.class);
        intent.putExtra("ticket", ticket);
        startActivity(intent);
    }

    public final List<TicketStatuses> getTicketStatuses() {
        return this.ticketStatuses;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vendor_ticket);
        clickOnBackBtn();
        // The tickets are fetched in onResume, which follows.
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including right after onCreate, so a ticket sent meanwhile
        // shows when the list comes back.
        getTickets();
    }

    public final void setTicketStatuses(List<TicketStatuses> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.ticketStatuses = list;
    }
}
