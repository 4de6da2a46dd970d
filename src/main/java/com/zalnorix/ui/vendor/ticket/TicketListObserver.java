/*
 * Fills the ticket list once the tickets response arrives. It hides the loading spinner, gives the
 * RecyclerView a vertical linear layout and installs an adapter built from the response data and
 * the activity's ticket statuses. TicketStatusObserver registers this observer only after storing
 * those statuses, so the adapter sees the current list.
 */
package com.zalnorix.ui.vendor.ticket;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import app.db.ViewIds;
import app.catalog.adapter.TicketListAdapter;
import app.db.offer.GetTicketResponse;

import kotlin.jvm.internal.Intrinsics;

public final class TicketListObserver<T> implements Observer<GetTicketResponse> {
    public final TicketStatusObserver observer;

    public TicketListObserver(TicketStatusObserver ticketStatusObserver) {
        this.observer = ticketStatusObserver;
    }

    @Override
    public final void onChanged(GetTicketResponse getTicketResponse) {
        SpinKitView spinKitView = (SpinKitView) this.observer.activity.findViewById(ViewIds.spn_loading);
        Intrinsics.checkNotNullExpressionValue(spinKitView, "spn_loading");
        spinKitView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) this.observer.activity.findViewById(ViewIds.rv_tickets);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_tickets");
        recyclerView.setLayoutManager(new LinearLayoutManager(this.observer.activity));
        RecyclerView recyclerView2 = (RecyclerView) this.observer.activity.findViewById(ViewIds.rv_tickets);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_tickets");
        // A new adapter replaces the old one on each emission, so the list is rebuilt rather than
        // updated in place.
        recyclerView2.setAdapter(new TicketListAdapter(this.observer.activity, getTicketResponse.getData(), this.observer.activity.getTicketStatuses()));
    }
}
