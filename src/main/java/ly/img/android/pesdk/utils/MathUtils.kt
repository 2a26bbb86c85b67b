/*
 * Clamps an Int into [min, max] via coerceIn, which throws if min exceeds max.
 */
package ly.img.android.pesdk.utils

fun Int.clamp(min: Int, max: Int) = coerceIn(min, max)
