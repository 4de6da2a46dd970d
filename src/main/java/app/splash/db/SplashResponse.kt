/*
 * Bundles several responses in one value; province and city may be null, but category and both
 * product responses cannot.
 */
package app.splash.db

import app.doctor.model.FeaturedProductsResponse

data class SplashResponse(

    val provinceResponse: ProvinceResponse?,

    val cityResponse: CityResponse?,

    val categoryResponse: CategoryResponse,

    val productsBestSellerResponse: FeaturedProductsResponse,

    val productsAdvertisementsResponse: FeaturedProductsResponse,
)
