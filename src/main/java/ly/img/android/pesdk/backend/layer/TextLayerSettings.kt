/*
 * Holds a sticker's text, color and optional font file, and loads the typeface from that file on
 * request.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Typeface

class TextLayerSettings(val stickerConfig: TextStickerConfig)

class TextStickerConfig(var text: String, var color: Int, private val fontFile: String?) {
    var typeface: Typeface? = null

    fun loadExternalFont() {
        // A null fontFile sets typeface to null, leaving the paint's default.
        typeface = fontFile?.let { Typeface.createFromFile(it) }
    }
}
