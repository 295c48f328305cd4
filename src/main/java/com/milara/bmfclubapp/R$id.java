/*
 * Declares integer identifiers in Android's resource-id layout, one per name, for view and tag
 * lookups through the platform's View APIs. R$id has only public static final int fields and a
 * private constructor, so it holds no state and needs no call order. The values share the high
 * half 0x7f09: 0x7f is the package byte and 0x09 the type byte. The low half is an entry index
 * that rises by one per field as the names run in character-code order, from 0x0000 at ALT to
 * 0x04f6 at zero_corner_chip. Because each field is a constant variable, Java copies its value
 * into any class that reads it.
 */
package com.milara.bmfclubapp;

/**
 * Being final with a private constructor, the class can't be subclassed or instantiated from
 * outside, so members are only read statically, as R$id.name. Every field is initialized by a
 * constant expression. Reading one therefore does not trigger class initialization, and no static
 * block exists that could fail or run in a surprising order. Other classes get each number copied
 * into their own code when they compile. Changing a value here leaves those classes holding the
 * old number until they are recompiled too.
 */
public final class R$id {
  /**
   * ALT has entry index 0, so its value is exactly 0x7f090000, the smallest value in the class.
   * Nonzero high bytes keep it, and every other value here, well away from 0 and -1. A check
   * against either of those sentinels can never mistake a real entry for "no id". Upper-case names
   * lead the list because capital letters have lower character codes than lower-case ones.
   */
  public static final int ALT = 0x7f090000;

  /**
   * BOTTOM_END gets index 1 and BOTTOM_START index 2 because after the shared "BOTTOM_" prefix,
   * 'E' (0x45) sorts before 'S' (0x53).
   */
  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  /**
   * This name sorts after BOTTOM_START at index 2 and takes index 3. Both names start with 'B',
   * and the second characters decide: upper-case 'O' (0x4F) is below lower-case 'a' (0x61).
   * Mixed-case names are ordered purely by character code, not alphabetically ignoring case.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f090004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f090005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f090006;

  /**
   * CTRL is index 7 (0x7f090007), right after the last BaseQuickAdapter_ name at index 6. 'C'
   * follows 'B' with nothing in between.
   */
  public static final int CTRL = 0x7f090007;

  public static final int FUNCTION = 0x7f090008;

  /**
   * FixedBehind (index 9) precedes FixedFront (index 10) since 'B' < 'F' after the common "Fixed"
   * prefix.
   */
  public static final int FixedBehind = 0x7f090009;

  public static final int FixedFront = 0x7f09000a;

  /**
   * META sits at index 11 and MatchLayout at 12. Both start with 'M', and upper-case 'E' (0x45)
   * ranks below lower-case 'a' (0x61).
   */
  public static final int META = 0x7f09000b;

  public static final int MatchLayout = 0x7f09000c;

  public static final int NO_DEBUG = 0x7f09000d;

  public static final int SHIFT = 0x7f09000e;

  /**
   * The SHOW_ names take indexes 15, 16 and 17. SHOW_ALL comes first because 'A' < 'P'. SHOW_PATH
   * precedes SHOW_PROGRESS because, after "SHOW_P", 'A' (0x41) < 'R' (0x52).
   */
  public static final int SHOW_ALL = 0x7f09000f;

  public static final int SHOW_PATH = 0x7f090010;

  public static final int SHOW_PROGRESS = 0x7f090011;

  public static final int SYM = 0x7f090012;

  /**
   * Scale (index 19, 0x7f090013) and lower-case scale (index 734, 0x7f0902de) are separate fields
   * with unrelated values, because Java names are case-sensitive. Writing one where the other was
   * meant still compiles but yields the other entry's number.
   */
  public static final int Scale = 0x7f090013;

  public static final int TOP_END = 0x7f090014;

  public static final int TOP_START = 0x7f090015;

  /**
   * Translate, at index 22, is the last name starting with a capital. The next field,
   * aal_bottom_cl, takes index 23. From there the list runs through lower-case initials only.
   */
  public static final int Translate = 0x7f090016;

  public static final int aal_bottom_cl = 0x7f090017;

  public static final int abl_activity = 0x7f090018;

  public static final int abl_album = 0x7f090019;

  public static final int abl_orchestra = 0x7f09001a;

  public static final int accelerate = 0x7f09001b;

  /**
   * Index 28 (0x1c) goes to this name ahead of the custom-action run, since "accessibility_a..."
   * beats "accessibility_c..." at the character after the prefix.
   */
  public static final int accessibility_action_clickable_span = 0x7f09001c;

  /**
   * The 32 names accessibility_custom_action_0 through _31 occupy indexes 29 to 60 (0x1d to 0x3c).
   * They are ordered as text, so the suffix number does not track the value.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001d;

  public static final int accessibility_custom_action_1 = 0x7f09001e;

  /**
   * Suffix 10 follows suffix 1 directly: _1 is index 30 and _10 is index 31 (0x1f). A string
   * ordering compares "1" against "10" as a prefix, and the shorter string wins.
   */
  public static final int accessibility_custom_action_10 = 0x7f09001f;

  public static final int accessibility_custom_action_11 = 0x7f090020;

  public static final int accessibility_custom_action_12 = 0x7f090021;

  public static final int accessibility_custom_action_13 = 0x7f090022;

  public static final int accessibility_custom_action_14 = 0x7f090023;

  public static final int accessibility_custom_action_15 = 0x7f090024;

  public static final int accessibility_custom_action_16 = 0x7f090025;

  public static final int accessibility_custom_action_17 = 0x7f090026;

  public static final int accessibility_custom_action_18 = 0x7f090027;

  public static final int accessibility_custom_action_19 = 0x7f090028;

  /**
   * Suffix 2 lands at index 41 (0x29), after _19 at 40 and before _20 at 42. The value therefore
   * can't be computed as the _0 value plus the suffix. For example, 0x7f09001d + 2 gives
   * 0x7f09001f, which is accessibility_custom_action_10, not _2.
   */
  public static final int accessibility_custom_action_2 = 0x7f090029;

  public static final int accessibility_custom_action_20 = 0x7f09002a;

  public static final int accessibility_custom_action_21 = 0x7f09002b;

  public static final int accessibility_custom_action_22 = 0x7f09002c;

  public static final int accessibility_custom_action_23 = 0x7f09002d;

  public static final int accessibility_custom_action_24 = 0x7f09002e;

  public static final int accessibility_custom_action_25 = 0x7f09002f;

  public static final int accessibility_custom_action_26 = 0x7f090030;

  public static final int accessibility_custom_action_27 = 0x7f090031;

  public static final int accessibility_custom_action_28 = 0x7f090032;

  public static final int accessibility_custom_action_29 = 0x7f090033;

  /**
   * Suffix 3 is index 52 (0x34). Suffixes 30 and 31 follow at 53 and 54, and suffix 4 comes only
   * after them, at index 55.
   */
  public static final int accessibility_custom_action_3 = 0x7f090034;

  public static final int accessibility_custom_action_30 = 0x7f090035;

  public static final int accessibility_custom_action_31 = 0x7f090036;

  public static final int accessibility_custom_action_4 = 0x7f090037;

  public static final int accessibility_custom_action_5 = 0x7f090038;

  public static final int accessibility_custom_action_6 = 0x7f090039;

  public static final int accessibility_custom_action_7 = 0x7f09003a;

  public static final int accessibility_custom_action_8 = 0x7f09003b;

  /**
   * Suffix 9 closes the run at index 60 (0x3c). It is the numerically smallest two-thirds of the
   * way through, yet last in place, because '9' is the highest digit character.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003c;

  public static final int acm_course_enter_tv = 0x7f09003d;

  /**
   * action0 takes index 62 (0x3e), before action_bar at 63. After "action", the digit '0' (0x30)
   * ranks below the underscore (0x5F).
   */
  public static final int action0 = 0x7f09003e;

  public static final int action_bar = 0x7f09003f;

  public static final int action_bar_activity_content = 0x7f090040;

  public static final int action_bar_container = 0x7f090041;

  public static final int action_bar_root = 0x7f090042;

  public static final int action_bar_spinner = 0x7f090043;

  public static final int action_bar_subtitle = 0x7f090044;

  public static final int action_bar_title = 0x7f090045;

  public static final int action_container = 0x7f090046;

  public static final int action_context_bar = 0x7f090047;

  public static final int action_divider = 0x7f090048;

  public static final int action_image = 0x7f090049;

  public static final int action_menu_divider = 0x7f09004a;

  public static final int action_menu_presenter = 0x7f09004b;

  public static final int action_mode_bar = 0x7f09004c;

  public static final int action_mode_bar_stub = 0x7f09004d;

  public static final int action_mode_close_button = 0x7f09004e;

  public static final int action_text = 0x7f09004f;

  /**
   * actions is index 80 (0x50), after action_text at 79. In "action_..." against "actions", the
   * underscore (0x5F) is lower than 's' (0x73), so every action_ name comes before actions.
   */
  public static final int actions = 0x7f090050;

  public static final int activity_chooser_view_content = 0x7f090051;

  public static final int add = 0x7f090052;

  public static final int agentweb_webview_id = 0x7f090053;

  public static final int agv = 0x7f090054;

  public static final int alertTitle = 0x7f090055;

  public static final int aligned = 0x7f090056;

  /**
   * all (index 87) precedes always (index 88). When one name is a prefix of another, the shorter
   * one comes first.
   */
  public static final int all = 0x7f090057;

  public static final int always = 0x7f090058;

  public static final int amb_down_tv = 0x7f090059;

  public static final int amb_nation_tv = 0x7f09005a;

  public static final int animateToEnd = 0x7f09005b;

  public static final int animateToStart = 0x7f09005c;

  public static final int ans_rv = 0x7f09005d;

  public static final int ans_slide = 0x7f09005e;

  /**
   * asConfigured gets index 95 (0x5f), one below asc_address_cl at 96. The capital 'C' (0x43) in
   * "asC" is lower than the small 'c' (0x63) in "asc".
   */
  public static final int asConfigured = 0x7f09005f;

  public static final int asc_address_cl = 0x7f090060;

  public static final int asc_address_tv = 0x7f090061;

  public static final int asc_bottom_cl = 0x7f090062;

  public static final int asc_count_tv = 0x7f090063;

  public static final int asc_cover_iv = 0x7f090064;

  public static final int asc_get_way_tv = 0x7f090065;

  public static final int asc_getway_live_tv = 0x7f090066;

  public static final int asc_getway_send_tv = 0x7f090067;

  public static final int asc_looker_info_cl = 0x7f090068;

  public static final int asc_looker_info_tv = 0x7f090069;

  public static final int asc_name_tv = 0x7f09006a;

