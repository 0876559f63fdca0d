/*
 * Carries a horizontal and vertical alignment plus Arabic and English payment text, and splits one
 * UIPosition into those two axes. Both companion mappings are exhaustive whens over UIPosition, so
 * a new enum value will not compile until each mapping places it.
 */
package io.weldaria.install.core.data.dto

internal class UIConfiguration(
    val horizontalUi: HorizontalUI,
    val verticalUi: VerticalUI,
    val paymentTextAr :String,
    val paymentTextEn : String
){
    internal companion object {
        /**
         * Picks the column of a position; START and END stay distinct from LEFT and RIGHT rather
         * than being resolved to a side here.
         */
        fun getHorizontalUI(uiPosition: UIPosition):HorizontalUI{
            return when(uiPosition){
                UIPosition.CENTER_END ,
                UIPosition.TOP_END ,
                UIPosition.BOTTOM_END -> HorizontalUI.END

                UIPosition.BOTTOM_START,
                UIPosition.CENTER_START,
                UIPosition.TOP_START -> HorizontalUI.START

                UIPosition.BOTTOM_RIGHT,
                UIPosition.CENTER_RIGHT,
                UIPosition.TOP_RIGHT  -> HorizontalUI.RIGHT

                UIPosition.BOTTOM_LEFT,
                UIPosition.CENTER_LEFT,
                UIPosition.TOP_LEFT -> HorizontalUI.LEFT

                // DEFAULT maps to HorizontalUI.DEFAULT, not CENTER; for example CENTER_TOP gives
                // CENTER here and TOP vertically.
                UIPosition.DEFAULT,-> HorizontalUI.DEFAULT
                UIPosition.CENTER ,
                UIPosition.CENTER_BOTTOM ,
                UIPosition.CENTER_TOP -> HorizontalUI.CENTER

            }
        }

        /**
         * Picks the row of a position: BOTTOM_START gives BOTTOM, CENTER_LEFT gives CENTER, and
         * TOP_END gives TOP.
         */
        fun getVerticalUI(uiPosition: UIPosition):VerticalUI{
            return when(uiPosition){
                UIPosition.CENTER_BOTTOM,
                UIPosition.BOTTOM_END ,
                UIPosition.BOTTOM_START,
                UIPosition.BOTTOM_LEFT,
                UIPosition.BOTTOM_RIGHT -> VerticalUI.BOTTOM

                UIPosition.CENTER_START ,
                UIPosition.CENTER_END ,
                UIPosition.CENTER,
                UIPosition.CENTER_LEFT,
                UIPosition.CENTER_RIGHT -> VerticalUI.CENTER

                UIPosition.CENTER_TOP,
                UIPosition.TOP_START ,
                UIPosition.TOP_END,
                UIPosition.TOP_LEFT,
                UIPosition.TOP_RIGHT -> VerticalUI.TOP

                UIPosition.DEFAULT -> VerticalUI.DEFAULT
            }
        }
    }
}
