package com.zenbemex.numberkeyboard;

/** @noinspection ALL*/
public final class R {

    public static final class string {
        public static final int abc_action_bar_home_description = 2131951619;
        public static final int abc_action_bar_up_description = 2131951620;
        public static final int abc_action_menu_overflow_description = 2131951621;
        public static final int abc_action_mode_done = 2131951622;
        public static final int abc_activity_chooser_view_see_all = 2131951623;
        public static final int abc_activitychooserview_choose_application = 2131951624;
        public static final int abc_capital_off = 2131951625;
        public static final int abc_capital_on = 2131951626;
        public static final int abc_menu_alt_shortcut_label = 2131951627;
        public static final int abc_menu_ctrl_shortcut_label = 2131951628;
        public static final int abc_menu_delete_shortcut_label = 2131951629;
        public static final int abc_menu_enter_shortcut_label = 2131951630;
        public static final int abc_menu_function_shortcut_label = 2131951631;
        public static final int abc_menu_meta_shortcut_label = 2131951632;
        public static final int abc_menu_shift_shortcut_label = 2131951633;
        public static final int abc_menu_space_shortcut_label = 2131951634;
        public static final int abc_menu_sym_shortcut_label = 2131951635;
        public static final int abc_prepend_shortcut_label = 2131951636;
        public static final int abc_search_hint = 2131951637;
        public static final int abc_searchview_description_clear = 2131951638;
        public static final int abc_searchview_description_query = 2131951639;
        public static final int abc_searchview_description_search = 2131951640;
        public static final int abc_searchview_description_submit = 2131951641;
        public static final int abc_searchview_description_voice = 2131951642;
        public static final int abc_shareactionprovider_share_with = 2131951643;
        public static final int abc_shareactionprovider_share_with_application = 2131951644;
        public static final int abc_toolbar_collapse_description = 2131951645;
        public static final int numberkeyboard_eight = 2131954255;
        public static final int numberkeyboard_five = 2131954256;
        public static final int numberkeyboard_four = 2131954257;
        public static final int numberkeyboard_nine = 2131954258;
        public static final int numberkeyboard_one = 2131954259;
        public static final int numberkeyboard_seven = 2131954260;
        public static final int numberkeyboard_six = 2131954261;
        public static final int numberkeyboard_three = 2131954262;
        public static final int numberkeyboard_two = 2131954263;
        public static final int numberkeyboard_zero = 2131954264;
        public static final int search_menu_title = 2131954975;
        public static final int status_bar_notification_info_overflow = 2131955227;

        private string() {
        }
    }
}
