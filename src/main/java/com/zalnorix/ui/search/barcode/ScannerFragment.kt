/*
 * Scans barcodes with the camera and opens the matching product. onResume sets this fragment as
 * the scanner's result handler and starts the camera, and onPause stops it. handleResult saves the
 * decoded text in barcodeString and asks ProductsViewModel for products with that text as the
 * query. The view model answers through the ProductListView callbacks: receiveProducts navigates
 * away, while emptyProducts and onError show a dialog. The view model is created in
 * onActivityCreated, so it must exist before the first decode arrives.
 */
package com.zalnorix.ui.search.barcode

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders

import com.google.zxing.Result
import com.karumi.dexter.Dexter
import com.zalnorix.R

import app.db.ViewIds
import app.base.fragment.NavigationFragment
import app.core.logError
import app.product.detail.ProductDetailFragment
import app.product.detail.ProductListFragment
import app.search.ProductListView
import app.search.ProductsViewModel
import app.search.model.Product
import app.ui.alertdialog.AlertDialogListener
import app.ui.alertdialog.AlertDialogConfig
import app.ui.alertdialog.CustomAlertDialog
import app.ui.alertdialog.ProgressDialog

import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScannerFragment : NavigationFragment(), ZXingScannerView.ResultHandler, ProductListView {

    private lateinit var viewModel: ProductsViewModel


    companion object {

        fun newInstance(): ScannerFragment {
            return ScannerFragment()
        }

    }

    /**
     * A single instance serves both showProgress and hideProgress, and hideProgress dismisses the
     * dialog that this instance holds.
     */
    val progressBar = ProgressDialog()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(R.layout.fragment_scanner, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, and registering the fragment as navigator
        // routes its results back into the callbacks below.
        viewModel = ViewModelProviders.of(this).get(ProductsViewModel::class.java)
        viewModel.setProductsNavigator(this)
        // Dexter requests the camera permission once the activity exists, and
        // ScannerPermissionListener receives the outcome.
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(ScannerPermissionListener())
            .check()

        requireView().findViewById<AppCompatImageView>(ViewIds.fragmentScanner_iconBack)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    activity?.onBackPressed()
                }

            })
    }


    /**
     * Holds the last decoded text, which receiveProducts needs when it opens the product list.
     */
    var barcodeString = ""
    override fun receiveProducts(products: List<Product>) {
        // ZXingScannerView stops delivering results after each decode until resumeCameraPreview is
        // called, so scanning is re-enabled here before navigating.
        requireView().findViewById<ZXingScannerView>(ViewIds.barcodeScanner)
            .resumeCameraPreview(this)
        // Exactly one match opens its detail page by id; any other count, for example 3, opens a
        // list filtered by the barcode.
        if (products.size == 1) {
            val product = products[0]
            mFragmentNavigation.pushFragment(
                ProductDetailFragment.newInstance(
                    product.id
                )
            )
        } else {
            openProductListByBarcode(barcodeString, 0L)
        }
    }

    /**
     * Pushes a product list with a fixed title, the barcode as the query and the given branch.
     */
    private fun openProductListByBarcode(s: String, branch: Long) {
        mFragmentNavigation.pushFragment(
            ProductListFragment.newInstance(
                "بارکد",
                s.toString(), branch, false, 0
            )
        )
    }

    override fun increaseOffset() {
    }

    override fun showProgress() {
        progressBar.show(requireContext(), "لطفا صبر کنید ...")
    }

    override fun hideProgress() {
        progressBar.dialog.dismiss()
    }


    override fun onError(throwable: Throwable) {
        // Falls back to toString when the throwable has no message.
        errorBarcode(throwable.message ?: throwable.toString())
    }

    /**
     * Builds a dialog with one button that reports the message; its positive button hides the
     * dialog and resumes the preview so that scanning continues.
     */
    private fun errorBarcode(s: String) {


        val config = AlertDialogConfig()
        config.barColor = R.color.alertDialog_default_barColor
        config.titleIcon = R.drawable.ic_attach_money_black_24dp
        config.title = "اسکن بارکد"
        config.body = "$s"
        config.positive = "باشه"
        config.setPositiveShow(true)
        config.setNegativeShow(false)
        val dialog = CustomAlertDialog(requireContext(), config)
        config.alertDialogListener = object : AlertDialogListener {
            override fun onNegativeClick() {

            }

            override fun onPositiveClick() {
                dialog.hide()
                requireView().findViewById<ZXingScannerView>(ViewIds.barcodeScanner)
                    .resumeCameraPreview(this@ScannerFragment)
            }

        }
        // The dialog cannot be cancelled, so the positive button, which restarts scanning, is the
        // only way to close it.
        dialog.setCancelable(false)
        dialog.show()
    }


    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the fragment leaves the foreground.
        requireView().findViewById<ZXingScannerView>(ViewIds.barcodeScanner)
            .stopCamera()
    }

    override fun onResume() {
        super.onResume()
        // The handler is attached before startCamera so that the first decode has a receiver.
        requireView().findViewById<ZXingScannerView>(ViewIds.barcodeScanner)
            .setResultHandler(this)
        requireView().findViewById<ZXingScannerView>(ViewIds.barcodeScanner)
            .startCamera()
    }

    /**
     * The scanner calls this on each decode, and the decoded text becomes the search query for the
     * view model.
     */
    override fun handleResult(result: Result?) {
        barcodeString = result?.text!!
        logError("barcode string = ${result?.text!!}")

        viewModel.getProductsApiCall(0, 0L, result?.text!!, null)
    }

    /**
     * With no product matching the barcode, the user gets the same dialog used for errors.
     */
    override fun emptyProducts() {
        errorBarcode("هیچ محصولی با بارکد اسکن شده پیدا نشد")
    }

    /**
     * Paging and footer callbacks do nothing here because results leave this screen through
     * navigation.
     */
    override fun loadMoreProducts(products: MutableList<Product>) {
    }

    override fun showFooter() {
    }

    override fun hideFooter() {
    }

    private fun openProductList(s: String, branch: Long) {

    }
}
