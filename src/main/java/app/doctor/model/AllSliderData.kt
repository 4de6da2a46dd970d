/*
 * Holds one named slider group with its slides, matched by property name.
 */
package app.doctor.model

data class AllSliderData(
    val slider_name: String,
    val slides : List<Slider>
)
