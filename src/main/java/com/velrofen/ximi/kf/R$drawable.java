/*
 * Holds the integer identifiers of drawable resources, one public static final int per drawable
 * name, for code that asks Android's resource system for an image or shape by number. It has no
 * methods and no changing state: each field is a constant fixed at compile time and read directly,
 * and the class cannot be instantiated. Every value shares the prefix 0x7f07, and only the low 16
 * bits differ from field to field. The values rise strictly from top to bottom, so each name maps
 * to a distinct identifier.
 */
package com.velrofen.ximi.kf;

/**
 * The class is final and its only constructor is private, so it works purely as a namespace of
 * constants; it cannot be subclassed or instantiated. Every field is a static final int with a
 * literal initializer, so the Java compiler copies the number into each class that reads it
 * instead of loading this class at run time. A caller compiled against an older value therefore
 * keeps that old number until the caller itself is recompiled.
 */
public final class R$drawable {
  /**
   * Android resource identifiers pack three parts into one int as 0xPPTTEEEE: a package byte, a
   * type byte and a 16-bit entry index. For this field, 0x7f070001 splits into package 0x7f, type
   * 0x07 and entry 0x0001, and the whole int is 2131165185 in decimal. The top byte is below 0x80,
   * so the int stays positive. Zero is never a valid resource id, and no field here is zero.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070001;
  
  public static final int abc_action_bar_item_background_material = 0x7f070002;
  
  public static final int abc_btn_borderless_material = 0x7f070003;
  
  public static final int abc_btn_check_material = 0x7f070004;
  
  /**
   * The numeric suffix is part of the resource name and is not added to the value. For example,
   * abc_btn_check_to_on_mtrl_015 is 0x7f070007, exactly one above its _000 sibling at 0x7f070006,
   * not fifteen above it.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070006;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070007;
  
  public static final int abc_btn_colored_material = 0x7f070008;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f070009;
  
  public static final int abc_btn_radio_material = 0x7f07000a;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000c;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000d;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000e;
  
  /**
   * The _00001 and _00012 names take adjacent entries, 0x000e (14) and 0x000f (15), which shows
   * again that the digits in a name have no arithmetic link to the id.
   */
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000f;
  
  public static final int abc_cab_background_internal_bg = 0x7f070010;
  
  public static final int abc_cab_background_top_material = 0x7f070011;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070012;
  
  public static final int abc_control_background_material = 0x7f070013;
  
  public static final int abc_dialog_material_background = 0x7f070014;
  
  public static final int abc_edit_text_material = 0x7f070015;
  
  public static final int abc_ic_ab_back_material = 0x7f070016;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070017;
  
  public static final int abc_ic_clear_material = 0x7f070018;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070019;
  
  public static final int abc_ic_go_search_api_material = 0x7f07001a;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001b;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001c;
  
  public static final int abc_ic_menu_overflow_material = 0x7f07001d;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001e;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001f;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070020;
  
  public static final int abc_ic_search_api_material = 0x7f070021;
  
  public static final int abc_ic_voice_search_api_material = 0x7f070022;
  
  public static final int abc_item_background_holo_dark = 0x7f070023;
  
  public static final int abc_item_background_holo_light = 0x7f070024;
  
  public static final int abc_list_divider_material = 0x7f070025;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f070026;
  
  public static final int abc_list_focused_holo = 0x7f070027;
  
  public static final int abc_list_longpressed_holo = 0x7f070028;
  
  public static final int abc_list_pressed_holo_dark = 0x7f070029;
  
  public static final int abc_list_pressed_holo_light = 0x7f07002a;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f07002b;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f07002c;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f07002d;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f07002e;
  
  public static final int abc_list_selector_holo_dark = 0x7f07002f;
  
  public static final int abc_list_selector_holo_light = 0x7f070030;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070031;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f070032;
  
  public static final int abc_ratingbar_indicator_material = 0x7f070033;
  
  public static final int abc_ratingbar_material = 0x7f070034;
  
  public static final int abc_ratingbar_small_material = 0x7f070035;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070036;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070037;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070038;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070039;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003a;
  
  public static final int abc_seekbar_thumb_material = 0x7f07003b;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f07003c;
  
