/*
 * Builds one callout tile by inflating the callout item layout into itself and holding its image,
 * title, subtitle and CallOutBadge views. CallOutGridLayout casts its children to this type.
 */
package com.fendaria.appsupport.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaria.follow.R;

public class DefaultCallOutItem extends RelativeLayout {

    private final ImageView calloutImage;
    private final TextView titleText;
    private final TextView subText;

    private final CallOutBadge badge;

    public DefaultCallOutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View container = LayoutInflater.from(context).inflate(R.layout.callout_item, this);
        calloutImage = container.findViewById(R.id.callout_image);
        titleText = container.findViewById(R.id.title_text);
        subText = container.findViewById(R.id.sub_text);
        badge = container.findViewById(R.id.badge);
    }

    /**
     * Only delegates to RelativeLayout; the visibility set here is what CallOutGridLayout reads to
     * push GONE tiles to the end.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

}
