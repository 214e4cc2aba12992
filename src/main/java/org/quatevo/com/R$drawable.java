/*
 * Maps each drawable name to a fixed int through public static final fields of a final class that
 * cannot be instantiated. The values run from 0x7f08003b to 0x7f080495 with no gaps, one per field
 * in declaration order. The names ascend in character-code order alongside them, so sorting by
 * name and sorting by value give the same sequence. There are no methods and no mutable state:
 * callers only read the constants. Each field is a compile-time constant, so any code that reads
 * one has its number fixed when that code is compiled, and the values can be used as switch case
 * labels.
 */
package org.quatevo.com;

/**
 * Holds constants only. Every value shares the upper half 0x7f08 and differs only in its lower 16
 * bits. For the first field, 0x7f08003b, the lower half is 0x003b, or 59; for the last, zw at
 * 0x7f080495, it is 0x0495, or 1173. The span 1173 − 59 + 1 = 1115 equals the number of fields, so
 * the values have no holes and no repeats. Mapping a value back to a name is therefore one-to-one.
 */
public final class R$drawable {
  /**
   * First and lowest entry. In decimal, 0x7f08003b is 0x7f080000 (2131230720) plus 59, which gives
   * 2131230779. The top byte 0x7f is below 0x80, so this value and all the larger ones after it
   * are positive ints and compare correctly with plain signed comparisons.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08003b;

  /**
   * Each field is one above the previous one: 0x7f08003b + 1 = 0x7f08003c. To insert a name here
   * and keep the sequence gapless, every field after it would have to be renumbered up by one.
   */
  public static final int abc_action_bar_item_background_material = 0x7f08003c;

  public static final int abc_btn_borderless_material = 0x7f08003d;

  /**
   * abc_btn_check_material (low half 0x3e) comes before abc_btn_check_material_anim (0x3f) because
   * a name that is a strict prefix of another sorts first.
   */
  public static final int abc_btn_check_material = 0x7f08003e;

  public static final int abc_btn_check_material_anim = 0x7f08003f;

  /**
   * The suffixes _000 and _015 are compared character by character: they match up to _0, then '0'
   * < '1', so _000 takes 0x40 and _015 takes 0x41.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080040;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080041;

  public static final int abc_btn_colored_material = 0x7f080042;

  public static final int abc_btn_default_mtrl_shape = 0x7f080043;

  public static final int abc_btn_radio_material = 0x7f080044;

  public static final int abc_btn_radio_material_anim = 0x7f080045;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080046;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080047;

  /**
   * The digit runs are compared as text: 00001 and 00012 share 000, then '0' < '1' at the fourth
   * digit, so 00001 gets 0x48 (72) and 00012 gets 0x49 (73).
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080048;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080049;

  /**
   * The abc_cab_ names take low halves 0x4a to 0x4c (74 to 76). They follow abc_btn_switch_
   * because, after abc_, 'c' is greater than 'b'.
   */
  public static final int abc_cab_background_internal_bg = 0x7f08004a;

  public static final int abc_cab_background_top_material = 0x7f08004b;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08004c;

  public static final int abc_control_background_material = 0x7f08004d;

  /**
   * abc_control_ (0x4d), abc_dialog_ (0x4e) and abc_edit_ (0x4f) fall in letter order of their
   * second word: c, d, e.
   */
  public static final int abc_dialog_material_background = 0x7f08004e;

  public static final int abc_edit_text_material = 0x7f08004f;

  /**
   * The abc_ic_ run starts at 0x50 (80) and ends with abc_ic_voice_search_api_material at 0x5c
   * (92), thirteen values in all. abc_ic_search_api_material comes after
   * abc_ic_menu_share_mtrl_alpha because 's' > 'm'.
   */
  public static final int abc_ic_ab_back_material = 0x7f080050;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080051;

  public static final int abc_ic_clear_material = 0x7f080052;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080053;

  public static final int abc_ic_go_search_api_material = 0x7f080054;

  /**
   * Within abc_ic_menu_, the action words copy, cut, overflow, paste, selectall and share take
   * 0x55 to 0x5a in letter order. copy comes before cut because 'o' < 'u'.
   */
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080055;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080056;

  public static final int abc_ic_menu_overflow_material = 0x7f080057;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080058;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080059;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08005a;

  public static final int abc_ic_search_api_material = 0x7f08005b;

  public static final int abc_ic_voice_search_api_material = 0x7f08005c;

  /**
   * abc_item_ follows the abc_ic_ run because, after abc_i, 'c' < 't'. That places the dark
   * variant at 0x5d (93), immediately after 0x5c.
   */
  public static final int abc_item_background_holo_dark = 0x7f08005d;

  public static final int abc_item_background_holo_light = 0x7f08005e;

  /**
   * abc_list_ covers 0x5f to 0x6a (95 to 106), twelve values. In the selector subgroup,
   * background_transition_ comes before disabled_, which comes before holo_, because 'b' < 'd' <
   * 'h'.
   */
  public static final int abc_list_divider_material = 0x7f08005f;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080060;

  public static final int abc_list_focused_holo = 0x7f080061;

  public static final int abc_list_longpressed_holo = 0x7f080062;

  public static final int abc_list_pressed_holo_dark = 0x7f080063;

  public static final int abc_list_pressed_holo_light = 0x7f080064;

  /**
   * The dark and light variants alternate: the _dark name always takes the lower value of each
   * pair, because 'd' < 'l'. Here that is 0x65 then 0x66.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080065;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080066;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080067;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080068;

  public static final int abc_list_selector_holo_dark = 0x7f080069;

  public static final int abc_list_selector_holo_light = 0x7f08006a;

  /**
   * abc_menu_hardkey_panel_mtrl_mult (0x6b) and abc_popup_background_mtrl_mult (0x6c) sit between
   * the list and ratingbar names purely by name order: l < m < p < r.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08006b;

  public static final int abc_popup_background_mtrl_mult = 0x7f08006c;

  /**
   * Three ratingbar values, 0x6d to 0x6f (109 to 111). They follow the letter order of the word
   * after ratingbar_: indicator, material, small.
   */
  public static final int abc_ratingbar_indicator_material = 0x7f08006d;

  public static final int abc_ratingbar_material = 0x7f08006e;

  public static final int abc_ratingbar_small_material = 0x7f08006f;

  /**
   * The scrubber names take 0x70 to 0x74. The two control_to_pressed_mtrl names share everything
   * up to _00, so their last digits decide the order: _000 gets 0x71 and _005 gets 0x72.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080070;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080071;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080072;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080073;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080074;

  /**
   * abc_seekbar_thumb, tick_mark and track take 0x75 to 0x77. After the shared t, the letters 'h'
   * < 'i' < 'r' set the order.
   */
  public static final int abc_seekbar_thumb_material = 0x7f080075;

  public static final int abc_seekbar_tick_mark_material = 0x7f080076;

  public static final int abc_seekbar_track_material = 0x7f080077;

  /**
   * abc_spinner_mtrl_am_alpha (0x78) comes before abc_spinner_textfield_background_material (0x79)
   * because 'm' < 't'.
   */
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080078;

  public static final int abc_spinner_textfield_background_material = 0x7f080079;

  /**
   * abc_star_black_48dp (0x7a) comes before abc_star_half_black_48dp (0x7b) because 'b' < 'h'. The
   * switch names at 0x7c and 0x7d follow, since "sw" > "st".
   */
  public static final int abc_star_black_48dp = 0x7f08007a;

  public static final int abc_star_half_black_48dp = 0x7f08007b;

  public static final int abc_switch_thumb_material = 0x7f08007c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08007d;

  public static final int abc_tab_indicator_material = 0x7f08007e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08007f;

  /**
   * abc_text_cursor_material at 0x80 (128) and the select_handle names come before the
   * abc_textfield_ names. An underscore (0x5f) is lower than 'f' (0x66) in character code, so
   * abc_text_ sorts ahead of abc_textf.
   */
  public static final int abc_text_cursor_material = 0x7f080080;

  /**
   * The three select handles go left (0x81), middle (0x82), right (0x83), ordered by the first
   * letter of the position word.
   */
  public static final int abc_text_select_handle_left_mtrl = 0x7f080081;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080082;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080083;

  /**
   * The abc_textfield_ run takes 0x84 to 0x88 (132 to 136), five values. The search_ names come
   * last because 's' > 'a' and 's' > 'd'. Within search_, activated, default and material follow
   * letter order.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080084;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080085;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080086;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080087;

  public static final int abc_textfield_search_material = 0x7f080088;

  /**
   * abc_vector_test at 0x89 (137) is the last name starting abc_. From 0x3b through 0x89 is 137 −
   * 59 + 1 = 79 fields, all at the front of the class because "ab" precedes "ac".
   */
  public static final int abc_vector_test = 0x7f080089;

  /**
   * accent_border_background (0x8a, 138) opens the names after the abc_ block. The abc_ names all
   * came first because 'b' < 'c' at the second character.
   */
  public static final int accent_border_background = 0x7f08008a;

  public static final int accent_circle_background = 0x7f08008b;

  public static final int activities_d = 0x7f08008c;

  /**
   * ad (0x8d) comes before add_fab (0x8e) because it is a prefix of it. Two-letter names have no
   * separate range and are placed by the same character-code rule as the longer names.
   */
  public static final int ad = 0x7f08008d;

  public static final int add_fab = 0x7f08008e;

  public static final int ae = 0x7f08008f;

  public static final int af = 0x7f080090;

  public static final int ag = 0x7f080091;

  public static final int ai = 0x7f080092;

  public static final int al = 0x7f080093;

  /**
   * alarm_clock (0x94) comes directly after al (0x93) by the prefix rule, and before am (0x95)
   * because 'l' < 'm'.
   */
  public static final int alarm_clock = 0x7f080094;

  public static final int am = 0x7f080095;

  public static final int ao = 0x7f080096;

  public static final int aq = 0x7f080097;

  public static final int ar = 0x7f080098;

  public static final int as = 0x7f080099;

  public static final int at = 0x7f08009a;

  public static final int au = 0x7f08009b;

  /**
   * avd_hide_password (0x9c) and avd_show_password (0x9d) fall between au and aw because 'v' lies
   * between 'u' and 'w'. Inside the pair, 'h' < 's'.
   */
  public static final int avd_hide_password = 0x7f08009c;

  public static final int avd_show_password = 0x7f08009d;

  public static final int aw = 0x7f08009e;

  public static final int ax = 0x7f08009f;

  public static final int az = 0x7f0800a0;

  public static final int ba = 0x7f0800a1;

  /**
   * baby_care (0xa2, 162) follows ba by the prefix rule. The background_ names and ball come next,
   * because the third letters 'b', 'c' and 'l' decide the order of baby, background and ball.
   */
  public static final int baby_care = 0x7f0800a2;

  public static final int background_color_circle_selector = 0x7f0800a3;

  public static final int background_transparent = 0x7f0800a4;

  public static final int ball = 0x7f0800a5;

