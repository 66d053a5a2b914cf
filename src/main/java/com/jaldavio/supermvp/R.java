package com.jaldavio.supermvp;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968998;
        public static final int fontProviderAuthority = 2130969000;
        public static final int fontProviderCerts = 2130969001;
        public static final int fontProviderFetchStrategy = 2130969002;
        public static final int fontProviderFetchTimeout = 2130969003;
        public static final int fontProviderPackage = 2130969004;
        public static final int fontProviderQuery = 2130969005;
        public static final int fontStyle = 2130969006;
        public static final int fontWeight = 2130969008;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100079;
        public static final int notification_icon_bg_color = 2131100080;
        public static final int ripple_material_light = 2131100182;
        public static final int secondary_text_default_material_light = 2131100186;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165298;
        public static final int compat_button_inset_vertical_material = 2131165299;
        public static final int compat_button_padding_horizontal_material = 2131165300;
        public static final int compat_button_padding_vertical_material = 2131165301;
        public static final int compat_control_corner_material = 2131165302;
        public static final int notification_action_icon_size = 2131165639;
        public static final int notification_action_text_size = 2131165640;
        public static final int notification_big_circle_margin = 2131165641;
        public static final int notification_content_margin_start = 2131165642;
        public static final int notification_large_icon_height = 2131165643;
        public static final int notification_large_icon_width = 2131165644;
        public static final int notification_main_column_padding_top = 2131165645;
        public static final int notification_media_narrow_margin = 2131165646;
        public static final int notification_right_icon_size = 2131165647;
        public static final int notification_right_side_padding_top = 2131165648;
        public static final int notification_small_icon_background_padding = 2131165649;
        public static final int notification_small_icon_size_as_large = 2131165650;
        public static final int notification_subtext_size = 2131165651;
        public static final int notification_top_pad = 2131165652;
        public static final int notification_top_pad_large_text = 2131165653;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231913;
        public static final int notification_bg = 2131231914;
        public static final int notification_bg_low = 2131231915;
        public static final int notification_bg_low_normal = 2131231916;
        public static final int notification_bg_low_pressed = 2131231917;
        public static final int notification_bg_normal = 2131231918;
        public static final int notification_bg_normal_pressed = 2131231919;
        public static final int notification_icon_background = 2131231920;
        public static final int notification_template_icon_bg = 2131231921;
        public static final int notification_template_icon_low_bg = 2131231922;
        public static final int notification_tile_bg = 2131231923;
        public static final int notify_panel_notification_icon_bg = 2131231924;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361860;
        public static final int action_divider = 2131361862;
        public static final int action_image = 2131361863;
        public static final int action_text = 2131361869;
        public static final int actions = 2131361870;
        public static final int async = 2131361977;
        public static final int blocking = 2131362048;
        public static final int chronometer = 2131362192;
        public static final int dataBinding = 2131362319;
        public static final int forever = 2131362588;
        public static final int icon = 2131362707;
        public static final int icon_group = 2131362709;
        public static final int info = 2131362740;
        public static final int italic = 2131362763;
        public static final int line1 = 2131362913;
        public static final int line3 = 2131362915;
        public static final int normal = 2131363113;
        public static final int notification_background = 2131363118;
        public static final int notification_main_column = 2131363119;
        public static final int notification_main_column_container = 2131363120;
        public static final int onAttachStateChangeListener = 2131363134;
        public static final int onDateChanged = 2131363135;
        public static final int right_icon = 2131363353;
        public static final int right_side = 2131363354;
        public static final int text = 2131364028;
        public static final int text2 = 2131364030;
        public static final int textWatcher = 2131364078;
        public static final int time = 2131364087;
        public static final int title = 2131364094;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427354;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558896;
        public static final int notification_action_tombstone = 2131558897;
        public static final int notification_template_custom_big = 2131558904;
        public static final int notification_template_icon_group = 2131558905;
        public static final int notification_template_part_chronometer = 2131558909;
        public static final int notification_template_part_time = 2131558910;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820621;
        public static final int status_bar_notification_info_overflow = 2131821228;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886562;
        public static final int TextAppearance_Compat_Notification_Info = 2131886563;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886565;
        public static final int TextAppearance_Compat_Notification_Time = 2131886568;
        public static final int TextAppearance_Compat_Notification_Title = 2131886570;
        public static final int Widget_Compat_NotificationActionContainer = 2131886803;
        public static final int Widget_Compat_NotificationActionText = 2131886804;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130968998,
                2130969006, 2130969007, 2130969008, 2130969897
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamily = {
                2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }

    }
}
