/*
 * Immutable pixel width and height of an image.
 */
package ly.img.android.pesdk.backend.model

class ImageSize(val width: Int, val height: Int)
