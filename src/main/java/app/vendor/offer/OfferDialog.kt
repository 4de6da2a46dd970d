/*
 * Shows a full-width dialog for editing one vendor offer's price, discount and quantity, then
 * hands the result to the hosting VendorActivity. newInstance packs the offer, its product and
 * offer positions and a commission rate into arguments, which lazy properties read back. The
 * spinner listener and the price text watcher share selectedItem and run the same calculation,
 * which fills the store-price and total-price labels. On open, the price field and spinner are
 * filled from the offer, and those changes trigger the calculation. On submit, the total label's
 * text becomes the new price and the typed price becomes old_price, both multiplied by 10.
 */
package app.vendor.offer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.calculateDiscountPercent
import app.core.errorToast
import app.db.offer.VendorOffer
import app.util.PriceFormatter
import com.zalnorix.R
import com.zalnorix.model.Offer
import com.zalnorix.ui.vendor.VendorActivity
import com.zalnorix.utils.CurrencyEditText

/**
 * Must be created through newInstance, because every argument below is read lazily with
 * requireArguments(), which throws when no arguments bundle was set.
 */
class OfferDialog : DialogFragment() {

    // Arguments
    val vendorOffer: Offer? by lazy { requireArguments().getParcelable<Offer>("offer") }
    /**
     * getInt returns 0 when the key is absent, so a missing position or commission rate becomes 0
     * rather than an error.
     */
    val prodPosition: Int by lazy { requireArguments().getInt("product_position") }
    val offerPosition: Int by lazy { requireArguments().getInt("offer_position") }
    /**
     * Whole-number percent. It is subtracted only from the store price, never from the total
     * price.
     */
    val commissionRate: Int by lazy { requireArguments().getInt("commission_rate") }
    /**
     * Last discount label picked in the spinner, for example "10%". It starts as "0%", which is
     * the value the submit handler checks for the no-discount branch.
     */
    var selectedItem = "0%"

    companion object {
        @JvmStatic
        fun newInstance(
            offer: Offer,
            productPosition: Int,
            offerPosition: Int,
            commissionRate: Int
        ): OfferDialog {
            // The key strings here must match the ones the lazy properties read.
            val dialog = OfferDialog()
            val bundle = Bundle()
            bundle.putParcelable("offer", offer)
            bundle.putInt("product_position", productPosition)
            bundle.putInt("offer_position", offerPosition)
            bundle.putInt("commission_rate", commissionRate)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_offer_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        /* Makes width of dialog fullscreen */
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // vendorOffer!! throws if the dialog was built without an "offer" argument.
        view.findViewById<TextView>(R.id.textView).text = "تصحیح قیمت ${vendorOffer!!.name}"

        /* Setting currency editText format */
        val currencyEditText = view.findViewById<CurrencyEditText>(R.id.edt_price)
        // Registered before the recalculation watcher near the end of this method.
        currencyEditText.addTextChangedListener(
            PriceTextWatcher(currencyEditText, "")
        )

        /* event handler for back button */
        view.findViewById<ImageButton>(R.id.btnWebviewBack).setOnClickListener { dismiss() }

        /* Setting offer quantity editText */
        view.findViewById<EditText>(R.id.edt_quantity).setText(vendorOffer!!.quantity.toString())

        /* Setting up discount spinner */
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.discount_types,
            android.R.layout.simple_spinner_item
        )
        // Each entry of R.array.discount_types must be a whole number followed by "%". The
        // handlers parse it by removing "%", and initialization looks an entry up by that exact
        // text.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view.findViewById<Spinner>(R.id.spn_discount).adapter = adapter

        /* Updating vendor store price value if discount value changed */
        view.findViewById<Spinner>(R.id.spn_discount).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    position: Int,
                    id: Long
                ) {
                    // A null parent yields the text "null", which fails toInt and sends control to
                    // the catch block that zeroes both labels.
                    selectedItem = parent?.getItemAtPosition(position).toString()
                    try {
                        val discountPercent =
                            selectedItem.replace("%", "").toInt()
                        // get price from price edittext
                        val price =
                            view.findViewById<CurrencyEditText>(R.id.edt_price).text.toString()
                                .replace(",", "")
                                .replace("تومان", "")
                                .trim()
                                .toInt()
                        // Math is done in Long so price times percent cannot overflow Int.
                        // Division truncates: price 12345 at 10% gives a discount of 1234.
                        val discountAmount = price.toLong() * discountPercent / 100
                        val commissionAmount = price.toLong() * commissionRate / 100
                        // Store price is the price minus the discount and the commission. For
                        // example, price 100000 with 10% discount and 5% commission gives 100000 -
                        // 10000 - 5000 = 85000.
                        view.findViewById<TextView>(R.id.txt_store_price).text =
                            "${PriceFormatter.getThousandSeparator().format(price.toLong() - discountAmount - commissionAmount)} تومان"
                        // Total price leaves out the commission. With the same numbers it is
                        // 90000.
                        view.findViewById<TextView>(R.id.txt_total_price).text =
                            "${PriceFormatter.getThousandSeparator().format(price - discountAmount)} تومان"
                    } catch (e: Exception) {
                        // Any parse failure, such as an empty or oversized price, shows 0 in both
                        // labels instead of stale values.
                        view.findViewById<TextView>(R.id.txt_total_price).text =
                            "0 تومان"
                        view.findViewById<TextView>(R.id.txt_store_price).text =
                            "0 تومان"
                    }
                }

