/*
 * Inflates the status contents layout into this view as its parent during construction, then binds
 * a view holder for that layout to a model built from the same context and XML attributes.
 */
package com.fendaria.glucose.ext.cgmsystemorchestrator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fendaria.follow.R
import com.fendaria.follow.mobile.CgmStatusViewHolder

public class CgmStatusDisplay public constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val statusUi: CgmStatusViewHolder
    private val model: CgmStatusDisplayModel

    init {
        // The model is created before inflation so that it already exists when bind runs at the
        // end of init.
        this.model = CgmStatusDisplayModel(context, attrs)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.fendaria_glucose_statusview_contents, this, true)
        this.statusUi = CgmStatusViewHolder(root)
        this.statusUi.bind(model)
    }
}