  /**
   * bank, bank_statement and bank_transfer take 0xa6, 0xa7 and 0xa8: the bare name first, then the
   * suffixes in letter order.
   */
  public static final int bank = 0x7f0800a6;

  public static final int bank_statement = 0x7f0800a7;

  public static final int bank_transfer = 0x7f0800a8;

  public static final int bb = 0x7f0800a9;

  public static final int bd = 0x7f0800aa;

  public static final int be = 0x7f0800ab;

  public static final int bell = 0x7f0800ac;

  public static final int bf = 0x7f0800ad;

  public static final int bg = 0x7f0800ae;

  public static final int bh = 0x7f0800af;

  public static final int bi = 0x7f0800b0;

  public static final int bj = 0x7f0800b1;

  public static final int bl = 0x7f0800b2;

  public static final int bm = 0x7f0800b3;

  public static final int bn = 0x7f0800b4;

  public static final int bo = 0x7f0800b5;

  /**
   * The border_ run takes 0xb6 to 0xc0 (182 to 192), eleven values. border_grey comes before
   * border_grey_sharp_edge, and border_solid_gray_button before border_solid_gray_button_dark, in
   * both cases by the prefix rule.
   */
  public static final int border_accent_button = 0x7f0800b6;

  public static final int border_blue_border_background = 0x7f0800b7;

  public static final int border_dark_gray_button = 0x7f0800b8;

  public static final int border_dark_orange_button = 0x7f0800b9;

  public static final int border_grey = 0x7f0800ba;

  public static final int border_grey_sharp_edge = 0x7f0800bb;

  public static final int border_light_grey = 0x7f0800bc;

  public static final int border_solid_dark_accent_button = 0x7f0800bd;

  public static final int border_solid_gray_button = 0x7f0800be;

  public static final int border_solid_gray_button_dark = 0x7f0800bf;

  public static final int border_solid_light_accent_button = 0x7f0800c0;

  /**
   * bottom_sheet_drag_handle_layout (0xc1) follows all the border_ names because "bor" < "bot".
   * The two-letter bq through bt then take 0xc2 to 0xc5.
   */
  public static final int bottom_sheet_drag_handle_layout = 0x7f0800c1;

  public static final int bq = 0x7f0800c2;

  public static final int br = 0x7f0800c3;

  public static final int bs = 0x7f0800c4;

  public static final int bt = 0x7f0800c5;

  /**
   * The btn_ run takes 0xc6 to 0xcd (198 to 205), eight values. Each _mtrl name comes right before
   * its longer _to_ name, because 'm' < 't'. The checkbox names come before the radio names.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800c6;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800c7;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800c8;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800c9;

  public static final int btn_radio_off_mtrl = 0x7f0800ca;

  /**
   * For radio, off_mtrl (0xca) and off_to_on_ (0xcb) come before on_mtrl (0xcc) and on_to_off_
   * (0xcd) because "of" < "on".
   */
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800cb;

  public static final int btn_radio_on_mtrl = 0x7f0800cc;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800cd;

  public static final int bv = 0x7f0800ce;

  public static final int bw = 0x7f0800cf;

  public static final int by = 0x7f0800d0;

  public static final int bz = 0x7f0800d1;

  /**
   * ca sits at 0xd2 (210). It comes after the b-names and before calendar_clock because it is a
   * prefix of it.
   */
  public static final int ca = 0x7f0800d2;

  /**
   * calendar_clock and calendar_day take 0xd3 and 0xd4. Then come car_insurance, car_wash and
   * carry_forward: car_ sorts before carr because '_' (0x5f) < 'r' (0x72).
   */
  public static final int calendar_clock = 0x7f0800d3;

  public static final int calendar_day = 0x7f0800d4;

  public static final int car_insurance = 0x7f0800d5;

  public static final int car_wash = 0x7f0800d6;

  public static final int carry_forward = 0x7f0800d7;

  public static final int cc = 0x7f0800d8;

  public static final int cd = 0x7f0800d9;

  /**
   * celebrate (0xda) falls between cd and cf: "cd" < "ce" < "cf".
   */
  public static final int celebrate = 0x7f0800da;

  public static final int cf = 0x7f0800db;

  public static final int cg = 0x7f0800dc;

  public static final int ch = 0x7f0800dd;

  /**
   * check_box (0xde) and check_circle (0xdf) follow ch (0xdd) by the prefix rule. At the letter
   * after check_, 'b' < 'c' orders the pair.
   */
  public static final int check_box = 0x7f0800de;

  public static final int check_circle = 0x7f0800df;

  public static final int ci = 0x7f0800e0;

  /**
   * The circle_ prefix covers 0xe1 to 0x11a, that is 225 to 282, fifty-eight fields.
   * circle_accent_color leads it because its word after circle_ begins with 'a', ahead of the 'b'
   * in background.
   */
  public static final int circle_accent_color = 0x7f0800e1;

  /**
   * The circle_background_ subgroup runs from 0xe2 (226) to 0x113 (275), fifty fields. The bare
   * circle_background comes first because it is a prefix of all the others.
   */
  public static final int circle_background = 0x7f0800e2;

  public static final int circle_background_accent = 0x7f0800e3;

  public static final int circle_background_black = 0x7f0800e4;

  /**
   * Colour names with numeric suffixes come after the bare colour: circle_background_blue (0xe5),
   * then _blue_200, _blue_300 and _blue_600 (0xe6 to 0xe8), then _blue_translucent (0xe9). Digits
   * (0x30 to 0x39) sort before lower-case letters.
   */
  public static final int circle_background_blue = 0x7f0800e5;

  public static final int circle_background_blue_200 = 0x7f0800e6;

  public static final int circle_background_blue_300 = 0x7f0800e7;

  public static final int circle_background_blue_600 = 0x7f0800e8;

  public static final int circle_background_blue_translucent = 0x7f0800e9;

  /**
   * _border_no_color and _border_red (0xea, 0xeb) sit between the blue and brown names because
   * "bl" < "bo" < "br".
   */
  public static final int circle_background_border_no_color = 0x7f0800ea;

  public static final int circle_background_border_red = 0x7f0800eb;

  public static final int circle_background_brown = 0x7f0800ec;

  public static final int circle_background_brown_200 = 0x7f0800ed;

  public static final int circle_background_brown_300 = 0x7f0800ee;

  public static final int circle_background_cyan = 0x7f0800ef;

  public static final int circle_background_cyan_200 = 0x7f0800f0;

  public static final int circle_background_cyan_300 = 0x7f0800f1;

  public static final int circle_background_cyan_translucent = 0x7f0800f2;

  public static final int circle_background_dark_accent = 0x7f0800f3;

  public static final int circle_background_deep_orange_translucent = 0x7f0800f4;

  public static final int circle_background_green = 0x7f0800f5;

  /**
   * _green_100 (0xf6) comes before _green_100_translucent (0xf7), which in turn comes before
   * _green_200 (0xf8). The character right after green_ decides this last step: '1' < '2'.
   */
  public static final int circle_background_green_100 = 0x7f0800f6;

  public static final int circle_background_green_100_translucent = 0x7f0800f7;

  public static final int circle_background_green_200 = 0x7f0800f8;

  public static final int circle_background_green_300 = 0x7f0800f9;

  public static final int circle_background_green_400 = 0x7f0800fa;

  /**
   * _grey (0xfb) follows _green_400 (0xfa) because 'e' < 'y' at the fourth letter of the colour
   * word.
   */
  public static final int circle_background_grey = 0x7f0800fb;

  public static final int circle_background_indigo_translucent = 0x7f0800fc;

  public static final int circle_background_lime_translucent = 0x7f0800fd;

  public static final int circle_background_orange = 0x7f0800fe;

  public static final int circle_background_orange_100 = 0x7f0800ff;

  public static final int circle_background_orange_200 = 0x7f080100;

  public static final int circle_background_orange_300 = 0x7f080101;

  public static final int circle_background_orange_400 = 0x7f080102;

  public static final int circle_background_orange_translucent = 0x7f080103;

  public static final int circle_background_pink = 0x7f080104;

  public static final int circle_background_pink_translucent = 0x7f080105;

  public static final int circle_background_purple = 0x7f080106;

  public static final int circle_background_purple_200 = 0x7f080107;

  public static final int circle_background_purple_300 = 0x7f080108;

  /**
   * _purple_400_translucent (0x109) comes before _purple_translucent (0x10a) because '4' (0x34) is
   * lower than 't' (0x74).
   */
  public static final int circle_background_purple_400_translucent = 0x7f080109;

  public static final int circle_background_purple_translucent = 0x7f08010a;

  public static final int circle_background_red = 0x7f08010b;

  public static final int circle_background_red_300 = 0x7f08010c;

  public static final int circle_background_red_900 = 0x7f08010d;

  public static final int circle_background_red_translucent = 0x7f08010e;

  /**
   * _translucent_blue_500 (0x10f) lies between _red_translucent and _white. Its first word decides
   * the place: r < t < w, whatever follows.
   */
  public static final int circle_background_translucent_blue_500 = 0x7f08010f;

  public static final int circle_background_white = 0x7f080110;

  public static final int circle_background_white_translucent = 0x7f080111;

  public static final int circle_background_yellow = 0x7f080112;

  public static final int circle_background_yellow_translucent = 0x7f080113;

  /**
   * circle_dark_accent_color (0x114) comes after the last circle_background_ field (0x113), and so
   * do the remaining circle_ names up to 0x11a. The 'b' of background precedes 'd', 'e', 'g' and
   * 'l'.
   */
  public static final int circle_dark_accent_color = 0x7f080114;

  public static final int circle_dollar = 0x7f080115;

  public static final int circle_empty = 0x7f080116;

  /**
   * circle_gray_100_background (0x117) comes before circle_gray_background (0x118) because '1' <
   * 'b'. circle_green_transparent_background (0x119) follows because "gra" < "gre".
   */
  public static final int circle_gray_100_background = 0x7f080117;

  public static final int circle_gray_background = 0x7f080118;

  public static final int circle_green_transparent_background = 0x7f080119;

  public static final int circle_light_accent_color = 0x7f08011a;

  public static final int ck = 0x7f08011b;

  public static final int cl = 0x7f08011c;

  /**
   * clean_f (0x11d) comes before clean_workplace (0x11e) because 'f' < 'w' after clean_.
   */
  public static final int clean_f = 0x7f08011d;

  public static final int clean_workplace = 0x7f08011e;

  /**
   * clock_accent_color, clock_black, clock_three and clock_white take 0x11f to 0x122.
   * clouds_sun_icon (0x123) follows them because "clock" < "cloud" ('c' < 'u').
   */
  public static final int clock_accent_color = 0x7f08011f;

  public static final int clock_black = 0x7f080120;

  public static final int clock_three = 0x7f080121;

  public static final int clock_white = 0x7f080122;

  public static final int clouds_sun_icon = 0x7f080123;

  public static final int cm = 0x7f080124;

