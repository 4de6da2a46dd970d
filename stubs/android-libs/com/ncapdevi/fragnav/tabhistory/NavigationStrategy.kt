// Stand-in for the FragNav library: see FragNavController.
package com.ncapdevi.fragnav.tabhistory

import com.ncapdevi.fragnav.FragNavSwitchController

/** How back moves between tabs. */
sealed class NavigationStrategy

/** Back at a tab's root returns to the tab visited before it, each tab once in the history. */
class UniqueTabHistoryStrategy(val switchController: FragNavSwitchController?) : NavigationStrategy()