  public static final int asc_people_rv = 0x7f09006b;

  public static final int asc_place_tv = 0x7f09006c;

  public static final int asc_secrecy_protocol_tv = 0x7f09006d;

  public static final int asc_send_cost_tv = 0x7f09006e;

  public static final int asc_send_info_tv = 0x7f09006f;

  public static final int asc_tickets_rv = 0x7f090070;

  public static final int asc_time_tv = 0x7f090071;

  public static final int asc_title_tv = 0x7f090072;

  public static final int asc_total_price_tv = 0x7f090073;

  public static final int asms2_down_tv = 0x7f090074;

  public static final int asms2_nation_tv = 0x7f090075;

  public static final int asp_center_view = 0x7f090076;

  public static final int asp_hour_tv = 0x7f090077;

  public static final int asp_minute_tv = 0x7f090078;

  public static final int asp_money_ll = 0x7f090079;

  public static final int asp_money_tv = 0x7f09007a;

  public static final int asp_music_cos_ll = 0x7f09007b;

  public static final int asp_music_cost_tv = 0x7f09007c;

  public static final int asp_name_tv = 0x7f09007d;

  public static final int asp_pay_tv = 0x7f09007e;

  public static final int asp_price_tv = 0x7f09007f;

  public static final int asp_second_tv = 0x7f090080;

  public static final int asp_send_tv = 0x7f090081;

  public static final int asp_seperator_line_view = 0x7f090082;

  public static final int asp_time_tv = 0x7f090083;

  public static final int asp_timer_ll = 0x7f090084;

  public static final int asp_top_cl = 0x7f090085;

  public static final int asp_wx_cl = 0x7f090086;

  public static final int asp_wx_iv = 0x7f090087;

  public static final int ass_bottom_layoutview = 0x7f090088;

  public static final int ass_price_tv = 0x7f090089;

  public static final int ass_seat_confirm_tv = 0x7f09008a;

  public static final int ass_seat_selected_tv = 0x7f09008b;

  public static final int ass_web_container = 0x7f09008c;

  /**
   * async is index 141 (0x8d), right after ass_web_container at 140. In "ass..." against "asy...",
   * 's' (0x73) is below 'y' (0x79).
   */
  public static final int async = 0x7f09008d;

  public static final int auaa_address_tv = 0x7f09008e;

  public static final int auaa_detail_et = 0x7f09008f;

  public static final int auaa_mobile_et = 0x7f090090;

  public static final int auaa_name_et = 0x7f090091;

  public static final int auaa_region_ll = 0x7f090092;

  public static final int auaa_save_tv = 0x7f090093;

  public static final int aual_add_tv = 0x7f090094;

  public static final int aual_address_rv = 0x7f090095;

  public static final int aual_bottom_cl = 0x7f090096;

  /**
   * The four auto names take 151 to 154. First comes auto, a prefix of the others. autoComplete
   * follows, then autoCompleteToEnd before autoCompleteToStart, since 'E' < 'S'.
   */
  public static final int auto = 0x7f090097;

  public static final int autoComplete = 0x7f090098;

  public static final int autoCompleteToEnd = 0x7f090099;

  public static final int autoCompleteToStart = 0x7f09009a;

  public static final int b_ad = 0x7f09009b;

  /**
   * back (index 156) and back_tiny (index 157) show the prefix rule again. A name with an added
   * suffix lands right after its shorter stem unless another name sorts between them.
   */
  public static final int back = 0x7f09009c;

  public static final int back_tiny = 0x7f09009d;

  public static final int banner_activity = 0x7f09009e;

  public static final int banner_course_list = 0x7f09009f;

  public static final int banner_home = 0x7f0900a0;

  public static final int barrier = 0x7f0900a1;

  public static final int baseline = 0x7f0900a2;

  public static final int battery_level = 0x7f0900a3;

  public static final int battery_time_layout = 0x7f0900a4;

  /**
   * beginOnFirstDraw takes 165 and beginning 166. After "begin", upper-case 'O' (0x4F) sorts below
   * lower-case 'n' (0x6E).
   */
  public static final int beginOnFirstDraw = 0x7f0900a5;

  public static final int beginning = 0x7f0900a6;

  public static final int below_section_mark = 0x7f0900a7;

  public static final int blocking = 0x7f0900a8;

  public static final int bottom = 0x7f0900a9;

  public static final int bottom_progress = 0x7f0900aa;

  public static final int bottom_seek_progress = 0x7f0900ab;

  public static final int bottom_sides = 0x7f0900ac;

  public static final int bounce = 0x7f0900ad;

  public static final int box = 0x7f0900ae;

  public static final int brightness_progressbar = 0x7f0900af;

  /**
   * The 27 names from btn_act_ordain (176, 0xb0) to btn_wx_login (202, 0xca) are contiguous only
   * because of their shared prefix. A range test such as id >= btn_act_ordain && id <=
   * btn_wx_login would match exactly these 27. Any later name that sorts inside the run would be
   * caught as well, and every value after it would shift.
   */
  public static final int btn_act_ordain = 0x7f0900b0;

  public static final int btn_bottom_sheet_cancel = 0x7f0900b1;

  public static final int btn_buy = 0x7f0900b2;

  public static final int btn_change_mobile = 0x7f0900b3;

  public static final int btn_complete = 0x7f0900b4;

  public static final int btn_confirm = 0x7f0900b5;

  public static final int btn_exchange = 0x7f0900b6;

  public static final int btn_feedback = 0x7f0900b7;

  public static final int btn_first_ticket = 0x7f0900b8;

  public static final int btn_go = 0x7f0900b9;

  public static final int btn_go_look = 0x7f0900ba;

  public static final int btn_join = 0x7f0900bb;

  public static final int btn_negative_dialog_unify = 0x7f0900bc;

  public static final int btn_pay_back = 0x7f0900bd;

  public static final int btn_pay_check = 0x7f0900be;

  public static final int btn_points = 0x7f0900bf;

  public static final int btn_positive_dialog_unify = 0x7f0900c0;

  public static final int btn_publish = 0x7f0900c1;

  public static final int btn_receive = 0x7f0900c2;

  public static final int btn_recharge = 0x7f0900c3;

  public static final int btn_send_sms = 0x7f0900c4;

  public static final int btn_sign = 0x7f0900c5;

  public static final int btn_sms_code = 0x7f0900c6;

  public static final int btn_stop_mobile = 0x7f0900c7;

  /**
   * As a constant variable, btn_submit (index 200) can serve as a case label in a switch. Java
   * rejects duplicate case values at compile time. All values in this class differ, so a switch
   * listing any mix of these fields compiles.
   */
  public static final int btn_submit = 0x7f0900c8;

  public static final int btn_ticket = 0x7f0900c9;

  public static final int btn_wx_login = 0x7f0900ca;

  public static final int buttonPanel = 0x7f0900cb;

  public static final int cache_measures = 0x7f0900cc;

  public static final int calendar_body_content = 0x7f0900cd;

  public static final int calendar_body_week = 0x7f0900ce;

  public static final int calendar_day_item_day = 0x7f0900cf;

  public static final int calendar_day_item_desc = 0x7f0900d0;

  public static final int calendar_picker_body = 0x7f0900d1;

  public static final int calendar_picker_bottom = 0x7f0900d2;

  public static final int calendar_picker_title = 0x7f0900d3;

  public static final int calendar_week_item_day = 0x7f0900d4;

  public static final int cancel_action = 0x7f0900d5;

  public static final int cancel_button = 0x7f0900d6;

  public static final int center = 0x7f0900d7;

  public static final int center_horizontal = 0x7f0900d8;

  public static final int center_vertical = 0x7f0900d9;

  public static final int chain = 0x7f0900da;

  public static final int chains = 0x7f0900db;

  public static final int checkbox = 0x7f0900dc;

  public static final int checked = 0x7f0900dd;

  /**
   * chip is 222 (0xde), chip1 223, chip2 224, chip3 225, and chip_group 226. The digits '1' to '3'
   * (0x31 to 0x33) sort below the underscore (0x5F), so the numbered names come between chip and
   * chip_group.
   */
  public static final int chip = 0x7f0900de;

  public static final int chip1 = 0x7f0900df;

  public static final int chip2 = 0x7f0900e0;

  public static final int chip3 = 0x7f0900e1;

  public static final int chip_group = 0x7f0900e2;

  public static final int chronometer = 0x7f0900e3;

  public static final int cipher_text = 0x7f0900e4;

  public static final int circle_center = 0x7f0900e5;

  public static final int cl_activity_top_layout = 0x7f0900e6;

  public static final int cl_artist = 0x7f0900e7;

  public static final int cl_artist_content = 0x7f0900e8;

  public static final int cl_course_info_root = 0x7f0900e9;

  public static final int cl_invite_poster = 0x7f0900ea;

  public static final int cl_news_music = 0x7f0900eb;

  public static final int cl_orchestra_top_layout = 0x7f0900ec;

  public static final int cl_top_list_enter = 0x7f0900ed;

  public static final int cl_welfare_get = 0x7f0900ee;

  public static final int clarity = 0x7f0900ef;

  public static final int clear_text = 0x7f0900f0;

  public static final int clip_horizontal = 0x7f0900f1;

  public static final int clip_vertical = 0x7f0900f2;

  public static final int clockwise = 0x7f0900f3;

  public static final int collapseActionView = 0x7f0900f4;

  public static final int column = 0x7f0900f5;

  public static final int column_reverse = 0x7f0900f6;

  public static final int confirm_button = 0x7f0900f7;

  public static final int confirm_picker_cancel = 0x7f0900f8;

  public static final int confirm_picker_ok = 0x7f0900f9;

  public static final int confirm_picker_title = 0x7f0900fa;

  /**
   * container is index 251, content 252 and contentPanel 253. "conta..." precedes "conte..."
   * because 'a' < 'e'. content precedes contentPanel because it is a prefix.
   */
  public static final int container = 0x7f0900fb;

  public static final int content = 0x7f0900fc;

  public static final int contentPanel = 0x7f0900fd;

  public static final int contiguous = 0x7f0900fe;

  public static final int coordinator = 0x7f0900ff;

  /**
   * cos is the first entry with index 256 (0x100), so the low half of the value spans two bytes
   * here. That low half is a 16-bit entry index with room for 65536 entries; this class uses
   * indexes 0 through 1270 only.
   */
  public static final int cos = 0x7f090100;

  public static final int counterclockwise = 0x7f090101;

  public static final int current = 0x7f090102;

  public static final int custom = 0x7f090103;

  public static final int customPanel = 0x7f090104;

  public static final int cut = 0x7f090105;

  public static final int cv_home_news_tap = 0x7f090106;

  public static final int dataBinding = 0x7f090107;

