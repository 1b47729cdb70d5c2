/*
 * Adds nothing to RelativeLayout. Only the two-argument constructor exists, which is the one
 * LayoutInflater calls when a layout file inflates the view.
 */
package com.lordalia.stvgamesdk.plugin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The dialogs' RelativeLayout; no layout here sets a percent attribute. */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
