package com.brivotec.suanming.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A small five-star rating bar that shows a value and takes no input.
 */
public class MaterialRatingBar extends RatingBar {

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }
}
