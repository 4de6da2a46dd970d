package app.catalog.adapter;

import app.db.offer.Ticket;

/** Told when a row of the ticket list is tapped. */
public interface TicketClickListener {
    void OnTicketClickListener(Ticket ticket);
}
