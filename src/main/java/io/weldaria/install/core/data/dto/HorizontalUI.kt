/*
 * Maps a numeric horizontal alignment id to an Android Gravity constant by comparing it with each
 * entry's id.
 */
package io.weldaria.install.core.data.dto

import android.view.Gravity

enum class HorizontalUI(val id: Int) {
    CENTER(1),
    LEFT(2),
    START(3),
    RIGHT(4),
    END(5),
    DEFAULT(6);

    companion object {
        /**
         * Ids matching no entry fall back to Gravity.CENTER, as DEFAULT does: id 2 gives
         * Gravity.LEFT, id 9 gives Gravity.CENTER.
         */
        fun horizontalLayoutGravity(id: Int): Int {
            return when (id) {
                LEFT.id -> Gravity.LEFT
                START.id -> Gravity.START
                RIGHT.id -> Gravity.RIGHT
                END.id -> Gravity.END
                CENTER.id -> Gravity.CENTER
                DEFAULT.id -> Gravity.CENTER
                else -> Gravity.CENTER
            }
        }
    }
}
