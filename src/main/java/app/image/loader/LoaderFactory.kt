package app.image.loader

/**
 * Hands out the image loader of the chosen framework: Universal Image Loader by default, which
 * loads into plain image views, or Fresco, which loads into SimpleDraweeViews.
 */
object LoaderFactory {

    enum class LoaderFramework { UNIVERSAL, FRESCO }

    fun inject(framework: LoaderFramework = LoaderFramework.UNIVERSAL): ImageLoader =
        when (framework) {
            LoaderFramework.UNIVERSAL -> UniversalImageLoader()
            LoaderFramework.FRESCO -> FrescoImageLoader()
        }
}
