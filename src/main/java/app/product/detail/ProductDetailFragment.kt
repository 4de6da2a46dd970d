package app.product.detail

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import app.util.BoxProvider
import app.util.SnackbarHelper

class ProductDetailFragment {
    /**
     * Swallows any error passed to it.
     */
    private object IgnoreErrorLambda : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // The error is ignored.
        }
    }

    private object ErrorLogLambda : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // Writes only to standard output. A null message prints as "null".
            println("onError cat: " + e.message)
        }
    }

    // Asks for confirmation before adding the product to the availability list; otherwise removes it.
    private class AvailabilityClickListener(private val fragment: ProductDetailFragment) :
        View.OnClickListener {

        /**
         * Positive-button action: asks the view model to add the fragment's product, then calls
         * the fragment's addProductToAvailables.
         */
        class AddProductConfirmListener(private val availabilityListener: AvailabilityClickListener) :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                availabilityListener.fragment.viewModel.addProductToAvailableList(availabilityListener.fragment.productDetail)
                availabilityListener.fragment.addProductToAvailables()
            }
        }

        /**
         * Negative-button action: closes the dialog and touches no stored state.
         */
        private object DismissDialogListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

        /**
         * Whether productAvailableBox holds an entry for productId picks the branch. Without an
         * entry a confirmation dialog is shown, and nothing changes until its positive button is
         * pressed.
         */
        override fun onClick(view: View) {
            val item = BoxProvider.productAvailableBox.get(fragment.productId)
            if (item == null) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle("\u0628\u0647 \u0645\u0646 \u0627\u0637\u0644\u0627\u0639 \u0628\u062f\u0647").setMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0645\u0648\u062c\u0648\u062f \u0634\u062f\u0646 \u0627\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644 \u0628\u0647 \u0645\u0646 \u0627\u0637\u0644\u0627\u0639 \u0628\u062f\u0647")
                    .setPositiveButton("\u0628\u0644\u0647", AddProductConfirmListener(this))
                    .setNegativeButton("\u062e\u06cc\u0631", DismissDialogListener).show()
            } else {
                // With an entry there is no dialog. The view model call runs before
                // removeProductFromAvailables.
                fragment.viewModel.addProductToAvailableList(fragment.productDetail)
                fragment.removeProductFromAvailables()
            }
        }
    }

    /**
     * Gives a snackbar empty actions for both buttons.
     */
    private class NoOpActionListener : SnackbarHelper.ActionCallback {
        override fun setConfigAction() {
            //no-op
        }

        override fun setCancelAction() {
            // no-op
        }
    }

    private object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Same flow as AvailabilityClickListener: a confirmation dialog when no entry exists for
     * productId, and a direct call otherwise.
     */
    private class ProductAvailabilityClickListener(private val fragment: ProductDetailFragment) :
        View.OnClickListener {

        class ConfirmAddProductListener(private val productAvailabilityListener: ProductAvailabilityClickListener) :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                productAvailabilityListener.fragment.viewModel.addProductToAvailableList(productAvailabilityListener.fragment.productDetail)
                productAvailabilityListener.fragment.addProductToAvailables()
            }
        }

        private object CloseDialogListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

        /**
         * A missing entry in productAvailableBox is the only case that shows the dialog.
         */
        override fun onClick(view: View) {
            val item = BoxProvider.productAvailableBox.get(fragment.productId)
            if (item == null) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle("\u0628\u0647 \u0645\u0646 \u0627\u0637\u0644\u0627\u0639 \u0628\u062f\u0647").setMessage(
                        "\u062f\u0631 \u0635\u0648\u0631\u062a \u0645\u0648\u062c\u0648\u062f \u0634\u062f\u0646 \u0627\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644 \u0628\u0647 \u0645\u0646 \u0627\u0637\u0644\u0627\u0639 \u0628\u062f\u0647"
                    )
                    .setPositiveButton(
                        "\u0628\u0644\u0647",
                        ConfirmAddProductListener(this)
                    )
                    .setNegativeButton("\u062e\u06cc\u0631", CloseDialogListener).show()
            } else {
                fragment.viewModel.addProductToAvailableList(fragment.productDetail)
                fragment.removeProductFromAvailables()
            }
        }
    }
}
