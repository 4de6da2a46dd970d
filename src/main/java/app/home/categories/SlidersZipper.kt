/*
 * Merges the slider response and the main-page response into one list that holds a list of slides
 * for each slider entry, in the order the response gives them. It does this only when both bodies
 * report status 1; otherwise it returns an empty list. As a side effect, it saves the vendor
 * phone, the vendor web page and the promo categories from the main-page data into UserSession.
 */
package app.home.categories

import app.core.logError
import app.db.offer.MainPageResponse
import app.doctor.model.AllSliderResponse
import app.doctor.model.Slider
import app.util.UserSession

import io.reactivex.functions.BiFunction

import retrofit2.Response

class SlidersZipper: BiFunction<Response<AllSliderResponse>,Response<MainPageResponse>,List<List<Slider>>> {
    override fun apply(
        allSlidersResponse: Response<AllSliderResponse>,
        mainPageResponse: Response<MainPageResponse>,
    ): List<List<Slider>> {
        val list = ArrayList<List<Slider>>()
        // A null body makes its safe-call comparison false, so a missing body in either response
        // gives an empty result rather than a crash.
        if(allSlidersResponse.body()?.status==1 && mainPageResponse.body()?.status==1){
            logError("all sliders is : "  + allSlidersResponse.body()!!)
            for (data in allSlidersResponse.body()!!.allSliderData) {
                list.add(data.slides)
            }
            logError("all sliders list $list")
            // getInstance may return null, and the safe calls then skip all three saves without
            // failing the zip.
            UserSession.getInstance()?.saveVendorNumber(mainPageResponse.body()!!.data.vendors_tel)
            UserSession.getInstance()?.saveVendorWebPage(mainPageResponse.body()!!.data.vendors_webpage)
            UserSession.getInstance()?.saveMainPageCategories(mainPageResponse.body()!!.data.promo_cats)

        }
        return list
    }
}
