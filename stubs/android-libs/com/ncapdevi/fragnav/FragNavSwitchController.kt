// Stand-in for the FragNav library: see FragNavController.
package com.ncapdevi.fragnav

/** Told when the controller itself switches tabs, going back through the tab history. */
interface FragNavSwitchController {
    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?)
}