  public static final int cn = 0x7f080125;

  public static final int co = 0x7f080126;

  public static final int coins = 0x7f080127;

  /**
   * The common_ names run from 0x128 to 0x13a (296 to 314), nineteen values. The first comes ahead
   * because 'f' < 'g' right after common_.
   */
  public static final int common_full_open_on_phone = 0x7f080128;

  /**
   * In the common_g names, each stem appears as bare, then _focused, _normal and
   * _normal_background, by the prefix-first rule. For this stem that gives 0x129, 0x12a, 0x12b and
   * 0x12c. The _icon_disabled name (0x12d) sits between the dark and light stems: "da" < "di" <
   * "l".
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080129;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08012a;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08012b;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08012c;

  public static final int common_google_signin_btn_icon_disabled = 0x7f08012d;

  public static final int common_google_signin_btn_icon_light = 0x7f08012e;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f08012f;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080130;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080131;

  /**
   * The text variants start at 0x132 (306), right after the icon variants end at 0x131, because
   * "ic" < "te".
   */
  public static final int common_google_signin_btn_text_dark = 0x7f080132;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f080133;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f080134;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080135;

  public static final int common_google_signin_btn_text_disabled = 0x7f080136;

  public static final int common_google_signin_btn_text_light = 0x7f080137;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080138;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080139;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f08013a;

  /**
   * connect_apps, connect_other_apps and connect_with_us take 0x13b to 0x13d. context_menu_dots
   * (0x13e) follows because "conn" < "cont".
   */
  public static final int connect_apps = 0x7f08013b;

  public static final int connect_other_apps = 0x7f08013c;

  public static final int connect_with_us = 0x7f08013d;

  public static final int context_menu_dots = 0x7f08013e;

  public static final int cr = 0x7f08013f;

  public static final int cu = 0x7f080140;

  /**
   * The curved_ run takes 0x141 to 0x14f (321 to 335), fifteen values.
   * curved_dark_bottom_sheet_background comes before curved_dark_button because "bo" < "bu".
   */
  public static final int curved_background_translucent_gray = 0x7f080141;

  public static final int curved_border_gray = 0x7f080142;

  public static final int curved_bottom_sheet_background = 0x7f080143;

  public static final int curved_dark_bottom_sheet_background = 0x7f080144;

  public static final int curved_dark_button = 0x7f080145;

  public static final int curved_dialog_sheet_background = 0x7f080146;

  public static final int curved_gray_background = 0x7f080147;

  public static final int curved_habit_calendar_background = 0x7f080148;

  public static final int curved_light_calendar_background = 0x7f080149;

  public static final int curved_light_gray_background = 0x7f08014a;

  public static final int curved_orange_button = 0x7f08014b;

  public static final int curved_primary_background = 0x7f08014c;

  public static final int curved_tasks_calendar_background = 0x7f08014d;

  public static final int curved_top_blue_background = 0x7f08014e;

  public static final int curved_top_green_background = 0x7f08014f;

  /**
   * The four custom_ names take 0x150 to 0x153. custom_task_textfield comes before
   * custom_textfield because 'a' < 'e' after custom_t.
   */
  public static final int custom_habit_textfield = 0x7f080150;

  public static final int custom_outlined_border_field = 0x7f080151;

  public static final int custom_task_textfield = 0x7f080152;

  public static final int custom_textfield = 0x7f080153;

  public static final int cv = 0x7f080154;

  public static final int cw = 0x7f080155;

  public static final int cx = 0x7f080156;

  public static final int cy = 0x7f080157;

  public static final int cz = 0x7f080158;

  /**
   * dark_rounded_corner_widget_card_background (0x159, 345) leads, then dark_white_background and
   * dark_widget_background, ordered by "wh" < "wi". dashboard_bottom_navigation_selected_icon
   * (0x15c) follows because 'r' < 's' at the fourth letter.
   */
  public static final int dark_rounded_corner_widget_card_background = 0x7f080159;

  public static final int dark_white_background = 0x7f08015a;

  public static final int dark_widget_background = 0x7f08015b;

  public static final int dashboard_bottom_navigation_selected_icon = 0x7f08015c;

  /**
   * data_transfer (0x15d) comes before day_item_background (0x15e) and day_picker_item_background
   * (0x15f) because "dat" < "day".
   */
  public static final int data_transfer = 0x7f08015d;

  public static final int day_item_background = 0x7f08015e;

  public static final int day_picker_item_background = 0x7f08015f;

  public static final int de = 0x7f080160;

  /**
   * delete_account (0x161) and delete_icon_background (0x162) come after de (0x160) by the prefix
   * rule.
   */
  public static final int delete_account = 0x7f080161;

  public static final int delete_icon_background = 0x7f080162;

  /**
   * The five design_ names take 0x163 to 0x167. design_ic_visibility comes before
   * design_ic_visibility_off by the prefix rule.
   */
  public static final int design_fab_background = 0x7f080163;

  public static final int design_ic_visibility = 0x7f080164;

  public static final int design_ic_visibility_off = 0x7f080165;

  public static final int design_password_eye = 0x7f080166;

  public static final int design_snackbar_background = 0x7f080167;

  /**
   * dialog_sheet_background_inset (0x168) follows the design_ names because 'e' < 'i' at the
   * second letter.
   */
  public static final int dialog_sheet_background_inset = 0x7f080168;

  public static final int dj = 0x7f080169;

  public static final int dk = 0x7f08016a;

  public static final int dm = 0x7f08016b;

  /**
   * do_ is compared with its underscore, exactly as written. Since '_' (0x5f) < 't' (0x74), it
   * lands at 0x16c (364): after dm (0x16b) and before dot_selected_light (0x16d).
   */
  public static final int do_ = 0x7f08016c;

  /**
   * dot_selected_light (0x16d), dot_unselect_light (0x16e) and dot_unslect_dark (0x16f) are
   * ordered by their exact spelling. "unse" < "unsl" because 'e' < 'l'.
   */
  public static final int dot_selected_light = 0x7f08016d;

  public static final int dot_unselect_light = 0x7f08016e;

  public static final int dot_unslect_dark = 0x7f08016f;

  public static final int drop_down = 0x7f080170;

  public static final int dz = 0x7f080171;

  /**
   * earnings (0x172) comes directly after dz (0x171), because 'd' < 'e' at the first letter.
   */
  public static final int earnings = 0x7f080172;

  public static final int ec = 0x7f080173;

  /**
   * This entry at 0x174 follows ec (0x173) because it extends that prefix. It comes before ee
   * (0x175) because 'c' < 'e' at the second letter.
   */
  public static final int econet_wireless_zimbabwe_logo_vector = 0x7f080174;

  public static final int ee = 0x7f080175;

  public static final int eg = 0x7f080176;

  public static final int eh = 0x7f080177;

  public static final int entertainment = 0x7f080178;

  public static final int er = 0x7f080179;

  public static final int es = 0x7f08017a;

  public static final int et = 0x7f08017b;

  public static final int eu = 0x7f08017c;

  /**
   * exclamation (0x17d) comes before expand (0x17e) because "exc" < "exp".
   */
  public static final int exclamation = 0x7f08017d;

  public static final int expand = 0x7f08017e;

  public static final int fi = 0x7f08017f;

  public static final int file_edit = 0x7f080180;

  /**
   * The five finance_ names take 0x181 to 0x185 (385 to 389), and financial_wellness follows at
   * 0x186. The seventh letter decides this: 'e' in finance_ is lower than 'i' in financial.
   */
  public static final int finance_bottom_navigation_selected_icon = 0x7f080181;

  public static final int finance_expense_card_gradient = 0x7f080182;

  public static final int finance_green_chip_background = 0x7f080183;

  public static final int finance_income_card_gradient = 0x7f080184;

  public static final int finance_preview_image = 0x7f080185;

  public static final int financial_wellness = 0x7f080186;

  /**
   * The two fingerprint_dialog_ names (0x187, 0x188) follow because "fina" < "fing". Between them,
   * 'e' in error precedes 'f' in fp.
   */
  public static final int fingerprint_dialog_error = 0x7f080187;

  public static final int fingerprint_dialog_fp_icon = 0x7f080188;

  public static final int fj = 0x7f080189;

  public static final int fk = 0x7f08018a;

  public static final int fm = 0x7f08018b;

  public static final int fo = 0x7f08018c;

  /**
   * food_d, food_e and food_f take 0x18d, 0x18e and 0x18f, ordered by their final letter.
   */
  public static final int food_d = 0x7f08018d;

  public static final int food_e = 0x7f08018e;

  public static final int food_f = 0x7f08018f;

  public static final int fr = 0x7f080190;

  public static final int friends_family = 0x7f080191;

  public static final int ga = 0x7f080192;

  /**
   * gb sits at 0x193 (403). The four gb_ names follow at 0x194 to 0x197, ordered eng, nir, sct,
   * wls. gd takes 0x198.
   */
  public static final int gb = 0x7f080193;

  public static final int gb_eng = 0x7f080194;

  public static final int gb_nir = 0x7f080195;

  public static final int gb_sct = 0x7f080196;

  public static final int gb_wls = 0x7f080197;

  public static final int gd = 0x7f080198;

  public static final int ge = 0x7f080199;

  public static final int gf = 0x7f08019a;

  public static final int gg = 0x7f08019b;

  public static final int gh = 0x7f08019c;

  public static final int gi = 0x7f08019d;

  public static final int gl = 0x7f08019e;

  public static final int gm = 0x7f08019f;

  public static final int gn = 0x7f0801a0;

  /**
   * gold_coin (0x1a1) comes before the google_ names because "gol" < "goo".
   */
  public static final int gold_coin = 0x7f0801a1;

  public static final int google_button_background_dark = 0x7f0801a2;

  public static final int google_button_background_light = 0x7f0801a3;

  public static final int google_icon = 0x7f0801a4;

  public static final int google_sheets = 0x7f0801a5;

  /**
   * The two names ending _color_18 (0x1a6, 0x1a7) come after the four google_ names because, at
   * the seventh character, an underscore (0x5f) sorts below a lower-case g (0x67).
   */
  public static final int googleg_disabled_color_18 = 0x7f0801a6;

  public static final int googleg_standard_color_18 = 0x7f0801a7;

  /**
   * gp (0x1a8) comes before gplay (0x1a9) by the prefix rule, and gq takes 0x1aa.
   */
  public static final int gp = 0x7f0801a8;

  public static final int gplay = 0x7f0801a9;

  public static final int gq = 0x7f0801aa;

  public static final int gr = 0x7f0801ab;

  /**
   * gratitude_reflection_background (0x1ac) comes before the green_ names (0x1ad to 0x1af) because
   * "gra" < "gre".
   */
  public static final int gratitude_reflection_background = 0x7f0801ac;

  public static final int green_200_textfield_background = 0x7f0801ad;

  public static final int green_chip_background = 0x7f0801ae;

  public static final int green_progress_color_state = 0x7f0801af;

