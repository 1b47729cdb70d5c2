/*
 * Builds a two-view bar in code, a button and then a white title of size 22 in scaled pixels,
 * added in that order so the button comes first in the LinearLayout; setTitleAndAction fills in
 * both later.
 */
package com.lordalia.stvgamesdk.plugin.windows;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The score centre's top bar: a back control and a title.
 */
public class ScoreTopBarLayout extends LinearLayout {

    private final Button back;
    private final TextView title;

    public ScoreTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        back = new Button(context);
        back.setText("返回");
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        addView(back);
        addView(title);
    }

    /**
     * Until this runs the title is empty and the button has no listener, so a press does nothing;
     * a second call replaces both.
     */
    public void setTitleAndAction(String text, OnClickListener backAction) {
        title.setText(text);
        back.setOnClickListener(backAction);
    }
}
