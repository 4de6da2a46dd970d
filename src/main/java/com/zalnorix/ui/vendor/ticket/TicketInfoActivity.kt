package com.zalnorix.ui.vendor.ticket

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.adapter.TicketMessageAdapter
import app.db.offer.Ticket
import app.db.offer.TicketMessage
import app.ticket.viewmodel.TicketViewModel
import app.core.widget.dialog.LoadingDialog
import com.zalnorix.R
import kotlinx.android.synthetic.main.activity_ticket_info.*

class TicketInfoActivity : AppCompatActivity() {
    val viewModel: TicketViewModel by viewModels()
    // Read on first use. It is null if the "ticket" extra is missing, and every `!!` below then
    // throws.
    val ticket by lazy { intent.getParcelableExtra<Ticket>("ticket") }
    val loadingDialog:LoadingDialog=LoadingDialog()
    val listOfTickets:MutableList<TicketMessage> = mutableListOf()

    fun getData(){
        // The list is cleared first so that pull-to-refresh and post-reply reloads don't duplicate
        // messages.
        listOfTickets.clear()
        // The ticket's own text is shown as the first message
        listOfTickets.add(TicketMessage(
        0,
        ticket!!.content,
        ticket!!.status_updated_at
        ))
        // Status 1 means success. Any other status closes the screen.
        viewModel.getTicketMessagesById(ticket!!.id).observe(this){response->
            if (response.status==1){
                rv_ticket_message.layoutManager= LinearLayoutManager(this)

                listOfTickets.addAll(response.data)
                // A new adapter is built on each load over the same shared list.
                val ticketAdapter=TicketMessageAdapter(listOfTickets)
                rv_ticket_message.adapter=ticketAdapter
                spn_loading.visibility= View.GONE
                pullToRefresh.isRefreshing=false
                try {
                    // The ticket's own text is always in the list, so the last index is at least
                    // 0.
                    rv_ticket_message.smoothScrollToPosition(ticketAdapter.itemCount - 1)
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }else{
                finish()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_info)
        fragmentCategory_tb_iconBack.setOnClickListener { finish() }
        txt_ticket_title.text=ticket!!.subject

        getData()

        // The listener reads viewModel, ticket and loadingDialog from this activity, so they must
        // stay reachable from it.
        ic_send.setOnClickListener(SendReplyClickListener(this))
        pullToRefresh.setOnRefreshListener { getData() }
        // No replies can be sent for tickets with status 3
        if (ticket!!.status_id==3)lyt_send.visibility=View.GONE
        else lyt_send.visibility=View.VISIBLE
    }

}