  public static final int gs = 0x7f0801b0;

  public static final int gt = 0x7f0801b1;

  public static final int gu = 0x7f0801b2;

  public static final int gw = 0x7f0801b3;

  public static final int gy = 0x7f0801b4;

  /**
   * habit_action_list_background (0x1b5, 437) and habit_suggestion_background come before
   * habits_gamification_chip (0x1b7) and habits_preview_image, because '_' < 's' right after
   * habit.
   */
  public static final int habit_action_list_background = 0x7f0801b5;

  public static final int habit_suggestion_background = 0x7f0801b6;

  public static final int habits_gamification_chip = 0x7f0801b7;

  public static final int habits_preview_image = 0x7f0801b8;

  /**
   * hands_usd (0x1b9) comes before healthy_eating (0x1ba) because 'a' < 'e' at the second letter.
   */
  public static final int hands_usd = 0x7f0801b9;

  public static final int healthy_eating = 0x7f0801ba;

  public static final int hk = 0x7f0801bb;

  public static final int hm = 0x7f0801bc;

  public static final int hn = 0x7f0801bd;

  public static final int hr = 0x7f0801be;

  public static final int ht = 0x7f0801bf;

  public static final int hu = 0x7f0801c0;

  /**
   * The ic_ prefix runs from 0x1c1 (449) to 0x2ff (767), 319 fields. ic_about leads because 'b' <
   * 'c' at the fourth character, ahead of ic_action_.
   */
  public static final int ic_about = 0x7f0801c1;

  /**
   * The ic_action_ subgroup runs from 0x1c2 (450) to 0x284 (644), 195 fields. It is so long that
   * ic_add_circle_outlined only lands at 0x285: "ic_act" < "ic_add" because 'c' < 'd'.
   */
  public static final int ic_action_account_light = 0x7f0801c2;

  /**
   * The ic_action_add_ names take 0x1c3 to 0x1cc. add_light comes before add_list_dark because
   * "lig" < "lis" ('g' < 's').
   */
  public static final int ic_action_add_circle = 0x7f0801c3;

  public static final int ic_action_add_circle_dark = 0x7f0801c4;

  public static final int ic_action_add_circle_light = 0x7f0801c5;

  public static final int ic_action_add_image_light = 0x7f0801c6;

  public static final int ic_action_add_light = 0x7f0801c7;

  public static final int ic_action_add_list_dark = 0x7f0801c8;

  public static final int ic_action_add_list_light = 0x7f0801c9;

  public static final int ic_action_add_plain = 0x7f0801ca;

  public static final int ic_action_add_shop = 0x7f0801cb;

  public static final int ic_action_add_white = 0x7f0801cc;

  public static final int ic_action_alarm_clock_accent_dark = 0x7f0801cd;

  public static final int ic_action_alarm_clock_accent_light = 0x7f0801ce;

  public static final int ic_action_alert_red = 0x7f0801cf;

  /**
   * The ic_action_arrow_ names group by the direction word and then by the colour suffix. The
   * direction words sort back, down, expand, forward, left, right, up, running from 0x1d0 to
   * 0x1e1.
   */
  public static final int ic_action_arrow_back_dark = 0x7f0801d0;

  public static final int ic_action_arrow_back_light = 0x7f0801d1;

  public static final int ic_action_arrow_down_accent = 0x7f0801d2;

  public static final int ic_action_arrow_down_black = 0x7f0801d3;

  public static final int ic_action_arrow_down_white = 0x7f0801d4;

  public static final int ic_action_arrow_expand_right = 0x7f0801d5;

  public static final int ic_action_arrow_expand_right_light = 0x7f0801d6;

  public static final int ic_action_arrow_forward_dark = 0x7f0801d7;

  public static final int ic_action_arrow_forward_light = 0x7f0801d8;

  public static final int ic_action_arrow_left_accent = 0x7f0801d9;

  public static final int ic_action_arrow_left_primary_dark = 0x7f0801da;

  public static final int ic_action_arrow_left_primary_light = 0x7f0801db;

  public static final int ic_action_arrow_right_accent = 0x7f0801dc;

  public static final int ic_action_arrow_right_primary_dark = 0x7f0801dd;

  public static final int ic_action_arrow_right_primary_light = 0x7f0801de;

  public static final int ic_action_arrow_up_accent = 0x7f0801df;

  public static final int ic_action_arrow_up_black = 0x7f0801e0;

  public static final int ic_action_arrow_up_white = 0x7f0801e1;

  /**
   * ic_action_autograph_dark (0x1e2) comes before ic_action_automotive (0x1e3) because 'g' < 'm'
   * after auto.
   */
  public static final int ic_action_autograph_dark = 0x7f0801e2;

  public static final int ic_action_automotive = 0x7f0801e3;

  public static final int ic_action_baby = 0x7f0801e4;

  public static final int ic_action_background_dark = 0x7f0801e5;

  public static final int ic_action_bank_dark = 0x7f0801e6;

  public static final int ic_action_bank_light = 0x7f0801e7;

  public static final int ic_action_bar_chart_dark = 0x7f0801e8;

  public static final int ic_action_bar_chart_light = 0x7f0801e9;

  public static final int ic_action_batteries = 0x7f0801ea;

  public static final int ic_action_beauty = 0x7f0801eb;

  public static final int ic_action_branch_arrow_dark = 0x7f0801ec;

  public static final int ic_action_branch_arrow_light = 0x7f0801ed;

  public static final int ic_action_bread = 0x7f0801ee;

  public static final int ic_action_bug_report = 0x7f0801ef;

  public static final int ic_action_business = 0x7f0801f0;

  public static final int ic_action_business_plain = 0x7f0801f1;

  public static final int ic_action_calendar_dark = 0x7f0801f2;

  public static final int ic_action_camera_dark = 0x7f0801f3;

  public static final int ic_action_camera_light = 0x7f0801f4;

  public static final int ic_action_car = 0x7f0801f5;

  public static final int ic_action_charcoal = 0x7f0801f6;

  public static final int ic_action_cleaning = 0x7f0801f7;

  public static final int ic_action_clock_dark = 0x7f0801f8;

  public static final int ic_action_clock_light = 0x7f0801f9;

  /**
   * ic_action_close (0x1fa) comes before its _black, _dark and _light forms (0x1fb to 0x1fd).
   * ic_action_clothing (0x1fe) follows them because "clos" < "clot".
   */
  public static final int ic_action_close = 0x7f0801fa;

  public static final int ic_action_close_black = 0x7f0801fb;

  public static final int ic_action_close_dark = 0x7f0801fc;

  public static final int ic_action_close_light = 0x7f0801fd;

  public static final int ic_action_clothing = 0x7f0801fe;

  public static final int ic_action_collapse_dark = 0x7f0801ff;

  public static final int ic_action_collapse_light = 0x7f080200;

  public static final int ic_action_compose_dark = 0x7f080201;

  public static final int ic_action_compose_light = 0x7f080202;

  public static final int ic_action_dairy = 0x7f080203;

  public static final int ic_action_debt = 0x7f080204;

  /**
   * The ic_action_delete_ names go accent_dark (0x205), accent_light (0x206), blue (0x207), dark
   * (0x208), in letter order of the suffix.
   */
  public static final int ic_action_delete_accent_dark = 0x7f080205;

  public static final int ic_action_delete_accent_light = 0x7f080206;

  public static final int ic_action_delete_blue = 0x7f080207;

  public static final int ic_action_delete_dark = 0x7f080208;

  public static final int ic_action_diapers = 0x7f080209;

  public static final int ic_action_drag_handle_light = 0x7f08020a;

  public static final int ic_action_drinks = 0x7f08020b;

  public static final int ic_action_edit_accent_dark = 0x7f08020c;

  public static final int ic_action_edit_accent_light = 0x7f08020d;

  public static final int ic_action_edit_dark = 0x7f08020e;

  public static final int ic_action_edit_light = 0x7f08020f;

  public static final int ic_action_education = 0x7f080210;

  /**
   * ic_action_electrictity (0x211) comes before ic_action_electronics (0x212). They are compared
   * as written: after "electr", 'i' < 'o'.
   */
  public static final int ic_action_electrictity = 0x7f080211;

  public static final int ic_action_electronics = 0x7f080212;

  public static final int ic_action_entertainment = 0x7f080213;

  public static final int ic_action_expand_accent_dark = 0x7f080214;

  public static final int ic_action_expand_accent_light = 0x7f080215;

  public static final int ic_action_expand_dark = 0x7f080216;

  public static final int ic_action_expand_light = 0x7f080217;

  /**
   * ic_action_fast_food (0x218) comes before ic_action_fast_food_white (0x219) by the prefix rule.
   */
  public static final int ic_action_fast_food = 0x7f080218;

  public static final int ic_action_fast_food_white = 0x7f080219;

  public static final int ic_action_feedback = 0x7f08021a;

  public static final int ic_action_filter_vertical_dark = 0x7f08021b;

  public static final int ic_action_filter_vertical_light = 0x7f08021c;

  public static final int ic_action_flag_dark = 0x7f08021d;

  public static final int ic_action_food = 0x7f08021e;

  public static final int ic_action_food_all = 0x7f08021f;

  /**
   * ic_action_freelance_plain (0x220) comes before ic_action_freelancer (0x221) because '_' (0x5f)
   * < 'r' (0x72).
   */
  public static final int ic_action_freelance_plain = 0x7f080220;

  public static final int ic_action_freelancer = 0x7f080221;

  public static final int ic_action_fruits = 0x7f080222;

  public static final int ic_action_gifts = 0x7f080223;

  public static final int ic_action_global = 0x7f080224;

  public static final int ic_action_greeting_card = 0x7f080225;

  public static final int ic_action_greeting_flower = 0x7f080226;

  public static final int ic_action_habits_edit = 0x7f080227;

  public static final int ic_action_health = 0x7f080228;

  public static final int ic_action_help_two_toned_dark = 0x7f080229;

  public static final int ic_action_help_two_toned_light = 0x7f08022a;

  public static final int ic_action_home = 0x7f08022b;

  /**
   * ic_action_impule_buy (0x22c) sits between home (0x22b) and info (0x22d) because 'm' < 'n'
   * after the shared i.
   */
  public static final int ic_action_impule_buy = 0x7f08022c;

  public static final int ic_action_info = 0x7f08022d;

  public static final int ic_action_info_dark = 0x7f08022e;

  public static final int ic_action_insect_repellant = 0x7f08022f;

  public static final int ic_action_insurance = 0x7f080230;

  public static final int ic_action_internet = 0x7f080231;

  public static final int ic_action_light_bulb = 0x7f080232;

  public static final int ic_action_list_accent_dark = 0x7f080233;

  public static final int ic_action_list_accent_light = 0x7f080234;

  public static final int ic_action_list_dark = 0x7f080235;

  public static final int ic_action_list_light = 0x7f080236;

  public static final int ic_action_locked = 0x7f080237;

  public static final int ic_action_magazine = 0x7f080238;