  public static final int date_picker_actions = 0x7f090108;

  public static final int decelerate = 0x7f090109;

  public static final int decelerateAndComplete = 0x7f09010a;

  public static final int decor_content_parent = 0x7f09010b;

  public static final int default_activity_button = 0x7f09010c;

  public static final int deltaRelative = 0x7f09010d;

  public static final int dependency_ordering = 0x7f09010e;

  public static final int design_bottom_sheet = 0x7f09010f;

  public static final int design_menu_item_action_area = 0x7f090110;

  public static final int design_menu_item_action_area_stub = 0x7f090111;

  public static final int design_menu_item_text = 0x7f090112;

  public static final int design_navigation_view = 0x7f090113;

  public static final int dialog_button = 0x7f090114;

  public static final int dimensions = 0x7f090115;

  public static final int direct = 0x7f090116;

  public static final int disableHome = 0x7f090117;

  public static final int disablePostScroll = 0x7f090118;

  public static final int disableScroll = 0x7f090119;

  public static final int disjoint = 0x7f09011a;

  public static final int divider = 0x7f09011b;

  public static final int dl_history_movie = 0x7f09011c;

  public static final int dragDown = 0x7f09011d;

  public static final int dragEnd = 0x7f09011e;

  public static final int dragLeft = 0x7f09011f;

  public static final int dragRight = 0x7f090120;

  public static final int dragStart = 0x7f090121;

  public static final int dragUp = 0x7f090122;

  public static final int dropdown_menu = 0x7f090123;

  public static final int duration_image_tip = 0x7f090124;

  public static final int duration_progressbar = 0x7f090125;

  public static final int easeIn = 0x7f090126;

  public static final int easeInOut = 0x7f090127;

  public static final int easeOut = 0x7f090128;

  public static final int edit_query = 0x7f090129;

  public static final int elastic = 0x7f09012a;

  public static final int empty_view = 0x7f09012b;

  public static final int empty_view_img = 0x7f09012c;

  public static final int empty_view_loading_anim = 0x7f09012d;

  public static final int empty_view_loading_layout = 0x7f09012e;

  public static final int empty_view_loading_text = 0x7f09012f;

  public static final int empty_view_text = 0x7f090130;

  /**
   * end is 305, endToStart 306 and end_padder 307. After "end", 'T' (0x54) ranks below '_' (0x5F),
   * so the camel-case name precedes the underscored one.
   */
  public static final int end = 0x7f090131;

  public static final int endToStart = 0x7f090132;

  public static final int end_padder = 0x7f090133;

  public static final int enterAlways = 0x7f090134;

  public static final int enterAlwaysCollapsed = 0x7f090135;

  public static final int et_address = 0x7f090136;

  public static final int et_comment = 0x7f090137;

  public static final int et_contact = 0x7f090138;

  public static final int et_content = 0x7f090139;

  public static final int et_exchange_code = 0x7f09013a;

  public static final int et_mobile = 0x7f09013b;

  public static final int et_name = 0x7f09013c;

  public static final int et_new_mobile = 0x7f09013d;

  public static final int et_nick = 0x7f09013e;

  public static final int et_old_mobile = 0x7f09013f;

  public static final int et_search = 0x7f090140;

  public static final int et_sms_code = 0x7f090141;

  public static final int ev_history_movie = 0x7f090142;

  public static final int exitUntilCollapsed = 0x7f090143;

  public static final int expand_activities_button = 0x7f090144;

  public static final int expanded_menu = 0x7f090145;

  public static final int fade = 0x7f090146;

  /**
   * fill through filled take 327 to 330. fill_horizontal and fill_vertical come before filled
   * because the underscore (0x5F) is lower than 'e' (0x65).
   */
  public static final int fill = 0x7f090147;

  public static final int fill_horizontal = 0x7f090148;

  public static final int fill_vertical = 0x7f090149;

  public static final int filled = 0x7f09014a;

  public static final int fitToContents = 0x7f09014b;

  public static final int fixed = 0x7f09014c;

  public static final int fl_comment = 0x7f09014d;

  public static final int fl_fragment_container = 0x7f09014e;

  public static final int fl_music_list = 0x7f09014f;

  public static final int flex_box = 0x7f090150;

  public static final int flex_end = 0x7f090151;

  public static final int flex_start = 0x7f090152;

  public static final int flip = 0x7f090153;

  public static final int floating = 0x7f090154;

  public static final int forever = 0x7f090155;

  public static final int fragment_container_view_tag = 0x7f090156;

  public static final int fullscreen = 0x7f090157;

  public static final int ghost_view = 0x7f090158;

  public static final int ghost_view_holder = 0x7f090159;

  public static final int glide_custom_view_target_tag = 0x7f09015a;

  public static final int gone = 0x7f09015b;

  public static final int graph = 0x7f09015c;

  public static final int graph_wrap = 0x7f09015d;

  public static final int group_divider = 0x7f09015e;

  public static final int grouping = 0x7f09015f;

  public static final int groups = 0x7f090160;

  public static final int guideline = 0x7f090161;

  public static final int header_anim = 0x7f090162;

  public static final int header_text = 0x7f090163;

  public static final int header_title = 0x7f090164;

  public static final int hideable = 0x7f090165;

  /**
   * home is 358 and homeAsUp 359. The prefix rule places the longer camel-case name immediately
   * after its stem.
   */
  public static final int home = 0x7f090166;

  public static final int homeAsUp = 0x7f090167;

  public static final int honorRequest = 0x7f090168;

  public static final int horizontal = 0x7f090169;

  public static final int hour_12_has_second = 0x7f09016a;

  public static final int hour_12_no_second = 0x7f09016b;

  public static final int hour_24_has_second = 0x7f09016c;

  public static final int hour_24_no_second = 0x7f09016d;

  public static final int ib_clear = 0x7f09016e;

  public static final int ib_close = 0x7f09016f;

  public static final int ib_message = 0x7f090170;

  public static final int ib_more = 0x7f090171;

  public static final int ib_music_control_close = 0x7f090172;

  public static final int ib_play = 0x7f090173;

  public static final int ib_play_next = 0x7f090174;

  public static final int ib_play_pause = 0x7f090175;

  public static final int ib_play_previous = 0x7f090176;

  public static final int ib_share = 0x7f090177;

  public static final int icon = 0x7f090178;

  public static final int icon_frame = 0x7f090179;

  public static final int icon_group = 0x7f09017a;

  public static final int ifRoom = 0x7f09017b;

  public static final int ignore = 0x7f09017c;

  public static final int ignoreRequest = 0x7f09017d;

  public static final int image = 0x7f09017e;

  public static final int imageView = 0x7f09017f;

  public static final int include = 0x7f090180;

  public static final int indicator = 0x7f090181;

  public static final int indicator_container = 0x7f090182;

  public static final int info = 0x7f090183;

  public static final int inp_code_tv = 0x7f090184;

  public static final int inp_name_tv = 0x7f090185;

  public static final int insh_title_tv = 0x7f090186;

  public static final int invisible = 0x7f090187;

  public static final int inward = 0x7f090188;

  public static final int irn_name_tv = 0x7f090189;

  /**
   * is_music_list takes 394 and iscs_tv 395. After "is", the underscore (0x5F) sorts below 'c'
   * (0x63).
   */
  public static final int is_music_list = 0x7f09018a;

  public static final int iscs_tv = 0x7f09018b;

  public static final int isui_code_et = 0x7f09018c;

  public static final int isui_index_tv = 0x7f09018d;

  public static final int isui_name_et = 0x7f09018e;

  public static final int isui_type_spi = 0x7f09018f;

  /**
   * italic is index 400 (0x190) and item_touch_helper_previous_elevation 401. After "it", 'a' <
   * 'e'. The name length plays no part.
   */
  public static final int italic = 0x7f090190;

  public static final int item_touch_helper_previous_elevation = 0x7f090191;

  public static final int iua_address_tv = 0x7f090192;

  public static final int iua_name_ll = 0x7f090193;

  public static final int iua_name_tv = 0x7f090194;

  public static final int iua_phone_tv = 0x7f090195;

  public static final int iv_activity_cover = 0x7f090196;

  public static final int iv_artist_avatar = 0x7f090197;

  public static final int iv_avatar = 0x7f090198;

  public static final int iv_cate_cover = 0x7f090199;

  public static final int iv_comment_user_avatar = 0x7f09019a;

  public static final int iv_course_cover = 0x7f09019b;

  public static final int iv_course_type = 0x7f09019c;

  public static final int iv_cover = 0x7f09019d;

  public static final int iv_goods_cover = 0x7f09019e;

  public static final int iv_guest_avatar = 0x7f09019f;

  public static final int iv_invite_qr_code = 0x7f0901a0;

  public static final int iv_king = 0x7f0901a1;

  public static final int iv_like = 0x7f0901a2;

  public static final int iv_mine_avatar = 0x7f0901a3;

  public static final int iv_module_icon = 0x7f0901a4;

  public static final int iv_music_cover = 0x7f0901a5;

  public static final int iv_mvip = 0x7f0901a6;

  public static final int iv_news_img = 0x7f0901a7;

  public static final int iv_news_music_bg = 0x7f0901a8;

  public static final int iv_news_music_cd = 0x7f0901a9;

  public static final int iv_news_music_zhen = 0x7f0901aa;

  public static final int iv_next = 0x7f0901ab;

  public static final int iv_notice_cover = 0x7f0901ac;

  public static final int iv_owner_avatar = 0x7f0901ad;

  public static final int iv_pay_result = 0x7f0901ae;

  public static final int iv_play = 0x7f0901af;

  public static final int iv_play_pause = 0x7f0901b0;

  public static final int iv_prev = 0x7f0901b1;

  public static final int iv_result = 0x7f0901b2;

  public static final int iv_share = 0x7f0901b3;

  public static final int iv_test = 0x7f0901b4;

  public static final int iv_ticket_checked = 0x7f0901b5;

  public static final int iv_ticket_qr_code = 0x7f0901b6;

  public static final int iv_top_list_enter = 0x7f0901b7;

  public static final int iv_top_list_follow = 0x7f0901b8;

  public static final int iv_top_list_live = 0x7f0901b9;

  public static final int iv_top_list_zan = 0x7f0901ba;

  public static final int jumpToEnd = 0x7f0901bb;

  public static final int jumpToStart = 0x7f0901bc;

  public static final int labelGroup = 0x7f0901bd;

  public static final int labeled = 0x7f0901be;

  public static final int largeLabel = 0x7f0901bf;

  public static final int layout = 0x7f0901c0;

  public static final int layout_bottom = 0x7f0901c1;

  public static final int layout_top = 0x7f0901c2;