                // Labels keep whatever the last calculation wrote.
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        /* Save button click event handler */
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // check if offer price and quantity edittext is empty or not
            if (view.findViewById<EditText>(R.id.edt_quantity).text.toString().isNotEmpty() &&
                view.findViewById<CurrencyEditText>(R.id.edt_price).text.toString().isNotEmpty()) {

                // update offer price
                dismiss()
                // The submitted price is read back from the total label, not recomputed, so it
                // reflects the last calculation.
                val discountedPrice =
                    view.findViewById<TextView>(R.id.txt_total_price).text.toString()
                        .replace(",", "")
                        .replace("تومان", "")
                        .trim()
                // With "0%" the offer is sent with old_price 0, matching the previousPrice == 0
                // case used when the dialog opens.
                if (selectedItem == "0%") {
                    // no discount selected, so there is no previous price
                    (activity as VendorActivity).offerReturn(
                        VendorOffer(
                            id = vendorOffer!!.id.toInt(),
                            // prices are shown divided by 10, so multiply back by 10
                            price = discountedPrice.toLong() * 10,
                            old_price = 0L,
                            quantity = view.findViewById<EditText>(R.id.edt_quantity)
                                .text.toString().toInt()
                        ),
                        prodPosition,
                        offerPosition
                    )
                } else {
                    // Typed price before discount. It becomes old_price, so 100000 typed with 10%
                    // selected sends price 900000 and old_price 1000000.
                    val storePrice = view.findViewById<CurrencyEditText>(R.id.edt_price)
                        .text.toString()
                        .replace(",", "")
                        .replace("تومان", "")
                        .trim()
                    (activity as VendorActivity).offerReturn(
                        VendorOffer(
                            id = vendorOffer!!.id.toInt(),
                            // prices are shown divided by 10, so multiply back by 10
                            price = discountedPrice.toLong() * 10,
                            old_price = storePrice.toLong() * 10,
                            quantity = view.findViewById<EditText>(R.id.edt_quantity)
                                .text.toString().toInt(),
                        ),
                        prodPosition,
                        offerPosition
                    )
                }
            } else {
                // Shown when the quantity or price field is empty. The dialog stays open.
                errorToast("فیلد قیمت یا موجودی نمی تواند خالی باشد.")
            }
        }

        // recalculate prices when the price changes
        view.findViewById<CurrencyEditText>(R.id.edt_price).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            // Repeats the spinner calculation on every price edit, using the selectedItem most
            // recently stored by the spinner listener.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    val discountPercent =
                        selectedItem.replace("%", "").toInt()
                    // get price from price edittext
                    val price = view.findViewById<CurrencyEditText>(R.id.edt_price).text.toString()
                        .replace(",", "")
                        .replace("تومان", "")
                        .trim()
                        .toInt()
                    val discountAmount = price.toLong() * discountPercent / 100
                    val commissionAmount = price.toLong() * commissionRate / 100
                    view.findViewById<TextView>(R.id.txt_store_price).text =
                        "${PriceFormatter.getThousandSeparator()
                            .format(price.toLong() - discountAmount - commissionAmount)} تومان"
                    view.findViewById<TextView>(R.id.txt_total_price).text =
                        "${PriceFormatter.getThousandSeparator().format(price.toLong() - discountAmount)} تومان"
                } catch (e: Exception) {
                    view.findViewById<TextView>(R.id.txt_total_price).text =
                        "0 تومان"
                    view.findViewById<TextView>(R.id.txt_store_price).text =
                        "0 تومان"
                }
            }
        })

        // initialize price edit text
        if (vendorOffer!!.previousPrice == 0L)
            // Runs after both listeners are attached, so this setText triggers the watcher. With
            // selectedItem still "0%", a currentPrice of 1000000 shows 100000 in both labels.
            view.findViewById<CurrencyEditText>(R.id.edt_price)
                .setText((vendorOffer!!.currentPrice / 10).toString())
        else {
            // An offer with a previous price opens with that price in the field and the spinner
            // set to the matching discount label. Any exception dismisses the dialog.
            try {
                val discountAmount = resources.getStringArray(R.array.discount_types).toList()
                val discountList = ArrayList(discountAmount)
                view.findViewById<CurrencyEditText>(R.id.edt_price)
                    .setText((vendorOffer!!.previousPrice / 10).toString())
                // The label is built from calculateDiscountPercent of previousPrice and
                // currentPrice plus "%" and looked up by exact text. Changing the selection fires
                // onItemSelected, which recalculates with that discount.
                view.findViewById<Spinner>(R.id.spn_discount).setSelection(
                    discountList.indexOf(
                        "${
                            calculateDiscountPercent(
                                vendorOffer!!.previousPrice,
                                vendorOffer!!.currentPrice
                            )
                        }%"
                    )
                )
            } catch (e: Exception) {
                dismiss()
            }
        }
    }
}