  public static final int ic_action_medicine = 0x7f080239;

  public static final int ic_action_menu_book_action_dark = 0x7f08023a;

  public static final int ic_action_menu_book_action_light = 0x7f08023b;

  public static final int ic_action_milk = 0x7f08023c;

  /**
   * ic_action_minimiza_dark (0x23d) comes before ic_action_minimize_light (0x23e) because 'a' <
   * 'e' at the eighth letter of the word.
   */
  public static final int ic_action_minimiza_dark = 0x7f08023d;

  public static final int ic_action_minimize_light = 0x7f08023e;

  public static final int ic_action_miscellaneous = 0x7f08023f;

  public static final int ic_action_morning = 0x7f080240;

  public static final int ic_action_morning_light = 0x7f080241;

  public static final int ic_action_napkin = 0x7f080242;

  public static final int ic_action_navigate_right_dark = 0x7f080243;

  public static final int ic_action_navigate_right_light = 0x7f080244;

  /**
   * night_black (0x245), night_dark (0x246) and noon_dark (0x247) follow letter order. night comes
   * before noon because 'i' < 'o'.
   */
  public static final int ic_action_night_black = 0x7f080245;

  public static final int ic_action_night_dark = 0x7f080246;

  public static final int ic_action_noon_dark = 0x7f080247;

  public static final int ic_action_notes = 0x7f080248;

  public static final int ic_action_notes_colored = 0x7f080249;

  public static final int ic_action_office = 0x7f08024a;

  public static final int ic_action_office_plain = 0x7f08024b;

  public static final int ic_action_others = 0x7f08024c;

  public static final int ic_action_personal_care = 0x7f08024d;

  public static final int ic_action_pet = 0x7f08024e;

  public static final int ic_action_picture_dark = 0x7f08024f;

  public static final int ic_action_picture_light = 0x7f080250;

  public static final int ic_action_piggy_dark = 0x7f080251;

  public static final int ic_action_piggy_light = 0x7f080252;

  public static final int ic_action_pizza = 0x7f080253;

  public static final int ic_action_radio_button_dark = 0x7f080254;

  public static final int ic_action_radio_button_light = 0x7f080255;

  public static final int ic_action_reaction_dark = 0x7f080256;

  public static final int ic_action_reaction_light = 0x7f080257;

  /**
   * ic_action_receipt_image (0x258) comes before ic_action_recurring_dark (0x259) because "rece" <
   * "recu".
   */
  public static final int ic_action_receipt_image = 0x7f080258;

  public static final int ic_action_recurring_dark = 0x7f080259;

  public static final int ic_action_recurring_light = 0x7f08025a;

  public static final int ic_action_reminder = 0x7f08025b;

  public static final int ic_action_rental_income = 0x7f08025c;

  public static final int ic_action_salary = 0x7f08025d;

  public static final int ic_action_salary_plain = 0x7f08025e;

  public static final int ic_action_save_dark = 0x7f08025f;

  public static final int ic_action_save_light = 0x7f080260;

  public static final int ic_action_secure = 0x7f080261;

  public static final int ic_action_settings = 0x7f080262;

  public static final int ic_action_settings_dark = 0x7f080263;

  /**
   * ic_action_shop (0x264), ic_action_shop_plain (0x265) and ic_action_shopping (0x266) fall in
   * this order because '_' (0x5f) < 'p' (0x70).
   */
  public static final int ic_action_shop = 0x7f080264;

  public static final int ic_action_shop_plain = 0x7f080265;

  public static final int ic_action_shopping = 0x7f080266;

  public static final int ic_action_social = 0x7f080267;

  public static final int ic_action_spices = 0x7f080268;

  public static final int ic_action_spinner_dropdown = 0x7f080269;

  /**
   * ic_action_sponsor (0x26a) and ic_action_sponsor_plain (0x26b) come before ic_action_sport
   * (0x26c) because "spon" < "spor".
   */
  public static final int ic_action_sponsor = 0x7f08026a;

  public static final int ic_action_sponsor_plain = 0x7f08026b;

  public static final int ic_action_sport = 0x7f08026c;

  public static final int ic_action_stationary = 0x7f08026d;

  public static final int ic_action_sushi = 0x7f08026e;

  public static final int ic_action_sync_accent_dark = 0x7f08026f;

  public static final int ic_action_sync_accent_light = 0x7f080270;

  public static final int ic_action_tablet_card_gradient = 0x7f080271;

  public static final int ic_action_tax = 0x7f080272;

  public static final int ic_action_tax_plain = 0x7f080273;

  public static final int ic_action_telephone = 0x7f080274;

  /**
   * The ic_action_tick_ names are seven values, 0x275 to 0x27b. tick_blue (0x277) sits between
   * tick_accent_light and tick_circle_accent_dark because 'a' < 'b' < 'c'.
   */
  public static final int ic_action_tick_accent_dark = 0x7f080275;

  public static final int ic_action_tick_accent_light = 0x7f080276;

  public static final int ic_action_tick_blue = 0x7f080277;

  public static final int ic_action_tick_circle_accent_dark = 0x7f080278;

  public static final int ic_action_tick_circle_accent_light = 0x7f080279;

  public static final int ic_action_tick_circle_dark = 0x7f08027a;

  public static final int ic_action_tick_dark = 0x7f08027b;

  /**
   * toggle_show_off_dark (0x27c) and toggle_show_off_light (0x27d) come before toggle_show_on_dark
   * (0x27e) because 'f' < 'n' after the o.
   */
  public static final int ic_action_toggle_show_off_dark = 0x7f08027c;

  public static final int ic_action_toggle_show_off_light = 0x7f08027d;

  public static final int ic_action_toggle_show_on_dark = 0x7f08027e;

  public static final int ic_action_tools = 0x7f08027f;

  public static final int ic_action_transportation = 0x7f080280;

  public static final int ic_action_travel = 0x7f080281;

  public static final int ic_action_trust_fund = 0x7f080282;

  public static final int ic_action_tv = 0x7f080283;

  /**
   * ic_action_water at 0x284 (644) closes the ic_action_ subgroup: 644 − 450 + 1 = 195.
   */
  public static final int ic_action_water = 0x7f080284;

  public static final int ic_add_circle_outlined = 0x7f080285;

  public static final int ic_add_photo_gallery = 0x7f080286;

  /**
   * The afternoon habit drawable (0x287) comes before the illustration (0x288) because 'd' < 'i'.
   */
  public static final int ic_afternoon_habit_drawable = 0x7f080287;

  public static final int ic_afternoon_habit_illustration = 0x7f080288;

  public static final int ic_alarm_clock = 0x7f080289;

  /**
   * The ic_arrow_ names go back_black_24, down, down_24dp, left, right, wind, at 0x28a to 0x28f.
   * down comes before down_24dp by the prefix rule.
   */
  public static final int ic_arrow_back_black_24 = 0x7f08028a;

  public static final int ic_arrow_down = 0x7f08028b;

  public static final int ic_arrow_down_24dp = 0x7f08028c;

  public static final int ic_arrow_left = 0x7f08028d;

  public static final int ic_arrow_right = 0x7f08028e;

  public static final int ic_arrow_wind = 0x7f08028f;

  /**
   * ic_back (0x290) comes before ic_backward (0x291) by the prefix rule. ic_brightness and
   * ic_bronze follow because "bri" < "bro".
   */
  public static final int ic_back = 0x7f080290;

  public static final int ic_backward = 0x7f080291;

  public static final int ic_brightness = 0x7f080292;

  public static final int ic_bronze = 0x7f080293;

  public static final int ic_calendar = 0x7f080294;

  /**
   * The six ic_call_ names take 0x295 to 0x29a. Each bare name precedes its _low form, and all the
   * answer forms come before the decline forms.
   */
  public static final int ic_call_answer = 0x7f080295;

  public static final int ic_call_answer_low = 0x7f080296;

  public static final int ic_call_answer_video = 0x7f080297;

  public static final int ic_call_answer_video_low = 0x7f080298;

  public static final int ic_call_decline = 0x7f080299;

  public static final int ic_call_decline_low = 0x7f08029a;

  public static final int ic_checkbox_round = 0x7f08029b;

  public static final int ic_clear_black_24 = 0x7f08029c;

  public static final int ic_clock_black_24dp = 0x7f08029d;

  public static final int ic_clock_dark = 0x7f08029e;

  public static final int ic_close_black_24dp = 0x7f08029f;

  public static final int ic_column_chartin_lists_cards = 0x7f0802a0;

  public static final int ic_dark_habits_illustration = 0x7f0802a1;

  /**
   * ic_dashbaord_habit (0x2a2) is compared as spelled. 'a' < 'o' at its seventh letter puts it
   * before ic_dashboard_finance (0x2a3).
   */
  public static final int ic_dashbaord_habit = 0x7f0802a2;

  public static final int ic_dashboard_finance = 0x7f0802a3;

  public static final int ic_dashboard_task = 0x7f0802a4;

  public static final int ic_delete = 0x7f0802a5;

  public static final int ic_delete_black = 0x7f0802a6;

  public static final int ic_dollar_sign = 0x7f0802a7;

  public static final int ic_done = 0x7f0802a8;

  public static final int ic_dot = 0x7f0802a9;

  public static final int ic_downward = 0x7f0802aa;

  public static final int ic_emoji = 0x7f0802ab;

  public static final int ic_evening_habit_drawable = 0x7f0802ac;

  public static final int ic_evening_habit_illustration = 0x7f0802ad;

  public static final int ic_fab_deduct_icon = 0x7f0802ae;

  public static final int ic_fast_forward_black_24dp = 0x7f0802af;

  public static final int ic_fast_rewind_black_24dp = 0x7f0802b0;

  public static final int ic_feedback = 0x7f0802b1;

  /**
   * ic_finance_trends_menu (0x2b2) comes before ic_finances_home_no_data (0x2b3) because '_' <
   * 's'.
   */
  public static final int ic_finance_trends_menu = 0x7f0802b2;

  public static final int ic_finances_home_no_data = 0x7f0802b3;

  public static final int ic_forward = 0x7f0802b4;

  /**
   * ic_gold (0x2b5) comes first, then ic_gold_1, _2 and _3 at 0x2b6 to 0x2b8.
   */
  public static final int ic_gold = 0x7f0802b5;

  public static final int ic_gold_1 = 0x7f0802b6;

  public static final int ic_gold_2 = 0x7f0802b7;

  public static final int ic_gold_3 = 0x7f0802b8;

  public static final int ic_gradient_green_color = 0x7f0802b9;

  public static final int ic_gradient_red_color = 0x7f0802ba;

  public static final int ic_habit = 0x7f0802bb;

  public static final int ic_habits_top_illustration = 0x7f0802bc;

  public static final int ic_healthy_habits_dark = 0x7f0802bd;

  public static final int ic_healthy_habits_light = 0x7f0802be;

  public static final int ic_home = 0x7f0802bf;

  public static final int ic_journal = 0x7f0802c0;