  public static final int left = 0x7f0901c3;

  public static final int leftToRight = 0x7f0901c4;

  /**
   * line is 453, line1 454 and line3 455. With no line2 field, index 455 belongs to line3
   * directly. Indexes are not held open for absent names, so position in the list, not the suffix,
   * fixes the value.
   */
  public static final int line = 0x7f0901c5;

  public static final int line1 = 0x7f0901c6;

  public static final int line3 = 0x7f0901c7;

  public static final int linear = 0x7f0901c8;

  public static final int listMode = 0x7f0901c9;

  public static final int list_item = 0x7f0901ca;

  public static final int ll_activity_content = 0x7f0901cb;

  public static final int ll_address = 0x7f0901cc;

  public static final int ll_album_content_title = 0x7f0901cd;

  public static final int ll_artist_cate_list = 0x7f0901ce;

  public static final int ll_artist_content_list = 0x7f0901cf;

  public static final int ll_artist_list = 0x7f0901d0;

  public static final int ll_cache = 0x7f0901d1;

  public static final int ll_cate_list = 0x7f0901d2;

  public static final int ll_center = 0x7f0901d3;

  public static final int ll_comment_tools = 0x7f0901d4;

  public static final int ll_content = 0x7f0901d5;

  public static final int ll_course_buy = 0x7f0901d6;

  public static final int ll_course_price = 0x7f0901d7;

  public static final int ll_home_content = 0x7f0901d8;

  public static final int ll_home_module = 0x7f0901d9;

  public static final int ll_mobile = 0x7f0901da;

  public static final int ll_music_list = 0x7f0901db;

  public static final int ll_nickname = 0x7f0901dc;

  public static final int ll_orchestra = 0x7f0901dd;

  public static final int ll_pay_button = 0x7f0901de;

  public static final int ll_pay_layout = 0x7f0901df;

  public static final int ll_play_control = 0x7f0901e0;

  public static final int ll_player_control = 0x7f0901e1;

  public static final int ll_points_pay = 0x7f0901e2;

  public static final int ll_price = 0x7f0901e3;

  public static final int ll_rule = 0x7f0901e4;

  public static final int ll_share = 0x7f0901e5;

  public static final int ll_ticket_bg = 0x7f0901e6;

  public static final int ll_zan = 0x7f0901e7;

  public static final int load_more_load_complete_view = 0x7f0901e8;

  public static final int load_more_load_end_view = 0x7f0901e9;

  public static final int load_more_load_fail_view = 0x7f0901ea;

  public static final int load_more_loading_view = 0x7f0901eb;

  public static final int loading = 0x7f0901ec;

  public static final int loading_progress = 0x7f0901ed;

  public static final int loading_text = 0x7f0901ee;

  public static final int lv_play = 0x7f0901ef;

  public static final int mainframe_error_container_id = 0x7f0901f0;

  public static final int mainframe_error_viewsub_id = 0x7f0901f1;

  public static final int masked = 0x7f0901f2;

  public static final int material_clock_display = 0x7f0901f3;

  public static final int material_clock_face = 0x7f0901f4;

  public static final int material_clock_hand = 0x7f0901f5;

  public static final int material_clock_period_am_button = 0x7f0901f6;

  public static final int material_clock_period_pm_button = 0x7f0901f7;

  public static final int material_clock_period_toggle = 0x7f0901f8;

  public static final int material_hour_text_input = 0x7f0901f9;

  public static final int material_hour_tv = 0x7f0901fa;

  public static final int material_label = 0x7f0901fb;

  public static final int material_minute_text_input = 0x7f0901fc;

  public static final int material_minute_tv = 0x7f0901fd;

  public static final int material_textinput_timepicker = 0x7f0901fe;

  public static final int material_timepicker_cancel_button = 0x7f0901ff;

  public static final int material_timepicker_container = 0x7f090200;

  public static final int material_timepicker_edit_text = 0x7f090201;

  public static final int material_timepicker_mode_button = 0x7f090202;

  public static final int material_timepicker_ok_button = 0x7f090203;

  public static final int material_timepicker_view = 0x7f090204;

  public static final int material_value_index = 0x7f090205;

  public static final int media_actions = 0x7f090206;

  public static final int menu_exchange_list = 0x7f090207;

  public static final int menu_get_list = 0x7f090208;

  public static final int menu_live = 0x7f090209;

  public static final int menu_save = 0x7f09020a;

  public static final int menu_search = 0x7f09020b;

  public static final int menu_share = 0x7f09020c;

  public static final int menu_wx_share = 0x7f09020d;

  public static final int message = 0x7f09020e;

  public static final int middle = 0x7f09020f;

  public static final int mini = 0x7f090210;

  public static final int mobile_navigation = 0x7f090211;

  public static final int month_day = 0x7f090212;

  public static final int month_grid = 0x7f090213;

  public static final int month_navigation_bar = 0x7f090214;

  public static final int month_navigation_fragment_toggle = 0x7f090215;

  public static final int month_navigation_next = 0x7f090216;

  public static final int month_navigation_previous = 0x7f090217;

  public static final int month_title = 0x7f090218;

  public static final int motion_base = 0x7f090219;

  public static final int mtrl_anchor_parent = 0x7f09021a;

  public static final int mtrl_calendar_day_selector_frame = 0x7f09021b;

  public static final int mtrl_calendar_days_of_week = 0x7f09021c;

  public static final int mtrl_calendar_frame = 0x7f09021d;

  public static final int mtrl_calendar_main_pane = 0x7f09021e;

  public static final int mtrl_calendar_months = 0x7f09021f;

  public static final int mtrl_calendar_selection_frame = 0x7f090220;

  public static final int mtrl_calendar_text_input_frame = 0x7f090221;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090222;

  public static final int mtrl_card_checked_layer_id = 0x7f090223;

  public static final int mtrl_child_content_container = 0x7f090224;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090225;

  public static final int mtrl_motion_snapshot_view = 0x7f090226;

  public static final int mtrl_picker_fullscreen = 0x7f090227;

  public static final int mtrl_picker_header = 0x7f090228;

  public static final int mtrl_picker_header_selection_text = 0x7f090229;

  public static final int mtrl_picker_header_title_and_selection = 0x7f09022a;

  public static final int mtrl_picker_header_toggle = 0x7f09022b;

  public static final int mtrl_picker_text_input_date = 0x7f09022c;

  public static final int mtrl_picker_text_input_range_end = 0x7f09022d;

  public static final int mtrl_picker_text_input_range_start = 0x7f09022e;

  public static final int mtrl_picker_title_text = 0x7f09022f;

  public static final int mtrl_view_tag_bottom_padding = 0x7f090230;

  public static final int multiply = 0x7f090231;

  public static final int music_play_view = 0x7f090232;

  public static final int nav_controller_view_tag = 0x7f090233;

  public static final int nav_host_fragment = 0x7f090234;

  public static final int nav_host_fragment_container = 0x7f090235;

  public static final int nav_toolbar = 0x7f090236;

  public static final int nav_view = 0x7f090237;

  public static final int navigation_activity = 0x7f090238;

  public static final int navigation_header_container = 0x7f090239;

  public static final int navigation_home = 0x7f09023a;

  public static final int navigation_mine = 0x7f09023b;

  public static final int negative = 0x7f09023c;

  public static final int never = 0x7f09023d;

  public static final int noScroll = 0x7f09023e;

  public static final int none = 0x7f09023f;

  public static final int normal = 0x7f090240;

  public static final int notificationArtist = 0x7f090241;

  public static final int notificationContent = 0x7f090242;

  public static final int notificationControls = 0x7f090243;

  public static final int notificationCover = 0x7f090244;

  public static final int notificationFForward = 0x7f090245;

  public static final int notificationFRewind = 0x7f090246;

  public static final int notificationLyric = 0x7f090247;

  public static final int notificationPlayPause = 0x7f090248;

  public static final int notificationRepeat = 0x7f090249;

  public static final int notificationSongName = 0x7f09024a;

  public static final int notificationStop = 0x7f09024b;

  public static final int notification_background = 0x7f09024c;

  public static final int notification_main_column = 0x7f09024d;

  public static final int notification_main_column_container = 0x7f09024e;

  public static final int nowrap = 0x7f09024f;

  public static final int ns_activity_content = 0x7f090250;

  public static final int ns_album_content = 0x7f090251;

  public static final int nsv = 0x7f090252;

  public static final int nsv_artist = 0x7f090253;

  public static final int nsv_music_list = 0x7f090254;

  public static final int nsv_top_list = 0x7f090255;

  public static final int ob_activity_buy = 0x7f090256;

  /**
   * off (599) precedes on (600). Both start with 'o', and the second characters decide: 'f' (0x66)
   * < 'n' (0x6E).
   */
  public static final int off = 0x7f090257;

  public static final int on = 0x7f090258;

  public static final int onAttachStateChangeListener = 0x7f090259;

  public static final int onDateChanged = 0x7f09025a;

  /**
   * The options_ block holds 25 names, five per group. Each group is a bare name followed by its
   * _a to _d variants, spanning indexes 603 (0x25b) to 627 (0x273). options_1 itself is 603, and
   * options_1_a is 604.
   */
  public static final int options_1 = 0x7f09025b;

  public static final int options_1_a = 0x7f09025c;

  public static final int options_1_b = 0x7f09025d;

  public static final int options_1_c = 0x7f09025e;

  public static final int options_1_d = 0x7f09025f;

  /**
   * options_2 is 608, exactly five past options_1 at 603, because each group in between has five
   * members. The spacing holds only while no name is added inside the block.
   */
  public static final int options_2 = 0x7f090260;

  public static final int options_2_a = 0x7f090261;

  public static final int options_2_b = 0x7f090262;

  public static final int options_2_c = 0x7f090263;

  public static final int options_2_d = 0x7f090264;

  public static final int options_3 = 0x7f090265;

  public static final int options_3_a = 0x7f090266;

  public static final int options_3_b = 0x7f090267;

  public static final int options_3_c = 0x7f090268;

  public static final int options_3_d = 0x7f090269;

  public static final int options_4 = 0x7f09026a;

  public static final int options_4_a = 0x7f09026b;

  public static final int options_4_b = 0x7f09026c;

  public static final int options_4_c = 0x7f09026d;

  public static final int options_4_d = 0x7f09026e;

  public static final int options_5 = 0x7f09026f;

  public static final int options_5_a = 0x7f090270;

  public static final int options_5_b = 0x7f090271;

  public static final int options_5_c = 0x7f090272;

  /**
   * options_5_d closes the block at 627. After it comes outline at 628, since 'u' follows 'p'.
   */
  public static final int options_5_d = 0x7f090273;

  public static final int outline = 0x7f090274;