  public static final int abc_seekbar_track_material = 0x7f07003d;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f07003e;
  
  public static final int abc_spinner_textfield_background_material = 0x7f07003f;
  
  /**
   * Entry numbers need not step by one between neighbouring fields. abc_switch_thumb_material
   * takes entry 0x0042 (66), while the field above it uses 0x003f (63). Code must never derive one
   * id from another by adding or subtracting.
   */
  public static final int abc_switch_thumb_material = 0x7f070042;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f070043;
  
  public static final int abc_tab_indicator_material = 0x7f070044;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070045;
  
  public static final int abc_text_cursor_material = 0x7f070046;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004a;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f07004b;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07004c;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07004d;
  
  public static final int abc_textfield_search_material = 0x7f07004e;
  
  public static final int abc_vector_test = 0x7f07004f;
  
  /**
   * The aihelp_ group keeps the same type byte. It starts at entry 0x0050 (80) and ends with
   * aihelp_svg_star_unselected at 0x009f (159), giving 80 consecutive entries in name order.
   */
  public static final int aihelp_bg_advice_dialog = 0x7f070050;
  
  public static final int aihelp_bg_advice_dialog_input = 0x7f070051;
  
  public static final int aihelp_bg_bill_list_selector = 0x7f070052;
  
  public static final int aihelp_bg_bottom_sheet = 0x7f070053;
  
  public static final int aihelp_bg_faq_content_advice = 0x7f070054;
  
  public static final int aihelp_bg_faq_feedback = 0x7f070055;
  
  public static final int aihelp_bg_finish_button_green = 0x7f070056;
  
  public static final int aihelp_bg_finish_button_white = 0x7f070057;
  
  public static final int aihelp_bg_finish_conversation_dialog = 0x7f070058;
  
  public static final int aihelp_bg_finish_evaluate_button = 0x7f070059;
  
  public static final int aihelp_bg_go_rate_app_button = 0x7f07005a;
  
  public static final int aihelp_bg_msg_agent = 0x7f07005b;
  
  /**
   * aihelp_bg_msg_agent_ar is a separate resource with its own entry, 0x005c (92). Android picks
   * resource variants by folder qualifiers, not by name suffixes, so code that wants this drawable
   * must name this field explicitly.
   */
  public static final int aihelp_bg_msg_agent_ar = 0x7f07005c;
  
  public static final int aihelp_bg_msg_faq_feedback = 0x7f07005d;
  
  public static final int aihelp_bg_msg_input = 0x7f07005e;
  
  public static final int aihelp_bg_msg_input_area = 0x7f07005f;
  
  public static final int aihelp_bg_msg_retry = 0x7f070060;
  
  public static final int aihelp_bg_msg_unread = 0x7f070061;
  
  public static final int aihelp_bg_msg_user = 0x7f070062;
  
  public static final int aihelp_bg_msg_user_ar = 0x7f070063;
  
  /**
   * The _sending and _sending_ar variants each hold their own id, 0x0064 (100) and 0x0065 (101).
   * Swapping one name for another in calling code changes which drawable is loaded, even though
   * the values differ by only one.
   */
  public static final int aihelp_bg_msg_user_sending = 0x7f070064;
  
  public static final int aihelp_bg_msg_user_sending_ar = 0x7f070065;
  
  public static final int aihelp_bg_network_toast = 0x7f070066;
  
  public static final int aihelp_bg_rate_bottom = 0x7f070067;
  
  public static final int aihelp_bg_rate_dissatisfy_item = 0x7f070068;
  
  public static final int aihelp_bg_rate_dissatisfy_item_selected = 0x7f070069;
  
  public static final int aihelp_bg_rate_request_button = 0x7f07006a;
  
  public static final int aihelp_bg_search_cancel = 0x7f07006b;
  
  public static final int aihelp_bg_search_input = 0x7f07006c;
  
  public static final int aihelp_bg_send_bill = 0x7f07006d;
  
  public static final int aihelp_bg_suggestion_input = 0x7f07006e;
  
  public static final int aihelp_bg_suggestion_selected = 0x7f07006f;
  
  public static final int aihelp_bg_tab_indicator = 0x7f070070;
  
  public static final int aihelp_bg_title = 0x7f070071;
  