  public static final int ic_journal_dark = 0x7f0802c1;

  public static final int ic_journal_life_dark = 0x7f0802c2;

  public static final int ic_journal_life_light = 0x7f0802c3;

  public static final int ic_keyboard_black_24dp = 0x7f0802c4;

  public static final int ic_list_check = 0x7f0802c5;

  /**
   * The ic_m3_chip_ names (0x2c6 to 0x2c8) come before ic_menu_budgets (0x2c9) because '3' (0x33)
   * < 'e' (0x65).
   */
  public static final int ic_m3_chip_check = 0x7f0802c6;

  public static final int ic_m3_chip_checked_circle = 0x7f0802c7;

  public static final int ic_m3_chip_close = 0x7f0802c8;

  public static final int ic_menu_budgets = 0x7f0802c9;

  public static final int ic_menu_community = 0x7f0802ca;

  public static final int ic_menu_credit = 0x7f0802cb;

  public static final int ic_menu_finance = 0x7f0802cc;

  public static final int ic_menu_premium = 0x7f0802cd;

  public static final int ic_microphone = 0x7f0802ce;

  public static final int ic_microphone_active = 0x7f0802cf;

  public static final int ic_microphone_inactive = 0x7f0802d0;

  public static final int ic_more = 0x7f0802d1;

  public static final int ic_morning_habit_drawable = 0x7f0802d2;

  public static final int ic_morning_habit_illustration = 0x7f0802d3;

  /**
   * ic_mtrl_checked_circle (0x2d4) comes before the ic_mtrl_chip_ names because "che" < "chi".
   */
  public static final int ic_mtrl_checked_circle = 0x7f0802d4;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802d5;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802d6;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802d7;

  /**
   * ic_no_data_bear (0x2d8) and ic_no_journals_illustration (0x2d9) come before ic_notes_gray
   * (0x2da) because '_' < 't' after no.
   */
  public static final int ic_no_data_bear = 0x7f0802d8;

  public static final int ic_no_journals_illustration = 0x7f0802d9;

  public static final int ic_notes_gray = 0x7f0802da;

  public static final int ic_opt_in_features = 0x7f0802db;

  public static final int ic_organize_life_dark = 0x7f0802dc;

  public static final int ic_organize_life_light = 0x7f0802dd;

  public static final int ic_pause = 0x7f0802de;

  public static final int ic_pause_white_24dp = 0x7f0802df;

  public static final int ic_pencil_light = 0x7f0802e0;

  public static final int ic_photo_camera = 0x7f0802e1;

  public static final int ic_play_arrow_white_24dp = 0x7f0802e2;

  public static final int ic_premium_icon = 0x7f0802e3;

  public static final int ic_progressgraph_with_stars_dark = 0x7f0802e4;

  public static final int ic_progressgraph_with_stars_light = 0x7f0802e5;

  public static final int ic_refresh = 0x7f0802e6;

  public static final int ic_reminder_clock = 0x7f0802e7;

  public static final int ic_repeat = 0x7f0802e8;

  public static final int ic_reset = 0x7f0802e9;

  public static final int ic_sad = 0x7f0802ea;

  public static final int ic_schedule_and_reminders = 0x7f0802eb;

  public static final int ic_search = 0x7f0802ec;

  public static final int ic_search_black_24 = 0x7f0802ed;

  public static final int ic_search_dark = 0x7f0802ee;

  public static final int ic_send = 0x7f0802ef;

  public static final int ic_session_timer = 0x7f0802f0;

  public static final int ic_settings_gear = 0x7f0802f1;

  public static final int ic_shines_dark = 0x7f0802f2;

  public static final int ic_shines_light = 0x7f0802f3;

  public static final int ic_silver = 0x7f0802f4;

  public static final int ic_sort = 0x7f0802f5;

  public static final int ic_start = 0x7f0802f6;

  public static final int ic_streak = 0x7f0802f7;

  public static final int ic_tag = 0x7f0802f8;

  public static final int ic_task = 0x7f0802f9;

  public static final int ic_task_done = 0x7f0802fa;

  /**
   * ic_tasks___productivity (0x2fb) follows ic_task_done (0x2fa) because '_' < 's' right after
   * ic_task.
   */
  public static final int ic_tasks___productivity = 0x7f0802fb;

  public static final int ic_track_finances_dark = 0x7f0802fc;

  public static final int ic_track_finances_light = 0x7f0802fd;

  public static final int ic_undo = 0x7f0802fe;

  /**
   * The lower half moves from 0x02ff to 0x0300 between ic_upward and id. Only the low 16 bits
   * change, so the shared 0x7f08 prefix still holds.
   */
  public static final int ic_upward = 0x7f0802ff;

  /**
   * id takes 0x300 (768), directly after the last ic_ name.
   */
  public static final int id = 0x7f080300;

  public static final int ie = 0x7f080301;

  public static final int il = 0x7f080302;

  public static final int im = 0x7f080303;

  /**
   * image_gallery (0x304) and image_icon (0x305) come before in (0x306) because "im" < "in".
   */
  public static final int image_gallery = 0x7f080304;

  public static final int image_icon = 0x7f080305;

  public static final int in = 0x7f080306;

  public static final int indeterminate_static = 0x7f080307;

  public static final int inset_menu_item_gray_circle_background = 0x7f080308;

  public static final int inset_menu_item_red_circle_background = 0x7f080309;

  public static final int io = 0x7f08030a;

  public static final int iq = 0x7f08030b;

  public static final int ir = 0x7f08030c;

  public static final int is = 0x7f08030d;

  public static final int it = 0x7f08030e;

  public static final int je = 0x7f08030f;

  public static final int jm = 0x7f080310;

  public static final int jo = 0x7f080311;

  /**
   * The nine journal_ names take 0x312 to 0x31a (786 to 794), from angry to unicorn in letter
   * order. journals_preview_image (0x31b) follows them because '_' < 's'.
   */
  public static final int journal_angry = 0x7f080312;

  public static final int journal_clapping = 0x7f080313;

  public static final int journal_cry = 0x7f080314;

  public static final int journal_diamond = 0x7f080315;

  public static final int journal_fist = 0x7f080316;

  public static final int journal_hand = 0x7f080317;

  public static final int journal_love = 0x7f080318;

  public static final int journal_money = 0x7f080319;

  public static final int journal_unicorn = 0x7f08031a;

  public static final int journals_preview_image = 0x7f08031b;

  public static final int jp = 0x7f08031c;

  public static final int ke = 0x7f08031d;

  public static final int keyboard_keys_background = 0x7f08031e;

  public static final int kg = 0x7f08031f;

  public static final int kh = 0x7f080320;

  public static final int ki = 0x7f080321;

  public static final int km = 0x7f080322;

  public static final int kn = 0x7f080323;

  public static final int kp = 0x7f080324;

  public static final int kr = 0x7f080325;

  public static final int kw = 0x7f080326;

  public static final int ky = 0x7f080327;

  public static final int kz = 0x7f080328;

  public static final int la = 0x7f080329;

  public static final int lb = 0x7f08032a;

  public static final int lc = 0x7f08032b;

  public static final int li = 0x7f08032c;

  /**
   * The seven light_ names take 0x32d to 0x333. light_10_color_accent_background leads because '1'
   * (0x31) precedes any letter.
   */
  public static final int light_10_color_accent_background = 0x7f08032d;

  public static final int light_black_circle_background = 0x7f08032e;

  public static final int light_dark_chip_background = 0x7f08032f;

  public static final int light_green_chip_200_background = 0x7f080330;

  public static final int light_rounded_corner_widget_card_background = 0x7f080331;

  public static final int light_unchecked_check_circle = 0x7f080332;

  public static final int light_widget_background = 0x7f080333;

  /**
   * list_book (0x334) follows the light_ names because 'g' < 's' at the third letter.
   */
  public static final int list_book = 0x7f080334;

  public static final int lk = 0x7f080335;

  public static final int logo = 0x7f080336;

  public static final int looking_ahead_reflection_background = 0x7f080337;

  public static final int lr = 0x7f080338;

  public static final int ls = 0x7f080339;

  public static final int lt = 0x7f08033a;

  public static final int lu = 0x7f08033b;

  public static final int lv = 0x7f08033c;

  public static final int ly = 0x7f08033d;

  /**
   * The eleven m3_ names take 0x33e to 0x348 (830 to 840). They sit between ly (0x33d) and ma
   * (0x349) because '3' (0x33) precedes 'a' (0x61).
   */
  public static final int m3_avd_hide_password = 0x7f08033e;

  public static final int m3_avd_show_password = 0x7f08033f;

  public static final int m3_bottom_sheet_drag_handle = 0x7f080340;

  public static final int m3_password_eye = 0x7f080341;

  public static final int m3_popupmenu_background_overlay = 0x7f080342;

  public static final int m3_radiobutton_ripple = 0x7f080343;

  public static final int m3_selection_control_ripple = 0x7f080344;

  public static final int m3_tabs_background = 0x7f080345;

  public static final int m3_tabs_line_indicator = 0x7f080346;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080347;

  public static final int m3_tabs_transparent_background = 0x7f080348;

  public static final int ma = 0x7f080349;

  public static final int main_no_data_image = 0x7f08034a;

  /**
   * The ten material_ names take 0x34b to 0x354 (843 to 852). The four keyboard_arrow_ names sort
   * left, next, previous, right.
   */
  public static final int material_cursor_drawable = 0x7f08034b;

  public static final int material_ic_calendar_black_24dp = 0x7f08034c;

  public static final int material_ic_clear_black_24dp = 0x7f08034d;

  public static final int material_ic_edit_black_24dp = 0x7f08034e;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08034f;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080350;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080351;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080352;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080353;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080354;

  public static final int mc = 0x7f080355;

  public static final int md = 0x7f080356;

  public static final int me = 0x7f080357;

  /**
   * mental_health (0x358) comes before the menu_item_ names (0x359, 0x35a) because 't' < 'u' after
   * men.
   */
  public static final int mental_health = 0x7f080358;

  public static final int menu_item_gray_circle_background = 0x7f080359;

  public static final int menu_item_red_circle_background = 0x7f08035a;

  public static final int mf = 0x7f08035b;

  public static final int mg = 0x7f08035c;

  public static final int mh = 0x7f08035d;

  /**
   * mindfulness (0x35e), mindfulness_reflection_background, minimize, minus_dark, minus_light and
   * missed_habits_view_background (0x363) follow letter order: mind < mini < minu < mis.
   */
  public static final int mindfulness = 0x7f08035e;

  public static final int mindfulness_reflection_background = 0x7f08035f;

  public static final int minimize = 0x7f080360;

  public static final int minus_dark = 0x7f080361;

  public static final int minus_light = 0x7f080362;

  public static final int missed_habits_view_background = 0x7f080363;

  public static final int mk = 0x7f080364;

  public static final int ml = 0x7f080365;

  public static final int mm = 0x7f080366;

