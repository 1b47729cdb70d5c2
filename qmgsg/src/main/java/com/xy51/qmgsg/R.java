package com.xy51.qmgsg;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int layout_heightPercent=0x7f010001;
        public static final int layout_marginBottomPercent=0x7f010006;
        public static final int layout_marginEndPercent=0x7f010008;
        public static final int layout_marginLeftPercent=0x7f010003;
        public static final int layout_marginPercent=0x7f010002;
        public static final int layout_marginRightPercent=0x7f010005;
        public static final int layout_marginStartPercent=0x7f010007;
        public static final int layout_marginTopPercent=0x7f010004;
        public static final int layout_maxHeightPercent=0x7f01000b;
        public static final int layout_maxWidthPercent=0x7f01000a;
        public static final int layout_minHeightPercent=0x7f01000d;
        public static final int layout_minWidthPercent=0x7f01000c;
        public static final int layout_paddingBottomPercent=0x7f010010;
        public static final int layout_paddingLeftPercent=0x7f010011;
        public static final int layout_paddingPercent=0x7f01000e;
        public static final int layout_paddingRightPercent=0x7f010012;
        public static final int layout_paddingTopPercent=0x7f01000f;
        public static final int layout_textSizePercent=0x7f010009;
        public static final int layout_widthPercent=0x7f010000;
    }
    public static final class color {
        public static final int black=0x7f060000;
        public static final int blue=0x7f060001;
        public static final int colorAccent=0x7f060002;
        public static final int colorPrimary=0x7f060003;
        public static final int colorPrimaryDark=0x7f060004;
        public static final int colorWhite=0x7f060005;
        public static final int colorYellow=0x7f060006;
        public static final int translucence=0x7f060007;
        public static final int white=0x7f060008;
        public static final int xiaoy_bg=0x7f060009;
    }
    public static final class drawable {
        public static final int btn_close=0x7f020000;
        public static final int guest_bg=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int layer_list_progress_drawable=0x7f020004;
        public static final int login_menu_selector=0x7f020005;
        public static final int mt_white_dq01=0x7f020006;
        public static final int mt_white_dq02=0x7f020007;
        public static final int mt_white_dq03=0x7f020008;
        public static final int mt_white_dq04=0x7f020009;
        public static final int mt_white_dq05=0x7f02000a;
        public static final int mt_white_dq06=0x7f02000b;
        public static final int mt_white_dq07=0x7f02000c;
        public static final int mt_white_dq08=0x7f02000d;
        public static final int mt_white_dq09=0x7f02000e;
        public static final int mt_white_dq10=0x7f02000f;
        public static final int mt_white_dq11=0x7f020010;
        public static final int mt_white_dq12=0x7f020011;
        public static final int plugin_anim_loading_white=0x7f020012;
        public static final int shape_progressbar_bg=0x7f020013;
        public static final int shape_progressbar_progress1=0x7f020014;
        public static final int tag_btn_selector=0x7f020015;
        public static final int ui_ad=0x7f020016;
        public static final int update_icon=0x7f020017;
        public static final int update_store_bg=0x7f020018;
        public static final int xiaoy_bg=0x7f020019;
    }
    public static final class id {
        public static final int btn_clear_app=0x7f09000d;
        public static final int btn_exist=0x7f09000c;
        public static final int btn_go_on=0x7f09000e;
        public static final int btn_ok=0x7f090012;
        public static final int btn_reset=0x7f09000f;
        public static final int btn_show_view=0x7f090000;
        public static final int iv_icon=0x7f090003;
        public static final int iv_splash_view=0x7f090001;
        public static final int ll_btn_box=0x7f09000b;
        public static final int loading_anim=0x7f090013;
        public static final int pb_progress=0x7f090008;
        public static final int tv_current_size=0x7f090006;
        public static final int tv_last_time=0x7f09000a;
        public static final int tv_progress=0x7f090005;
        public static final int tv_speed=0x7f090009;
        public static final int tv_title=0x7f090010;
        public static final int tv_total_size=0x7f090007;
        public static final int tv_update_info=0x7f090011;
        public static final int tv_update_name=0x7f090004;
        public static final int tv_update_title=0x7f090002;
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
        public static final int activity_splash_screen=0x7f040001;
        public static final int layout_confirm=0x7f040002;
        public static final int layout_download_plugin=0x7f040003;
        public static final int layout_update_from_store=0x7f040004;
        public static final int plugin_loading_ui=0x7f040005;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
        public static final int ic_launcher_round=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
    }
    public static final class style {
        public static final int plugin_login_dialog_library=0x7f080000;
        public static final int zxing_CaptureDialogTheme=0x7f080001;
    }
    public static final class styleable {
        public static final int[] PercentLayout_Layout={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int PercentLayout_Layout_layout_heightPercent=1;
        public static final int PercentLayout_Layout_layout_marginBottomPercent=6;
        public static final int PercentLayout_Layout_layout_marginEndPercent=8;
        public static final int PercentLayout_Layout_layout_marginLeftPercent=3;
        public static final int PercentLayout_Layout_layout_marginPercent=2;
        public static final int PercentLayout_Layout_layout_marginRightPercent=5;
        public static final int PercentLayout_Layout_layout_marginStartPercent=7;
        public static final int PercentLayout_Layout_layout_marginTopPercent=4;
        public static final int PercentLayout_Layout_layout_maxHeightPercent=11;
        public static final int PercentLayout_Layout_layout_maxWidthPercent=10;
        public static final int PercentLayout_Layout_layout_minHeightPercent=13;
        public static final int PercentLayout_Layout_layout_minWidthPercent=12;
        public static final int PercentLayout_Layout_layout_paddingBottomPercent=16;
        public static final int PercentLayout_Layout_layout_paddingLeftPercent=17;
        public static final int PercentLayout_Layout_layout_paddingPercent=14;
        public static final int PercentLayout_Layout_layout_paddingRightPercent=18;
        public static final int PercentLayout_Layout_layout_paddingTopPercent=15;
        public static final int PercentLayout_Layout_layout_textSizePercent=9;
        public static final int PercentLayout_Layout_layout_widthPercent=0;
    }
    public static final class xml {
        public static final int file_paths=0x7f050000;
    }
}
