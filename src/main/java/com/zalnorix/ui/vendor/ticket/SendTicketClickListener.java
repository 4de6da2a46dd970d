/*
 * Opens the ticket-sending screen when clicked. It passes along the ticket types from the settings
 * response that TicketStatusObserver received. That observer's activity serves both as the
 * intent's context and as the launcher.
 */
package com.zalnorix.ui.vendor.ticket;

import android.content.Intent;
import android.view.View;

import app.db.offer.TicketResponse;

public final class SendTicketClickListener implements View.OnClickListener {
    public final TicketStatusObserver observer;
    public final TicketResponse response;

    public SendTicketClickListener(TicketStatusObserver ticketStatusObserver, TicketResponse ticketResponse) {
        this.observer = ticketStatusObserver;
        this.response = ticketResponse;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.observer.activity, SendTicketActivity.class);
        intent.putParcelableArrayListExtra("types_list", this.response.getData().getTicket_types());
        this.observer.activity.startActivity(intent);
    }
}