  public static final int mn = 0x7f080367;

  public static final int mo = 0x7f080368;

  /**
   * money (0x369), money_from_bracket (0x36a), month_ripplr (0x36b) and morning_brightness (0x36c)
   * follow letter order. "mone" < "mont" < "mor".
   */
  public static final int money = 0x7f080369;

  public static final int money_from_bracket = 0x7f08036a;

  public static final int month_ripplr = 0x7f08036b;

  public static final int morning_brightness = 0x7f08036c;

  public static final int mp = 0x7f08036d;

  public static final int mq = 0x7f08036e;

  public static final int mr = 0x7f08036f;

  public static final int ms = 0x7f080370;

  public static final int mt = 0x7f080371;

  /**
   * The thirty-seven mtrl_ names take 0x372 to 0x396 (882 to 918). mtrl_checkbox_button (0x373)
   * comes before its nine longer variants by the prefix rule.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f080372;

  public static final int mtrl_checkbox_button = 0x7f080373;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080374;

  public static final int mtrl_checkbox_button_icon = 0x7f080375;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080376;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080377;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080378;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080379;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08037a;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08037b;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08037c;

  public static final int mtrl_dialog_background = 0x7f08037d;

  public static final int mtrl_dropdown_arrow = 0x7f08037e;

  /**
   * The eight mtrl_ic_ names take 0x37f to 0x386. checkbox_checked comes before checkbox_unchecked
   * because 'c' < 'u'.
   */
  public static final int mtrl_ic_arrow_drop_down = 0x7f08037f;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080380;

  public static final int mtrl_ic_cancel = 0x7f080381;

  public static final int mtrl_ic_check_mark = 0x7f080382;

  public static final int mtrl_ic_checkbox_checked = 0x7f080383;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f080384;

  public static final int mtrl_ic_error = 0x7f080385;

  public static final int mtrl_ic_indeterminate = 0x7f080386;

  public static final int mtrl_navigation_bar_item_background = 0x7f080387;

  public static final int mtrl_popupmenu_background = 0x7f080388;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080389;

  /**
   * mtrl_switch_thumb (0x38a) comes first, with nine suffixed forms up to 0x393. mtrl_switch_track
   * (0x394) and mtrl_switch_track_decoration (0x395) follow because "th" < "tr".
   */
  public static final int mtrl_switch_thumb = 0x7f08038a;

  public static final int mtrl_switch_thumb_checked = 0x7f08038b;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f08038c;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08038d;

  public static final int mtrl_switch_thumb_pressed = 0x7f08038e;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f08038f;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080390;

  public static final int mtrl_switch_thumb_unchecked = 0x7f080391;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080392;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080393;

  public static final int mtrl_switch_track = 0x7f080394;

  public static final int mtrl_switch_track_decoration = 0x7f080395;

  public static final int mtrl_tabs_default_indicator = 0x7f080396;

  public static final int mu = 0x7f080397;

  public static final int mug_hot = 0x7f080398;

  public static final int mv = 0x7f080399;

  public static final int mw = 0x7f08039a;

  public static final int mx = 0x7f08039b;

  public static final int my = 0x7f08039c;

  public static final int mz = 0x7f08039d;

  public static final int na = 0x7f08039e;

  public static final int navigation_empty_icon = 0x7f08039f;

  public static final int nc = 0x7f0803a0;

  public static final int ne = 0x7f0803a1;

  public static final int nf = 0x7f0803a2;

  public static final int ng = 0x7f0803a3;

  public static final int ni = 0x7f0803a4;

  public static final int nl = 0x7f0803a5;

  public static final int no = 0x7f0803a6;

  public static final int notes = 0x7f0803a7;

  /**
   * The fourteen notification_ names take 0x3a8 to 0x3b5 (936 to 949).
   * notify_panel_notification_icon_bg (0x3b6) follows them because 'i' < 'y' after notif.
   */
  public static final int notification_action_background = 0x7f0803a8;

  public static final int notification_badge = 0x7f0803a9;

  public static final int notification_bell_white = 0x7f0803aa;

  /**
   * notification_bg (0x3ab) comes first. Then bg_low, bg_low_normal and bg_low_pressed (0x3ac to
   * 0x3ae), then bg_normal and bg_normal_pressed (0x3af, 0x3b0), since 'l' < 'n'.
   */
  public static final int notification_bg = 0x7f0803ab;

  public static final int notification_bg_low = 0x7f0803ac;

  public static final int notification_bg_low_normal = 0x7f0803ad;

  public static final int notification_bg_low_pressed = 0x7f0803ae;

  public static final int notification_bg_normal = 0x7f0803af;

  public static final int notification_bg_normal_pressed = 0x7f0803b0;

  public static final int notification_icon_background = 0x7f0803b1;

  public static final int notification_oversize_large_icon_bg = 0x7f0803b2;

  public static final int notification_template_icon_bg = 0x7f0803b3;

  public static final int notification_template_icon_low_bg = 0x7f0803b4;

  public static final int notification_tile_bg = 0x7f0803b5;

  public static final int notify_panel_notification_icon_bg = 0x7f0803b6;

  public static final int np = 0x7f0803b7;

  public static final int nr = 0x7f0803b8;

  public static final int nu = 0x7f0803b9;

  /**
   * The fourteen numberkeyboard_ names take 0x3ba to 0x3c7 (954 to 967). There are three icon
   * groups of three (bare, _normal, _pressed) for backspace, comma and fingerprint. Then come
   * key_bg with three suffixed forms, and key_text_color.
   */
  public static final int numberkeyboard_ic_backspace = 0x7f0803ba;

  public static final int numberkeyboard_ic_backspace_normal = 0x7f0803bb;

  public static final int numberkeyboard_ic_backspace_pressed = 0x7f0803bc;

  public static final int numberkeyboard_ic_comma = 0x7f0803bd;

  public static final int numberkeyboard_ic_comma_normal = 0x7f0803be;

  public static final int numberkeyboard_ic_comma_pressed = 0x7f0803bf;

  public static final int numberkeyboard_ic_fingerprint = 0x7f0803c0;

  public static final int numberkeyboard_ic_fingerprint_normal = 0x7f0803c1;

  public static final int numberkeyboard_ic_fingerprint_pressed = 0x7f0803c2;

  public static final int numberkeyboard_key_bg = 0x7f0803c3;

  public static final int numberkeyboard_key_bg_normal = 0x7f0803c4;

  public static final int numberkeyboard_key_bg_pressed = 0x7f0803c5;

  public static final int numberkeyboard_key_bg_transparent = 0x7f0803c6;

  public static final int numberkeyboard_key_text_color = 0x7f0803c7;

  public static final int nz = 0x7f0803c8;

  public static final int om = 0x7f0803c9;

  /**
   * orange_15_chip_background (0x3ca) comes before orange_bottom_cap_background (0x3cb) because
   * '1' < 'b'.
   */
  public static final int orange_15_chip_background = 0x7f0803ca;

  public static final int orange_bottom_cap_background = 0x7f0803cb;

  public static final int outlined_circle_dollar = 0x7f0803cc;

  public static final int pa = 0x7f0803cd;

  public static final int parking_icon = 0x7f0803ce;

  public static final int pe = 0x7f0803cf;

  public static final int pf = 0x7f0803d0;

  public static final int pg = 0x7f0803d1;

  public static final int ph = 0x7f0803d2;

  public static final int phone_bill = 0x7f0803d3;

  public static final int piggy_bank = 0x7f0803d4;

  public static final int pk = 0x7f0803d5;

  public static final int pl = 0x7f0803d6;

  public static final int plug = 0x7f0803d7;

  public static final int pm = 0x7f0803d8;

  public static final int pn = 0x7f0803d9;

  public static final int pr = 0x7f0803da;

  public static final int preference_list_divider_material = 0x7f0803db;

  /**
   * print_icon (0x3dc) comes first, then pro_background_layout, pro_orange_card_background,
   * productivity and profit_report_white up to 0x3e0. "pro_" < "prod" < "prof".
   */
  public static final int print_icon = 0x7f0803dc;

  public static final int pro_background_layout = 0x7f0803dd;

  public static final int pro_orange_card_background = 0x7f0803de;

  public static final int productivity = 0x7f0803df;

  public static final int profit_report_white = 0x7f0803e0;

  public static final int ps = 0x7f0803e1;

  public static final int pt = 0x7f0803e2;

  public static final int pw = 0x7f0803e3;

  public static final int py = 0x7f0803e4;

  public static final int qa = 0x7f0803e5;

  /**
   * random_reflection_background (0x3e6) comes before re (0x3e7) because "ra" < "re".
   */
  public static final int random_reflection_background = 0x7f0803e6;

  public static final int re = 0x7f0803e7;

  /**
   * The receipt_ names (0x3e8 to 0x3ea) come before record_icon (0x3eb), red_chip_background,
   * red_square, refresh and relationships_reflection_background (0x3ef). The order is rece < reco
   * < red < ref < rel.
   */
  public static final int receipt_button_background = 0x7f0803e8;

  public static final int receipt_custom_text_field = 0x7f0803e9;

  public static final int receipt_image = 0x7f0803ea;

  public static final int record_icon = 0x7f0803eb;

  public static final int red_chip_background = 0x7f0803ec;

  public static final int red_square = 0x7f0803ed;

  public static final int refresh = 0x7f0803ee;

  public static final int relationships_reflection_background = 0x7f0803ef;

  public static final int ro = 0x7f0803f0;

  /**
   * The nine rounded_ names take 0x3f1 to 0x3f9 (1009 to 1017). rounded_corner_background (0x3f3)
   * comes before rounded_corner_gradient_color_background (0x3f4) because 'b' < 'g'.
   */
  public static final int rounded_accent_background = 0x7f0803f1;

  public static final int rounded_blue_background = 0x7f0803f2;

  public static final int rounded_corner_background = 0x7f0803f3;

  public static final int rounded_corner_gradient_color_background = 0x7f0803f4;

  public static final int rounded_gradient = 0x7f0803f5;

  public static final int rounded_green_background = 0x7f0803f6;

  public static final int rounded_journal_background = 0x7f0803f7;

  public static final int rounded_line = 0x7f0803f8;

  public static final int rounded_purple_background = 0x7f0803f9;

  public static final int rs = 0x7f0803fa;

  public static final int ru = 0x7f0803fb;

  public static final int rw = 0x7f0803fc;

  public static final int sa = 0x7f0803fd;

  /**
   * sample_journal_preview_image (0x3fe) comes before save33_chip_background (0x3ff) because 'm' <
   * 'v'.
   */
  public static final int sample_journal_preview_image = 0x7f0803fe;

  public static final int save33_chip_background = 0x7f0803ff;

  public static final int sb = 0x7f080400;

  public static final int sc = 0x7f080401;

  /**
   * scribble (0x402) comes before scribble_bg (0x403) by the prefix rule.
   */
  public static final int scribble = 0x7f080402;

  public static final int scribble_bg = 0x7f080403;

