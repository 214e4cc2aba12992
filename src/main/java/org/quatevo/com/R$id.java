/*
 * Holds 1967 named int constants and nothing else: no state, no methods and no instances. The
 * values run one apart, from 2131361792 up to 2131363758, with no holes and no repeats, and they
 * rise as the names go down in character-code order. Each field is public static final and set
 * from a literal, so the language treats it as a constant variable. Code that refers to one gets
 * the number copied in when that code is compiled, so it keeps the old number until it is compiled
 * again. The constants can also stand as case labels in a switch, and because no two values are
 * equal, such labels cannot clash.
 */
package org.quatevo.com;

/**
 * Final, so no subclass can add members, and reached only through its static fields.
 */
public final class R$id {
  /**
   * Private and empty, so no instance can be made from outside; with every member static, an
   * instance would carry nothing anyway.
   */
  private R$id() {
  }

  /**
   * This is the lowest value, and each later field is one higher. Subtracting 2131361792 from a
   * value gives its offset in this list. For example, SHIFT at 2131361801 gives 9, which makes it
   * the tenth field.
   */
  public static final int ALT = 2131361792;

  /**
   * Only the alphabet decides the order, not meaning: BOTTOM_END comes before BOTTOM_LEFT,
   * BOTTOM_RIGHT and BOTTOM_START, so the values cannot be read as a corner order.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_LEFT = 2131361794;

  public static final int BOTTOM_RIGHT = 2131361795;

  public static final int BOTTOM_START = 2131361796;

  public static final int CTRL = 2131361797;

  public static final int FUNCTION = 2131361798;

  public static final int META = 2131361799;

  public static final int NO_DEBUG = 2131361800;

  public static final int SHIFT = 2131361801;

  public static final int SHOW_ALL = 2131361802;

  public static final int SHOW_PATH = 2131361803;

  public static final int SHOW_PROGRESS = 2131361804;

  public static final int SYM = 2131361805;

  /**
   * The TOP_ names sit after SYM because 'T' follows 'S'. The same four corner words then repeat
   * in the order END, LEFT, RIGHT, START, at offsets 14 to 17.
   */
  public static final int TOP_END = 2131361806;

  public static final int TOP_LEFT = 2131361807;

  public static final int TOP_RIGHT = 2131361808;

  public static final int TOP_START = 2131361809;

  /**
   * Capital letters have lower character codes than small ones, so the all-capital names above
   * take offsets 0 to 17. The run of names beginning with a small letter starts here, at offset 18
   * (2131361810).
   */
  public static final int abbreviationsBar = 2131361810;

  public static final int absa_bank_connected_service_menu = 2131361811;

  public static final int absa_bank_logo = 2131361812;

  public static final int accelerate = 2131361813;

  public static final int accept_font_bottom_sheet_action = 2131361814;

  public static final int accessibility_action_clickable_span = 2131361815;

  /**
   * The numeric suffixes sort as text, not as numbers: _0, _1, _10 to _19, _2, _20 to _29, _3,
   * _30, _31, then _4 to _9. A suffix cannot be added to this field's value to find another one.
   * For example, _2 is 2131361828, which is 12 above _0, not 2 above it.
   */
  public static final int accessibility_custom_action_0 = 2131361816;

  public static final int accessibility_custom_action_1 = 2131361817;

  /**
   * This field follows _1 directly, at 2131361818, because the text "10" sorts before "2".
   */
  public static final int accessibility_custom_action_10 = 2131361818;

  public static final int accessibility_custom_action_11 = 2131361819;

  public static final int accessibility_custom_action_12 = 2131361820;

  public static final int accessibility_custom_action_13 = 2131361821;

  public static final int accessibility_custom_action_14 = 2131361822;

  public static final int accessibility_custom_action_15 = 2131361823;

  public static final int accessibility_custom_action_16 = 2131361824;

  public static final int accessibility_custom_action_17 = 2131361825;

  public static final int accessibility_custom_action_18 = 2131361826;

  public static final int accessibility_custom_action_19 = 2131361827;

  /**
   * Suffix _2 lands here only after all ten of the _1x names, so it is 12 above _0.
   */
  public static final int accessibility_custom_action_2 = 2131361828;

  public static final int accessibility_custom_action_20 = 2131361829;

  public static final int accessibility_custom_action_21 = 2131361830;

  public static final int accessibility_custom_action_22 = 2131361831;

  public static final int accessibility_custom_action_23 = 2131361832;

  public static final int accessibility_custom_action_24 = 2131361833;

  public static final int accessibility_custom_action_25 = 2131361834;

  public static final int accessibility_custom_action_26 = 2131361835;

  public static final int accessibility_custom_action_27 = 2131361836;

  public static final int accessibility_custom_action_28 = 2131361837;

  public static final int accessibility_custom_action_29 = 2131361838;

  /**
   * Only two names start with 3, _30 and _31, so _4 follows three steps later, at 2131361842.
   */
  public static final int accessibility_custom_action_3 = 2131361839;

  public static final int accessibility_custom_action_30 = 2131361840;

  public static final int accessibility_custom_action_31 = 2131361841;

  public static final int accessibility_custom_action_4 = 2131361842;

  public static final int accessibility_custom_action_5 = 2131361843;

  public static final int accessibility_custom_action_6 = 2131361844;

  public static final int accessibility_custom_action_7 = 2131361845;

  public static final int accessibility_custom_action_8 = 2131361846;

  public static final int accessibility_custom_action_9 = 2131361847;

  /**
   * A name that is a prefix of another comes first. That is why action_bar sits just before
   * action_bar_activity_content, and action_bar_title closes the group at 2131361854.
   */
  public static final int action_bar = 2131361848;

  public static final int action_bar_activity_content = 2131361849;

  public static final int action_bar_container = 2131361850;

  public static final int action_bar_root = 2131361851;

  public static final int action_bar_spinner = 2131361852;

  public static final int action_bar_subtitle = 2131361853;

  public static final int action_bar_title = 2131361854;

  public static final int action_btn_lay = 2131361855;

  public static final int action_container = 2131361856;

  public static final int action_context_bar = 2131361857;

  public static final int action_dashboard_community = 2131361858;

  public static final int action_dashboard_home = 2131361859;

  public static final int action_dashboard_premium = 2131361860;

  public static final int action_delete_task = 2131361861;

  public static final int action_divider = 2131361862;

  public static final int action_due_date = 2131361863;

  public static final int action_edit_task = 2131361864;

  public static final int action_finance_budget = 2131361865;

  public static final int action_finance_home = 2131361866;

  public static final int action_finance_loans = 2131361867;

  public static final int action_finance_savings = 2131361868;

  public static final int action_finance_trend = 2131361869;

  public static final int action_image = 2131361870;

  public static final int action_journal = 2131361871;

  public static final int action_mark_done = 2131361872;

  public static final int action_menu_divider = 2131361873;

  public static final int action_menu_presenter = 2131361874;

  public static final int action_mode_bar = 2131361875;

  public static final int action_mode_bar_stub = 2131361876;

  public static final int action_mode_close_button = 2131361877;

  public static final int action_productivity_calendar = 2131361878;

  public static final int action_productivity_notes = 2131361879;

  public static final int action_productivity_summary = 2131361880;

  public static final int action_productivity_tasks = 2131361881;

  public static final int action_start_timer = 2131361882;

  public static final int action_text = 2131361883;

  public static final int action_trivia = 2131361884;

  public static final int actions = 2131361885;

  public static final int active_task_list_text_view = 2131361886;

  public static final int activity_add_savings_form_close_view = 2131361887;

  public static final int activity_add_savings_form_layout = 2131361888;

  public static final int activity_chooser_view_content = 2131361889;

  public static final int activity_finance_amount_images_recycler_view = 2131361890;

  public static final int activity_form_close_view = 2131361891;

  public static final int activity_lend_form_close_view = 2131361892;

  public static final int activity_register_view = 2131361893;

  public static final int activity_signin_view = 2131361894;

  /**
   * The bare name add sorts ahead of every longer name that starts with add_, so it takes
   * 2131361895 and add_audio_meta_app_bar follows at 2131361896.
   */
  public static final int add = 2131361895;

  public static final int add_audio_meta_app_bar = 2131361896;

  public static final int add_budget_fab = 2131361897;

  public static final int add_entry_view = 2131361898;

  public static final int add_expense_fab = 2131361899;

  public static final int add_habit_form_icon_container = 2131361900;

  public static final int add_income_chip = 2131361901;

  public static final int add_journal_fab = 2131361902;

  public static final int add_note_fab = 2131361903;

  public static final int add_payments_to_lp_button = 2131361904;

  public static final int add_repayment_fab = 2131361905;

  public static final int add_savings_goal_form_bank_savings_radio = 2131361906;

  public static final int add_savings_goal_form_personal_savings_radio = 2131361907;

  public static final int add_savings_goal_form_radio_group = 2131361908;

  public static final int add_savings_goal_image_list = 2131361909;

  public static final int add_savings_goal_interest_rate_form = 2131361910;

  public static final int add_task_fab = 2131361911;

  public static final int add_task_lists_fab = 2131361912;

  public static final int add_task_main_view = 2131361913;

  public static final int add_tasks_fab = 2131361914;

  public static final int add_to_task_list_text_view = 2131361915;

  public static final int add_to_task_list_view = 2131361916;

  public static final int additional_notes_edit_text = 2131361917;

  public static final int adjust_height = 2131361918;

  public static final int adjust_width = 2131361919;

  public static final int afrimoney_connected_service_menu = 2131361920;

  public static final int afrimoney_logo = 2131361921;

  public static final int agree_button = 2131361922;

  public static final int airtel_money_ug_menu = 2131361923;

  public static final int airtel_uganda_logo = 2131361924;

  public static final int alarm_clock = 2131361925;

  public static final int alertTitle = 2131361926;

  public static final int aligned = 2131361927;

  public static final int all = 2131361928;

  public static final int alphabetical_order_icon = 2131361929;

  public static final int alt_to_grid_view = 2131361930;

  public static final int always = 2131361931;

  public static final int amount_edit_text = 2131361932;

  public static final int amount_fully_paid_back_tick = 2131361933;

  public static final int amount_text = 2131361934;

  public static final int amount_text_view = 2131361935;

  public static final int androidx_window_activity_scope = 2131361936;

  public static final int animateToEnd = 2131361937;

  public static final int animateToStart = 2131361938;

  public static final int annual_billing_period_option_text_view = 2131361939;

  public static final int annual_subscription_details_text_view = 2131361940;

  public static final int annual_subscription_option_view = 2131361941;

  public static final int answer_text = 2131361942;

  public static final int answers_recyclerview = 2131361943;

  public static final int anytime_habit_image_view = 2131361944;

  public static final int anytime_habits_card_view = 2131361945;

  public static final int anytime_habits_recycler_view = 2131361946;

  public static final int app_bar_layout_top = 2131361947;

  public static final int app_bar_top = 2131361948;

  public static final int apply_interest_radio_button = 2131361949;

  public static final int approve_import_button = 2131361950;

  public static final int arc = 2131361951;

  public static final int asConfigured = 2131361952;

  public static final int async = 2131361953;

  public static final int attach_image_list = 2131361954;

  public static final int audio_meta_recording_title_edit_text = 2131361955;

  public static final int audio_meta_start_recording = 2131361956;

  public static final int audio_recorder_timer_text_view = 2131361957;

  /**
   * These three lines show how the characters rank. The bare name auto comes first. autoComplete
   * comes next, because 'C' (67) is lower than '_' (95). auto_sync_image_view only comes after the
   * two autoCompleteTo names.
   */
  public static final int auto = 2131361958;

  public static final int autoComplete = 2131361959;

  public static final int autoCompleteToEnd = 2131361960;

  public static final int autoCompleteToStart = 2131361961;

  /**
   * The auto_sync group starts here because the underscore's code is higher than any capital
   * letter's, so it falls after all the autoComplete names.
   */
  public static final int auto_sync_image_view = 2131361962;

  public static final int auto_sync_is_off_popup_view = 2131361963;

  public static final int auto_sync_off_popup_dismiss_view = 2131361964;

  public static final int auto_sync_tap_target_view = 2131361965;

  public static final int auto_sync_text_view = 2131361966;

  public static final int avatarImageView = 2131361967;

  public static final int avatar_recycler_view = 2131361968;

  public static final int back_icon = 2131361969;

  public static final int balance_carry_forward_month_text_view = 2131361970;

  public static final int balance_carry_forward_progress_bar = 2131361971;

  public static final int balance_carry_forward_recycler_view = 2131361972;

  public static final int balance_carry_forward_toolbar = 2131361973;

  public static final int balance_text_view = 2131361974;

  public static final int bank_savings_interest_rate_holder = 2131361975;

  public static final int banner_image_view = 2131361976;

  public static final int barrier = 2131361977;

  public static final int baseline = 2131361978;

  public static final int beginOnFirstDraw = 2131361979;

  public static final int beginning = 2131361980;

  public static final int biannual_subscription_description_text_view = 2131361981;

  public static final int biannual_subscription_option_view = 2131361982;

  public static final int biannual_subscription_pricing_description = 2131361983;

  public static final int blocking = 2131361984;

  public static final int borrow_action_view = 2131361985;

  public static final int borrow_submit_button = 2131361986;

  public static final int borrower_name_edit_text = 2131361987;

  public static final int borrower_name_text_view = 2131361988;

  public static final int borrowing_container = 2131361989;

  public static final int borrowing_form_progress_bar = 2131361990;

  public static final int borrowing_recycler_view = 2131361991;

  public static final int bottom = 2131361992;

  public static final int bottom_nav_view = 2131361993;

  public static final int bottom_sheet_auto_forward_balance_action_view = 2131361994;

  public static final int bottom_sheet_carry_forward_message_text_view = 2131361995;

  public static final int bottom_sheet_do_not_forward_balance_action_view = 2131361996;

  public static final int bottom_sheet_forward_balance_action_view = 2131361997;

