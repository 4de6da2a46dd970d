/*
 * Bundles the four lists shown on a category's home screen; every field defaults to an empty list,
 * so a bare instance holds no content.
 */
package home.response

import app.doctor.model.BrandData
import com.zalnorix.ui.home.model.FeaturedProduct
import com.zalnorix.ui.splash.model.Category

data class MainCategoryResponse(val categories: List<Category> = ArrayList(),
                                val products_bestSeller: List<FeaturedProduct> = ArrayList(),
                                val products_special: List<FeaturedProduct> = ArrayList(),
                                val brands: List<BrandData> = ArrayList())
