/*
 * Handles the ticket settings response and drives the next step. It saves the ticket statuses on
 * the activity and wires the add button to a SendTicketClickListener holding this response. Only
 * then does it start observing the ticket list.
 */
package com.zalnorix.ui.vendor.ticket;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.db.ViewIds;
import app.db.offer.TicketResponse;

import kotlin.jvm.internal.Intrinsics;

public final class TicketStatusObserver<T> implements Observer<TicketResponse> {
    public final VendorTicketActivity activity;

    public TicketStatusObserver(VendorTicketActivity vendorTicketActivity) {
        this.activity = vendorTicketActivity;
    }

    @Override
    public final void onChanged(TicketResponse ticketResponse) {
        Intrinsics.checkNotNullParameter(ticketResponse, "response");
        this.activity.setTicketStatuses(ticketResponse.getData().getTicket_statuses());
        ((FloatingActionButton) this.activity.findViewById(ViewIds.btn_add)).setOnClickListener(new SendTicketClickListener(this, ticketResponse));
        // Statuses are stored above before this registration, so TicketListObserver can read them
        // when the list arrives.
        this.activity.getTicketViewModel().getTickets().observe(this.activity, new TicketListObserver<>(this));
    }
}