  public static final int bottom_sheet_never_ask_forward_balance_action_view = 2131361998;

  public static final int bottom_sheet_shade_view = 2131361999;

  /**
   * Worked check of the offset rule: 2131362000 minus 2131361792 is 208, so this is the 209th
   * field.
   */
  public static final int bottom_view_holder = 2131362000;

  public static final int bounce = 2131362001;

  public static final int budget_amount_text_view = 2131362002;

  public static final int budget_expenses_recycler_view = 2131362003;

  public static final int budget_form_amount_edit_text = 2131362004;

  public static final int budget_form_closed_time_radio_button = 2131362005;

  public static final int budget_form_ext_fab = 2131362006;

  public static final int budget_form_monthly_radio_button = 2131362007;

  public static final int budget_form_name_edit_text = 2131362008;

  public static final int budget_form_one_time_radio_button = 2131362009;

  public static final int budget_form_open_radio_button = 2131362010;

  public static final int budget_frequency_image_view = 2131362011;

  public static final int budget_frequency_radio_view = 2131362012;

  /**
   * Names that belong together can be spread apart by sorting. budget_green_progress_bar is
   * 2131362013, budget_orange_progress_bar is 2131362016 and budget_red_progress_bar is
   * 2131362018, with unrelated budget_ names in between.
   */
  public static final int budget_green_progress_bar = 2131362013;

  public static final int budget_list_progress_bar = 2131362014;

  public static final int budget_list_recycler_view = 2131362015;

  public static final int budget_orange_progress_bar = 2131362016;

  public static final int budget_pending_amount_text_view = 2131362017;

  public static final int budget_red_progress_bar = 2131362018;

  public static final int budget_schedule_text_view_label = 2131362019;

  public static final int budget_spent_amount_text_view = 2131362020;

  public static final int budget_type_icon_view = 2131362021;

  public static final int budget_type_image_view = 2131362022;

  public static final int budget_type_radio_view = 2131362023;

  public static final int budget_type_text_view_label = 2131362024;

  public static final int budget_view_no_data_layout = 2131362025;

  public static final int budgets_container = 2131362026;

  public static final int budgets_recycler_view = 2131362027;

  public static final int butt = 2131362028;

  public static final int buttonPanel = 2131362029;

  /**
   * Same rule as for auto: the bare name calendar comes first, then the capitalised names from
   * calendarContainer to calendarViewPager, and only then the calendar_ names from 2131362035 on.
   */
  public static final int calendar = 2131362030;

  public static final int calendarContainer = 2131362031;

  public static final int calendarGridView = 2131362032;

  public static final int calendarHeader = 2131362033;

  public static final int calendarViewPager = 2131362034;

  public static final int calendar_date_container = 2131362035;

  public static final int calendar_date_no_data_view = 2131362036;

  public static final int calendar_events_nodata_date_text_view = 2131362037;

  public static final int calendar_events_nodata_day_of_week_title_textView = 2131362038;

  public static final int calendar_fragment_add_fab = 2131362039;

  public static final int calendar_icon = 2131362040;

  public static final int calendar_icon_view = 2131362041;

  public static final int calendar_image = 2131362042;

  public static final int calendar_nested_scroll_view = 2131362043;

  public static final int calendar_progress_bar = 2131362044;

  public static final int cancel_action = 2131362045;

  public static final int cancel_button = 2131362046;

  public static final int cancel_message = 2131362047;

  public static final int cancel_target_reached = 2131362048;

  public static final int categories_recycler_view = 2131362049;

  public static final int category_image = 2131362050;

  public static final int category_name = 2131362051;

  public static final int category_points = 2131362052;

  public static final int category_progress_bar = 2131362053;

  public static final int center = 2131362054;

  public static final int centerCrop = 2131362055;

  public static final int centerInside = 2131362056;

  public static final int center_horizontal = 2131362057;

  public static final int center_vertical = 2131362058;

  public static final int chain = 2131362059;

  public static final int chains = 2131362060;

  public static final int challenge_image = 2131362061;

  public static final int char_bar_view = 2131362062;

  public static final int chart_progress = 2131362063;

  public static final int charts_card_view = 2131362064;

  public static final int check_circle_image_view = 2131362065;

  public static final int checkbox = 2131362066;

  public static final int checked = 2131362067;

  public static final int checklist_select_recycler_view = 2131362068;

  public static final int choose_habit_label = 2131362069;

  public static final int chronometer = 2131362070;

  public static final int circle_center = 2131362071;

  public static final int classic = 2131362072;

  public static final int clear_text = 2131362073;

  public static final int clip_horizontal = 2131362074;

  public static final int clip_vertical = 2131362075;

  public static final int clock = 2131362076;

  public static final int clock_image = 2131362077;

  public static final int clockwise = 2131362078;

  public static final int close = 2131362079;

  public static final int close_action_view = 2131362080;

  public static final int close_avatar_bottom_sheet = 2131362081;

  public static final int close_bottom_sheet = 2131362082;

  public static final int close_button = 2131362083;

  public static final int close_note_form = 2131362084;

  public static final int close_pop_up_view = 2131362085;

  public static final int close_premium = 2131362086;

  public static final int close_task_list_bottom_sheet = 2131362087;

  public static final int close_timer_bottom_sheet = 2131362088;

  public static final int code_verification_progress_view = 2131362089;

  public static final int collapseActionView = 2131362090;

  public static final int collections_image_bicycle = 2131362091;

  public static final int collections_image_food_and_drinks = 2131362092;

  public static final int collections_image_household = 2131362093;

  public static final int collections_image_hygiene = 2131362094;

  public static final int collections_image_lifestyle = 2131362095;

  public static final int collections_image_outdoor = 2131362096;

  public static final int collections_image_sports = 2131362097;

  public static final int collections_image_work_education = 2131362098;

  public static final int color_holder = 2131362099;

  public static final int color_indicator = 2131362100;

  public static final int color_recycler_view = 2131362101;

  public static final int community_finance_rank_view = 2131362102;

  public static final int community_habits_rank_view = 2131362103;

  public static final int community_journaling_rank_view = 2131362104;

  public static final int community_leaderboard_bronze_recycler_view = 2131362105;

  public static final int community_leaderboard_gold_recycler_view = 2131362106;

  public static final int community_leaderboard_silver_recycler_view = 2131362107;

  public static final int community_productivity_rank_view = 2131362108;

  public static final int community_trivia_rank_view = 2131362109;

  public static final int completed_categories_recycler_view = 2131362110;

  public static final int completed_habits_recycler_view = 2131362111;

  public static final int completed_tasks_container = 2131362112;

  public static final int completed_tasks_count = 2131362113;

  public static final int completed_tasks_dropdown_icon = 2131362114;

  public static final int completed_tasks_dropdown_layout = 2131362115;

  public static final int completed_tasks_recycler_view = 2131362116;

  public static final int completed_tasks_text_view = 2131362117;

  public static final int completed_tasks_title_text_view = 2131362118;

  public static final int completed_text_view = 2131362119;

  public static final int compress = 2131362120;

  public static final int confirm_button = 2131362121;

  public static final int congratulations_text_view = 2131362122;

  public static final int container = 2131362123;

  public static final int content = 2131362124;

  public static final int contentPanel = 2131362125;

  public static final int contiguous = 2131362126;

  public static final int continue_button = 2131362127;

  public static final int coop_bank_connected_service_menu = 2131362128;

  public static final int cooperative_bank_logo = 2131362129;

  public static final int coordinator = 2131362130;

  public static final int correct_check = 2131362131;

  public static final int cos = 2131362132;

  public static final int counter_add_image_view = 2131362133;

  public static final int counter_amount_text_view = 2131362134;

  public static final int counter_minimize_image_view = 2131362135;

  public static final int counterclockwise = 2131362136;

  public static final int country_text_view = 2131362137;

  public static final int cradle = 2131362138;

  public static final int created_time = 2131362139;

  public static final int credit_dashboard_tab_layout = 2131362140;

  public static final int credit_go_premium_bottom_sheet_view = 2131362141;

  public static final int credit_interest_rate_holder = 2131362142;

  public static final int credit_viewpager = 2131362143;

  public static final int currency_code_picker_recycler_view = 2131362144;

  public static final int currency_code_picker_search = 2131362145;

  public static final int currentDateLabel = 2131362146;

  public static final int current_month_balance_value_text_view = 2131362147;

  public static final int custom = 2131362148;

  public static final int customPanel = 2131362149;

  public static final int custom_calendar_recycler_view = 2131362150;

  public static final int custom_calendar_toggle_close_dates_view = 2131362151;

  public static final int custom_credit_form_add_icon_image_view = 2131362152;

  public static final int custom_goal_form_add_icon_image_view = 2131362153;

  public static final int custom_goal_form_submit_button = 2131362154;

  public static final int custom_ledger_already_exists_text_view = 2131362155;

  public static final int custom_ledger_close_pop_up_view = 2131362156;

  public static final int custom_ledger_icons_recycler_view = 2131362157;

  public static final int custom_toast_description_view = 2131362158;

  public static final int custom_toast_icon = 2131362159;

  public static final int custom_toast_title_view = 2131362160;

  public static final int cut = 2131362161;

  public static final int dahab_logo = 2131362162;

  public static final int dangling_pro_text = 2131362163;

  public static final int dark = 2131362164;

  public static final int dashboard_edit_fab = 2131362165;

  public static final int dashboard_expenses_recycler_view = 2131362166;

  public static final int dashboard_habits_icon = 2131362167;

  public static final int dashboard_habits_recycler_view = 2131362168;

  public static final int dashboard_line_chat = 2131362169;

  public static final int dashboard_main_bottom_navigation = 2131362170;

  public static final int dashboard_main_view_pager = 2131362171;

  public static final int dashboard_pending_work_text_view = 2131362172;

  public static final int dashboard_scrollview = 2131362173;

  public static final int dashboard_supported_card_close_view = 2131362174;

  public static final int dashboard_supported_card_container = 2131362175;

  public static final int dashboard_supported_connect_view = 2131362176;

  public static final int dashboard_tasks_recycler_view = 2131362177;

  public static final int date = 2131362178;

  public static final int date_amount_container = 2131362179;

  public static final int date_count_view = 2131362180;

  public static final int date_created_icon = 2131362181;

  public static final int date_holder = 2131362182;

  public static final int date_picker_actions = 2131362183;

  public static final int date_tasks_count = 2131362184;

  public static final int date_text = 2131362185;

  public static final int date_text_view = 2131362186;

  public static final int date_title_text_view = 2131362187;

  public static final int dayIcon = 2131362188;

  public static final int dayLabel = 2131362189;

  public static final int day_card_holder = 2131362190;

  public static final int days_description = 2131362191;

  public static final int days_text_view = 2131362192;

  public static final int deadline_text_view = 2131362193;

  public static final int deadline_view = 2131362194;

  public static final int decelerate = 2131362195;

  public static final int decelerateAndComplete = 2131362196;

  public static final int decimal = 2131362197;

  public static final int decor_content_parent = 2131362198;

  public static final int default_activity_button = 2131362199;

  public static final int default_dashboard_date_text_view = 2131362200;

  public static final int default_dashboard_progress_bar = 2131362201;

  public static final int delete_habit_action_view = 2131362202;

  public static final int delete_icon = 2131362203;

  public static final int deltaRelative = 2131362204;

  public static final int deposits_layout = 2131362205;

  public static final int desciption_text = 2131362206;

  public static final int description_text_view = 2131362207;

  public static final int design_bottom_sheet = 2131362208;

  public static final int design_menu_item_action_area = 2131362209;

  public static final int design_menu_item_action_area_stub = 2131362210;

  public static final int design_menu_item_text = 2131362211;

  public static final int design_navigation_view = 2131362212;

  public static final int detailed_delete_action_menu = 2131362213;

  public static final int detailed_edit_action_menu = 2131362214;

  public static final int dial_pad_date_select_view = 2131362215;

  public static final int dial_pad_notes_images_select_view = 2131362216;

  public static final int dial_pad_notes_notes_select_view = 2131362217;

  public static final int dialog_button = 2131362218;

  public static final int dialog_cancel = 2131362219;

  public static final int dialog_checklist_close_action_view = 2131362220;

  public static final int dialog_checklist_select_search_edit_text = 2131362221;

  public static final int dialog_choose_avatar_view = 2131362222;

  public static final int dialog_choose_existing_photo_view = 2131362223;

  public static final int dialog_currency_picker_close_view = 2131362224;

  public static final int dialog_got_it = 2131362225;

  public static final int dialog_journal_submit_close_view = 2131362226;

  public static final int dialog_journal_tag_name_edit_text = 2131362227;

  public static final int dialog_journal_tag_selected_recycler_view = 2131362228;

  public static final int dialog_location_country_selector_spinner = 2131362229;

  public static final int dialog_message = 2131362230;

  public static final int dialog_ok = 2131362231;

  public static final int dialog_take_photo_view = 2131362232;

  public static final int dialog_task_notes_view = 2131362233;

  public static final int dimensions = 2131362234;

  public static final int direct = 2131362235;

  public static final int disableHome = 2131362236;

  public static final int disablePostScroll = 2131362237;

  public static final int disableScroll = 2131362238;

  public static final int disagree_button = 2131362239;

  public static final int disclaimer_scroller = 2131362240;

  public static final int disclaimer_text_view = 2131362241;

  public static final int disjoint = 2131362242;

  public static final int divider = 2131362243;

  public static final int dollar_image = 2131362244;

  public static final int done_button = 2131362245;

  public static final int dot_image_view = 2131362246;

  public static final int dragDown = 2131362247;

  public static final int dragEnd = 2131362248;

  public static final int dragLeft = 2131362249;

  public static final int dragRight = 2131362250;

  public static final int dragStart = 2131362251;

  public static final int dragUp = 2131362252;

  public static final int dropdown_icon = 2131362253;

  public static final int dropdown_layout = 2131362254;

  public static final int dropdown_menu = 2131362255;

  public static final int due_date_icon = 2131362256;