  public static final int outward = 0x7f090275;

  public static final int packed = 0x7f090276;

  public static final int parallax = 0x7f090277;

  public static final int parent = 0x7f090278;

  public static final int parentPanel = 0x7f090279;

  public static final int parentRelative = 0x7f09027a;

  public static final int parent_matrix = 0x7f09027b;

  public static final int password_toggle = 0x7f09027c;

  public static final int path = 0x7f09027d;

  public static final int pathRelative = 0x7f09027e;

  public static final int pb_points = 0x7f09027f;

  public static final int pb_progressdialogfragment = 0x7f090280;

  public static final int peekHeight = 0x7f090281;

  public static final int percent = 0x7f090282;

  public static final int pin = 0x7f090283;

  public static final int plain_text = 0x7f090284;

  public static final int position = 0x7f090285;

  public static final int positive = 0x7f090286;

  public static final int postLayout = 0x7f090287;

  public static final int post_group = 0x7f090288;

  public static final int poster = 0x7f090289;

  public static final int ppv_course_floating = 0x7f09028a;

  public static final int ppv_music_control = 0x7f09028b;

  public static final int progress_circular = 0x7f09028c;

  public static final int progress_horizontal = 0x7f09028d;

  public static final int prs_bottom_cl = 0x7f09028e;

  public static final int prs_close_tv = 0x7f09028f;

  public static final int prs_region_rv = 0x7f090290;

  public static final int prs_top_tv = 0x7f090291;

  public static final int qmui_bottom_sheet_cancel = 0x7f090292;

  public static final int qmui_bottom_sheet_title = 0x7f090293;

  public static final int qmui_click_debounce_action = 0x7f090294;

  public static final int qmui_click_timestamp = 0x7f090295;

  public static final int qmui_dialog_content_id = 0x7f090296;

  public static final int qmui_dialog_edit_input = 0x7f090297;

  public static final int qmui_dialog_edit_right_icon = 0x7f090298;

  public static final int qmui_dialog_layout = 0x7f090299;

  public static final int qmui_dialog_operator_layout_id = 0x7f09029a;

  public static final int qmui_dialog_root_layout = 0x7f09029b;

  public static final int qmui_dialog_title_id = 0x7f09029c;

  public static final int qmui_popup_close_btn_id = 0x7f09029d;

  public static final int qmui_skin_adapter = 0x7f09029e;

  public static final int qmui_skin_apply_listener = 0x7f09029f;

  public static final int qmui_skin_current = 0x7f0902a0;

  public static final int qmui_skin_default_attr_provider = 0x7f0902a1;

  public static final int qmui_skin_ignore_apply = 0x7f0902a2;

  public static final int qmui_skin_intercept_dispatch = 0x7f0902a3;

  public static final int qmui_skin_skip_for_maker = 0x7f0902a4;

  public static final int qmui_skin_value = 0x7f0902a5;

  public static final int qmui_tab_segment_item_id = 0x7f0902a6;

  public static final int qmui_topbar_item_left_back = 0x7f0902a7;

  public static final int qmui_view_can_not_cache_tag = 0x7f0902a8;

  public static final int qmui_view_offset_helper = 0x7f0902a9;

  public static final int qmui_window_inset_layout_display_cutout = 0x7f0902aa;

  public static final int radio = 0x7f0902ab;

  public static final int ratio = 0x7f0902ac;

  public static final int rectangles = 0x7f0902ad;

  public static final int recycler_view = 0x7f0902ae;

  public static final int replay_text = 0x7f0902af;

  public static final int retry_btn = 0x7f0902b0;

  public static final int retry_layout = 0x7f0902b1;

  /**
   * reverseSawtooth (690) sits just before the right names. "rev" against "rig" is decided at the
   * second letter, 'e' < 'i'.
   */
  public static final int reverseSawtooth = 0x7f0902b2;

  /**
   * The five right names take 691 to 695. right comes first, then rightToLeft ('T' is 0x54), then
   * right_icon and right_side ('_' is 0x5F), and rights last ('s' is 0x73).
   */
  public static final int right = 0x7f0902b3;

  public static final int rightToLeft = 0x7f0902b4;

  public static final int right_icon = 0x7f0902b5;

  public static final int right_side = 0x7f0902b6;

  public static final int rights = 0x7f0902b7;

  public static final int rounded = 0x7f0902b8;

  public static final int row = 0x7f0902b9;

  /**
   * row_index_key (698) falls between row (697) and row_reverse (699). After "row_", 'i' < 'r'.
   */
  public static final int row_index_key = 0x7f0902ba;

  public static final int row_reverse = 0x7f0902bb;

  public static final int rv_activity = 0x7f0902bc;

  public static final int rv_activity_guest = 0x7f0902bd;

  public static final int rv_activity_price = 0x7f0902be;

  public static final int rv_album_content = 0x7f0902bf;

  public static final int rv_album_link = 0x7f0902c0;

  public static final int rv_cinema = 0x7f0902c1;

  public static final int rv_collect = 0x7f0902c2;

  public static final int rv_comment = 0x7f0902c3;

  public static final int rv_comment_list = 0x7f0902c4;

  public static final int rv_course_list = 0x7f0902c5;

  public static final int rv_course_types = 0x7f0902c6;

  public static final int rv_gift = 0x7f0902c7;

  public static final int rv_history = 0x7f0902c8;

  public static final int rv_home_recommend = 0x7f0902c9;

  public static final int rv_mine_recommend = 0x7f0902ca;

  public static final int rv_music_list = 0x7f0902cb;

  public static final int rv_news = 0x7f0902cc;

  public static final int rv_news_top = 0x7f0902cd;

  public static final int rv_orchestra_list = 0x7f0902ce;

  public static final int rv_play_list = 0x7f0902cf;

  public static final int rv_recharge = 0x7f0902d0;

  public static final int rv_rights = 0x7f0902d1;

  public static final int rv_simple_list = 0x7f0902d2;

  public static final int rv_ticket = 0x7f0902d3;

  public static final int rv_timed_off = 0x7f0902d4;

  public static final int rv_top_list_follow = 0x7f0902d5;

  public static final int rv_top_list_live = 0x7f0902d6;

  public static final int rv_top_list_zan = 0x7f0902d7;

  public static final int rv_welfare = 0x7f0902d8;

  public static final int rv_welfare_get = 0x7f0902d9;

  public static final int save_non_transition_alpha = 0x7f0902da;

  public static final int save_overlay_view = 0x7f0902db;

  public static final int sawtooth = 0x7f0902dc;

  public static final int sb_music_play = 0x7f0902dd;

  public static final int scale = 0x7f0902de;

  public static final int screen = 0x7f0902df;

  /**
   * The scroll names show the character ranking in one run. scroll is 736, scrollIndicatorDown
   * 737, scrollIndicatorUp 738 and scrollView 739. Next come scroll_view at 740 and scrollable at
   * 741. The ranking is 'I' (0x49) < 'V' (0x56) < '_' (0x5F) < 'a' (0x61).
   */
  public static final int scroll = 0x7f0902e0;

  public static final int scrollIndicatorDown = 0x7f0902e1;

  public static final int scrollIndicatorUp = 0x7f0902e2;

  public static final int scrollView = 0x7f0902e3;

  public static final int scroll_view = 0x7f0902e4;

  public static final int scrollable = 0x7f0902e5;

  public static final int search_badge = 0x7f0902e6;

  public static final int search_bar = 0x7f0902e7;

  public static final int search_button = 0x7f0902e8;

  public static final int search_close_btn = 0x7f0902e9;

  public static final int search_edit_frame = 0x7f0902ea;

  public static final int search_go_btn = 0x7f0902eb;

  public static final int search_mag_icon = 0x7f0902ec;

  public static final int search_plate = 0x7f0902ed;

  public static final int search_src_text = 0x7f0902ee;

  public static final int search_voice_btn = 0x7f0902ef;

  public static final int seekbar = 0x7f0902f0;

  public static final int seekbar_value = 0x7f0902f1;

  public static final int select_dialog_listview = 0x7f0902f2;

  public static final int selected = 0x7f0902f3;

  public static final int selection_type = 0x7f0902f4;

  public static final int shortcut = 0x7f0902f5;

  public static final int showCustom = 0x7f0902f6;

  public static final int showHome = 0x7f0902f7;

  public static final int showTitle = 0x7f0902f8;

  public static final int sides = 0x7f0902f9;

  public static final int sin = 0x7f0902fa;

  public static final int skipCollapsed = 0x7f0902fb;

  public static final int slide = 0x7f0902fc;

  public static final int smallLabel = 0x7f0902fd;

  public static final int snackbar_action = 0x7f0902fe;

  public static final int snackbar_text = 0x7f0902ff;

  public static final int snap = 0x7f090300;

  public static final int snapMargins = 0x7f090301;

  public static final int space = 0x7f090302;

  public static final int space_around = 0x7f090303;

  public static final int space_between = 0x7f090304;

  public static final int space_evenly = 0x7f090305;

  public static final int spacer = 0x7f090306;

  public static final int spinner = 0x7f090307;

  public static final int spline = 0x7f090308;

  public static final int splitEditText = 0x7f090309;

  public static final int split_action_bar = 0x7f09030a;

  public static final int spread = 0x7f09030b;

  public static final int spread_inside = 0x7f09030c;

  public static final int square = 0x7f09030d;

  public static final int src_atop = 0x7f09030e;

  public static final int src_in = 0x7f09030f;

  public static final int src_over = 0x7f090310;

  public static final int srl = 0x7f090311;

  public static final int srl_classics_arrow = 0x7f090312;

  public static final int srl_classics_center = 0x7f090313;

  public static final int srl_classics_progress = 0x7f090314;

  public static final int srl_classics_title = 0x7f090315;

  public static final int srl_classics_update = 0x7f090316;

  public static final int srl_tag = 0x7f090317;

  public static final int standard = 0x7f090318;

  /**
   * start is 793, then startHorizontal 794, startToEnd 795, startVertical 796 and start_layout
   * 797. The ranking 'H' < 'T' < 'V' < '_' fixes this order.
   */
  public static final int start = 0x7f090319;

  public static final int startHorizontal = 0x7f09031a;

  public static final int startToEnd = 0x7f09031b;

  public static final int startVertical = 0x7f09031c;

  public static final int start_layout = 0x7f09031d;

  /**
   * staticLayout is 798, after start_layout at 797. "star..." precedes "stat..." because 'r'
   * (0x72) < 't' (0x74).
   */
  public static final int staticLayout = 0x7f09031e;

  public static final int staticPostLayout = 0x7f09031f;

  public static final int status_bar_latest_event_content = 0x7f090320;

  public static final int stop = 0x7f090321;

