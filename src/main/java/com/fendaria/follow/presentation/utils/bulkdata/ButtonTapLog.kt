/*
 * Gson record of one button tap, with its name under "Name".
 */
package com.fendaria.follow.presentation.utils.bulkdata

import com.google.gson.annotations.SerializedName

data class ButtonTapLog(

        @SerializedName(value="Name")
        val name:String

)
