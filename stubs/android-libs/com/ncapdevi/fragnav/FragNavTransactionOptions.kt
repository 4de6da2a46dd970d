// Stand-in for the FragNav library: see FragNavController.
package com.ncapdevi.fragnav

/** Options of a tab switch; this controller takes none. */
class FragNavTransactionOptions