  public static final int sd = 0x7f080404;

  public static final int se = 0x7f080405;

  /**
   * search (0x406) and searching_data (0x407) come before selected_task_action_filled_field
   * (0x408) and selfcare (0x409): "sea" < "sel", then "sele" < "self".
   */
  public static final int search = 0x7f080406;

  public static final int searching_data = 0x7f080407;

  public static final int selected_task_action_filled_field = 0x7f080408;

  public static final int selfcare = 0x7f080409;

  public static final int sg = 0x7f08040a;

  public static final int sh = 0x7f08040b;

  /**
   * share (0x40c) comes first. shopping_cart (0x40d) comes before shortcuts_preview_image (0x40e)
   * because "shop" < "shor".
   */
  public static final int share = 0x7f08040c;

  public static final int shopping_cart = 0x7f08040d;

  public static final int shortcuts_preview_image = 0x7f08040e;

  public static final int si = 0x7f08040f;

  public static final int sj = 0x7f080410;

  public static final int sk = 0x7f080411;

  public static final int sl = 0x7f080412;

  public static final int sm = 0x7f080413;

  /**
   * small_dialog_sheet_background_inset (0x414) comes directly after sm (0x413) by the prefix
   * rule.
   */
  public static final int small_dialog_sheet_background_inset = 0x7f080414;

  public static final int sn = 0x7f080415;

  public static final int so = 0x7f080416;

  /**
   * sort_alpha_down (0x417) and sort_icon_background (0x418) come first. Then splash_background
   * (0x419) comes before splash_bg_gradient (0x41a) because 'a' < 'g' after splash_b.
   */
  public static final int sort_alpha_down = 0x7f080417;

  public static final int sort_icon_background = 0x7f080418;

  public static final int splash_background = 0x7f080419;

  public static final int splash_bg_gradient = 0x7f08041a;

  /**
   * The twelve square_background_ names take 0x41b to 0x426 (1051 to 1062), each ending
   * _translucent. purple_400 comes before plain purple because '4' < 't'.
   */
  public static final int square_background_blue_translucent = 0x7f08041b;

  public static final int square_background_cyan_translucent = 0x7f08041c;

  public static final int square_background_deep_orange_translucent = 0x7f08041d;

  public static final int square_background_green_100_translucent = 0x7f08041e;

  public static final int square_background_indigo_translucent = 0x7f08041f;

  public static final int square_background_lime_translucent = 0x7f080420;

  public static final int square_background_orange_translucent = 0x7f080421;

  public static final int square_background_pink_translucent = 0x7f080422;

  public static final int square_background_purple_400_translucent = 0x7f080423;

  public static final int square_background_purple_translucent = 0x7f080424;

  public static final int square_background_red_translucent = 0x7f080425;

  public static final int square_background_yellow_translucent = 0x7f080426;

  /**
   * sr (0x427) follows the square_ names because 'q' < 'r' at the second letter.
   */
  public static final int sr = 0x7f080427;

  public static final int ss = 0x7f080428;

  public static final int st = 0x7f080429;

  /**
   * star (0x42a) comes before starred (0x42b) by the prefix rule.
   */
  public static final int star = 0x7f08042a;

  public static final int starred = 0x7f08042b;

  /**
   * The thirty-four sticker_ names take 0x42c to 0x44d (1068 to 1101). Suffixed forms sit
   * together: rolling_eyes_a and _b at 0x441 and 0x442, sad_a and _b at 0x444 and 0x445, and smile
   * followed by smile_a, _b and _c at 0x449 to 0x44c.
   */
  public static final int sticker_angel = 0x7f08042c;

  /**
   * angel (0x42c), angry (0x42d) and annoyed (0x42e) fall in this order because "ange" < "angr" <
   * "ann".
   */
  public static final int sticker_angry = 0x7f08042d;

  public static final int sticker_annoyed = 0x7f08042e;

  public static final int sticker_broken_heart = 0x7f08042f;

  public static final int sticker_cool = 0x7f080430;

  public static final int sticker_crown = 0x7f080431;

  public static final int sticker_cry = 0x7f080432;

  public static final int sticker_donut = 0x7f080433;

  public static final int sticker_kiss = 0x7f080434;

  public static final int sticker_laugh = 0x7f080435;

  public static final int sticker_lightning = 0x7f080436;

  public static final int sticker_like = 0x7f080437;

  public static final int sticker_love = 0x7f080438;

  public static final int sticker_money = 0x7f080439;

  public static final int sticker_one = 0x7f08043a;

  public static final int sticker_overthinking = 0x7f08043b;

  public static final int sticker_panic = 0x7f08043c;

  public static final int sticker_pizza = 0x7f08043d;

  public static final int sticker_positive = 0x7f08043e;

  public static final int sticker_pray = 0x7f08043f;

  public static final int sticker_rainbow = 0x7f080440;

  public static final int sticker_rolling_eyes_a = 0x7f080441;

  public static final int sticker_rolling_eyes_b = 0x7f080442;

  public static final int sticker_rose = 0x7f080443;

  public static final int sticker_sad_a = 0x7f080444;

  public static final int sticker_sad_b = 0x7f080445;

  public static final int sticker_shocked = 0x7f080446;

  public static final int sticker_sick = 0x7f080447;

  public static final int sticker_sleeping = 0x7f080448;

  public static final int sticker_smile = 0x7f080449;

  public static final int sticker_smile_a = 0x7f08044a;

  public static final int sticker_smile_b = 0x7f08044b;

  public static final int sticker_smile_c = 0x7f08044c;

  public static final int sticker_vomit = 0x7f08044d;

  /**
   * stricker_health (0x44e) follows sticker_vomit (0x44d) because 'i' < 'r' at the fourth letter.
   * It comes before sv (0x44f).
   */
  public static final int stricker_health = 0x7f08044e;

  public static final int sv = 0x7f08044f;

  public static final int sx = 0x7f080450;

  public static final int sy = 0x7f080451;

  public static final int sz = 0x7f080452;

  /**
   * tab_background (0x453) comes before tasks_preview_image (0x454) because 'b' < 's' at the third
   * letter.
   */
  public static final int tab_background = 0x7f080453;

  public static final int tasks_preview_image = 0x7f080454;

  public static final int tc = 0x7f080455;

  public static final int td = 0x7f080456;

  /**
   * test_level_drawable (0x457), text (0x458) and the two text_area_border_ names (0x459, 0x45a)
   * follow "tes" < "tex", then the prefix rule.
   */
  public static final int test_level_drawable = 0x7f080457;

  public static final int text = 0x7f080458;

  public static final int text_area_border_dark = 0x7f080459;

  public static final int text_area_border_light = 0x7f08045a;

  public static final int tf = 0x7f08045b;

  public static final int tg = 0x7f08045c;

  public static final int th = 0x7f08045d;

  /**
   * thumb (0x45e) comes first, then tick and tick_mark, then time_chip_background and time_fast.
   * timer_field_background (0x463) comes last because '_' < 'r' after time.
   */
  public static final int thumb = 0x7f08045e;

  public static final int tick = 0x7f08045f;

  public static final int tick_mark = 0x7f080460;

  public static final int time_chip_background = 0x7f080461;

  public static final int time_fast = 0x7f080462;

  public static final int timer_field_background = 0x7f080463;

  public static final int tj = 0x7f080464;

  public static final int tk = 0x7f080465;

  public static final int tl = 0x7f080466;

  public static final int tm = 0x7f080467;

  public static final int tn = 0x7f080468;

  public static final int to = 0x7f080469;

  /**
   * today_reflection_background (0x46a) comes before the tooltip_frame_ pair (0x46b, 0x46c)
   * because "tod" < "too".
   */
  public static final int today_reflection_background = 0x7f08046a;

  public static final int tooltip_frame_dark = 0x7f08046b;

  public static final int tooltip_frame_light = 0x7f08046c;

  public static final int tr = 0x7f08046d;

  /**
   * The four transparent_ names take 0x46e to 0x471. trash_delete_red, travel_cost and trivia
   * (0x472 to 0x474) follow: "tran" < "tras" < "trav" < "tri".
   */
  public static final int transparent_blue_rectangular_background = 0x7f08046e;

  public static final int transparent_color_primary_background = 0x7f08046f;

  public static final int transparent_gray_rectangular_background = 0x7f080470;

  public static final int transparent_green_background = 0x7f080471;

  public static final int trash_delete_red = 0x7f080472;

  public static final int travel_cost = 0x7f080473;

  public static final int trivia = 0x7f080474;

  public static final int tt = 0x7f080475;

  public static final int tv = 0x7f080476;

  public static final int tw = 0x7f080477;

  public static final int tz = 0x7f080478;

  public static final int ua = 0x7f080479;

  public static final int ug = 0x7f08047a;

  public static final int um = 0x7f08047b;

  /**
   * unchecked_check_circle (0x47c) sits between um (0x47b) and us (0x47d) because 'm' < 'n' < 's'.
   */
  public static final int unchecked_check_circle = 0x7f08047c;

  public static final int us = 0x7f08047d;

  public static final int uy = 0x7f08047e;

  public static final int uz = 0x7f08047f;

  public static final int va = 0x7f080480;

  public static final int vc = 0x7f080481;

  public static final int ve = 0x7f080482;

  public static final int vg = 0x7f080483;

  public static final int vi = 0x7f080484;

  public static final int vn = 0x7f080485;

  public static final int vu = 0x7f080486;

  /**
   * wellness_bottom_navigation_selected_icon (0x487) sits between vu (0x486) and wf (0x488)
   * because 'e' < 'f' at the second letter.
   */
  public static final int wellness_bottom_navigation_selected_icon = 0x7f080487;

  public static final int wf = 0x7f080488;

  /**
   * white_circle_background and white_double_arrow_down (0x489, 0x48a) come before the three
   * widget_ names (0x48b to 0x48d) because "whi" < "wid". work_reflection_background (0x48e)
   * follows them.
   */
  public static final int white_circle_background = 0x7f080489;

  public static final int white_double_arrow_down = 0x7f08048a;

  public static final int widget_chip_background = 0x7f08048b;

  public static final int widget_gradient_green_color = 0x7f08048c;

  public static final int widget_gradient_red_color = 0x7f08048d;

  public static final int work_reflection_background = 0x7f08048e;

  public static final int ws = 0x7f08048f;

  public static final int xk = 0x7f080490;

  public static final int ye = 0x7f080491;

  public static final int yt = 0x7f080492;

  public static final int za = 0x7f080493;

  public static final int zm = 0x7f080494;

  /**
   * zw at 0x7f080495 (decimal 2131231893) is the last and highest value. The next value in the
   * sequence is 0x7f080496. The lower half has room up to 0xffff before the shared 0x7f08 prefix
   * would change.
   */
  public static final int zw = 0x7f080495;

  /**
   * This is the only constructor and it is private, so no code outside the class can create an
   * instance. Together with final, this means the constants are read only through the class name.
   */
  private R$drawable() {}
}
