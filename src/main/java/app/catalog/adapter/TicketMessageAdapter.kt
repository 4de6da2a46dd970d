/*
 * Binds a fixed list of ticket messages to rows, one row per entry in list order, each showing the
 * message's content and its createdAt string unformatted. No method changes the list after
 * construction, so a new thread needs a new adapter.
 */
package app.catalog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.offer.TicketMessage
import com.zalnorix.R

/** The messages of one ticket thread, oldest first: text and date. */
class TicketMessageAdapter(private val messages: List<TicketMessage>) :
    RecyclerView.Adapter<TicketMessageAdapter.MessageHolder>() {

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_message)
        val date: TextView = view.findViewById(R.id.txt_date)
    }

    /**
     * Every row uses the same message layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_message, parent, false)
    )

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        holder.text.text = messages[position].content
        holder.date.text = messages[position].createdAt
    }

    override fun getItemCount() = messages.size
}