  public static final int aihelp_bg_toast_view = 0x7f070072;
  
  public static final int aihelp_bg_uploading_mask = 0x7f070073;
  
  public static final int aihelp_design_snackbar_background = 0x7f070074;
  
  public static final int aihelp_layer_progress_bar = 0x7f070075;
  
  public static final int aihelp_logo_placeholder = 0x7f070076;
  
  public static final int aihelp_svg_bg_finish_button = 0x7f070077;
  
  public static final int aihelp_svg_ic_add_attachment = 0x7f070078;
  
  public static final int aihelp_svg_ic_arrow_right = 0x7f070079;
  
  public static final int aihelp_svg_ic_back = 0x7f07007a;
  
  public static final int aihelp_svg_ic_bill_checked = 0x7f07007b;
  
  public static final int aihelp_svg_ic_bill_unchecked = 0x7f07007c;
  
  public static final int aihelp_svg_ic_box_checked = 0x7f07007d;
  
  public static final int aihelp_svg_ic_box_unchecked = 0x7f07007e;
  
  public static final int aihelp_svg_ic_calendar = 0x7f07007f;
  
  public static final int aihelp_svg_ic_check = 0x7f070080;
  
  public static final int aihelp_svg_ic_check_green = 0x7f070081;
  
  public static final int aihelp_svg_ic_check_grey = 0x7f070082;
  
  public static final int aihelp_svg_ic_check_white = 0x7f070083;
  
  public static final int aihelp_svg_ic_close_dialog = 0x7f070084;
  
  public static final int aihelp_svg_ic_download = 0x7f070085;
  
  public static final int aihelp_svg_ic_empty = 0x7f070086;
  
  public static final int aihelp_svg_ic_faq = 0x7f070087;
  
  public static final int aihelp_svg_ic_file = 0x7f070088;
  
  public static final int aihelp_svg_ic_helpful = 0x7f070089;
  
  public static final int aihelp_svg_ic_image = 0x7f07008a;
  
  public static final int aihelp_svg_ic_loading = 0x7f07008b;
  
  public static final int aihelp_svg_ic_msg_read = 0x7f07008c;
  
  public static final int aihelp_svg_ic_net_checking = 0x7f07008d;
  
  public static final int aihelp_svg_ic_network_check_slow = 0x7f07008e;
  
  public static final int aihelp_svg_ic_network_fine = 0x7f07008f;
  
  public static final int aihelp_svg_ic_notification = 0x7f070090;
  
  public static final int aihelp_svg_ic_placeholder = 0x7f070091;
  
  public static final int aihelp_svg_ic_play = 0x7f070092;
  
  public static final int aihelp_svg_ic_search = 0x7f070093;
  
  public static final int aihelp_svg_ic_search_grey = 0x7f070094;
  
  public static final int aihelp_svg_ic_send_msg = 0x7f070095;
  
  public static final int aihelp_svg_ic_show_heart = 0x7f070096;
  
  public static final int aihelp_svg_ic_translate = 0x7f070097;
  
  public static final int aihelp_svg_ic_un_helpful = 0x7f070098;
  
  public static final int aihelp_svg_iv_msg_failed = 0x7f070099;
  
  public static final int aihelp_svg_iv_msg_retry = 0x7f07009a;
  
  public static final int aihelp_svg_portrait_agent = 0x7f07009b;
  
  public static final int aihelp_svg_portrait_robot = 0x7f07009c;
  
  public static final int aihelp_svg_portrait_user = 0x7f07009d;
  
  public static final int aihelp_svg_star_selected = 0x7f07009e;
  
  public static final int aihelp_svg_star_unselected = 0x7f07009f;
  
  /**
   * The entries jump here to 0x023b (571). A lookup depends only on the exact value, so the
   * distance from the field above carries no meaning.
   */
  public static final int notification_action_background = 0x7f07023b;
  
  public static final int notification_bg = 0x7f07023c;
  
  public static final int notification_bg_low = 0x7f07023d;
  
  public static final int notification_bg_low_normal = 0x7f07023e;
  
  public static final int notification_bg_low_pressed = 0x7f07023f;
  
  public static final int notification_bg_normal = 0x7f070240;
  
