package app.pelnoto.vision.util

import com.luck.picture.lib.engine.ImageEngine

/**
 * The image engine handed to PictureSelector; one shared instance.
 */
object GlideEngine : ImageEngine {
    /**
     * Returns the object itself, so every caller shares one engine.
     */
    fun createGlideEngine(): GlideEngine = this
}
