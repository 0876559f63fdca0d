package io.weldaria.install.core.data.dto

import android.view.Gravity

internal enum class VerticalUI(val id:Int) {
    CENTER(1),
    TOP(2),
    BOTTOM(3),
    DEFAULT(4);

    internal companion object{
        // Maps a VerticalUI id to an Android gravity value; unknown ids fall back to center.
        fun verticalLayoutGravity(id: Int):Int{
            // DEFAULT's id 4 has no branch of its own, so it also yields Gravity.CENTER.
            return when(id){
                VerticalUI.CENTER.id -> Gravity.CENTER
                VerticalUI.TOP.id -> Gravity.TOP
                VerticalUI.BOTTOM.id -> Gravity.BOTTOM
                else -> Gravity.CENTER
            }
        }
    }
}