  public static final int stretch = 0x7f090322;

  public static final int submenuarrow = 0x7f090323;

  public static final int submit_area = 0x7f090324;

  public static final int surface_container = 0x7f090325;

  public static final int sv_bg = 0x7f090326;

  public static final int switchWidget = 0x7f090327;

  public static final int tabMode = 0x7f090328;

  public static final int tag_accessibility_actions = 0x7f090329;

  public static final int tag_accessibility_clickable_spans = 0x7f09032a;

  public static final int tag_accessibility_heading = 0x7f09032b;

  public static final int tag_accessibility_pane_title = 0x7f09032c;

  public static final int tag_activity_top_bg = 0x7f09032d;

  public static final int tag_bg = 0x7f09032e;

  public static final int tag_cv = 0x7f09032f;

  public static final int tag_divider = 0x7f090330;

  /**
   * tag_divider is 816 and tag_divider_1 through tag_divider_5 take 817 to 821. Here the suffix
   * does match the offset from the stem, because no other name sorts inside this run.
   */
  public static final int tag_divider_1 = 0x7f090331;

  public static final int tag_divider_2 = 0x7f090332;

  public static final int tag_divider_3 = 0x7f090333;

  public static final int tag_divider_4 = 0x7f090334;

  public static final int tag_divider_5 = 0x7f090335;

  /**
   * tag_dot_1 to tag_dot_3 take 822 to 824, right after tag_divider_5. "di" sorts before "do".
   */
  public static final int tag_dot_1 = 0x7f090336;

  public static final int tag_dot_2 = 0x7f090337;

  public static final int tag_dot_3 = 0x7f090338;

  public static final int tag_etl_sms_code = 0x7f090339;

  public static final int tag_guide_line = 0x7f09033a;

  public static final int tag_iv_about_logo = 0x7f09033b;

  public static final int tag_iv_into = 0x7f09033c;

  public static final int tag_iv_invite_qr_code = 0x7f09033d;

  public static final int tag_iv_kuke = 0x7f09033e;

  public static final int tag_iv_login_logo = 0x7f09033f;

  public static final int tag_iv_login_show = 0x7f090340;

  public static final int tag_iv_logo = 0x7f090341;

  public static final int tag_iv_wx_pay = 0x7f090342;

  public static final int tag_ll_WeChat = 0x7f090343;

  public static final int tag_ll_btn = 0x7f090344;

  public static final int tag_ll_mine = 0x7f090345;

  public static final int tag_ns_activity = 0x7f090346;

  public static final int tag_ns_home = 0x7f090347;

  /**
   * tag_on_apply_window_listener has index 840. The platform's View.setTag(int, Object) accepts
   * only application resource ids as keys. Every value in this class has the 0x7f package byte in
   * its top position, so it meets that requirement; a plain small integer key would not.
   */
  public static final int tag_on_apply_window_listener = 0x7f090348;

  public static final int tag_on_receive_content_listener = 0x7f090349;

  public static final int tag_on_receive_content_mime_types = 0x7f09034a;

  public static final int tag_screen_reader_focusable = 0x7f09034b;

  public static final int tag_state_description = 0x7f09034c;

  public static final int tag_tl_grath = 0x7f09034d;

  public static final int tag_top_bg = 0x7f09034e;

  public static final int tag_transition_group = 0x7f09034f;

  /**
   * tag_tv_1 is 848, tag_tv_1_1 849, tag_tv_1_content 850 and tag_tv_1_title 851. After
   * "tag_tv_1_", the digit '1' < 'c' < 't'.
   */
  public static final int tag_tv_1 = 0x7f090350;

  public static final int tag_tv_1_1 = 0x7f090351;

  public static final int tag_tv_1_content = 0x7f090352;

  public static final int tag_tv_1_title = 0x7f090353;

  public static final int tag_tv_2 = 0x7f090354;

  public static final int tag_tv_2_1 = 0x7f090355;

  public static final int tag_tv_2_content = 0x7f090356;

  public static final int tag_tv_2_title = 0x7f090357;

  /**
   * The tag_tv_3 family has six names instead of four, tag_tv_3 through tag_tv_3_title, at 856 to
   * 861. So tag_tv_4 lands at 862, not at a fixed stride from tag_tv_1.
   */
  public static final int tag_tv_3 = 0x7f090358;

  public static final int tag_tv_3_1 = 0x7f090359;

  public static final int tag_tv_3_2 = 0x7f09035a;

  public static final int tag_tv_3_3 = 0x7f09035b;

  public static final int tag_tv_3_content = 0x7f09035c;

  public static final int tag_tv_3_title = 0x7f09035d;

  public static final int tag_tv_4 = 0x7f09035e;

  public static final int tag_tv_4_title = 0x7f09035f;

  public static final int tag_tv_5 = 0x7f090360;

  public static final int tag_tv_5_title = 0x7f090361;

  public static final int tag_tv_about = 0x7f090362;

  public static final int tag_tv_act_price = 0x7f090363;

  public static final int tag_tv_act_value = 0x7f090364;

  public static final int tag_tv_activity = 0x7f090365;

  public static final int tag_tv_activity_coin = 0x7f090366;

  public static final int tag_tv_activity_price_total = 0x7f090367;

  public static final int tag_tv_activity_price_unit = 0x7f090368;

  public static final int tag_tv_activity_ticket_num = 0x7f090369;

  public static final int tag_tv_address = 0x7f09036a;

  public static final int tag_tv_and = 0x7f09036b;

  public static final int tag_tv_bind = 0x7f09036c;

  public static final int tag_tv_birthday_logo = 0x7f09036d;

  public static final int tag_tv_birthday_subtitle = 0x7f09036e;

  public static final int tag_tv_birthday_title = 0x7f09036f;

  public static final int tag_tv_buy = 0x7f090370;

  public static final int tag_tv_buy_type = 0x7f090371;

  public static final int tag_tv_buy_type_name = 0x7f090372;

  public static final int tag_tv_buy_type_points = 0x7f090373;

  public static final int tag_tv_coin = 0x7f090374;

  public static final int tag_tv_company_name = 0x7f090375;

  public static final int tag_tv_course_price = 0x7f090376;

  public static final int tag_tv_course_value = 0x7f090377;

  /**
   * tag_tv_description (888) and tag_tv_description_ (889) differ only by a trailing underscore.
   * They are separate fields with separate values, and dropping or adding the underscore silently
   * selects the other one.
   */
  public static final int tag_tv_description = 0x7f090378;

  public static final int tag_tv_description_ = 0x7f090379;

  public static final int tag_tv_first = 0x7f09037a;

  public static final int tag_tv_first_ticket_logo = 0x7f09037b;

  public static final int tag_tv_first_ticket_subtitle = 0x7f09037c;

  public static final int tag_tv_first_ticket_title = 0x7f09037d;

  public static final int tag_tv_get_type = 0x7f09037e;

  public static final int tag_tv_gift = 0x7f09037f;

  public static final int tag_tv_give_coin = 0x7f090380;

  public static final int tag_tv_goods_price = 0x7f090381;

  public static final int tag_tv_goods_value = 0x7f090382;

  public static final int tag_tv_growth = 0x7f090383;

  public static final int tag_tv_hint = 0x7f090384;

  public static final int tag_tv_info = 0x7f090385;

  public static final int tag_tv_info_bg = 0x7f090386;

  public static final int tag_tv_login_agreement = 0x7f090387;

  public static final int tag_tv_login_agreement_and = 0x7f090388;

  public static final int tag_tv_mobile = 0x7f090389;

  public static final int tag_tv_nick = 0x7f09038a;

  public static final int tag_tv_num = 0x7f09038b;

  public static final int tag_tv_orchestra_list_title = 0x7f09038c;

  public static final int tag_tv_order_no = 0x7f09038d;

  public static final int tag_tv_pay_type = 0x7f09038e;

  public static final int tag_tv_play_list_title = 0x7f09038f;

  public static final int tag_tv_points = 0x7f090390;

  public static final int tag_tv_post_no = 0x7f090391;

  public static final int tag_tv_price_total = 0x7f090392;

  public static final int tag_tv_price_unit = 0x7f090393;

  public static final int tag_tv_recharge = 0x7f090394;

  public static final int tag_tv_register = 0x7f090395;

  public static final int tag_tv_register_logo = 0x7f090396;

  public static final int tag_tv_register_subtitle = 0x7f090397;

  public static final int tag_tv_register_title = 0x7f090398;

  public static final int tag_tv_rmb = 0x7f090399;

  public static final int tag_tv_search_history = 0x7f09039a;

  public static final int tag_tv_secrecy_protocol = 0x7f09039b;

  public static final int tag_tv_state = 0x7f09039c;

  public static final int tag_tv_ticket_logo = 0x7f09039d;

  public static final int tag_tv_ticket_num = 0x7f09039e;

  public static final int tag_tv_ticket_subtitle = 0x7f09039f;

  public static final int tag_tv_ticket_title = 0x7f0903a0;

  public static final int tag_tv_time = 0x7f0903a1;

  public static final int tag_tv_time_logo = 0x7f0903a2;

  public static final int tag_tv_time_title = 0x7f0903a3;

  public static final int tag_tv_timed_off_title = 0x7f0903a4;

  public static final int tag_tv_title = 0x7f0903a5;

  public static final int tag_tv_tools = 0x7f0903a6;

  public static final int tag_tv_top = 0x7f0903a7;

  public static final int tag_tv_user_protocol = 0x7f0903a8;

  /**
   * tag_tv_v_ (937) also ends in an underscore. Its neighbours are tag_tv_user_protocol at 936 and
   * tag_tv_vip_line at 938: after "tag_tv_v", '_' (0x5F) sorts below 'i' (0x69).
   */
  public static final int tag_tv_v_ = 0x7f0903a9;

  public static final int tag_tv_vip_line = 0x7f0903aa;

  public static final int tag_tv_welcome = 0x7f0903ab;

  public static final int tag_tv_welfare = 0x7f0903ac;

  public static final int tag_tv_wx_pay = 0x7f0903ad;

  public static final int tag_tv_wx_pay_hint = 0x7f0903ae;

  public static final int tag_unhandled_key_event_manager = 0x7f0903af;

  public static final int tag_unhandled_key_listeners = 0x7f0903b0;

  public static final int tag_v_divider1 = 0x7f0903b1;

  public static final int tag_v_divider2 = 0x7f0903b2;

  public static final int tag_v_rmb_bg = 0x7f0903b3;

  public static final int tag_v_time_line = 0x7f0903b4;

  public static final int tag_v_top = 0x7f0903b5;

  public static final int tag_v_top_divider = 0x7f0903b6;

  public static final int tag_view_bottom = 0x7f0903b7;

