/*
 * Shows one ticket's conversation, passed in the Intent under the "ticket" extra, and lets the
 * user reply. getData rebuilds the message list on create, on pull-to-refresh and after a
 * successful reply. SendReplyClickListener and ReplyResultObserver reach back into the public
 * viewModel, ticket, loadingDialog and getData. The ticket extra must be present, since every use
 * unwraps it with !!.
 */
package com.zalnorix.ui.vendor.ticket

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import app.catalog.adapter.TicketMessageAdapter
import app.db.offer.Ticket
import app.db.offer.TicketMessage
import app.ticket.viewmodel.TicketViewModel
import app.ui.alertdialog.ProgressDialog as LoadingDialog
import com.zalnorix.R

class TicketInfoActivity : AppCompatActivity() {
    val viewModel: TicketViewModel by viewModels()
    /**
     * Read lazily on first access, once the Intent is available; it is null if the extra is
     * missing.
     */
    val ticket by lazy { intent.getParcelableExtra<Ticket>("ticket") }
    val loadingDialog:LoadingDialog=LoadingDialog()
    val listOfTickets:MutableList<TicketMessage> = mutableListOf()
    /**
     * Holds the LiveData currently being observed, so the next getData call can detach it before
     * subscribing again.
     */
    private var messagesLiveData: LiveData<*>? = null

    fun getData(){
        listOfTickets.clear()
        // The ticket's own text is shown as the first message
        listOfTickets.add(TicketMessage(
        0,
        ticket!!.content,
        ticket!!.status_updated_at
        ))
        // Without this, an older observer could still fire and append its messages to
        // listOfTickets as well.
        messagesLiveData?.removeObservers(this)
        val liveData = viewModel.getTicketMessagesById(ticket!!.id)
        messagesLiveData = liveData
        liveData.observe(this){response->
            if (response.status==1){
                findViewById<RecyclerView>(R.id.rv_ticket_message).layoutManager= LinearLayoutManager(this)

                listOfTickets.addAll(response.data)
                val ticketAdapter=TicketMessageAdapter(listOfTickets)
                findViewById<RecyclerView>(R.id.rv_ticket_message).adapter=ticketAdapter
                findViewById<View>(R.id.spn_loading).visibility= View.GONE
                findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).isRefreshing=false
                try {
                    // Scrolls to the newest message at the end of the list; any exception here is
                    // only logged.
                    findViewById<RecyclerView>(R.id.rv_ticket_message).smoothScrollToPosition(ticketAdapter.itemCount - 1)
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }else{
                // Any status other than 1 closes the screen instead of showing an error.
                finish()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_info)
        findViewById<View>(R.id.fragmentCategory_tb_iconBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txt_ticket_title).text=ticket!!.subject

        getData()

        findViewById<View>(R.id.ic_send).setOnClickListener(SendReplyClickListener(this))
        findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener { getData() }
        // No replies can be sent for tickets with status 3
        if (ticket!!.status_id==3)findViewById<View>(R.id.lyt_send).visibility=View.GONE
        else findViewById<View>(R.id.lyt_send).visibility=View.VISIBLE
    }

}