  public static final int due_date_text_view = 2131362257;

  public static final int due_icon = 2131362258;

  public static final int earnings_image = 2131362259;

  public static final int easeIn = 2131362260;

  public static final int easeInOut = 2131362261;

  public static final int easeOut = 2131362262;

  public static final int ecobank_bank_connected_service_menu = 2131362263;

  public static final int ecobank_logo = 2131362264;

  public static final int econent_money_zw_menu = 2131362265;

  public static final int edahab_money_somalia_menu = 2131362266;

  public static final int edge = 2131362267;

  public static final int edit_action_text_view = 2131362268;

  public static final int edit_action_view = 2131362269;

  public static final int edit_icon = 2131362270;

  public static final int edit_icon_view = 2131362271;

  public static final int edit_query = 2131362272;

  public static final int edit_text_id = 2131362273;

  public static final int elastic = 2131362274;

  public static final int email_error_message = 2131362275;

  public static final int embed = 2131362276;

  public static final int emoji_list_recycler_view = 2131362277;

  public static final int emoji_select_instructions_description = 2131362278;

  public static final int emoji_select_toolbar = 2131362279;

  public static final int emoji_selection_bottom_sheet = 2131362280;

  public static final int empty_view = 2131362281;

  public static final int end = 2131362282;

  public static final int endToStart = 2131362283;

  public static final int enterAlways = 2131362284;

  public static final int enterAlwaysCollapsed = 2131362285;

  public static final int entry_image_container = 2131362286;

  public static final int entry_image_text_view = 2131362287;

  public static final int entry_images_recycler_view = 2131362288;

  public static final int equity_bank_connected_service_menu = 2131362289;

  public static final int equity_bank_logo = 2131362290;

  public static final int escape = 2131362291;

  public static final int evening_habits_card_view = 2131362292;

  public static final int evening_habits_recycler_view = 2131362293;

  public static final int exclamation_image_view = 2131362294;

  public static final int exitUntilCollapsed = 2131362295;

  public static final int exit_message = 2131362296;

  public static final int exit_timer_action_view = 2131362297;

  public static final int expand_activities_button = 2131362298;

  public static final int expanded_habit_options_bottom_sheet_view = 2131362299;

  public static final int expanded_habit_options_recycler_view = 2131362300;

  public static final int expanded_menu = 2131362301;

  public static final int expense_action_view = 2131362302;

  public static final int expense_notes_action_edit_text = 2131362303;

  public static final int expense_notes_bottom_sheet_view = 2131362304;

  public static final int expense_notes_cancel_action_view = 2131362305;

  public static final int expense_notes_save_button = 2131362306;

  public static final int expense_text_view = 2131362307;

  public static final int expenses_dropdown_icon = 2131362308;

  public static final int expenses_dropdown_layout = 2131362309;

  public static final int expenses_title_text_view = 2131362310;

  public static final int explore_button = 2131362311;

  public static final int extended_month_header_view = 2131362312;

  public static final int extended_month_swipe_back_view = 2131362313;

  public static final int extended_month_swipe_forward_view = 2131362314;

  public static final int extended_time_picker_hour_number_picker = 2131362315;

  public static final int extended_time_picker_minutes_number_picker = 2131362316;

  public static final int extended_time_picker_seconds_number_picker = 2131362317;

  public static final int fade = 2131362318;

  public static final int family_bank_connected_service_menu = 2131362319;

  public static final int family_bank_logo = 2131362320;

  public static final int feature_description_text_view = 2131362321;

  public static final int feature_title_text_view = 2131362322;

  public static final int fees_amount_edit_text = 2131362323;

  public static final int fees_submit_button = 2131362324;

  public static final int fifth_code_edit_text = 2131362325;

  public static final int fill = 2131362326;

  public static final int fill_horizontal = 2131362327;

  public static final int fill_vertical = 2131362328;

  public static final int filled = 2131362329;

  public static final int finance_action_view = 2131362330;

  public static final int finance_add_category_button = 2131362331;

  public static final int finance_add_fab = 2131362332;

  public static final int finance_amount_form_progress_bar = 2131362333;

  public static final int finance_amount_form_view = 2131362334;

  public static final int finance_amount_notes_icon = 2131362335;

  public static final int finance_attachments_count_text_view = 2131362336;

  public static final int finance_attachments_holder = 2131362337;

  public static final int finance_balance_forward_bottom_sheet_view = 2131362338;

  public static final int finance_charts_data_view = 2131362339;

  public static final int finance_charts_no_data_view = 2131362340;

  public static final int finance_credit_no_data_view = 2131362341;

  public static final int finance_detailed_delete_action_menu = 2131362342;

  public static final int finance_detailed_edit_action_menu = 2131362343;

  public static final int finance_detailed_toolbar = 2131362344;

  public static final int finance_entries_recycler_view = 2131362345;

  public static final int finance_entry_category_radio_group = 2131362346;

  public static final int finance_entry_category_radio_group_expense = 2131362347;

  public static final int finance_entry_category_radio_group_income = 2131362348;

  public static final int finance_entry_save_button = 2131362349;

  public static final int finance_form_number_keyboard = 2131362350;

  public static final int finance_form_options_recycler_view = 2131362351;

  public static final int finance_form_search_edit_text = 2131362352;

  public static final int finance_form_search_no_data_create_view = 2131362353;

  public static final int finance_form_search_no_data_view = 2131362354;

  public static final int finance_icon = 2131362355;

  public static final int finance_import_bottom_sheet_view = 2131362356;

  public static final int finance_import_ledger_selection_bottom_sheet_view = 2131362357;

  public static final int finance_input_amount_edit_text = 2131362358;

  public static final int finance_input_date_text_view = 2131362359;

  public static final int finance_input_notes_text_view = 2131362360;

  public static final int finance_main_bottom_navigation = 2131362361;

  public static final int finance_main_data_container = 2131362362;

  public static final int finance_main_edit_currency_action_menu = 2131362363;

  /**
   * The trailing 2 makes this name longer than the one before it with the same start, so it sorts
   * straight after it and is one higher, at 2131362364.
   */
  public static final int finance_main_edit_currency_action_menu2 = 2131362364;

  public static final int finance_main_enable_bank_action_menu = 2131362365;

  public static final int finance_main_enable_mpesa_action_menu = 2131362366;

  public static final int finance_main_import_csv_action_menu = 2131362367;

  public static final int finance_main_progress_bar = 2131362368;

  public static final int finance_main_toolbar = 2131362369;

  public static final int finance_main_view_pager = 2131362370;

  public static final int finance_medal_image_view = 2131362371;

  public static final int finance_meta_holder = 2131362372;

  public static final int finance_nav_arrow = 2131362373;

  public static final int finance_no_data_main_progress_bar = 2131362374;

  public static final int finance_no_data_view = 2131362375;

  public static final int finance_recycler_view_card_view = 2131362376;

  public static final int finance_selected_month_chip = 2131362377;

  public static final int finance_selected_month_chip_no_data_view = 2131362378;

  public static final int finance_summary_cards_container = 2131362379;

  public static final int finance_summary_green_card = 2131362380;

  public static final int finance_summary_red_card = 2131362381;

  public static final int finance_unranked_image_view = 2131362382;

  public static final int fingerprint = 2131362383;

  public static final int fingerprint_description = 2131362384;

  public static final int fingerprint_error = 2131362385;

  public static final int fingerprint_icon = 2131362386;

  public static final int fingerprint_subtitle = 2131362387;

  public static final int first_code_edit_text = 2131362388;

  public static final int first_position_streak_image_view = 2131362389;

  public static final int first_position_streak_text_view = 2131362390;

  public static final int first_position_user_avatar_frame_layout = 2131362391;

  public static final int first_position_user_avatar_image_view = 2131362392;

  /**
   * The first_position_ names form a block of nine one apart, from 2131362389 to 2131362397. The
   * second_position_ and third_position_ blocks below have the same nine endings in the same
   * order, so one ending sits at the same offset inside each block.
   */
  public static final int first_position_user_letter_bg = 2131362393;

  public static final int first_position_user_letter_text_view = 2131362394;

  public static final int first_position_user_name_status = 2131362395;

  public static final int first_position_user_name_text_view = 2131362396;

  public static final int first_position_view = 2131362397;

  public static final int fitCenter = 2131362398;

  public static final int fitEnd = 2131362399;

  public static final int fitStart = 2131362400;

  public static final int fitToContents = 2131362401;

  public static final int fitXY = 2131362402;

  public static final int fixed = 2131362403;

  public static final int flip = 2131362404;

  public static final int floating = 2131362405;

  public static final int font_options_recycler_view = 2131362406;

  public static final int font_selection_actions_bottom_sheet = 2131362407;

  public static final int forever = 2131362408;

  public static final int forgot_password = 2131362409;

  public static final int forward = 2131362410;

  public static final int forwardButton = 2131362411;

  public static final int fourth_code_edit_text = 2131362412;

  public static final int fragment_accounts_recycler_view = 2131362413;

  public static final int fragment_container_view_tag = 2131362414;

  public static final int fragment_credit_fab = 2131362415;

  public static final int fragment_list_no_data_text_view = 2131362416;

  public static final int fragment_projects_list_view_pager = 2131362417;

  public static final int fragment_savings_account_add_account_fab = 2131362418;

  public static final int fragment_savings_account_recycler_view = 2131362419;

  public static final int fragment_savings_goal_detailed_add_deposit_fab = 2131362420;

  public static final int fragment_savings_goal_detailed_withdraw_deposit_fab = 2131362421;

  public static final int fridayLabel = 2131362422;

  public static final int from_text_view = 2131362423;

  public static final int from_time_holder = 2131362424;

  public static final int full_image_view = 2131362425;

  public static final int fullscreen_header = 2131362426;

  public static final int general_balance_text_view = 2131362427;

  public static final int general_month_expenses = 2131362428;

  public static final int general_month_income = 2131362429;

  public static final int generic_journal_form_progress_bar = 2131362430;

  public static final int generic_note_form_progress_bar = 2131362431;

  public static final int generic_web_view = 2131362432;

  public static final int ghost_view = 2131362433;

  public static final int ghost_view_holder = 2131362434;

  public static final int go_premium_card_view = 2131362435;

  public static final int go_premium_detailed_message_view = 2131362436;

  public static final int go_premium_title_view = 2131362437;

  public static final int goal_form_amount_edit_text = 2131362438;

  public static final int goal_form_name_edit_text = 2131362439;

  public static final int goal_form_notes_edit_text = 2131362440;

  public static final int gone = 2131362441;

  public static final int got_it = 2131362442;

  public static final int graph = 2131362443;

  public static final int graph_wrap = 2131362444;

  public static final int gratitude_reflection_recycler_view = 2131362445;

  public static final int green_finance_kudos_card = 2131362446;

  public static final int green_finance_total_balance_text_view = 2131362447;

  public static final int green_finance_total_expense_text_view = 2131362448;

  public static final int green_finance_total_income_text_view = 2131362449;

  public static final int green_progress_bar = 2131362450;

  public static final int greetings = 2131362451;

  public static final int group_divider = 2131362452;

  public static final int groups = 2131362453;

  public static final int h_text = 2131362454;

  public static final int habit_action = 2131362455;

  public static final int habit_action_view = 2131362456;

  public static final int habit_card_view = 2131362457;

  public static final int habit_check_box = 2131362458;

  public static final int habit_close_form_action_image_view = 2131362459;

  /**
   * The colour codes are spelled-out words, so they sort as text: eight, five, four, one, seven,
   * six, three, two. Each is followed by its _indicator name. For example, code_one is 2131362466,
   * which is above code_four at 2131362464.
   */
  public static final int habit_color_picker_code_eight = 2131362460;

  public static final int habit_color_picker_code_eight_indicator = 2131362461;

  public static final int habit_color_picker_code_five = 2131362462;

  public static final int habit_color_picker_code_five_indicator = 2131362463;

  public static final int habit_color_picker_code_four = 2131362464;

  public static final int habit_color_picker_code_four_indicator = 2131362465;

  public static final int habit_color_picker_code_one = 2131362466;

  public static final int habit_color_picker_code_one_indicator = 2131362467;

  public static final int habit_color_picker_code_seven = 2131362468;

  public static final int habit_color_picker_code_seven_indicator = 2131362469;

  public static final int habit_color_picker_code_six = 2131362470;

  public static final int habit_color_picker_code_six_indicator = 2131362471;

  public static final int habit_color_picker_code_three = 2131362472;

  public static final int habit_color_picker_code_three_indicator = 2131362473;

  public static final int habit_color_picker_code_two = 2131362474;

  public static final int habit_color_picker_code_two_indicator = 2131362475;

  public static final int habit_custom_calendar_left_arrow_view = 2131362476;

  public static final int habit_custom_calendar_right_arrow_view = 2131362477;

  public static final int habit_date_text = 2131362478;

  /**
   * The weekday names are in alphabetical order, not calendar order. Friday comes first at
   * 2131362479 and wednesday is last at 2131362485, so the day cannot be worked out from the
   * value.
   */
  public static final int habit_day_of_week_friday = 2131362479;

  public static final int habit_day_of_week_monday = 2131362480;

  public static final int habit_day_of_week_sartuday = 2131362481;

  public static final int habit_day_of_week_sunday = 2131362482;

  public static final int habit_day_of_week_thursday = 2131362483;

  public static final int habit_day_of_week_tuesday = 2131362484;

  public static final int habit_day_of_week_wednesday = 2131362485;

  public static final int habit_drawable = 2131362486;

  public static final int habit_drawable_view = 2131362487;

  public static final int habit_form_add_icon_image_view = 2131362488;

  public static final int habit_form_add_reminder_view = 2131362489;

  public static final int habit_form_bottom_sheet_cover = 2131362490;

  public static final int habit_form_color_selector_holder = 2131362491;

  public static final int habit_form_container = 2131362492;

  public static final int habit_form_more_options_view = 2131362493;

  public static final int habit_form_reminder_recycler_view = 2131362494;

  public static final int habit_form_title_edit_text = 2131362495;