  public static final int tag_view_top = 0x7f0903b8;

  public static final int tag_window_insets_animation_callback = 0x7f0903b9;

  public static final int test_checkbox_android_button_tint = 0x7f0903ba;

  public static final int test_checkbox_app_button_tint = 0x7f0903bb;

  public static final int test_radiobutton_android_button_tint = 0x7f0903bc;

  public static final int test_radiobutton_app_button_tint = 0x7f0903bd;

  /**
   * text is 958 and text2 959. Then come the camel-case names by their capital letter, textEnd at
   * 960 through textWatcher at 967. Digits sort below capitals, so text2 comes first among the
   * extensions.
   */
  public static final int text = 0x7f0903be;

  public static final int text2 = 0x7f0903bf;

  public static final int textEnd = 0x7f0903c0;

  public static final int textSpacerNoButtons = 0x7f0903c1;

  public static final int textSpacerNoTitle = 0x7f0903c2;

  public static final int textStart = 0x7f0903c3;

  public static final int textTop = 0x7f0903c4;

  /**
   * textView is 965 and textView2 966. textWatcher follows at 967 because 'V' (0x56) < 'W' (0x57).
   */
  public static final int textView = 0x7f0903c5;

  public static final int textView2 = 0x7f0903c6;

  public static final int textWatcher = 0x7f0903c7;

  /**
   * text_input_end_icon takes 968, after textWatcher, because the underscore (0x5F) outranks 'W'
   * (0x57). The three text_input_ names hold 968 to 970.
   */
  public static final int text_input_end_icon = 0x7f0903c8;

  public static final int text_input_error_icon = 0x7f0903c9;

  public static final int text_input_start_icon = 0x7f0903ca;

  /**
   * textinput_counter is 971, after all text_input_ names. Lower-case 'i' (0x69) outranks the
   * underscore (0x5F), so the unseparated spelling sorts after the separated one.
   */
  public static final int textinput_counter = 0x7f0903cb;

  public static final int textinput_error = 0x7f0903cc;

  public static final int textinput_helper_text = 0x7f0903cd;

  public static final int textinput_placeholder = 0x7f0903ce;

  public static final int textinput_prefix_text = 0x7f0903cf;

  public static final int textinput_suffix_text = 0x7f0903d0;

  public static final int time = 0x7f0903d1;

  public static final int title = 0x7f0903d2;

  public static final int titleDividerNoCustom = 0x7f0903d3;

  public static final int title_container = 0x7f0903d4;

  public static final int title_template = 0x7f0903d5;

  public static final int tl_activity_info = 0x7f0903d6;

  public static final int tl_course_info = 0x7f0903d7;

  public static final int tl_exchange = 0x7f0903d8;

  public static final int tl_movie_info = 0x7f0903d9;

  public static final int tl_notice = 0x7f0903da;

  public static final int tl_sub_notice = 0x7f0903db;

  public static final int toggle = 0x7f0903dc;

  public static final int top = 0x7f0903dd;

  public static final int topPanel = 0x7f0903de;

  public static final int total = 0x7f0903df;

  public static final int touch_outside = 0x7f0903e0;

  public static final int transitionToEnd = 0x7f0903e1;

  public static final int transitionToStart = 0x7f0903e2;

  public static final int transition_current_scene = 0x7f0903e3;

  public static final int transition_layout_save = 0x7f0903e4;

  public static final int transition_position = 0x7f0903e5;

  public static final int transition_scene_layoutid_cache = 0x7f0903e6;

  public static final int transition_transform = 0x7f0903e7;

  public static final int triangle = 0x7f0903e8;

  /**
   * tv_100_give_coin opens the tv_ run at index 1001 (0x3e9). The digit '1' is below every letter,
   * so it precedes tv_about at 1003.
   */
  public static final int tv_100_give_coin = 0x7f0903e9;

  public static final int tv_WeChat_name = 0x7f0903ea;

  /**
   * tv_about is 1003, two places after tv_100_give_coin. The name between them starts with a
   * capital after "tv_", and capitals sort between digits and lower-case letters.
   */
  public static final int tv_about = 0x7f0903eb;

  public static final int tv_act_place = 0x7f0903ec;

  public static final int tv_act_price = 0x7f0903ed;

  public static final int tv_act_time = 0x7f0903ee;

  public static final int tv_act_title = 0x7f0903ef;

  public static final int tv_activity_address = 0x7f0903f0;

  public static final int tv_activity_address_detail = 0x7f0903f1;

  public static final int tv_activity_address_map = 0x7f0903f2;

  public static final int tv_activity_cate_name = 0x7f0903f3;

  public static final int tv_activity_coin = 0x7f0903f4;

  public static final int tv_activity_guest = 0x7f0903f5;

  public static final int tv_activity_name = 0x7f0903f6;

  public static final int tv_activity_notice = 0x7f0903f7;

  public static final int tv_activity_place = 0x7f0903f8;

  public static final int tv_activity_price = 0x7f0903f9;

  public static final int tv_activity_price_total = 0x7f0903fa;

  public static final int tv_activity_share = 0x7f0903fb;

  public static final int tv_activity_ticket_num = 0x7f0903fc;

  public static final int tv_activity_ticket_price = 0x7f0903fd;

  public static final int tv_activity_ticket_state = 0x7f0903fe;

  public static final int tv_activity_time = 0x7f0903ff;

  public static final int tv_activity_title = 0x7f090400;

  public static final int tv_activity_type = 0x7f090401;

  public static final int tv_address = 0x7f090402;

  public static final int tv_agreement = 0x7f090403;

  public static final int tv_album_link = 0x7f090404;

  public static final int tv_album_more = 0x7f090405;

  public static final int tv_artist_name = 0x7f090406;

  public static final int tv_bill_info = 0x7f090407;

  public static final int tv_birthday = 0x7f090408;

  public static final int tv_brightness = 0x7f090409;

  public static final int tv_cache = 0x7f09040a;

  public static final int tv_cancel = 0x7f09040b;

  public static final int tv_cate_name = 0x7f09040c;

  public static final int tv_coin = 0x7f09040d;

  public static final int tv_coin_num = 0x7f09040e;

  public static final int tv_coin_num_hint = 0x7f09040f;

  public static final int tv_comment = 0x7f090410;

  public static final int tv_comment_collect = 0x7f090411;

  public static final int tv_comment_content = 0x7f090412;

  public static final int tv_comment_hint = 0x7f090413;

  public static final int tv_comment_reply_name = 0x7f090414;

  public static final int tv_comment_reply_num = 0x7f090415;

  public static final int tv_comment_time = 0x7f090416;

  public static final int tv_comment_user_name = 0x7f090417;

  public static final int tv_comment_zan_num = 0x7f090418;

  public static final int tv_copy = 0x7f090419;

  public static final int tv_count_time = 0x7f09041a;

  public static final int tv_course_audition = 0x7f09041b;

  public static final int tv_course_buy = 0x7f09041c;

  public static final int tv_course_collect = 0x7f09041d;

  public static final int tv_course_hot_num = 0x7f09041e;

  public static final int tv_course_name = 0x7f09041f;

  /**
   * tv_course_price is 1056. Its extensions tv_course_price_add_1 (1057), tv_course_price_add_2
   * (1058) and tv_course_price_without_de (1059) follow. Then comes tv_course_real_price at 1060,
   * since "price" sorts before "real" ('p' < 'r').
   */
  public static final int tv_course_price = 0x7f090420;

  public static final int tv_course_price_add_1 = 0x7f090421;

  public static final int tv_course_price_add_2 = 0x7f090422;

  public static final int tv_course_price_without_de = 0x7f090423;

  public static final int tv_course_real_price = 0x7f090424;

  public static final int tv_course_share = 0x7f090425;

  public static final int tv_course_sub_title = 0x7f090426;

  public static final int tv_course_title = 0x7f090427;

  public static final int tv_course_type = 0x7f090428;

  public static final int tv_current = 0x7f090429;

  public static final int tv_current_time = 0x7f09042a;

  public static final int tv_description = 0x7f09042b;

  public static final int tv_detail = 0x7f09042c;

  public static final int tv_display_list = 0x7f09042d;

  public static final int tv_doom_time = 0x7f09042e;

  public static final int tv_duration = 0x7f09042f;

  public static final int tv_exchange_agreement = 0x7f090430;

  public static final int tv_exchange_time = 0x7f090431;

  public static final int tv_file_name = 0x7f090432;

  public static final int tv_follow = 0x7f090433;

  public static final int tv_get_post = 0x7f090434;

  public static final int tv_get_site = 0x7f090435;

  public static final int tv_give_coin = 0x7f090436;

  public static final int tv_give_coin_hint = 0x7f090437;

  public static final int tv_give_coin_num = 0x7f090438;

  public static final int tv_goods_name = 0x7f090439;

  public static final int tv_goods_price = 0x7f09043a;

  public static final int tv_growth = 0x7f09043b;

  public static final int tv_guest_description = 0x7f09043c;

  public static final int tv_guest_en_name = 0x7f09043d;

  public static final int tv_guest_name = 0x7f09043e;

  public static final int tv_hint = 0x7f09043f;

  public static final int tv_history_movie = 0x7f090440;

  public static final int tv_hot_num = 0x7f090441;

  public static final int tv_info = 0x7f090442;

  public static final int tv_instr = 0x7f090443;

  public static final int tv_join = 0x7f090444;

  public static final int tv_le_money = 0x7f090445;

  public static final int tv_level_end = 0x7f090446;

  public static final int tv_level_hint = 0x7f090447;

  public static final int tv_level_start = 0x7f090448;

  public static final int tv_line_more = 0x7f090449;

  public static final int tv_line_num = 0x7f09044a;

  public static final int tv_line_title = 0x7f09044b;

  public static final int tv_live_state = 0x7f09044c;

  public static final int tv_logout = 0x7f09044d;

  public static final int tv_look = 0x7f09044e;

  public static final int tv_max_deduct = 0x7f09044f;

  public static final int tv_message_dialog_unify = 0x7f090450;

  public static final int tv_mobile = 0x7f090451;

  public static final int tv_module_name = 0x7f090452;

  public static final int tv_moments = 0x7f090453;

  public static final int tv_money = 0x7f090454;

  public static final int tv_more = 0x7f090455;

  public static final int tv_more_gift = 0x7f090456;

  public static final int tv_more_rights = 0x7f090457;

  public static final int tv_movie_name = 0x7f090458;

  public static final int tv_music_coin = 0x7f090459;

  public static final int tv_music_coin_num = 0x7f09045a;

  public static final int tv_music_name = 0x7f09045b;

  public static final int tv_music_time = 0x7f09045c;

  public static final int tv_name = 0x7f09045d;

