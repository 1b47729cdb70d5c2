/*
 * Adds nothing to LinearLayout. Only the two-argument constructor exists, which is the one
 * LayoutInflater calls when a layout file inflates the view.
 */
package com.lordalia.stvgamesdk.plugin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The dialogs' LinearLayout; no layout here sets a percent attribute. */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