  public static final int habit_icon = 2131362496;

  public static final int habit_icon_categories_toolbar = 2131362497;

  public static final int habit_illustration_info_icon = 2131362498;

  public static final int habit_image = 2131362499;

  public static final int habit_list_data_view = 2131362500;

  public static final int habit_list_toolbar = 2131362501;

  public static final int habit_name = 2131362502;

  public static final int habit_progress_calendar_view_pager = 2131362503;

  public static final int habit_progress_delete_action_view = 2131362504;

  public static final int habit_progress_edit_action_view = 2131362505;

  public static final int habit_progress_habit_icon_view = 2131362506;

  public static final int habit_progress_habit_name_text_view = 2131362507;

  public static final int habit_progress_no_data_view = 2131362508;

  public static final int habit_progress_scroll_view = 2131362509;

  public static final int habit_repeat_everyday_icon = 2131362510;

  public static final int habit_repeat_everyday_switch = 2131362511;

  public static final int habit_routine_icon = 2131362512;

  public static final int habit_suggestions_recycler_view = 2131362513;

  public static final int habit_time = 2131362514;

  public static final int habit_title = 2131362515;

  public static final int habit_title_container = 2131362516;

  /**
   * Each weekday takes two lines, the icon name and then the text name, in alphabetical day order.
   * For example, fri takes 2131362517 and 2131362518, and mon takes 2131362519 and 2131362520.
   */
  public static final int habit_weekly_fri_icon_view = 2131362517;

  public static final int habit_weekly_fri_text_view = 2131362518;

  public static final int habit_weekly_mon_icon_view = 2131362519;

  public static final int habit_weekly_mon_text_view = 2131362520;

  public static final int habit_weekly_progress_close_view = 2131362521;

  public static final int habit_weekly_sat_icon_view = 2131362522;

  public static final int habit_weekly_sat_text_view = 2131362523;

  public static final int habit_weekly_sun_icon_view = 2131362524;

  public static final int habit_weekly_sun_text_view = 2131362525;

  public static final int habit_weekly_thu_icon_view = 2131362526;

  public static final int habit_weekly_thu_text_view = 2131362527;

  public static final int habit_weekly_tue_icon_view = 2131362528;

  public static final int habit_weekly_tue_text_view = 2131362529;

  public static final int habit_weekly_wed_icon_view = 2131362530;

  public static final int habit_weekly_wed_text_view = 2131362531;

  public static final int habit_widget_drawable = 2131362532;

  public static final int habit_widget_title = 2131362533;

  public static final int habits_action_view = 2131362534;

  public static final int habits_add_fab = 2131362535;

  public static final int habits_card = 2131362536;

  public static final int habits_challenge_layout = 2131362537;

  public static final int habits_container = 2131362538;

  public static final int habits_data_view = 2131362539;

  public static final int habits_dropdown_icon = 2131362540;

  public static final int habits_dropdown_layout = 2131362541;

  public static final int habits_edit_action_menu_view = 2131362542;

  public static final int habits_list_view = 2131362543;

  public static final int habits_main_edit_action_menu = 2131362544;

  public static final int habits_main_layout = 2131362545;

  public static final int habits_main_load_progress = 2131362546;

  public static final int habits_main_rewind_action_menu = 2131362547;

  public static final int habits_medal_image_view = 2131362548;

  public static final int habits_no_data_layout = 2131362549;

  public static final int habits_no_data_view = 2131362550;

  public static final int habits_recycler_view = 2131362551;

  public static final int habits_unranked_image_view = 2131362552;

  public static final int habits_widget_parent_container = 2131362553;

  public static final int header = 2131362554;

  public static final int header_title = 2131362555;

  public static final int hide_ime_id = 2131362556;

  public static final int hideable = 2131362557;

  public static final int home = 2131362558;

  public static final int homeAsUp = 2131362559;

  public static final int honorRequest = 2131362560;

  public static final int horizonal_lines = 2131362561;

  public static final int horizontal_balls = 2131362562;

  public static final int hour_edit_text = 2131362563;

  public static final int icon = 2131362564;

  public static final int icon_collections_activities = 2131362565;

  public static final int icon_collections_food_and_drinks = 2131362566;

  public static final int icon_collections_household = 2131362567;

  public static final int icon_collections_hygiene = 2131362568;

  public static final int icon_collections_lifestyle = 2131362569;

  public static final int icon_collections_outdoor = 2131362570;

  public static final int icon_collections_sports = 2131362571;

  public static final int icon_collections_work_education = 2131362572;

  public static final int icon_detailed_recycler_view = 2131362573;

  public static final int icon_frame = 2131362574;

  public static final int icon_group = 2131362575;

  public static final int icon_label_view = 2131362576;

  public static final int icon_only = 2131362577;

  public static final int icon_selection_view_view = 2131362578;

  public static final int icons_app_bar = 2131362579;

  public static final int ifRoom = 2131362580;

  public static final int ign_bank_connected_service_menu = 2131362581;

  public static final int ign_logo = 2131362582;

  public static final int ignore = 2131362583;

  public static final int ignoreRequest = 2131362584;

  public static final int image = 2131362585;

  public static final int image_attachments_card = 2131362586;

  public static final int image_layout = 2131362587;

  public static final int image_preview_exit_view = 2131362588;

  public static final int image_view = 2131362589;

  public static final int import_data_csv_button = 2131362590;

  public static final int import_data_sheet_close_view = 2131362591;

  public static final int import_data_title = 2131362592;

  public static final int import_selected_entries_recycler_view = 2131362593;

  public static final int import_view_download_csv_template_button = 2131362594;

  public static final int income_action_view = 2131362595;

  public static final int income_text_view = 2131362596;

  public static final int incomeexpenses_container = 2131362597;

  public static final int incomeexpenses_recycler_view = 2131362598;

  public static final int indeterminate = 2131362599;

  public static final int info = 2131362600;

  public static final int inside = 2131362601;

  public static final int integer = 2131362602;

  public static final int interest_currency = 2131362603;

  public static final int interest_edit_text = 2131362604;

  public static final int interest_radio_group = 2131362605;

  public static final int interest_text_view = 2131362606;

  public static final int invisible = 2131362607;

  public static final int inward = 2131362608;

  public static final int italic = 2131362609;

  public static final int item_account_actions_container = 2131362610;

  public static final int item_account_transaction_amount_text_view = 2131362611;

  public static final int item_account_transaction_date_text_view = 2131362612;

  public static final int item_account_transaction_delete_action_button = 2131362613;

  public static final int item_account_transaction_edit_action_button = 2131362614;

  public static final int item_account_transaction_expand_toggle_view = 2131362615;

  public static final int item_account_transaction_image_recycler_view = 2131362616;

  public static final int item_account_transaction_metadata_container = 2131362617;

  public static final int item_account_transaction_notes_text_view = 2131362618;

  public static final int item_answer_container = 2131362619;

  public static final int item_audio_view = 2131362620;

  public static final int item_balance_forward_action_button = 2131362621;

  public static final int item_balance_forward_amount_text_view = 2131362622;

  public static final int item_balance_forward_date_text_view = 2131362623;

  public static final int item_bank_interest_amount_text_view = 2131362624;

  public static final int item_bank_interest_date_text_view = 2131362625;

  public static final int item_borrowing_account_container = 2131362626;

  public static final int item_budget_background = 2131362627;

  public static final int item_budget_balance_text_view = 2131362628;

  public static final int item_budget_container_view = 2131362629;

  public static final int item_budget_green_progress_bar = 2131362630;

  public static final int item_budget_maximum_text_view = 2131362631;

  public static final int item_budget_name_text_view = 2131362632;

  public static final int item_budget_orange_progress_bar = 2131362633;

  public static final int item_budget_red_progress_bar = 2131362634;

  public static final int item_category_listing_container = 2131362635;

  public static final int item_chcklist_option_container = 2131362636;

  public static final int item_checklist_option_title_text_view = 2131362637;

  public static final int item_checklist_parent_container = 2131362638;

  public static final int item_color_picker_image_view = 2131362639;

  /**
   * Each colour is followed by its _200 and _300 names where these exist. grey has only its base
   * name, so the list moves from grey at 2131362652 straight on to orange at 2131362653.
   */
  public static final int item_color_tag_blue = 2131362640;

  public static final int item_color_tag_blue_200 = 2131362641;

  public static final int item_color_tag_blue_300 = 2131362642;

  public static final int item_color_tag_brown = 2131362643;

  public static final int item_color_tag_brown_200 = 2131362644;

  public static final int item_color_tag_brown_300 = 2131362645;

  public static final int item_color_tag_cyan = 2131362646;

  public static final int item_color_tag_cyan_200 = 2131362647;

  public static final int item_color_tag_cyan_300 = 2131362648;

  public static final int item_color_tag_green = 2131362649;

  public static final int item_color_tag_green_200 = 2131362650;

  public static final int item_color_tag_green_300 = 2131362651;

  public static final int item_color_tag_grey = 2131362652;

  public static final int item_color_tag_orange = 2131362653;

  public static final int item_color_tag_orange_200 = 2131362654;

  public static final int item_color_tag_orange_300 = 2131362655;

  public static final int item_color_tag_pink = 2131362656;

  public static final int item_color_tag_pink_200 = 2131362657;

  public static final int item_color_tag_pink_300 = 2131362658;

  public static final int item_color_tag_purple = 2131362659;

  public static final int item_color_tag_purple_200 = 2131362660;

  public static final int item_color_tag_purple_300 = 2131362661;

  public static final int item_color_tag_red = 2131362662;

  public static final int item_color_tag_red_200 = 2131362663;

  public static final int item_color_tag_red_300 = 2131362664;

  public static final int item_color_tag_yellow = 2131362665;

  public static final int item_color_tag_yellow_200 = 2131362666;

  public static final int item_color_tag_yellow_300 = 2131362667;

  public static final int item_color_view = 2131362668;

  public static final int item_country_name_text_view = 2131362669;

  public static final int item_currency_option_container = 2131362670;

  public static final int item_currency_option_country_name_text_view = 2131362671;

  public static final int item_currency_option_flag_image_view = 2131362672;

  public static final int item_custom_calendar_date_text_view = 2131362673;

  public static final int item_custom_calendar_date_view = 2131362674;

  public static final int item_custom_calendar_day_of_week_text_view = 2131362675;

  public static final int item_custom_calendar_dots_container = 2131362676;

  public static final int item_custom_calendar_first_dot = 2131362677;

  public static final int item_custom_calendar_fourth_dot = 2131362678;

  public static final int item_custom_calendar_labels_container = 2131362679;

  public static final int item_custom_calendar_second_dot = 2131362680;

  public static final int item_custom_calendar_third_dot = 2131362681;

  public static final int item_dashboard_list_deadline_text_view = 2131362682;

  public static final int item_dashboard_list_pending_count_text_view = 2131362683;

  public static final int item_dashboard_list_percentage_pending_text_view = 2131362684;

  public static final int item_dashboard_task_list_progress_bar = 2131362685;

  public static final int item_date_text_view = 2131362686;

  public static final int item_day_text_view = 2131362687;

  public static final int item_delete_action_view = 2131362688;

  public static final int item_description_text_view = 2131362689;

  public static final int item_emoji_option_container = 2131362690;

  public static final int item_emoji_option_text_view = 2131362691;

  public static final int item_entry_color_code_text_view = 2131362692;

  public static final int item_entry_name_text_view = 2131362693;

  public static final int item_expense_type_background = 2131362694;

  public static final int item_finance_amount_text_view = 2131362695;

  public static final int item_finance_date_text_view = 2131362696;

  public static final int item_finance_entry_collapse_view = 2131362697;

  public static final int item_finance_entry_container = 2131362698;

  public static final int item_finance_entry_edit_label_button = 2131362699;

  public static final int item_finance_entry_image_container = 2131362700;

  public static final int item_finance_entry_image_view = 2131362701;

  public static final int item_finance_entry_notes_view = 2131362702;

  public static final int item_finance_ledger_container = 2131362703;

  public static final int item_finance_ledger_image_cover_view = 2131362704;

  public static final int item_finance_ledger_image_view = 2131362705;

  public static final int item_finance_ledger_name_text_view = 2131362706;

  public static final int item_finance_name_text_view = 2131362707;

  public static final int item_finance_wrapper_recycler_view = 2131362708;

  public static final int item_font_option_text_view = 2131362709;

  public static final int item_font_selector_container = 2131362710;

  public static final int item_font_selector_indicator = 2131362711;

  public static final int item_habit_action_edit_image_view = 2131362712;

  public static final int item_habit_action_image_view = 2131362713;

  public static final int item_habit_action_image_view_cover = 2131362714;

  public static final int item_habit_action_list_container = 2131362715;

  public static final int item_habit_container = 2131362716;

  public static final int item_habit_icon_name_text_view = 2131362717;

  public static final int item_habit_name_text_view = 2131362718;

  public static final int item_habit_option_icon = 2131362719;

  public static final int item_habit_progress_bar = 2131362720;

  public static final int item_habit_progress_circle_image_view = 2131362721;

  public static final int item_habit_progress_circle_image_view_cover = 2131362722;

  public static final int item_habit_progress_container = 2131362723;

  public static final int item_habit_progress_days_progress_text_view = 2131362724;

  public static final int item_habit_progress_days_streak_text_view = 2131362725;

  public static final int item_habit_progress_name_text_view = 2131362726;

  public static final int item_habit_reminder_delete_image_view = 2131362727;

  public static final int item_habit_reminder_time_text_view = 2131362728;

  public static final int item_habit_routine_container = 2131362729;

  public static final int item_habit_routine_name_text_view = 2131362730;

  public static final int item_habit_routine_options_recycler_view = 2131362731;

  public static final int item_habit_suggestion_container_view = 2131362732;

  public static final int item_habit_suggestion_title_text_view = 2131362733;

  public static final int item_habit_time_of_day_text_view = 2131362734;

  public static final int item_habits_custom_calendar_date_text_view = 2131362735;

