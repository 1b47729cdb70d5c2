/*
 * Shows a score in a dialog by formatting it into the my_score string.
 */
package com.lordalia.stvgamesdk.plugin.scoremoudle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lordalia.stvgamesdk.plugin.R;
import com.lordalia.stvgamesdk.plugin.windows.BaseDialog;

public class ScoreDetailDialog extends BaseDialog {

    /**
     * The text is set after super returns, because BaseDialog's constructor has inflated the
     * layout by then. initView runs inside super, before score is available.
     */
    public ScoreDetailDialog(Context context, String score) {
        super(context);
        ((TextView) findViewById(R.id.tv_score_detail)).setText(context.getString(R.string.my_score, score));
    }

    @Override
    public int getLayout() {
        return R.layout.layout_score_detail;
    }

    @Override
    public void initView(View rootView) {
    }
}
