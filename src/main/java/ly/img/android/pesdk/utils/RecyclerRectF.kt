/*
 * Pools up to 8 rects; obtain reuses the last recycled one with its old values, or makes a new
 * one.
 */
package ly.img.android.pesdk.utils

import android.graphics.RectF

class RecyclerRectF private constructor() : RectF() {
    fun recycle() = synchronized(pool) { if (pool.size < 8) pool.add(this) }

    companion object {
        private val pool = ArrayList<RecyclerRectF>()

        fun obtain() = synchronized(pool) { pool.removeLastOrNull() } ?: RecyclerRectF()
    }
}