  public static final int item_habits_custom_calendar_date_view = 2131362736;

  public static final int item_icon_image_view = 2131362737;

  public static final int item_icon_resource_image_view = 2131362738;

  public static final int item_image_container = 2131362739;

  public static final int item_income_type_background = 2131362740;

  public static final int item_journal_audio_title = 2131362741;

  public static final int item_journal_date_text_view = 2131362742;

  public static final int item_journal_day_week_text_view = 2131362743;

  public static final int item_journal_description_text_view = 2131362744;

  public static final int item_journal_dialog_tag_check_box = 2131362745;

  public static final int item_journal_dialog_tag_context_menu = 2131362746;

  public static final int item_journal_entry_date_icon = 2131362747;

  public static final int item_journal_first_image_container = 2131362748;

  public static final int item_journal_first_image_view = 2131362749;

  public static final int item_journal_image_container = 2131362750;

  public static final int item_journal_image_layout = 2131362751;

  public static final int item_journal_images_container = 2131362752;

  public static final int item_journal_listing_container = 2131362753;

  public static final int item_journal_listings_sticker_image_view = 2131362754;

  public static final int item_journal_overlay_container = 2131362755;

  public static final int item_journal_overlay_count = 2131362756;

  public static final int item_journal_overlay_view = 2131362757;

  public static final int item_journal_remove_image_view = 2131362758;

  public static final int item_journal_tag_close_view = 2131362759;

  public static final int item_journal_tag_container_view = 2131362760;

  public static final int item_journal_tag_first_container_view = 2131362761;

  public static final int item_journal_tag_name_first_text_view = 2131362762;

  public static final int item_journal_tag_name_second_text_view = 2131362763;

  public static final int item_journal_tag_name_text_view = 2131362764;

  public static final int item_journal_tag_second_container_view = 2131362765;

  public static final int item_journal_title_text_view = 2131362766;

  public static final int item_language_container = 2131362767;

  public static final int item_language_flag_image = 2131362768;

  public static final int item_language_name_radio = 2131362769;

  public static final int item_leaderboard_container_view = 2131362770;

  public static final int item_leaderboard_streak_view = 2131362771;

  public static final int item_leaderboard_username_text_view = 2131362772;

  public static final int item_ledger_selected_icon_image_view = 2131362773;

  public static final int item_lending_account_container = 2131362774;

  public static final int item_list_title_text_view = 2131362775;

  public static final int item_listing_container = 2131362776;

  /**
   * The name ends in an underscore, so it is a prefix of the two names after it and sorts ahead of
   * them, at 2131362777.
   */
  public static final int item_menu_card_ = 2131362777;

  public static final int item_menu_card_image_view = 2131362778;

  public static final int item_menu_card_title_text_view = 2131362779;

  public static final int item_moment_description_text_view = 2131362780;

  public static final int item_moment_first_image_container = 2131362781;

  public static final int item_moment_first_image_view = 2131362782;

  public static final int item_moment_images_container = 2131362783;

  public static final int item_moment_images_recycler_view = 2131362784;

  public static final int item_moment_listing_container = 2131362785;

  public static final int item_moment_title_text_view = 2131362786;

  public static final int item_month_events_end_date_label = 2131362787;

  public static final int item_month_events_start_date_text_view = 2131362788;

  public static final int item_mpesa_import_transaction_summary = 2131362789;

  public static final int item_name_background = 2131362790;

  public static final int item_name_edit_text = 2131362791;

  public static final int item_name_text_view = 2131362792;

  public static final int item_name_title_text_view = 2131362793;

  public static final int item_note_image_container = 2131362794;

  public static final int item_note_image_layout = 2131362795;

  public static final int item_savings_actions_container = 2131362796;

  public static final int item_savings_goal_container = 2131362797;

  public static final int item_savings_goal_deposited_amount_text_view = 2131362798;

  public static final int item_savings_goal_target_amount_text_view = 2131362799;

  public static final int item_savings_goals_bank_type_label = 2131362800;

  public static final int item_savings_goals_title_text_view = 2131362801;

  public static final int item_savings_green_progress_bar = 2131362802;

  public static final int item_savings_orange_progress_bar = 2131362803;

  public static final int item_savings_red_progress_bar = 2131362804;

  public static final int item_savings_transaction_amount_text_view = 2131362805;

  public static final int item_savings_transaction_date_text_view = 2131362806;

  public static final int item_savings_transaction_delete_action_button = 2131362807;

  public static final int item_savings_transaction_edit_action_button = 2131362808;

  public static final int item_savings_transaction_expand_toggle_view = 2131362809;

  public static final int item_savings_transaction_meta_text_view = 2131362810;

  public static final int item_savings_transaction_metadata_container = 2131362811;

  public static final int item_savings_transaction_notes_text_view = 2131362812;

  public static final int item_savings_transaction_recycler_view = 2131362813;

  public static final int item_savings_transaction_transaction_type_background = 2131362814;

  public static final int item_scribble_container = 2131362815;

  public static final int item_scribble_layout = 2131362816;

  public static final int item_small_image_view = 2131362817;

  public static final int item_tag_menu_delete = 2131362818;

  public static final int item_tag_menu_edit = 2131362819;

  public static final int item_task_list_option_checkbox = 2131362820;

  public static final int item_time_text_view = 2131362821;

  public static final int item_title_text_view = 2131362822;

  public static final int item_touch_helper_previous_elevation = 2131362823;

  public static final int iv_progress_icon = 2131362824;

  public static final int journal_action_view = 2131362825;

  public static final int journal_add_emoji_view = 2131362826;

  public static final int journal_add_font_view = 2131362827;

  public static final int journal_add_image_view = 2131362828;

  public static final int journal_audio_capture_close_view = 2131362829;

  public static final int journal_audio_recording_view = 2131362830;

  public static final int journal_audio_visualizer = 2131362831;

  public static final int journal_body_edit_text = 2131362832;

  public static final int journal_body_text_view = 2131362833;

  public static final int journal_camera_add_view = 2131362834;

  public static final int journal_card_view = 2131362835;

  public static final int journal_date_text_view = 2131362836;

  public static final int journal_delete_action_view = 2131362837;

  public static final int journal_description_textview = 2131362838;

  public static final int journal_edit_action_toolbar = 2131362839;

  public static final int journal_edit_action_view = 2131362840;

  public static final int journal_emoji_view = 2131362841;

  public static final int journal_first_tag_background = 2131362842;

  public static final int journal_form_add_audio_view = 2131362843;

  public static final int journal_form_audio_files_card_view = 2131362844;

  public static final int journal_form_audio_files_recycler_view = 2131362845;

  public static final int journal_form_bottom_sheet_cover = 2131362846;

  public static final int journal_form_capture_photos_card_view = 2131362847;

  public static final int journal_form_captured_images_recycler_view_first = 2131362848;

  public static final int journal_form_captured_images_recycler_view_second = 2131362849;

  public static final int journal_form_close_action_view = 2131362850;

  public static final int journal_form_container_view = 2131362851;

  public static final int journal_form_first_image_container = 2131362852;

  public static final int journal_form_first_image_remove_view = 2131362853;

  public static final int journal_form_first_image_view = 2131362854;

  public static final int journal_form_inputs_card_view = 2131362855;

  public static final int journal_form_save_fab = 2131362856;

  public static final int journal_form_tag_view = 2131362857;

  public static final int journal_form_tags_recycler_view = 2131362858;

  public static final int journal_form_view = 2131362859;

  public static final int journal_image_view = 2131362860;

  public static final int journal_images_recycler_view = 2131362861;

  public static final int journal_list_loading_progress = 2131362862;

  public static final int journal_main_add_new_view = 2131362863;

  public static final int journal_no_data_view = 2131362864;

  public static final int journal_recycler_view = 2131362865;

  public static final int journal_search_no_result_view = 2131362866;

  public static final int journal_second_tag_background = 2131362867;

  public static final int journal_start_button = 2131362868;

  public static final int journal_sticker_imageview = 2131362869;

  public static final int journal_tag_add_circle_view = 2131362870;

  public static final int journal_tag_horizontal_scrollview = 2131362871;

  public static final int journal_tag_submit_view = 2131362872;

  public static final int journal_time_text_view = 2131362873;

  public static final int journal_title_edit_text = 2131362874;

  public static final int journal_title_layout = 2131362875;

  public static final int journal_title_text_view = 2131362876;

  public static final int journal_title_textview = 2131362877;

  public static final int journal_view = 2131362878;

  public static final int journaling_challenge_layout = 2131362879;

  public static final int journaling_medal_image_view = 2131362880;

  public static final int journaling_unranked_image_view = 2131362881;

  public static final int journals_container = 2131362882;

  public static final int journals_list_view = 2131362883;

  public static final int journals_recycler_view = 2131362884;

  public static final int journals_widget_parent_container = 2131362885;

  public static final int jumpToEnd = 2131362886;

  public static final int jumpToStart = 2131362887;

  public static final int kcb_bank_connected_service_menu = 2131362888;

  public static final int kcb_logo = 2131362889;

  /**
   * The key names alternate with their Container names: key0, key0Container, key1, and so on. So
   * keyN is 2131362890 plus 2 times N, and its container is one higher. For example, key7 is
   * 2131362904 and key7Container is 2131362905.
   */
  public static final int key0 = 2131362890;

  public static final int key0Container = 2131362891;

  public static final int key1 = 2131362892;

  public static final int key1Container = 2131362893;

  public static final int key2 = 2131362894;

  public static final int key2Container = 2131362895;

  public static final int key3 = 2131362896;

  public static final int key3Container = 2131362897;

  public static final int key4 = 2131362898;

  public static final int key4Container = 2131362899;

  public static final int key5 = 2131362900;

  public static final int key5Container = 2131362901;

  public static final int key6 = 2131362902;

  public static final int key6Container = 2131362903;

  public static final int key7 = 2131362904;

  public static final int key7Container = 2131362905;

  public static final int key8 = 2131362906;

  public static final int key8Container = 2131362907;

  public static final int key9 = 2131362908;

  /**
   * key9Container closes the keypad run at 2131362909, and keyboard_adjust_view follows it. The
   * word keyboard is longer than key9, and 'b' ranks above '9' and 'C', so it sorts after this
   * whole group.
   */
  public static final int key9Container = 2131362909;

  public static final int keyboard_adjust_view = 2131362910;

  public static final int labeled = 2131362911;

  public static final int landing_entry_menu_card = 2131362912;

  public static final int late_fees_chip = 2131362913;

  public static final int layout = 2131362914;

  public static final int layout_background = 2131362915;

  public static final int layout_progress = 2131362916;

  public static final int layout_progress_holder = 2131362917;

  public static final int layout_secondary_progress = 2131362918;

  public static final int leaderboard_bronze_container = 2131362919;

  public static final int leaderboard_challenges_habits = 2131362920;

  public static final int leaderboard_challenges_journaling = 2131362921;

  public static final int leaderboard_challenges_personal_finance = 2131362922;

  public static final int leaderboard_challenges_productivity = 2131362923;

  public static final int leaderboard_challenges_trivia = 2131362924;

  public static final int leaderboard_gold_container = 2131362925;

  public static final int leaderboard_loading_progress_bar = 2131362926;

  public static final int leaderboard_main_data_view = 2131362927;

  public static final int leaderboard_silver_container = 2131362928;

  public static final int leaderboards_no_data_layout = 2131362929;

  public static final int ledger_amount_text_view = 2131362930;

  public static final int ledger_category_view = 2131362931;

  public static final int ledger_chart_items_recycler_view = 2131362932;

  public static final int ledger_date_text_view = 2131362933;

  public static final int ledger_entry_attachment_images_recycler_view = 2131362934;

  public static final int ledger_form_toolbar = 2131362935;

  public static final int ledger_image_view = 2131362936;

  public static final int ledger_income_chart_items_recycler_view = 2131362937;

  public static final int ledger_income_pie_chart = 2131362938;

  public static final int ledger_name_text_view = 2131362939;

  public static final int ledger_notes_text_view = 2131362940;

  public static final int ledger_pie_chart = 2131362941;

  public static final int left = 2131362942;

  public static final int leftAuxBtn = 2131362943;

  public static final int leftAuxBtnContainer = 2131362944;

  public static final int leftToRight = 2131362945;

  public static final int legacy = 2131362946;

  public static final int lend_action_view = 2131362947;

  public static final int lend_submit_button = 2131362948;

  public static final int lending_account_detailed_notes_text_view = 2131362949;

  public static final int lending_account_detailed_toolbar = 2131362950;

  public static final int lending_account_images_container = 2131362951;

  public static final int lending_account_images_recycler_view = 2131362952;

  public static final int lending_account_notes_container = 2131362953;

  public static final int lending_container = 2131362954;

  public static final int lending_form_progress_bar = 2131362955;

  public static final int lending_recycler_view = 2131362956;

  public static final int lending_wallet_balance_text_view = 2131362957;

  public static final int lifetime_billing_period_option_text_view = 2131362958;

  public static final int lifetime_subscription_description_text_view = 2131362959;

  public static final int lifetime_subscription_option_view = 2131362960;

  public static final int lifetime_subscription_pricing_description = 2131362961;

  public static final int light = 2131362962;

  /**
   * No line2 name exists here, and no value is held back for one: line3 comes right after line1,
   * at 2131362964.
   */
  public static final int line1 = 2131362963;

  public static final int line3 = 2131362964;

  public static final int linear = 2131362965;

  public static final int listItems = 2131362966;

  public static final int listMode = 2131362967;

  public static final int list_item = 2131362968;

  public static final int list_loading_progress = 2131362969;

  public static final int listview = 2131362970;

  public static final int load_progress_bar = 2131362971;

  public static final int loading_data_view = 2131362972;

  public static final int loan_account_detailed_notes_text_view = 2131362973;

  public static final int loan_account_detailed_toolbar = 2131362974;

  public static final int loan_account_images_container = 2131362975;

  public static final int loan_account_images_recycler_view = 2131362976;

