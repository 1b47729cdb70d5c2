/*
 * Builds each dialog in its constructor: no title, the subclass's layout inflated and set, a
 * translucent dark window background, then initView with the root. Because this runs inside super,
 * a subclass's getLayout and initView run before the subclass's own fields are assigned, so they
 * must not depend on those fields.
 */
package com.lordalia.stvgamesdk.plugin.windows;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * The plug-in's dialogs: the layout of getLayout is set, then handed to initView.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(context).inflate(getLayout(), null);
        setContentView(rootView);
        getWindow().setBackgroundDrawable(new ColorDrawable(getBackGroundColor()));
        initView(rootView);
    }

    public abstract int getLayout();

    public abstract void initView(View rootView);

    /**
     * The alpha byte E6 is 230 of 255, about 90% opaque.
     */
    public int getBackGroundColor() {
        return Color.parseColor("#E6202233");
    }

    /** A rounded solid background for view. */
    public void setLayoutShape(View view, int radius, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(Color.parseColor(color));
        view.setBackground(shape);
    }
}
