package app.util

import com.rd.PageIndicatorView
import com.zalnorix.utils.slider.LoopingViewPager

/**
 * Ties a page indicator to a looping pager: the indicator's selected dot follows the swipe.
 */
object PageIndicatorHelper {
    @JvmStatic
    fun setupPageIndicator(pager: LoopingViewPager, indicator: PageIndicatorView) {
        pager.setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {
            override fun onIndicatorPageChange(newIndicatorPosition: Int) {
            }

            override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {
                indicator.setProgress(selectingPosition, progress)
            }
        })
    }
}