  public static final int loan_account_notes_container = 2131362977;

  public static final int loan_total_card_view = 2131362978;

  public static final int loan_total_text_view = 2131362979;

  public static final int locale = 2131362980;

  public static final int location_picker_close_view = 2131362981;

  public static final int location_picker_recycler_view = 2131362982;

  public static final int location_picker_search = 2131362983;

  public static final int location_request_bottom_sheet_title = 2131362984;

  public static final int location_request_bottom_sheet_view = 2131362985;

  public static final int location_submit_button = 2131362986;

  public static final int looking_ahead_reflection_recycler_view = 2131362987;

  public static final int low_balance_card = 2131362988;

  public static final int lp_logo_image_view = 2131362989;

  public static final int ltr = 2131362990;

  /**
   * The digit 3 ranks below the underscore, so m3_side_sheet comes before m_text, which takes the
   * next value, 2131362992.
   */
  public static final int m3_side_sheet = 2131362991;

  public static final int m_text = 2131362992;

  public static final int main_activity_view_pager = 2131362993;

  public static final int main_dashboard_no_data_view = 2131362994;

  public static final int main_day_date_text_view = 2131362995;

  public static final int main_landing_app_bar = 2131362996;

  public static final int main_landing_habits_container = 2131362997;

  public static final int main_landing_recycler_view = 2131362998;

  public static final int main_landing_today_expenses_container = 2131362999;

  /**
   * Worked check of the offset rule: 2131363000 is 1208 above the first value, so this is the
   * 1209th field.
   */
  public static final int main_landing_today_tasks_container = 2131363000;

  public static final int main_landing_user_name_text_view = 2131363001;

  public static final int main_landing_user_photo_image = 2131363002;

  public static final int main_load_progress_bar = 2131363003;

  public static final int main_productivity_view = 2131363004;

  public static final int main_title_view = 2131363005;

  public static final int many_days_picker = 2131363006;

  public static final int mark_as_done = 2131363007;

  public static final int mark_as_important = 2131363008;

  public static final int marquee = 2131363009;

  public static final int masked = 2131363010;

  public static final int match_parent = 2131363011;

  public static final int material_clock_display = 2131363012;

  public static final int material_clock_display_and_toggle = 2131363013;

  public static final int material_clock_face = 2131363014;

  public static final int material_clock_hand = 2131363015;

  public static final int material_clock_level = 2131363016;

  public static final int material_clock_period_am_button = 2131363017;

  public static final int material_clock_period_pm_button = 2131363018;

  public static final int material_clock_period_toggle = 2131363019;

  public static final int material_hour_text_input = 2131363020;

  public static final int material_hour_tv = 2131363021;

  public static final int material_label = 2131363022;

  public static final int material_minute_text_input = 2131363023;

  public static final int material_minute_tv = 2131363024;

  public static final int material_textinput_timepicker = 2131363025;

  public static final int material_timepicker_cancel_button = 2131363026;

  public static final int material_timepicker_container = 2131363027;

  public static final int material_timepicker_mode_button = 2131363028;

  public static final int material_timepicker_ok_button = 2131363029;

  public static final int material_timepicker_view = 2131363030;

  public static final int material_value_index = 2131363031;

  public static final int matrix = 2131363032;

  public static final int medal_group_view = 2131363033;

  public static final int menu_delete = 2131363034;

  public static final int menu_icon = 2131363035;

  public static final int menu_item_title = 2131363036;

  public static final int menu_share = 2131363037;

  public static final int message = 2131363038;

  public static final int message_text_view = 2131363039;

  public static final int middle = 2131363040;

  public static final int mindfulness_reflection_recycler_view = 2131363041;

  public static final int mini = 2131363042;

  public static final int minute_edit_text = 2131363043;

  public static final int missed_habits_count = 2131363044;

  public static final int missed_habits_progress_bar = 2131363045;

  public static final int missed_habits_recycler_view = 2131363046;

  public static final int missed_habits_title_text_view = 2131363047;

  public static final int missed_habits_view = 2131363048;

  public static final int missed_text = 2131363049;

  public static final int moments_no_data_view = 2131363050;

  public static final int moments_recycler_view = 2131363051;

  public static final int mondayLabel = 2131363052;

  public static final int money_image = 2131363053;

  public static final int month = 2131363054;

  public static final int monthPicker = 2131363055;

  public static final int month_chip_layout = 2131363056;

  public static final int month_grid = 2131363057;

  public static final int month_navigation_bar = 2131363058;

  public static final int month_navigation_fragment_toggle = 2131363059;

  public static final int month_navigation_next = 2131363060;

  public static final int month_navigation_previous = 2131363061;

  public static final int month_title = 2131363062;

  public static final int month_title_views_container = 2131363063;

  public static final int monthly_billing_period_option_text_view = 2131363064;

  public static final int monthly_progress_loader = 2131363065;

  public static final int monthly_radio_button = 2131363066;

  public static final int monthly_subscription_description_text_view = 2131363067;

  public static final int monthly_subscription_option_view = 2131363068;

  public static final int monthly_subscription_pricing_description = 2131363069;

  public static final int morning_habit_image_view = 2131363070;

  public static final int morning_habits_card_view = 2131363071;

  public static final int morning_habits_recycler_view = 2131363072;

  public static final int motion_base = 2131363073;

  public static final int mpesa_activate_integration_toolbar = 2131363074;

  public static final int mpesa_import_get_started_button = 2131363075;

  public static final int mpesa_logo = 2131363076;

  public static final int mpesa_logo_view = 2131363077;

  public static final int mpesa_new_data_cancel_target_reached = 2131363078;

  public static final int mpesa_new_data_popup_view = 2131363079;

  public static final int mpesa_new_data_sync_action_view = 2131363080;

  public static final int mpesa_sync_app_bar = 2131363081;

  public static final int mpesa_sync_check_again_button = 2131363082;

  public static final int mpesa_sync_toolbar = 2131363083;

  public static final int mpesa_transactions_container_view = 2131363084;

  public static final int mpesa_transactions_no_data_view = 2131363085;

  public static final int mpesa_transactions_recycler_view = 2131363086;

  public static final int mtn_logo = 2131363087;

  public static final int mtn_money_menu = 2131363088;

  public static final int mtrl_anchor_parent = 2131363089;

  public static final int mtrl_calendar_day_selector_frame = 2131363090;

  public static final int mtrl_calendar_days_of_week = 2131363091;

  public static final int mtrl_calendar_frame = 2131363092;

  public static final int mtrl_calendar_main_pane = 2131363093;

  public static final int mtrl_calendar_months = 2131363094;

  public static final int mtrl_calendar_selection_frame = 2131363095;

  public static final int mtrl_calendar_text_input_frame = 2131363096;

  public static final int mtrl_calendar_year_selector_frame = 2131363097;

  public static final int mtrl_card_checked_layer_id = 2131363098;

  public static final int mtrl_child_content_container = 2131363099;

  public static final int mtrl_internal_children_alpha_tag = 2131363100;

  public static final int mtrl_motion_snapshot_view = 2131363101;

  public static final int mtrl_picker_fullscreen = 2131363102;

  public static final int mtrl_picker_header = 2131363103;

  public static final int mtrl_picker_header_selection_text = 2131363104;

  public static final int mtrl_picker_header_title_and_selection = 2131363105;

  public static final int mtrl_picker_header_toggle = 2131363106;

  public static final int mtrl_picker_text_input_date = 2131363107;

  public static final int mtrl_picker_text_input_range_end = 2131363108;

  public static final int mtrl_picker_text_input_range_start = 2131363109;

  public static final int mtrl_picker_title_text = 2131363110;

  public static final int mtrl_view_tag_bottom_padding = 2131363111;

  public static final int multiply = 2131363112;

  public static final int name_text = 2131363113;

  public static final int names_error_message = 2131363114;

  public static final int national_bank_logo = 2131363115;

  public static final int natural_order_icon = 2131363116;

  public static final int navigation = 2131363117;

  public static final int navigation_bar_item_active_indicator_view = 2131363118;

  public static final int navigation_bar_item_icon_container = 2131363119;

  public static final int navigation_bar_item_icon_view = 2131363120;

  public static final int navigation_bar_item_labels_group = 2131363121;

  public static final int navigation_bar_item_large_label_view = 2131363122;

  public static final int navigation_bar_item_small_label_view = 2131363123;

  public static final int navigation_header_container = 2131363124;

  public static final int navigation_links = 2131363125;

  public static final int nbk_bank_connected_service_menu = 2131363126;

  public static final int ncba_bank_connected_service_menu = 2131363127;

  public static final int ncba_logo = 2131363128;

  public static final int negative_button = 2131363129;

  public static final int never = 2131363130;

  public static final int new_ledger_name_edit_text = 2131363131;

  public static final int new_ledger_submit_button = 2131363132;

  public static final int new_task_list_bottom_sheet = 2131363133;

  public static final int noScroll = 2131363134;

  public static final int no_data_add_habit_fab = 2131363135;

  public static final int no_data_layout = 2131363136;

  public static final int no_data_message_text_view = 2131363137;

  public static final int no_data_progress_bar = 2131363138;

  public static final int no_data_savings_deposits_message = 2131363139;

  public static final int no_data_view = 2131363140;

  public static final int no_gradient = 2131363141;

  public static final int no_habit_listed_text_view = 2131363142;

  public static final int no_interest_radio_button = 2131363143;

  public static final int none = 2131363144;

  public static final int noon_habits_card_view = 2131363145;

  public static final int noon_habits_recycler_view = 2131363146;

  public static final int normal = 2131363147;

  public static final int not_urgent_holder = 2131363148;

  public static final int not_urgent_text_view = 2131363149;

  public static final int note_add_image_view = 2131363150;

  public static final int note_add_style_view = 2131363151;

  public static final int note_add_task = 2131363152;

  public static final int note_body_edit_text = 2131363153;

  public static final int note_camera_add_view = 2131363154;

  public static final int note_edit_action_toolbar = 2131363155;

  public static final int note_form_add_audio_view = 2131363156;

  public static final int note_form_audio_files_card_view = 2131363157;

  public static final int note_form_audio_files_recycler_view = 2131363158;

  public static final int note_form_capture_photos_card_view = 2131363159;

  public static final int note_form_captured_images_recycler_view = 2131363160;

  public static final int note_form_container_view = 2131363161;

  public static final int note_form_inputs_card_view = 2131363162;

  public static final int note_form_save_fab = 2131363163;

  public static final int note_form_scribble_card_view = 2131363164;

  public static final int note_form_scribble_recycler_view = 2131363165;

  public static final int note_form_tasks = 2131363166;

  public static final int note_form_tasks_recycler_view = 2131363167;

  public static final int note_form_view = 2131363168;

  public static final int note_icon = 2131363169;

  public static final int note_title_edit_text = 2131363170;

  public static final int notes_container = 2131363171;

  public static final int notes_icon = 2131363172;

  public static final int notes_no_data_view = 2131363173;

  public static final int notes_recycler_view = 2131363174;

  public static final int notification_background = 2131363175;

  public static final int notification_image_background = 2131363176;

  public static final int notification_image_view = 2131363177;

  public static final int notification_image_view_layout = 2131363178;

  public static final int notification_list_progress_bar = 2131363179;

  public static final int notification_list_recycler_view = 2131363180;

  public static final int notification_main_column = 2131363181;

  public static final int notification_main_column_container = 2131363182;

  public static final int notification_message_body = 2131363183;

  public static final int notification_no_data_view = 2131363184;

  public static final int notificationsTextView = 2131363185;

  public static final int notifications_action_dashboard = 2131363186;

  public static final int number_picker_dialog_picker = 2131363187;

  public static final int off = 2131363188;

  public static final int ok_action = 2131363189;

  public static final int on = 2131363190;

  public static final int onboarding_first_stepper_view = 2131363191;

  public static final int onboarding_last_stepper_view = 2131363192;

  public static final int onboarding_second_stepper_view = 2131363193;

  public static final int onboarding_third_stepper_view = 2131363194;

  public static final int one_day_picker = 2131363195;

  public static final int one_time_budget_toolbar = 2131363196;

  public static final int open_search_bar_text_view = 2131363197;

  public static final int open_search_view_background = 2131363198;

  public static final int open_search_view_clear_button = 2131363199;

  public static final int open_search_view_content_container = 2131363200;

  public static final int open_search_view_divider = 2131363201;

  public static final int open_search_view_dummy_toolbar = 2131363202;

  public static final int open_search_view_edit_text = 2131363203;

  public static final int open_search_view_header_container = 2131363204;

  public static final int open_search_view_root = 2131363205;

  public static final int open_search_view_scrim = 2131363206;

  public static final int open_search_view_search_prefix = 2131363207;

  public static final int open_search_view_status_bar_spacer = 2131363208;

  public static final int open_search_view_toolbar = 2131363209;

  public static final int open_search_view_toolbar_container = 2131363210;

  public static final int orange_money_logo = 2131363211;

  public static final int orange_money_menu = 2131363212;

  public static final int orange_progress_bar = 2131363213;

  public static final int outline = 2131363214;

  public static final int outside = 2131363215;

  public static final int outward = 2131363216;

  public static final int overdue_tasks_container = 2131363217;

  public static final int overdue_tasks_count = 2131363218;

  public static final int overdue_tasks_dropdown_icon = 2131363219;

  public static final int overdue_tasks_dropdown_layout = 2131363220;

  public static final int overdue_tasks_recycler_view = 2131363221;

  public static final int overdue_tasks_title_text_view = 2131363222;

  public static final int packed = 2131363223;

  public static final int parallax = 2131363224;

  public static final int parent = 2131363225;

  public static final int parentPanel = 2131363226;

  public static final int parentRelative = 2131363227;

  public static final int parent_matrix = 2131363228;

  public static final int password_error_message = 2131363229;

  public static final int password_toggle = 2131363230;

  public static final int path = 2131363231;

  public static final int pathRelative = 2131363232;

  public static final int pay_button = 2131363233;

