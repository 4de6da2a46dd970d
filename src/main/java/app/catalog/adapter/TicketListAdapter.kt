package app.catalog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.offer.Ticket
import app.db.offer.TicketStatuses
import com.zalnorix.R

/**
 * The vendor's tickets: subject, status name (looked up by the ticket's status_id among the
 * statuses) and the date of the last status change. A tap goes to the listener.
 */
class TicketListAdapter(
    private val listener: TicketClickListener,
    private val tickets: List<Ticket>,
    private val statuses: List<TicketStatuses>
) : RecyclerView.Adapter<TicketListAdapter.TicketHolder>() {

    class TicketHolder(view: View) : RecyclerView.ViewHolder(view) {
        val subject: TextView = view.findViewById(R.id.txt_subject)
        val status: TextView = view.findViewById(R.id.txt_status)
        val date: TextView = view.findViewById(R.id.txt_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TicketHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false)
    )

    override fun onBindViewHolder(holder: TicketHolder, position: Int) {
        val ticket = tickets[position]
        holder.subject.text = ticket.subject
        holder.status.text = statuses.firstOrNull { it.id == ticket.status_id }?.name ?: ""
        holder.date.text = ticket.status_updated_at
        holder.itemView.setOnClickListener { listener.OnTicketClickListener(ticket) }
    }

    override fun getItemCount() = tickets.size
}
