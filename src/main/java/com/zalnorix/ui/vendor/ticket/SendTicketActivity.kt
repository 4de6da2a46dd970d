/*
 * Lets a vendor send a support ticket built from a type taken from the "types_list" intent extra,
 * an optional product, a subject, a description and an optional picked document. onCreate fills
 * the type spinner and wires the file picker. It fills the product spinner from vendorViewModel's
 * product data, then asks Dexter for storage permission. Only a grant gives the send button the
 * submit listener. That listener validates the form, sets product_id, shows a non-cancelable
 * loading dialog and calls sendTicket. sendTicket posts through TicketViewModel when filePath is
 * empty, or as a multipart upload otherwise. Both paths map the response status to a toast and
 * finish on the known statuses.
 */
package com.zalnorix.ui.vendor.ticket

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.github.ybq.android.spinkit.SpinKitView
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.db.ViewIds
import app.core.errorToast
import app.core.l
import app.core.successToast
import app.db.offer.SendTicketResponse
import app.db.offer.TicketTypes
import app.search.model.Product
import app.vendor.offer.VendorProductsViewModel
import app.ticket.viewmodel.TicketViewModel
import app.util.UserSession
import app.ui.alertdialog.ProgressDialog
import com.zalnorix.R
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import java.io.File

class SendTicketActivity : AppCompatActivity() {
    /**
     * Receives Dexter's result and decides which click listener the send button gets; until one of
     * its callbacks runs, this class has set no listener on the button.
     */
    class PermissionHandler(private val activity: SendTicketActivity) : PermissionListener {
        /**
         * Installed on denial; it only shows an error toast and never submits anything.
         */
        object DeniedClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                errorToast("دستینو برای ارسال تیکت نیاز به دسترسی فایل دارد.")
            }
        }

        /**
         * Indexes the activity's typesList and products by spinner position, so both must already
         * line up with the spinners' entries when the button is tapped.
         */
        class SubmitClickListener(private val handler: PermissionHandler) : View.OnClickListener {
            override fun onClick(view: View?) {
                val activity = handler.activity

                // Type id 2 stores an empty product_id; any other type takes the id of the product
                // at the product spinner's position. With no products loaded, getOrNull yields
                // null (for example position -1, Spinner's invalid position), so it toasts and
                // returns before any validation or request.
                activity.product_id = if (activity.typesList[activity.findViewById<Spinner>(
                        ViewIds.spn_type
                    ).selectedItemPosition].id == 2
                )
                    ""
                else
                    activity.products.getOrNull(handler.activity.findViewById<Spinner>(ViewIds.spn_products).selectedItemPosition)?.id?.toString()
                        ?: run { errorToast("محصولی برای انتخاب وجود ندارد"); return }

                // Checks run in order and the first failing one picks the message: empty subject
                // or description, then subject length outside 4..26, then description length
                // outside 10..500. A 2-character subject with a 50-character description fails the
                // second check.
                val msg = if (activity.findViewById<EditText>(ViewIds.edt_subject).text.isEmpty() ||
                    activity.findViewById<EditText>(ViewIds.edt_description).text.isEmpty()
                )
                    "موضوع و توضیحات تیکت نمیتوانند خالی باشند."
                else if (4 > activity.findViewById<EditText>(ViewIds.edt_subject).text.length || 26 < activity.findViewById<EditText>(
                        ViewIds.edt_subject
                    ).text.length
                )
                    "موضوع باید بین 4 تا 26 کاراکتر باشد"
                else if (10 > activity.findViewById<EditText>(ViewIds.edt_description).text.length || 500 < activity.findViewById<EditText>(
                        ViewIds.edt_description
                    ).text.length
                )
                    "توضیحات باید بین 10 تا 500 کاراکتر باشد"
                else {
                    // Only the all-valid branch gets here; the dialog cannot be cancelled while
                    // the request runs, and the return skips the error toast below.
                    activity.loadingDialog.show(activity)
                    activity.loadingDialog.dialog.setCancelable(false)
                    activity.sendTicket()
                    return
                }
                errorToast(msg)
            }
        }

        override fun onPermissionGranted(response: PermissionGrantedResponse) {
            activity.findViewById<Button>(ViewIds.btn_send)
                .setOnClickListener(SubmitClickListener(this))
        }

        override fun onPermissionDenied(response: PermissionDeniedResponse) {
            activity.findViewById<Button>(ViewIds.btn_send)
                .setOnClickListener(DeniedClickListener)
        }

        /**
         * Continuing without a rationale lets the request proceed to the system prompt; with a
         * null token nothing is continued here.
         */
        override fun onPermissionRationaleShouldBeShown(
            permission: PermissionRequest?,
            token: PermissionToken?
        ) {
            token?.continuePermissionRequest()
        }
    }

    /**
     * Replaced by the vendorProducts observer; its order matches the product spinner's entries,
     * which the submit listener relies on when indexing by position.
     */
    var products: List<Product> = arrayListOf()
    /**
     * Written by the submit listener right before sendTicket reads it; empty means no product,
     * which is the case for type id 2.
     */
    var product_id = ""
    val loadingDialog = ProgressDialog()

    private val ticketViewModel by viewModels<TicketViewModel>()

    /**
     * Filled from multi-select picker results in onActivityResult, where its paths are logged.
     */
    var filesList = mutableListOf<File>()
    /**
     * Empty selects the plain ViewModel request in sendTicket; a picked single document stores its
     * URI string here and switches sending to the multipart upload.
     */
    var filePath = ""
    /**
     * Read from the intent on first access; the !! throws if the starting intent has no
     * "types_list" extra.
     */
    val typesList by lazy { intent.getParcelableArrayListExtra<TicketTypes>("types_list")!! }

    private val vendorViewModel by viewModels<VendorProductsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_ticket)

        // Only a non-null payload replaces products and swaps the loading indicator for the main
        // layout. Each loop pass adds one name and sets a fresh adapter, so after the loop the
        // spinner lists every product name in products order.
        vendorViewModel.vendorProducts.observe(this, Observer { data ->
            val x = arrayListOf<String>()

            if (data.data != null) {
                products = data.data.products
                for (product in data.data.products) {
                    x.add(product.name)
                    val spinnerAdapter =
                        ArrayAdapter(this, android.R.layout.simple_spinner_item, x)
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<Spinner>(ViewIds.spn_products).adapter = spinnerAdapter
                }
                findViewById<SpinKitView>(ViewIds.spn_loading).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.lyt_main).visibility = View.VISIBLE
            }
        })

        findViewById<AppCompatImageView>(ViewIds.fragmentCategory_tb_iconBack).setOnClickListener {
            finish()
        }
        // Type names are added in typesList order, so a type spinner position indexes typesList
        // directly.
        var spinnerItems = arrayListOf<String>()
        for (item in typesList)
            spinnerItems.add(item.name)
        val spinnerAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerItems)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(ViewIds.spn_type).adapter = spinnerAdapter
        findViewById<Spinner>(ViewIds.spn_type).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The description hint follows the selected type's own description text.
                    findViewById<EditText>(ViewIds.edt_description).hint =
                        typesList[position].description
                    // Type id 2 needs no product, so it hides the product spinner.
                    findViewById<Spinner>(ViewIds.spn_products).visibility =
                        if (typesList[position].id == 2) View.GONE else View.VISIBLE
                }
            }
        // Makes the first type the current one, so the hint and product spinner visibility start
        // out matching it.
        findViewById<Spinner>(ViewIds.spn_type).setSelection(0)
        findViewById<Button>(ViewIds.btn_select_file).setOnClickListener {
            // Opens any openable document, offering PDF and Excel MIME types through
            // EXTRA_MIME_TYPES; the result comes back to onActivityResult under request code 103.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            val mimeTypes = arrayOf(
                "application/pdf",
                "application/excel",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            startActivityForResult(intent, 103)
        }
        // Runs after every view is set up, because its callbacks look up the send button to attach
        // a listener.
        Dexter.withContext(this)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(PermissionHandler(this))
            .check()
    }

    fun sendTicket() {

        if (filePath.isEmpty()) {
            ticketViewModel.sendTicket(
                typesList[findViewById<Spinner>(ViewIds.spn_type).selectedItemPosition].id.toString(),
                product_id,
                findViewById<EditText>(ViewIds.edt_subject).text.toString(),
                findViewById<EditText>(ViewIds.edt_description).text.toString()
            ).observe(this, Observer { data ->
                loadingDialog.dialog.dismiss()
                // Status 1 is success, -3 and -5 show fixed messages, and -1 and -2 show the
                // server's message; each of these cases goes on to finish().
                when (data.status) {
                    1 -> {
                        successToast("تیکت شما با موفقیت ارسال شد.")
                    }
                    -3 -> {
                        errorToast("شما تیکت باز دیگری دارید")
                    }
                    -5 -> {
                        errorToast("محصول مورد نظر پیدا نشد")
                    }
                    -1, -2 -> {
                        errorToast(data.message)
                    }
                    else -> {
                        errorToast("متاسفانه مشکلی در ارسال بوجود آمده است")
                        // For unknown statuses, the observer returns before finish(), so the form
                        // stays open (the dialog is already dismissed).
                        return@Observer
                    }
                }
                finish()
            })
        } else {
            // The base host comes from the "zalnorix.host" system property or a built-in default.
            // It sends the same fields as the plain request plus the session's device_id and
            // api_token, with the picked file under "files[]". The UserSession !! calls throw if
            // no session exists.
            MultipartUploadRequest(this, System.getProperty("zalnorix.host", "https://www.kestrel-app.example") + "/api/v1/rpsapi_submit_vendor_ticket")
                .setMethod("POST")
                .addParameter("device_id", UserSession.getInstance()!!.deviceId)
                .addParameter("api_token", UserSession.getInstance()!!.token)
                .addParameter(
                    "type_id",
                    typesList[findViewById<Spinner>(ViewIds.spn_type).selectedItemPosition].id
                        .toString()
                )
                .addParameter("product_id", product_id)
                .addParameter("subject", findViewById<EditText>(ViewIds.edt_subject).text.toString())
                .addParameter(
                    "msg_text",
                    findViewById<EditText>(ViewIds.edt_description).text.toString()
                )
                .addFileToUpload(filePath, "files[]")
                .subscribe(this, this, object : RequestObserverDelegate {
                    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
                        // Shows the upload percentage in the dialog title, so at 40 percent the
                        // text ends with "40 %".
                        loadingDialog.dialog.findViewById<TextView>(ViewIds.cp_title).text =
                            "در حال آپلود فایل ${uploadInfo.progressPercent} %"
                    }

                    override fun onCompletedWhileNotObserving() {
                    }

                    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {

                    }

                    override fun onError(
                        context: Context,
                        uploadInfo: UploadInfo,
                        exception: Throwable
                    ) {
                        // On failure the dialog closes but the screen stays open; the toast uses
                        // the exception's message, or a generic message when it is null.
                        loadingDialog.dialog.dismiss()
                        errorToast(exception.localizedMessage ?: "متاسفانه مشکلی در ارسال بوجود آمده است")
                    }

                    override fun onSuccess(
                        context: Context,
                        uploadInfo: UploadInfo,
                        serverResponse: ServerResponse
                    ) {
                        // The body is parsed with Gson into SendTicketResponse and mapped with the
                        // same statuses as the plain path. Here the dialog is dismissed per branch
                        // rather than first thing.
                        val data = Gson().fromJson(
                            serverResponse.bodyString,
                            SendTicketResponse::class.java
                        )
                        when (data.status) {
                            1 -> {
                                successToast("تیکت شما با موفقیت ارسال شد.")
                            }
                            -3 -> {
                                errorToast("شما تیکت باز دیگری دارید")
                            }
                            -5 -> {
                                errorToast("محصول مورد نظر پیدا نشد")
                            }
                            -1, -2 -> {
                                errorToast(data.message)
                            }
                            else -> {
                                errorToast("متاسفانه مشکلی در ارسال بوجود آمده است")
                                // Dismisses the dialog and returns before finish(), so the screen
                                // stays open on an unknown status.
                                loadingDialog.dialog.dismiss()
                                return
                            }
                        }
                        loadingDialog.dialog.dismiss()
                        finish()
                    }
                })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 103 is the request code of the file picker started from btn_select_file
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // A multi-select result carries clipData, and each item's URI path becomes a File in
            // filesList, leaving filePath unchanged. A single selection stores the URI string in
            // filePath, which makes sendTicket upload it.
            if (data!!.clipData != null) {
                val count = data.clipData!!.itemCount
                for (i in 0 until count)
                    filesList.add(File(data.clipData!!.getItemAt(i).uri.path!!))
            } else {
                filePath = data.data!!.toString()
                successToast("فایل انتخاب شد")
            }
            for (file in filesList)
                l(file.path)
        }
    }
}