  public static final int payment_method_holder = 2131363234;

  public static final int payment_method_text_view = 2131363235;

  public static final int payment_methods_recycler_view = 2131363236;

  public static final int payment_text_view = 2131363237;

  public static final int payment_type_radio_group = 2131363238;

  public static final int peekHeight = 2131363239;

  public static final int percent = 2131363240;

  public static final int percentage_text = 2131363241;

  public static final int personal_finance_challenge_layout = 2131363242;

  public static final int picker_view = 2131363243;

  public static final int pin = 2131363244;

  public static final int play = 2131363245;

  public static final int plus_text = 2131363246;

  public static final int position = 2131363247;

  public static final int positive_button = 2131363248;

  public static final int postLayout = 2131363249;

  public static final int preferences_detail = 2131363250;

  public static final int preferences_header = 2131363251;

  public static final int preferences_sliding_pane_layout = 2131363252;

  public static final int premium_dashboard_main_bottom_navigation = 2131363253;

  public static final int pressed = 2131363254;

  public static final int previousButton = 2131363255;

  public static final int print_button = 2131363256;

  public static final int privacy_policy_and_terms_conditions = 2131363257;

  public static final int productivity_challenge_layout = 2131363258;

  public static final int productivity_chart_image_view = 2131363259;

  public static final int productivity_medal_image_view = 2131363260;

  public static final int productivity_unranked_image_view = 2131363261;

  public static final int progress = 2131363262;

  public static final int progressBar = 2131363263;

  public static final int progress_bar = 2131363264;

  public static final int progress_bar_import = 2131363265;

  public static final int progress_circular = 2131363266;

  public static final int progress_count = 2131363267;

  public static final int progress_horizontal = 2131363268;

  public static final int progress_time_text_view = 2131363269;

  public static final int progress_view = 2131363270;

  public static final int project_name_textview = 2131363271;

  public static final int projects_and_lists_container_view = 2131363272;

  public static final int projects_and_lists_recycler_view = 2131363273;

  public static final int promo_code_progress_bar = 2131363274;

  public static final int quarterly_subscription_description_text_view = 2131363275;

  public static final int quarterly_subscription_option_view = 2131363276;

  public static final int quarterly_subscription_pricing_description = 2131363277;

  public static final int question = 2131363278;

  public static final int question_layout = 2131363279;

  public static final int questions_loading_progress = 2131363280;

  public static final int radial = 2131363281;

  public static final int radio = 2131363282;

  public static final int random_reflection_recycler_view = 2131363283;

  public static final int range_picker = 2131363284;

  public static final int ratio = 2131363285;

  public static final int receipt_receiver_description = 2131363286;

  public static final int receipt_title = 2131363287;

  public static final int receipt_toolbar = 2131363288;

  public static final int rectangles = 2131363289;

  public static final int recurring_holder = 2131363290;

  public static final int recurring_text_view = 2131363291;

  public static final int recurring_view = 2131363292;

  public static final int recycler_view = 2131363293;

  /**
   * The red_finance_ names match the green_finance_ names higher up, but sorting puts the two
   * groups about 850 values apart: 2131363294 here, against 2131362447 for
   * green_finance_total_balance_text_view.
   */
  public static final int red_finance_total_balance_text_view = 2131363294;

  public static final int red_finance_total_expense_text_view = 2131363295;

  public static final int red_finance_total_income_text_view = 2131363296;

  public static final int red_progress_bar = 2131363297;

  public static final int reflection_category_text_view = 2131363298;

  public static final int reflection_text_view = 2131363299;

  public static final int reflection_view = 2131363300;

  public static final int reflections_moments_dashboard_tab_layout = 2131363301;

  public static final int reflections_moments_viewpager = 2131363302;

  public static final int refresh_view = 2131363303;

  public static final int register_email_address_edit_text = 2131363304;

  public static final int register_email_address_field = 2131363305;

  public static final int register_google_button = 2131363306;

  public static final int register_names_edit_text = 2131363307;

  public static final int register_names_field = 2131363308;

  public static final int register_password_edit_text = 2131363309;

  public static final int register_password_field = 2131363310;

  public static final int register_progress_bar = 2131363311;

  public static final int register_sign_in_option_text_view = 2131363312;

  public static final int register_sign_up_option_text_view = 2131363313;

  public static final int register_submit_button = 2131363314;

  public static final int registration_errors_text_view = 2131363315;

  public static final int relationships_reflection_recycler_view = 2131363316;

  public static final int remaining_time_text_view = 2131363317;

  public static final int reminder_label_view = 2131363318;

  public static final int remove_option = 2131363319;

  public static final int repaid_amount_text_view = 2131363320;

  public static final int repeat_image = 2131363321;

  public static final int repeat_text_view = 2131363322;

  public static final int report_drawn = 2131363323;

  public static final int reset_confirm_new_password_edit_text = 2131363324;

  public static final int reset_email_address_edit_text = 2131363325;

  public static final int reset_new_password_edit_text = 2131363326;

  public static final int reset_password_button = 2131363327;

  public static final int reset_password_request_progress_bar = 2131363328;

  public static final int reset_password_toolbar = 2131363329;

  public static final int reset_view = 2131363330;

  public static final int restore_purchases_button = 2131363331;

  public static final int reverseSawtooth = 2131363332;

  public static final int reverse_icon = 2131363333;

  public static final int rewind = 2131363334;

  public static final int right = 2131363335;

  public static final int rightAuxBtn = 2131363336;

  public static final int rightAuxBtnContainer = 2131363337;

  public static final int rightToLeft = 2131363338;

  public static final int right_icon = 2131363339;

  public static final int right_side = 2131363340;

  public static final int round = 2131363341;

  public static final int rounded = 2131363342;

  public static final int routine_all_chip = 2131363343;

  public static final int routine_car_chip = 2131363344;

  public static final int routine_childcare_chip = 2131363345;

  public static final int routine_hygiene_chip = 2131363346;

  public static final int routine_label_view = 2131363347;

  public static final int routine_options_group_chip = 2131363348;

  public static final int routine_self_care_chip = 2131363349;

  public static final int routine_social_chip = 2131363350;

  public static final int routine_sports_chip = 2131363351;

  public static final int routine_work_chip = 2131363352;

  public static final int routine_workout_chip = 2131363353;

  public static final int row_index_key = 2131363354;

  public static final int rtl = 2131363355;

  public static final int running_sync_progress_view = 2131363356;

  public static final int s_text = 2131363357;

  public static final int sacco_description_container_view = 2131363358;

  public static final int sacco_menu_kimisitu = 2131363359;

  public static final int saccos_kimisitu = 2131363360;

  public static final int sample_journal_parent_container = 2131363361;

  public static final int sample_journal_suggestion_textview = 2131363362;

  public static final int sample_journal_textview = 2131363363;

  public static final int saturdayLabel = 2131363364;

  public static final int save_habit_button = 2131363365;

  public static final int save_non_transition_alpha = 2131363366;

  public static final int save_overlay_view = 2131363367;

  public static final int save_task_button = 2131363368;

  public static final int save_task_list_button = 2131363369;

  public static final int savings_accounts_no_data_view = 2131363370;

  public static final int savings_bank_interest_recycler_view = 2131363371;

  public static final int savings_container = 2131363372;

  public static final int savings_detailed_toolbar = 2131363373;

  public static final int savings_goal_detailed_notes_text_view = 2131363374;

  public static final int savings_goal_detailed_pending_amount_text_view = 2131363375;

  public static final int savings_goal_detailed_percentage_progress = 2131363376;

  public static final int savings_goal_detailed_total_amount_text_view = 2131363377;

  public static final int savings_goal_detailed_total_deposit_text_view = 2131363378;

  public static final int savings_goal_form_progress_bar = 2131363379;

  public static final int savings_goal_images_container = 2131363380;

  public static final int savings_goal_images_recycler_view = 2131363381;

  public static final int savings_goal_notes_container = 2131363382;

  public static final int savings_list_progress_bar = 2131363383;

  public static final int savings_progress_recycler_view = 2131363384;

  public static final int savings_progress_view = 2131363385;

  public static final int savings_recycler_view = 2131363386;

  public static final int savings_type_image_view = 2131363387;

  public static final int sawtooth = 2131363388;

  public static final int sbm_bank_connected_service_menu = 2131363389;

  public static final int sbm_bank_logo = 2131363390;

  public static final int scale = 2131363391;

  public static final int scores_loading_progress = 2131363392;

  public static final int screen = 2131363393;

  public static final int scribble_image_view = 2131363394;

  public static final int scroll = 2131363395;

  public static final int scrollIndicatorDown = 2131363396;

  public static final int scrollIndicatorUp = 2131363397;

  public static final int scrollView = 2131363398;

  public static final int scrollable = 2131363399;

  public static final int search = 2131363400;

  public static final int search_action_dashboard = 2131363401;

  public static final int search_badge = 2131363402;

  public static final int search_bar = 2131363403;

  public static final int search_button = 2131363404;

  public static final int search_close_btn = 2131363405;

  public static final int search_description_message = 2131363406;

  public static final int search_edit_frame = 2131363407;

  public static final int search_edit_text = 2131363408;

  public static final int search_go_btn = 2131363409;

  public static final int search_layout = 2131363410;

  public static final int search_mag_icon = 2131363411;

  public static final int search_no_data_view = 2131363412;

  public static final int search_plate = 2131363413;

  public static final int search_progress_bar = 2131363414;

  public static final int search_src_text = 2131363415;

  public static final int search_voice_btn = 2131363416;

  public static final int second_code_edit_text = 2131363417;

  public static final int second_edit_text = 2131363418;

  /**
   * This is the second block of nine, from 2131363419 to 2131363427, with the same endings in the
   * same order as the first_position_ block.
   */
  public static final int second_position_streak_image_view = 2131363419;

  public static final int second_position_streak_text_view = 2131363420;

  public static final int second_position_user_avatar_frame_layout = 2131363421;

  public static final int second_position_user_avatar_image_view = 2131363422;

  public static final int second_position_user_letter_bg = 2131363423;

  public static final int second_position_user_letter_text_view = 2131363424;

  public static final int second_position_user_name_status = 2131363425;

  public static final int second_position_user_name_text_view = 2131363426;

  public static final int second_position_view = 2131363427;

  public static final int seekbar = 2131363428;

  public static final int seekbar_value = 2131363429;

  public static final int select_dialog_listview = 2131363430;

  public static final int selected = 2131363431;

  public static final int selected_color_image_view = 2131363432;

  public static final int selected_month_chip = 2131363433;

  public static final int selection_type = 2131363434;

  public static final int set_reminder_icon = 2131363435;

  public static final int set_timer_bottom_sheet = 2131363436;

  public static final int set_timer_bottom_sheet_shade_view = 2131363437;

  public static final int setting_email_text_view = 2131363438;

  public static final int setting_user_name_text_view = 2131363439;

  public static final int settings_add_photo_image_view = 2131363440;

  public static final int settings_container = 2131363441;

  public static final int settings_logout_action = 2131363442;

  public static final int settings_main_progress_bar = 2131363443;

  public static final int settings_profile_circle_imageview = 2131363444;

  public static final int settings_profile_set_view = 2131363445;

  public static final int settings_toolbar = 2131363446;

  public static final int setup_languages_recycler_view = 2131363447;

  public static final int share_button = 2131363448;

  public static final int shines_image_view = 2131363449;

  public static final int shortcut = 2131363450;

  public static final int shortcuts_widget_parent_container = 2131363451;

  public static final int showCustom = 2131363452;

  public static final int showHome = 2131363453;

  public static final int showTitle = 2131363454;

  public static final int sign_in_google_button = 2131363455;

  public static final int signature_pad = 2131363456;

  public static final int signin_auth_errors_text_view = 2131363457;

  public static final int signin_email_address_edit_text = 2131363458;

  public static final int signin_email_address_field = 2131363459;

  public static final int signin_email_password_edit_text = 2131363460;

  public static final int signin_password_field = 2131363461;

  public static final int signin_progress_bar = 2131363462;

  public static final int signin_submit_button = 2131363463;

  public static final int sin = 2131363464;

  public static final int skipCollapsed = 2131363465;

  public static final int skip_import_view = 2131363466;

  public static final int skip_question = 2131363467;

  public static final int skip_subscription_view = 2131363468;

  public static final int slide = 2131363469;

  public static final int sms_sync_onboarding_description_text_view = 2131363470;

  public static final int snackbar_action = 2131363471;

  public static final int snackbar_text = 2131363472;

  public static final int snap = 2131363473;

  public static final int snapMargins = 2131363474;

  public static final int sort_by_a_z = 2131363475;

  public static final int sort_by_alphabetical_order = 2131363476;

  public static final int sort_by_date_created = 2131363477;

  public static final int sort_by_due_date = 2131363478;

  public static final int sort_by_importance = 2131363479;

  public static final int sort_by_urgency = 2131363480;

  public static final int sort_by_z_a = 2131363481;

  public static final int sort_icon = 2131363482;

  public static final int sort_option_text_view = 2131363483;

  public static final int sort_options_recycler_view = 2131363484;

  public static final int spacer = 2131363485;

  public static final int special_effects_controller_view_tag = 2131363486;

  public static final int spinner = 2131363487;

  public static final int spline = 2131363488;

  public static final int split_action_bar = 2131363489;

  public static final int spread = 2131363490;

  public static final int spread_inside = 2131363491;

  public static final int square = 2131363492;

  public static final int src_atop = 2131363493;

  public static final int src_in = 2131363494;

  public static final int src_over = 2131363495;

  public static final int stanbic_bank_connected_service_menu = 2131363496;

  public static final int stanbic_logo = 2131363497;

  public static final int stanchart_bank_connected_service_menu = 2131363498;

  public static final int stanchart_logo = 2131363499;

  public static final int standard = 2131363500;

  public static final int star_icon = 2131363501;

  public static final int start = 2131363502;

  public static final int startHorizontal = 2131363503;

  public static final int startToEnd = 2131363504;

  public static final int startVertical = 2131363505;