  public static final int tv_news_info = 0x7f09045e;

  public static final int tv_news_time = 0x7f09045f;

  public static final int tv_news_title = 0x7f090460;

  public static final int tv_nickname = 0x7f090461;

  public static final int tv_notice_fix_content = 0x7f090462;

  public static final int tv_notice_look = 0x7f090463;

  public static final int tv_notice_sub_title = 0x7f090464;

  public static final int tv_notice_time = 0x7f090465;

  public static final int tv_notice_title = 0x7f090466;

  public static final int tv_num = 0x7f090467;

  public static final int tv_open_vip = 0x7f090468;

  public static final int tv_orchestra_name = 0x7f090469;

  public static final int tv_order_no = 0x7f09046a;

  public static final int tv_owner_name = 0x7f09046b;

  public static final int tv_pass = 0x7f09046c;

  public static final int tv_pay_agreement = 0x7f09046d;

  public static final int tv_pay_back_time = 0x7f09046e;

  public static final int tv_pay_hint = 0x7f09046f;

  public static final int tv_pay_result = 0x7f090470;

  public static final int tv_pay_type = 0x7f090471;

  public static final int tv_place = 0x7f090472;

  public static final int tv_play_info = 0x7f090473;

  public static final int tv_play_like = 0x7f090474;

  public static final int tv_play_list = 0x7f090475;

  public static final int tv_play_list_order = 0x7f090476;

  public static final int tv_play_mark = 0x7f090477;

  public static final int tv_play_name = 0x7f090478;

  public static final int tv_play_sort = 0x7f090479;

  public static final int tv_play_timing = 0x7f09047a;

  public static final int tv_points = 0x7f09047b;

  public static final int tv_points_pay = 0x7f09047c;

  public static final int tv_position = 0x7f09047d;

  public static final int tv_post_no = 0x7f09047e;

  public static final int tv_price = 0x7f09047f;

  public static final int tv_price_total = 0x7f090480;

  public static final int tv_progressdialogfragment = 0x7f090481;

  public static final int tv_prompt = 0x7f090482;

  public static final int tv_recommend_title = 0x7f090483;

  public static final int tv_reserve = 0x7f090484;

  public static final int tv_reset_code = 0x7f090485;

  public static final int tv_result = 0x7f090486;

  public static final int tv_result_hint = 0x7f090487;

  public static final int tv_rmb = 0x7f090488;

  public static final int tv_rmb_num = 0x7f090489;

  public static final int tv_rule = 0x7f09048a;

  public static final int tv_save_img = 0x7f09048b;

  public static final int tv_scholarship = 0x7f09048c;

  public static final int tv_search = 0x7f09048d;

  public static final int tv_secrecy_agreement = 0x7f09048e;

  public static final int tv_settings = 0x7f09048f;

  public static final int tv_share = 0x7f090490;

  public static final int tv_simple_list_title = 0x7f090491;

  public static final int tv_start_time = 0x7f090492;

  public static final int tv_state = 0x7f090493;

  public static final int tv_tag_le_money = 0x7f090494;

  public static final int tv_tag_scholarship = 0x7f090495;

  public static final int tv_ticket_content = 0x7f090496;

  public static final int tv_ticket_num = 0x7f090497;

  public static final int tv_time = 0x7f090498;

  public static final int tv_timed_off_count_time = 0x7f090499;

  public static final int tv_timed_off_remaining_time = 0x7f09049a;

  /**
   * tv_title is 1179 and tv_title_dialog_unify 1180, the prefix rule again.
   */
  public static final int tv_title = 0x7f09049b;

  public static final int tv_title_dialog_unify = 0x7f09049c;

  public static final int tv_update = 0x7f09049d;

  public static final int tv_use_agreement = 0x7f09049e;

  public static final int tv_user_name = 0x7f09049f;

  public static final int tv_version = 0x7f0904a0;

  public static final int tv_video_course_name = 0x7f0904a1;

  public static final int tv_video_course_type = 0x7f0904a2;

  public static final int tv_video_name = 0x7f0904a3;

  public static final int tv_volume = 0x7f0904a4;

  public static final int tv_wechat = 0x7f0904a5;

  public static final int tv_wx_pay = 0x7f0904a6;

  public static final int tv_zan = 0x7f0904a7;

  /**
   * tv_zan_num, at 1192, ends the tv_ run. That run spans 1001 to 1192, 192 names in a row.
   */
  public static final int tv_zan_num = 0x7f0904a8;

  /**
   * unchecked is 1193, immediately after the tv_ run. 'u' following 't' leaves no gap between the
   * blocks.
   */
  public static final int unchecked = 0x7f0904a9;

  public static final int uniform = 0x7f0904aa;

  public static final int unlabeled = 0x7f0904ab;

  public static final int up = 0x7f0904ac;

  public static final int useLogo = 0x7f0904ad;

  public static final int v_message = 0x7f0904ae;

  public static final int v_music_player_bg = 0x7f0904af;

  public static final int v_status = 0x7f0904b0;

  public static final int vertical = 0x7f0904b1;

  public static final int video_current_time = 0x7f0904b2;

  public static final int video_item = 0x7f0904b3;

  public static final int video_quality_wrapper_area = 0x7f0904b4;

  public static final int view = 0x7f0904b5;

  public static final int view_offset_helper = 0x7f0904b6;

  public static final int view_tree_view_model_store_owner = 0x7f0904b7;

  public static final int visible = 0x7f0904b8;

  public static final int visible_removing_fragment_view_tag = 0x7f0904b9;

  public static final int volume_image_tip = 0x7f0904ba;

  public static final int volume_progressbar = 0x7f0904bb;

  public static final int vp_course_info = 0x7f0904bc;

  public static final int vp_exchange = 0x7f0904bd;

  public static final int vp_fm = 0x7f0904be;

  public static final int vp_give_coin = 0x7f0904bf;

  public static final int vp_movie_info = 0x7f0904c0;

  public static final int vp_music_list = 0x7f0904c1;

  public static final int vp_notice = 0x7f0904c2;

  public static final int vp_orchestra = 0x7f0904c3;

  public static final int vp_sub_notice = 0x7f0904c4;

  public static final int vv_cinema = 0x7f0904c5;

  public static final int vv_course_player = 0x7f0904c6;

  public static final int vv_movie_player = 0x7f0904c7;

  public static final int vv_news = 0x7f0904c8;

  public static final int vv_news_live = 0x7f0904c9;

  /**
   * web is 1226, webView 1227 and web_container 1228. The capital 'V' (0x56) is lower than the
   * underscore (0x5F).
   */
  public static final int web = 0x7f0904ca;

  public static final int webView = 0x7f0904cb;

  public static final int web_container = 0x7f0904cc;

  public static final int web_guest_description = 0x7f0904cd;

  public static final int web_parent_layout_id = 0x7f0904ce;

  public static final int web_vip_rights = 0x7f0904cf;

  /**
   * The 24 wheel_picker_ names fill indexes 1232 (0x4d0) to 1255 (0x4e7), starting with
   * wheel_picker_date_day_label.
   */
  public static final int wheel_picker_date_day_label = 0x7f0904d0;

  public static final int wheel_picker_date_day_wheel = 0x7f0904d1;

  public static final int wheel_picker_date_month_label = 0x7f0904d2;

  public static final int wheel_picker_date_month_wheel = 0x7f0904d3;

  /**
   * wheel_picker_date_wheel, at 1236, falls after wheel_picker_date_month_wheel (1235) and before
   * wheel_picker_date_year_label (1237). It is ordered by the text after "date_": 'm' < 'w' < 'y'.
   */
  public static final int wheel_picker_date_wheel = 0x7f0904d4;

  public static final int wheel_picker_date_year_label = 0x7f0904d5;

  public static final int wheel_picker_date_year_wheel = 0x7f0904d6;

  public static final int wheel_picker_linkage_first_label = 0x7f0904d7;

  public static final int wheel_picker_linkage_first_wheel = 0x7f0904d8;

  public static final int wheel_picker_linkage_second_label = 0x7f0904d9;

  public static final int wheel_picker_linkage_second_wheel = 0x7f0904da;

  public static final int wheel_picker_linkage_third_label = 0x7f0904db;

  public static final int wheel_picker_linkage_third_wheel = 0x7f0904dc;

  public static final int wheel_picker_number_label = 0x7f0904dd;

  public static final int wheel_picker_number_wheel = 0x7f0904de;

  public static final int wheel_picker_option_label = 0x7f0904df;

  public static final int wheel_picker_option_wheel = 0x7f0904e0;

  public static final int wheel_picker_time_hour_label = 0x7f0904e1;

  public static final int wheel_picker_time_hour_wheel = 0x7f0904e2;

  public static final int wheel_picker_time_minute_label = 0x7f0904e3;

  public static final int wheel_picker_time_minute_wheel = 0x7f0904e4;

  public static final int wheel_picker_time_second_label = 0x7f0904e5;

  public static final int wheel_picker_time_second_wheel = 0x7f0904e6;

  /**
   * wheel_picker_time_wheel is 1255, after the hour, minute and second pairs. 'w' outranks 'h',
   * 'm' and 's', so it closes the wheel_picker_ run.
   */
  public static final int wheel_picker_time_wheel = 0x7f0904e7;

  public static final int window_inset_keyboard_area_consumer = 0x7f0904e8;

  public static final int withText = 0x7f0904e9;

  public static final int withinBounds = 0x7f0904ea;

  /**
   * wrap is 1259, wrap_content 1260 and wrap_reverse 1261. After "wrap_", 'c' < 'r'.
   */
  public static final int wrap = 0x7f0904eb;

  public static final int wrap_content = 0x7f0904ec;

  public static final int wrap_reverse = 0x7f0904ed;

  /**
   * wv is 1262 (0x4ee). The five wv_ names that follow take 1263 to 1267, ordered by their
   * suffixes: activity, course, movie, news, notice.
   */
  public static final int wv = 0x7f0904ee;

  public static final int wv_activity_info = 0x7f0904ef;

  public static final int wv_course_info = 0x7f0904f0;

  public static final int wv_movie_info = 0x7f0904f1;

  public static final int wv_news = 0x7f0904f2;

  public static final int wv_notice = 0x7f0904f3;

  public static final int year_month = 0x7f0904f4;

  public static final int year_month_day = 0x7f0904f5;

  /**
   * zero_corner_chip holds the highest index, 1270 (0x4f6). Counting from ALT at index 0, the
   * class therefore defines 1271 constants.
   */
  public static final int zero_corner_chip = 0x7f0904f6;

  /**
   * The private, empty constructor blocks instantiation from other classes. Together with final on
   * the class, this leaves static reads of the constants as the only use.
   */
  private R$id() {}
}