  public static final int notification_bg_normal_pressed = 0x7f070241;
  
  public static final int notification_icon_background = 0x7f070242;
  
  public static final int notification_template_icon_bg = 0x7f070243;
  
  public static final int notification_template_icon_low_bg = 0x7f070244;
  
  public static final int notification_tile_bg = 0x7f070245;
  
  /**
   * The name order explains why this field comes last in its group. notify and notification first
   * differ at the sixth letter, where y sorts after i, so notify_panel_notification_icon_bg
   * follows every notification_ name. It takes entry 0x0246 (582).
   */
  public static final int notify_panel_notification_icon_bg = 0x7f070246;
  
  /**
   * The two tooltip_ fields sit at 0x024d (589) and 0x024e (590), one apart, and are distinct
   * drawables despite sharing a stem.
   */
  public static final int tooltip_frame_dark = 0x7f07024d;
  
  public static final int tooltip_frame_light = 0x7f07024e;
  
  /**
   * The ximi_ group runs consecutively from entry 0x0262 (610) to 0x0286 (646), which is 37
   * fields. Names ending in _b or a digit, such as ximi_account_b or ximi_logo_2, are separate
   * resources, each with its own id, and are not states or sizes of the base name.
   */
  public static final int ximi_account = 0x7f070262;
  
  public static final int ximi_account_b = 0x7f070263;
  
  public static final int ximi_back = 0x7f070264;
  
  public static final int ximi_blue_button_selector = 0x7f070265;
  
  public static final int ximi_check_box_xy = 0x7f070266;
  
  public static final int ximi_check_xy_1 = 0x7f070267;
  
  public static final int ximi_check_xy_2 = 0x7f070268;
  
  public static final int ximi_close = 0x7f070269;
  
  /**
   * ximi_close_2 (0x026a, 618) and ximi_close_white (0x026b, 619) are separate entries next to
   * ximi_close (0x0269, 617). Choosing among them is done only by which field the caller reads.
   */
  public static final int ximi_close_2 = 0x7f07026a;
  
  public static final int ximi_close_white = 0x7f07026b;
  
  public static final int ximi_figure = 0x7f07026c;
  
  public static final int ximi_gray_radius = 0x7f07026d;
  
  public static final int ximi_loading = 0x7f07026e;
  
  public static final int ximi_logo = 0x7f07026f;
  
  public static final int ximi_logo_2 = 0x7f070270;
  
  public static final int ximi_logo_3 = 0x7f070271;
  
  public static final int ximi_panel_account = 0x7f070272;
  
  public static final int ximi_panel_bg = 0x7f070273;
  
  public static final int ximi_panel_bg_2 = 0x7f070274;
  
  public static final int ximi_panel_bg_3 = 0x7f070275;
  
  public static final int ximi_panel_service = 0x7f070276;
  
  public static final int ximi_phone = 0x7f070277;
  
  public static final int ximi_phone_b = 0x7f070278;
  
  public static final int ximi_qq = 0x7f070279;
  
  public static final int ximi_radius = 0x7f07027a;
  
  public static final int ximi_red_radius = 0x7f07027b;
  
  public static final int ximi_refresh = 0x7f07027c;
  
  public static final int ximi_share_qq = 0x7f07027d;
  
  public static final int ximi_share_wechat = 0x7f07027e;
  
  public static final int ximi_share_wechat_friend = 0x7f07027f;
  
  public static final int ximi_to = 0x7f070280;
  
  public static final int ximi_to_left = 0x7f070281;
  
  public static final int ximi_try = 0x7f070282;
  
  public static final int ximi_try_b = 0x7f070283;
  
  public static final int ximi_waiting = 0x7f070284;
  
  public static final int ximi_wechat = 0x7f070285;
  
  /**
   * The last field here, ximi_wechat_icon, is 0x7f070286. As a decimal int that is 2131165830:
   * 2130706432 from the package byte, plus 458752 from the type byte, plus 646 for the entry.
   */
  public static final int ximi_wechat_icon = 0x7f070286;
  
  /**
   * This private, empty constructor prevents any instance from being made. Together with the final
   * modifier, it means the constants can be reached only through the class name.
   */
  private R$drawable() {}
}