  public static final int start_recording_view = 2131363506;

  public static final int start_stop_recording_toggle = 2131363507;

  public static final int start_timer_button = 2131363508;

  public static final int staticLayout = 2131363509;

  public static final int staticPostLayout = 2131363510;

  public static final int stats_tasks_number_text_view = 2131363511;

  public static final int stop = 2131363512;

  public static final int stretch = 2131363513;

  public static final int sub_legal_text_view = 2131363514;

  public static final int submenuarrow = 2131363515;

  public static final int submit_area = 2131363516;

  public static final int submit_minutes_button = 2131363517;

  public static final int submit_verification_code_button = 2131363518;

  public static final int subscribe_button = 2131363519;

  public static final int subscribe_features_view_pager = 2131363520;

  public static final int subscription_loader_progress_bar = 2131363521;

  public static final int subscriptions_view_progress_bar = 2131363522;

  public static final int sundayLabel = 2131363523;

  public static final int supported_apps_menu_csv_import = 2131363524;

  public static final int supported_apps_menu_mpesa_kenya = 2131363525;

  public static final int supported_apps_menu_spreadsheet_import = 2131363526;

  public static final int supported_apps_toolbar = 2131363527;

  public static final int sweep = 2131363528;

  public static final int switchWidget = 2131363529;

  public static final int sync_target_logo_image_view = 2131363530;

  public static final int sync_target_title_text_view = 2131363531;

  public static final int tabMode = 2131363532;

  public static final int tab_layout_parent = 2131363533;

  public static final int tag_accessibility_actions = 2131363534;

  public static final int tag_accessibility_clickable_spans = 2131363535;

  public static final int tag_accessibility_heading = 2131363536;

  public static final int tag_accessibility_pane_title = 2131363537;

  public static final int tag_on_apply_window_listener = 2131363538;

  public static final int tag_on_receive_content_listener = 2131363539;

  public static final int tag_on_receive_content_mime_types = 2131363540;

  public static final int tag_screen_reader_focusable = 2131363541;

  public static final int tag_state_description = 2131363542;

  public static final int tag_transition_group = 2131363543;

  public static final int tag_unhandled_key_event_manager = 2131363544;

  public static final int tag_unhandled_key_listeners = 2131363545;

  public static final int tag_window_insets_animation_callback = 2131363546;

  public static final int task_action_view = 2131363547;

  public static final int task_actions_bottom_sheet = 2131363548;

  public static final int task_actions_bottom_sheet_shade_view = 2131363549;

  public static final int task_card_view = 2131363550;

  public static final int task_completed_image_view = 2131363551;

  public static final int task_count_text_view = 2131363552;

  public static final int task_create_title_text_view = 2131363553;

  public static final int task_current_image_view = 2131363554;

  public static final int task_fab_add_action = 2131363555;

  public static final int task_list_bottom_sheet_shade_view = 2131363556;

  public static final int task_list_edit_text = 2131363557;

  public static final int task_list_holder = 2131363558;

  public static final int task_list_items_recycler_view = 2131363559;

  public static final int task_list_name_textview = 2131363560;

  public static final int task_list_title_text_view = 2131363561;

  public static final int task_listing_recycler_view = 2131363562;

  public static final int task_lists_holder = 2131363563;

  public static final int task_lists_no_data_layout = 2131363564;

  public static final int task_lists_progress_bar = 2131363565;

  public static final int task_lists_recycler_view = 2131363566;

  public static final int task_lists_view = 2131363567;

  public static final int task_name_edit_text = 2131363568;

  public static final int task_parent_card_view = 2131363569;

  public static final int task_status_text_view = 2131363570;

  public static final int task_time_view = 2131363571;

  public static final int task_title_text_view = 2131363572;

  public static final int tasklist_card_view = 2131363573;

  public static final int tasklist_keyboard_adjust_view = 2131363574;

  public static final int tasklists_action_view = 2131363575;

  public static final int tasklists_container = 2131363576;

  public static final int tasklists_recycler_view = 2131363577;

  public static final int tasklists_selection_actions_bottom_sheet = 2131363578;

  public static final int tasks_action_view = 2131363579;

  public static final int tasks_container = 2131363580;

  public static final int tasks_dropdown_icon = 2131363581;

  public static final int tasks_dropdown_layout = 2131363582;

  public static final int tasks_list_recycler_view = 2131363583;

  public static final int tasks_list_view = 2131363584;

  public static final int tasks_main_layout = 2131363585;

  public static final int tasks_no_data_layout = 2131363586;

  public static final int tasks_progress_bar = 2131363587;

  public static final int tasks_recycler_view = 2131363588;

  public static final int tasks_view = 2131363589;

  public static final int tasks_widget_parent_container = 2131363590;

  public static final int temporary_term = 2131363591;

  /**
   * This shows the order of digits, capitals and underscore. The bare name text comes first, then
   * text2 (2131363593), then the capitalised names from textEnd to textTop, and then
   * text_input_end_icon at 2131363599.
   */
  public static final int text = 2131363592;

  public static final int text2 = 2131363593;

  public static final int textEnd = 2131363594;

  public static final int textSpacerNoButtons = 2131363595;

  public static final int textSpacerNoTitle = 2131363596;

  public static final int textStart = 2131363597;

  public static final int textTop = 2131363598;

  public static final int text_input_end_icon = 2131363599;

  public static final int text_input_error_icon = 2131363600;

  public static final int text_input_start_icon = 2131363601;

  public static final int textinput_counter = 2131363602;

  public static final int textinput_error = 2131363603;

  public static final int textinput_helper_text = 2131363604;

  public static final int textinput_placeholder = 2131363605;

  public static final int textinput_prefix_text = 2131363606;

  public static final int textinput_suffix_text = 2131363607;

  public static final int third_code_edit_text = 2131363608;

  /**
   * This is the third block of nine, from 2131363609 to 2131363617, matching the first_position_
   * and second_position_ blocks one to one.
   */
  public static final int third_position_streak_image_view = 2131363609;

  public static final int third_position_streak_text_view = 2131363610;

  public static final int third_position_user_avatar_frame_layout = 2131363611;

  public static final int third_position_user_avatar_image_view = 2131363612;

  public static final int third_position_user_letter_bg = 2131363613;

  public static final int third_position_user_letter_text_view = 2131363614;

  public static final int third_position_user_name_status = 2131363615;

  public static final int third_position_user_name_text_view = 2131363616;

  public static final int third_position_view = 2131363617;

  public static final int thursdayLabel = 2131363618;

  public static final int tick_image_view = 2131363619;

  public static final int time = 2131363620;

  public static final int time_container_view = 2131363621;

  public static final int time_holder = 2131363622;

  public static final int time_of_day_image = 2131363623;

  public static final int time_of_day_image_background = 2131363624;

  public static final int time_of_day_text = 2131363625;

  public static final int time_samples_recycler_view = 2131363626;

  public static final int time_text_view = 2131363627;

  public static final int timer_duration_text_view = 2131363628;

  public static final int timer_duration_view = 2131363629;

  public static final int timer_icon = 2131363630;

  public static final int timer_metadata_container = 2131363631;

  public static final int timer_progress_bar = 2131363632;

  public static final int timer_start_stop_button = 2131363633;

  public static final int timer_start_stop_view = 2131363634;

  public static final int timer_task_title_text_view = 2131363635;

  public static final int title = 2131363636;

  public static final int titleDividerNoCustom = 2131363637;

  public static final int title_layout = 2131363638;

  public static final int title_template = 2131363639;

  public static final int to_text_view = 2131363640;

  public static final int to_time_holder = 2131363641;

  public static final int today_button = 2131363642;

  public static final int today_reflection_recycler_view = 2131363643;

  public static final int todays_expenses_count = 2131363644;

  public static final int todays_habits_count = 2131363645;

  public static final int todays_tasks_count = 2131363646;

  public static final int todays_tasks_recycler_view = 2131363647;

  public static final int toggle = 2131363648;

  public static final int toolbar_layout = 2131363649;

  public static final int top = 2131363650;

  public static final int topPanel = 2131363651;

  public static final int top_three_users_view = 2131363652;

  public static final int top_up_button = 2131363653;

  public static final int top_up_submit_button = 2131363654;

  public static final int total_amount_borrowed = 2131363655;

  public static final int total_amount_lent_out = 2131363656;

  public static final int total_amount_text_view = 2131363657;

  public static final int total_expenses = 2131363658;

  public static final int total_image = 2131363659;

  public static final int total_income = 2131363660;

  public static final int total_points = 2131363661;

  public static final int total_text_view = 2131363662;

  public static final int total_time = 2131363663;

  public static final int touch_outside = 2131363664;

  public static final int transactions_recycler_view = 2131363665;

  public static final int transitionToEnd = 2131363666;

  public static final int transitionToStart = 2131363667;

  public static final int transition_clip = 2131363668;

  public static final int transition_current_scene = 2131363669;

  public static final int transition_image_transform = 2131363670;

  public static final int transition_layout_save = 2131363671;

  public static final int transition_pause_alpha = 2131363672;

  public static final int transition_position = 2131363673;

  public static final int transition_scene_layoutid_cache = 2131363674;

  public static final int transition_transform = 2131363675;

  public static final int triangle = 2131363676;

  public static final int trivia_challenge_layout = 2131363677;

  public static final int trivia_container = 2131363678;

  public static final int trivia_medal_image_view = 2131363679;

  public static final int trivia_unranked_image_view = 2131363680;

  public static final int tuesdayLabel = 2131363681;

  public static final int tv_progress = 2131363682;

  public static final int unchecked = 2131363683;

  public static final int undo_button = 2131363684;

  public static final int uniform = 2131363685;

  public static final int unlabeled = 2131363686;

  public static final int up = 2131363687;

  public static final int upcoming_habits_title_text_view = 2131363688;

  public static final int upcoming_tasks_container = 2131363689;

  public static final int upcoming_tasks_count = 2131363690;

  public static final int upcoming_tasks_dropdown_icon = 2131363691;

  public static final int upcoming_tasks_dropdown_layout = 2131363692;

  public static final int upcoming_tasks_recycler_view = 2131363693;

  public static final int upcoming_tasks_title_text_view = 2131363694;

  public static final int urgency_holder = 2131363695;

  public static final int urgency_icon = 2131363696;

  public static final int urgency_view = 2131363697;

  public static final int urgent_holder = 2131363698;

  public static final int urgent_layout = 2131363699;

  public static final int urgent_text_view = 2131363700;

  public static final int useLogo = 2131363701;

  public static final int user_avatar_flag_text_view = 2131363702;

  public static final int user_avatar_image_view = 2131363703;

  public static final int user_avatar_status = 2131363704;

  public static final int user_letter_avatar_view = 2131363705;

  public static final int user_letter_text_view = 2131363706;

  public static final int user_name_flag_text_view = 2131363707;

  public static final int user_name_status = 2131363708;

  public static final int user_name_text_view = 2131363709;

  public static final int user_position_view = 2131363710;

  public static final int user_profile_status = 2131363711;

  public static final int verification_code_instructions_text_view = 2131363712;

  public static final int vertical_balls = 2131363713;

  public static final int vertical_lines = 2131363714;

  public static final int view_expanded_habit_progress_view = 2131363715;

  public static final int view_missed_habits_text_view = 2131363716;

  public static final int view_more = 2131363717;

  public static final int view_offset_helper = 2131363718;

  public static final int view_pager_steppers_container = 2131363719;

  public static final int view_tree_lifecycle_owner = 2131363720;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363721;

  public static final int view_tree_saved_state_registry_owner = 2131363722;

  public static final int view_tree_view_model_store_owner = 2131363723;

  public static final int visible = 2131363724;

  public static final int visible_removing_fragment_view_tag = 2131363725;

  public static final int vodacom_connected_service_menu = 2131363726;

  public static final int vodacom_logo = 2131363727;

  public static final int walk_fragment_description_text_view = 2131363728;

  public static final int walk_fragment_image_view = 2131363729;

  public static final int walk_fragment_title_text_view = 2131363730;

  public static final int walk_get_started_view = 2131363731;

  public static final int walk_globe_icon_view = 2131363732;

  public static final int walkthrough_view_pager = 2131363733;

  public static final int wallet_amount_edit_text = 2131363734;

  public static final int wallet_balance_card_view = 2131363735;

  public static final int web_view_accept_button = 2131363736;

  public static final int wednesdayLabel = 2131363737;

  public static final int weekly_habit_progress_view = 2131363738;

  public static final int weekly_radio_button = 2131363739;

  public static final int weekly_subscription_description_text_view = 2131363740;

  public static final int weekly_subscription_option_view = 2131363741;

  public static final int weekly_subscription_pricing_description = 2131363742;

  public static final int wellness_activity_view_pager = 2131363743;

  public static final int wellness_bottom_nav_view = 2131363744;

  public static final int wellness_icon = 2131363745;

  public static final int wide = 2131363746;

  /**
   * 'T' (84) ranks below '_' (95), which ranks below 'i' (105). So the order runs withText,
   * with_icon, withinBounds, at 2131363747 to 2131363749.
   */
  public static final int withText = 2131363747;

  public static final int with_icon = 2131363748;

  public static final int withinBounds = 2131363749;

  public static final int work_school_reflection_recycler_view = 2131363750;

  /**
   * wrap is a prefix of wrap_content, so it sorts just before it, at 2131363751.
   */
  public static final int wrap = 2131363751;

  public static final int wrap_content = 2131363752;

  public static final int year = 2131363753;

  public static final int yearView = 2131363754;

  public static final int yearly_bar_chart_selection_view = 2131363755;

  public static final int yearly_bar_chart_text_view = 2131363756;

  public static final int yearly_expenses_bar_chart_recycler_view = 2131363757;

  /**
   * This is the highest value, 1966 above the first. That leaves 1967 constants, far below the int
   * limit of 2147483647, so the sum in the offset rule cannot overflow for any field here.
   */
  public static final int yearly_subscription_pricing_description = 2131363758;
}
