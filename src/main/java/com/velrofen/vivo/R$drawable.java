/*
 * Maps drawable names to the int IDs that Android resource lookups such as Resources.getDrawable,
 * View.setBackgroundResource and ImageView.setImageResource take to find an image, shape, selector
 * or animation in the app's packaged resource table. Each member is a public static final int with
 * a literal initializer, so each is a compile-time constant: a class that reads one gets the
 * number copied into its own bytecode when it is compiled, and no code here runs at that moment.
 * Nothing here is mutable and no call order matters. Names appear in sort order and values rise
 * with them, so no two names share an ID.
 */
package com.velrofen.vivo;

/**
 * The number is what identifies a drawable at run time; the name is only the handle source code
 * uses. Changing a value without rebuilding the classes that read it leaves those classes with the
 * old, inlined number. A value that no longer matches the packaged table makes the platform load a
 * different drawable or throw Resources.NotFoundException. Because every field is a constant
 * expression, these names can also be used as case labels in a switch on a resource ID.
 */
public final class R$drawable {
    /**
     * The private constructor stops other classes from creating an instance. Since every member is
     * static, none is needed; callers read the fields through the class name.
     */
    private R$drawable() {
    }

    /**
     * 2131165185 is 0x7F070001 in hex: 2131165185 minus 2130706432 (0x7F000000) is 458753, or
     * 0x70001. Every later value, up to 2131165830 (0x7F070286) on ximi_wechat_icon, keeps the
     * same upper 16 bits, 0x7F07, and only the lower 16 bits differ from field to field. A test
     * that an ID falls in this table can therefore compare the upper half against 0x7F07.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165185;
    public static final int abc_action_bar_item_background_material = 2131165186;
    public static final int abc_btn_borderless_material = 2131165187;
    /**
     * abc_btn_check_material and abc_btn_check_material_anim get separate, adjacent IDs,
     * 2131165188 and 2131165189. Passing one where the other is expected still resolves to a valid
     * drawable, so the mix-up raises no error and only shows on screen.
     */
    public static final int abc_btn_check_material = 2131165188;
    public static final int abc_btn_check_material_anim = 2131165189;
    /**
     * The _000 and _015 suffixes are only part of the names. The two IDs, 2131165190 and
     * 2131165191, differ by 1, not 15, so a suffix can't be turned into an ID offset; refer to
     * each field by its own name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165190;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165191;
    public static final int abc_btn_colored_material = 2131165192;
    public static final int abc_btn_default_mtrl_shape = 2131165193;
    public static final int abc_btn_radio_material = 2131165194;
    public static final int abc_btn_radio_material_anim = 2131165195;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165196;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165197;
    /**
     * As with the suffixes above, _00001 and _00012 map to consecutive IDs, 2131165198 and
     * 2131165199. The gap of 11 between the suffixes has no counterpart in the numbers.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165198;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165199;
    public static final int abc_cab_background_internal_bg = 2131165200;
    public static final int abc_cab_background_top_material = 2131165201;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165202;
    public static final int abc_control_background_material = 2131165203;
    public static final int abc_dialog_material_background = 2131165204;
    public static final int abc_edit_text_material = 2131165205;
    public static final int abc_ic_ab_back_material = 2131165206;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165207;
    public static final int abc_ic_clear_material = 2131165208;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165209;
    public static final int abc_ic_go_search_api_material = 2131165210;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165211;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165212;
    public static final int abc_ic_menu_overflow_material = 2131165213;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165216;
    public static final int abc_ic_search_api_material = 2131165217;
    public static final int abc_ic_voice_search_api_material = 2131165218;
    public static final int abc_item_background_holo_dark = 2131165219;
    public static final int abc_item_background_holo_light = 2131165220;
    public static final int abc_list_divider_material = 2131165221;
    public static final int abc_list_divider_mtrl_alpha = 2131165222;
    public static final int abc_list_focused_holo = 2131165223;
    public static final int abc_list_longpressed_holo = 2131165224;
    public static final int abc_list_pressed_holo_dark = 2131165225;
    public static final int abc_list_pressed_holo_light = 2131165226;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165227;
    public static final int abc_list_selector_background_transition_holo_light = 2131165228;
    public static final int abc_list_selector_disabled_holo_dark = 2131165229;
    public static final int abc_list_selector_disabled_holo_light = 2131165230;
    public static final int abc_list_selector_holo_dark = 2131165231;
    public static final int abc_list_selector_holo_light = 2131165232;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165233;
    public static final int abc_popup_background_mtrl_mult = 2131165234;
    public static final int abc_ratingbar_indicator_material = 2131165235;
    public static final int abc_ratingbar_material = 2131165236;
    public static final int abc_ratingbar_small_material = 2131165237;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165238;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165239;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165240;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165241;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165242;
    public static final int abc_seekbar_thumb_material = 2131165243;
    public static final int abc_seekbar_tick_mark_material = 2131165244;
    public static final int abc_seekbar_track_material = 2131165245;
    public static final int abc_spinner_mtrl_am_alpha = 2131165246;
    public static final int abc_spinner_textfield_background_material = 2131165247;
    /**
     * The IDs jump from 2131165247 on abc_spinner_textfield_background_material to 2131165250
     * here, so 2131165248 and 2131165249 belong to no field in this class. Code that walks IDs by
     * adding 1 would hand the platform numbers with no name here; derive every ID from a field
     * instead.
     */
    public static final int abc_switch_thumb_material = 2131165250;
    public static final int abc_switch_track_mtrl_alpha = 2131165251;
    public static final int abc_tab_indicator_material = 2131165252;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165253;
    public static final int abc_text_cursor_material = 2131165254;
    /**
     * A second jump: abc_text_cursor_material is 2131165254 and this field is 2131165258, leaving
     * 2131165255 through 2131165257, three numbers, with no field in this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165258;
    public static final int abc_textfield_default_mtrl_alpha = 2131165259;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165260;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165261;
    public static final int abc_textfield_search_material = 2131165262;
    public static final int abc_vector_test = 2131165263;
    /**
     * The largest jump in the class. abc_vector_test is 2131165263 and this is 2131165344, a step
     * of 81, so the 80 numbers from 2131165264 to 2131165343 have no field here. The eight btn_
     * fields that follow run without a break from 2131165344 to 2131165351.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165344;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165345;
    public static final int btn_checkbox_unchecked_mtrl = 2131165346;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165347;
    public static final int btn_radio_off_mtrl = 2131165348;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165349;
    public static final int btn_radio_on_mtrl = 2131165350;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165351;
    /**
     * The dm_noti_ names form one unbroken run of 35 IDs, from 2131165352 here to 2131165386 on
     * dm_noti_stat_sys_warning. Within it, the _0 to _4 series are five consecutive numbers each.
     */
    public static final int dm_noti_download_anim_color_0 = 2131165352;
    public static final int dm_noti_download_anim_color_1 = 2131165353;
    public static final int dm_noti_download_anim_color_2 = 2131165354;
    public static final int dm_noti_download_anim_color_3 = 2131165355;
    public static final int dm_noti_download_anim_color_4 = 2131165356;
    /**
     * With the values as declared, the ard8 series equals the plain color series plus 5. For
     * example, dm_noti_download_anim_color_ard8_3 is 2131165355 + 5 = 2131165360. Nothing in this
     * class enforces that offset, so read each frame from its own field rather than adding 5.
     */
    public static final int dm_noti_download_anim_color_ard8_0 = 2131165357;
    public static final int dm_noti_download_anim_color_ard8_1 = 2131165358;
    public static final int dm_noti_download_anim_color_ard8_2 = 2131165359;
    public static final int dm_noti_download_anim_color_ard8_3 = 2131165360;
    public static final int dm_noti_download_anim_color_ard8_4 = 2131165361;
    /**
     * Likewise, the white series equals the plain color series plus 10.
     * dm_noti_download_anim_white_4 is 2131165356 + 10 = 2131165366. This relation also rests only
     * on the declared numbers.
     */
    public static final int dm_noti_download_anim_white_0 = 2131165362;
    public static final int dm_noti_download_anim_white_1 = 2131165363;
    public static final int dm_noti_download_anim_white_2 = 2131165364;
    public static final int dm_noti_download_anim_white_3 = 2131165365;
    public static final int dm_noti_download_anim_white_4 = 2131165366;
    public static final int dm_noti_download_cancel_color = 2131165367;
    public static final int dm_noti_download_cancel_white = 2131165368;
    public static final int dm_noti_download_color = 2131165369;
    public static final int dm_noti_download_color_ard8 = 2131165370;
    public static final int dm_noti_download_done_color_ard8 = 2131165371;
    public static final int dm_noti_download_error_color = 2131165372;
    public static final int dm_noti_download_error_color_ard8 = 2131165373;
    public static final int dm_noti_download_error_white = 2131165374;
    public static final int dm_noti_download_finish_color = 2131165375;
    public static final int dm_noti_download_finish_white = 2131165376;
    public static final int dm_noti_download_warning_color_ard8 = 2131165377;
    public static final int dm_noti_download_white = 2131165378;
    /**
     * The four dm_noti_icon_ names (done, download, error, warning) take 2131165379 to 2131165382.
     * The four dm_noti_stat_sys_ names right after take 2131165383 to 2131165386 in the matching
     * state order, so each stat_sys ID is its icon ID plus 4, for instance error 2131165381 + 4 =
     * 2131165385.
     */
    public static final int dm_noti_icon_done = 2131165379;
    public static final int dm_noti_icon_download = 2131165380;
    public static final int dm_noti_icon_error = 2131165381;
    public static final int dm_noti_icon_warning = 2131165382;
    public static final int dm_noti_stat_sys_complete = 2131165383;
    public static final int dm_noti_stat_sys_download = 2131165384;
    public static final int dm_noti_stat_sys_error = 2131165385;
    public static final int dm_noti_stat_sys_warning = 2131165386;
    /**
     * The gdt_ names are one unbroken run of 28 IDs, 2131165387 to 2131165414. The run starts
     * right after dm_noti_stat_sys_warning and ends right before ksad_ad_dislike_bottom.
     */
    public static final int gdt_ic_back = 2131165387;
    public static final int gdt_ic_browse = 2131165388;
    public static final int gdt_ic_download = 2131165389;
    public static final int gdt_ic_enter_fullscreen = 2131165390;
    public static final int gdt_ic_exit_fullscreen = 2131165391;
    public static final int gdt_ic_express_back_to_port = 2131165392;
    public static final int gdt_ic_express_close = 2131165393;
    public static final int gdt_ic_express_enter_fullscreen = 2131165394;
    /**
     * The pause/play pairs under the express_ and plain gdt_ic_ names are adjacent values:
     * 2131165395 and 2131165396 here, 2131165406 and 2131165407 further down. The play ID is the
     * pause ID plus 1 only because "pause" sorts before "play".
     */
    public static final int gdt_ic_express_pause = 2131165395;
    public static final int gdt_ic_express_play = 2131165396;
    public static final int gdt_ic_express_volume_off = 2131165397;
    public static final int gdt_ic_express_volume_on = 2131165398;
    public static final int gdt_ic_gesture_arrow_down = 2131165399;
    public static final int gdt_ic_gesture_arrow_right = 2131165400;
    public static final int gdt_ic_gesture_hand = 2131165401;
    public static final int gdt_ic_native_back = 2131165402;
    public static final int gdt_ic_native_download = 2131165403;
    public static final int gdt_ic_native_volume_off = 2131165404;
    public static final int gdt_ic_native_volume_on = 2131165405;
    public static final int gdt_ic_pause = 2131165406;
    public static final int gdt_ic_play = 2131165407;
    public static final int gdt_ic_progress_thumb_normal = 2131165408;
    public static final int gdt_ic_replay = 2131165409;
    public static final int gdt_ic_seekbar_background = 2131165410;
    public static final int gdt_ic_seekbar_progress = 2131165411;
    public static final int gdt_ic_video_detail_close = 2131165412;
    public static final int gdt_ic_volume_off = 2131165413;
    public static final int gdt_ic_volume_on = 2131165414;
    /**
     * The ksad_ names are the largest run in the class: 340 IDs with no break, from 2131165415
     * here to 2131165754 on ksad_web_tip_bar_close_button. That is more than all other prefixes
     * together, which hold 216 fields.
     */
    public static final int ksad_ad_dislike_bottom = 2131165415;
    public static final int ksad_ad_dislike_gray = 2131165416;
    public static final int ksad_ad_dislike_white = 2131165417;
    public static final int ksad_ad_hand = 2131165418;
    public static final int ksad_api_default_app_icon = 2131165419;
    public static final int ksad_arrow_left = 2131165420;
    public static final int ksad_author_icon_bg = 2131165421;
    public static final int ksad_click_wave_bg = 2131165422;
    public static final int ksad_compliance_view_bg = 2131165423;
    public static final int ksad_compliance_white_bg = 2131165424;
    public static final int ksad_coupon_dialog_action_btn_bg = 2131165425;
    public static final int ksad_coupon_dialog_bg = 2131165426;
    public static final int ksad_default_app_icon = 2131165427;
    public static final int ksad_download_progress_mask_bg = 2131165428;
    public static final int ksad_draw_bottom_bg = 2131165429;
    public static final int ksad_draw_card_close = 2131165430;
    public static final int ksad_draw_card_white_bg = 2131165431;
    public static final int ksad_draw_concert_light_bg = 2131165432;
    public static final int ksad_draw_convert_light_press = 2131165433;
    public static final int ksad_draw_convert_light_unpress = 2131165434;
    public static final int ksad_draw_convert_normal_bg = 2131165435;
    public static final int ksad_draw_download_progress = 2131165436;
    public static final int ksad_feed_app_download_before_bg = 2131165437;
    public static final int ksad_feed_download_progress = 2131165438;
    public static final int ksad_feed_immerse_image_bg = 2131165439;
    public static final int ksad_ic_arrow_right = 2131165440;
    public static final int ksad_ic_arrow_right_main_color = 2131165441;
    public static final int ksad_ic_clock = 2131165442;
    public static final int ksad_ic_clock_grey = 2131165443;
    public static final int ksad_ic_default_user_avatar = 2131165444;
    public static final int ksad_ic_fire = 2131165445;
    public static final int ksad_ic_reflux_recommend = 2131165446;
    /**
     * ksad_ic_rotate_line/_phone and ksad_ic_shake_hand/_phone are two adjacent pairs, 2131165447
     * to 2131165450. The second of each pair is its first plus 1.
     */
    public static final int ksad_ic_rotate_line = 2131165447;
    public static final int ksad_ic_rotate_phone = 2131165448;
    public static final int ksad_ic_shake_hand = 2131165449;
    public static final int ksad_ic_shake_phone = 2131165450;
    public static final int ksad_icon_auto_close = 2131165451;
    public static final int ksad_install_dialog_bg = 2131165452;
    public static final int ksad_install_tips_bg = 2131165453;
    public static final int ksad_install_tips_bottom_bg = 2131165454;
    public static final int ksad_install_tips_btn_install_bg = 2131165455;
    public static final int ksad_install_tips_btn_install_bottom_bg = 2131165456;
    public static final int ksad_install_tips_ic_close = 2131165457;
    public static final int ksad_interstitial_actionbar_app_progress = 2131165458;
    public static final int ksad_interstitial_btn_bg = 2131165459;
    public static final int ksad_interstitial_btn_voice = 2131165460;
    public static final int ksad_interstitial_btn_watch_continue_bg = 2131165461;
    public static final int ksad_interstitial_close = 2131165462;
    public static final int ksad_interstitial_intercept_dialog_bg = 2131165463;
    public static final int ksad_interstitial_mute = 2131165464;
    public static final int ksad_interstitial_playable_timer_bg = 2131165465;
    public static final int ksad_interstitial_toast_bg = 2131165466;
    public static final int ksad_interstitial_toast_logo = 2131165467;
    public static final int ksad_interstitial_unmute = 2131165468;
    public static final int ksad_interstitial_video_play = 2131165469;
    public static final int ksad_jinniu_light_sweep = 2131165470;
    public static final int ksad_ksad_reward_btn_blue_bg = 2131165471;
    public static final int ksad_ksad_reward_follow_btn_follow_bg = 2131165472;
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131165473;
    public static final int ksad_kwai_loading_view_gradient = 2131165474;
    public static final int ksad_kwai_loading_view_gray = 2131165475;
    public static final int ksad_kwai_loading_view_live = 2131165476;
    public static final int ksad_kwai_loading_view_white = 2131165477;
    public static final int ksad_live_icon_corner_badge_bg = 2131165478;
    public static final int ksad_live_top_back = 2131165479;
    public static final int ksad_logo_gray = 2131165480;
    public static final int ksad_logo_white = 2131165481;
    public static final int ksad_main_color_card_bg = 2131165482;
    public static final int ksad_message_toast_2_bg = 2131165483;
    public static final int ksad_message_toast_bg = 2131165484;
    public static final int ksad_native_video_duration_bg = 2131165485;
    public static final int ksad_navi_back_selector = 2131165486;
    public static final int ksad_navi_close_selector = 2131165487;
    public static final int ksad_navigation_back = 2131165488;
    public static final int ksad_navigation_back_pressed = 2131165489;
    public static final int ksad_navigation_close = 2131165490;
    public static final int ksad_navigation_close_pressed = 2131165491;
    public static final int ksad_notification_control_btn_bg_checked = 2131165492;
    public static final int ksad_notification_control_btn_bg_unchecked = 2131165493;
    public static final int ksad_notification_default_icon = 2131165494;
    public static final int ksad_notification_install_bg = 2131165495;
    public static final int ksad_notification_progress = 2131165496;
    public static final int ksad_notification_small_icon = 2131165497;
    public static final int ksad_page_close = 2131165498;
    public static final int ksad_photo_video_play_icon_2 = 2131165499;
    public static final int ksad_play_again_dialog_img = 2131165500;
    public static final int ksad_play_again_dialog_img_bg = 2131165501;
    public static final int ksad_playable_pre_tips_bg = 2131165502;
    public static final int ksad_reflux_card_cover = 2131165503;
    public static final int ksad_reflux_card_divider = 2131165504;
    public static final int ksad_reflux_left_app_download_before_bg = 2131165505;
    public static final int ksad_reflux_left_download_progress = 2131165506;
    public static final int ksad_reflux_title_bg = 2131165507;
    public static final int ksad_reflux_top_app_download_before_bg = 2131165508;
    public static final int ksad_reflux_top_download_progress = 2131165509;
    /**
     * The forty gradient frames _000 to _039 take 2131165510 to 2131165549 in order, so frame k is
     * 2131165510 + k. For example, k = 25 gives 2131165535, the value of
     * ksad_refresh_gradient_025.
     */
    public static final int ksad_refresh_gradient_000 = 2131165510;
    public static final int ksad_refresh_gradient_001 = 2131165511;
    public static final int ksad_refresh_gradient_002 = 2131165512;
    public static final int ksad_refresh_gradient_003 = 2131165513;
    public static final int ksad_refresh_gradient_004 = 2131165514;
    public static final int ksad_refresh_gradient_005 = 2131165515;
    public static final int ksad_refresh_gradient_006 = 2131165516;
    public static final int ksad_refresh_gradient_007 = 2131165517;
    public static final int ksad_refresh_gradient_008 = 2131165518;
    public static final int ksad_refresh_gradient_009 = 2131165519;
    public static final int ksad_refresh_gradient_010 = 2131165520;
    public static final int ksad_refresh_gradient_011 = 2131165521;
    public static final int ksad_refresh_gradient_012 = 2131165522;
    public static final int ksad_refresh_gradient_013 = 2131165523;
    public static final int ksad_refresh_gradient_014 = 2131165524;
    public static final int ksad_refresh_gradient_015 = 2131165525;
    public static final int ksad_refresh_gradient_016 = 2131165526;
    public static final int ksad_refresh_gradient_017 = 2131165527;
    public static final int ksad_refresh_gradient_018 = 2131165528;
    public static final int ksad_refresh_gradient_019 = 2131165529;
    public static final int ksad_refresh_gradient_020 = 2131165530;
    public static final int ksad_refresh_gradient_021 = 2131165531;
    public static final int ksad_refresh_gradient_022 = 2131165532;
    public static final int ksad_refresh_gradient_023 = 2131165533;
    public static final int ksad_refresh_gradient_024 = 2131165534;
    public static final int ksad_refresh_gradient_025 = 2131165535;
    public static final int ksad_refresh_gradient_026 = 2131165536;
    public static final int ksad_refresh_gradient_027 = 2131165537;
    public static final int ksad_refresh_gradient_028 = 2131165538;
    public static final int ksad_refresh_gradient_029 = 2131165539;
    public static final int ksad_refresh_gradient_030 = 2131165540;
    public static final int ksad_refresh_gradient_031 = 2131165541;
    public static final int ksad_refresh_gradient_032 = 2131165542;
    public static final int ksad_refresh_gradient_033 = 2131165543;
    public static final int ksad_refresh_gradient_034 = 2131165544;
    public static final int ksad_refresh_gradient_035 = 2131165545;
    public static final int ksad_refresh_gradient_036 = 2131165546;
    public static final int ksad_refresh_gradient_037 = 2131165547;
    public static final int ksad_refresh_gradient_038 = 2131165548;
    public static final int ksad_refresh_gradient_039 = 2131165549;
    /**
     * The grey frames start exactly 40 after the gradient frames, so grey frame k is gradient
     * frame k + 40. For example, ksad_refresh_grey_017 is 2131165510 + 17 + 40 = 2131165567.
     */
    public static final int ksad_refresh_grey_000 = 2131165550;
    public static final int ksad_refresh_grey_001 = 2131165551;
    public static final int ksad_refresh_grey_002 = 2131165552;
    public static final int ksad_refresh_grey_003 = 2131165553;
    public static final int ksad_refresh_grey_004 = 2131165554;
    public static final int ksad_refresh_grey_005 = 2131165555;
    public static final int ksad_refresh_grey_006 = 2131165556;
    public static final int ksad_refresh_grey_007 = 2131165557;
    public static final int ksad_refresh_grey_008 = 2131165558;
    public static final int ksad_refresh_grey_009 = 2131165559;
    public static final int ksad_refresh_grey_010 = 2131165560;
    public static final int ksad_refresh_grey_011 = 2131165561;
    public static final int ksad_refresh_grey_012 = 2131165562;
    public static final int ksad_refresh_grey_013 = 2131165563;
    public static final int ksad_refresh_grey_014 = 2131165564;
    public static final int ksad_refresh_grey_015 = 2131165565;
    public static final int ksad_refresh_grey_016 = 2131165566;
    public static final int ksad_refresh_grey_017 = 2131165567;
    public static final int ksad_refresh_grey_018 = 2131165568;
    public static final int ksad_refresh_grey_019 = 2131165569;
    public static final int ksad_refresh_grey_020 = 2131165570;
    public static final int ksad_refresh_grey_021 = 2131165571;
    public static final int ksad_refresh_grey_022 = 2131165572;
    public static final int ksad_refresh_grey_023 = 2131165573;
    public static final int ksad_refresh_grey_024 = 2131165574;
    public static final int ksad_refresh_grey_025 = 2131165575;
    public static final int ksad_refresh_grey_026 = 2131165576;
    public static final int ksad_refresh_grey_027 = 2131165577;
    public static final int ksad_refresh_grey_028 = 2131165578;
    public static final int ksad_refresh_grey_029 = 2131165579;
    public static final int ksad_refresh_grey_030 = 2131165580;
    public static final int ksad_refresh_grey_031 = 2131165581;
    public static final int ksad_refresh_grey_032 = 2131165582;
    public static final int ksad_refresh_grey_033 = 2131165583;
    public static final int ksad_refresh_grey_034 = 2131165584;
    public static final int ksad_refresh_grey_035 = 2131165585;
    public static final int ksad_refresh_grey_036 = 2131165586;
    public static final int ksad_refresh_grey_037 = 2131165587;
    public static final int ksad_refresh_grey_038 = 2131165588;
    public static final int ksad_refresh_grey_039 = 2131165589;
    /**
     * The live frames start 80 after the gradient base: ksad_refresh_live_000 is 2131165510 + 80 =
     * 2131165590, and ksad_refresh_live_039 is 2131165629.
     */
    public static final int ksad_refresh_live_000 = 2131165590;
    public static final int ksad_refresh_live_001 = 2131165591;
    public static final int ksad_refresh_live_002 = 2131165592;
    public static final int ksad_refresh_live_003 = 2131165593;
    public static final int ksad_refresh_live_004 = 2131165594;
    public static final int ksad_refresh_live_005 = 2131165595;
    public static final int ksad_refresh_live_006 = 2131165596;
    public static final int ksad_refresh_live_007 = 2131165597;
    public static final int ksad_refresh_live_008 = 2131165598;
    public static final int ksad_refresh_live_009 = 2131165599;
    public static final int ksad_refresh_live_010 = 2131165600;
    public static final int ksad_refresh_live_011 = 2131165601;
    public static final int ksad_refresh_live_012 = 2131165602;
    public static final int ksad_refresh_live_013 = 2131165603;
    public static final int ksad_refresh_live_014 = 2131165604;
    public static final int ksad_refresh_live_015 = 2131165605;
    public static final int ksad_refresh_live_016 = 2131165606;
    public static final int ksad_refresh_live_017 = 2131165607;
    public static final int ksad_refresh_live_018 = 2131165608;
    public static final int ksad_refresh_live_019 = 2131165609;
    public static final int ksad_refresh_live_020 = 2131165610;
    public static final int ksad_refresh_live_021 = 2131165611;
    public static final int ksad_refresh_live_022 = 2131165612;
    public static final int ksad_refresh_live_023 = 2131165613;
    public static final int ksad_refresh_live_024 = 2131165614;
    public static final int ksad_refresh_live_025 = 2131165615;
    public static final int ksad_refresh_live_026 = 2131165616;
    public static final int ksad_refresh_live_027 = 2131165617;
    public static final int ksad_refresh_live_028 = 2131165618;
    public static final int ksad_refresh_live_029 = 2131165619;
    public static final int ksad_refresh_live_030 = 2131165620;
    public static final int ksad_refresh_live_031 = 2131165621;
    public static final int ksad_refresh_live_032 = 2131165622;
    public static final int ksad_refresh_live_033 = 2131165623;
    public static final int ksad_refresh_live_034 = 2131165624;
    public static final int ksad_refresh_live_035 = 2131165625;
    public static final int ksad_refresh_live_036 = 2131165626;
    public static final int ksad_refresh_live_037 = 2131165627;
    public static final int ksad_refresh_live_038 = 2131165628;
    public static final int ksad_refresh_live_039 = 2131165629;
    /**
     * The white frames start 120 after the gradient base, which closes a block of 160 IDs from
     * 2131165510 to 2131165669. With the values as declared, a frame index 0 to 39 plus 0, 40, 80
     * or 120 picks the same frame in any of the four sets. Index 40 already lands on the next
     * set's frame 0. Going 160 past the base gives 2131165670, which is
     * ksad_reward_apk_stars_divider and not a frame, so any index arithmetic must keep k below 40.
     */
    public static final int ksad_refresh_white_000 = 2131165630;
    public static final int ksad_refresh_white_001 = 2131165631;
    public static final int ksad_refresh_white_002 = 2131165632;
    public static final int ksad_refresh_white_003 = 2131165633;
    public static final int ksad_refresh_white_004 = 2131165634;
    public static final int ksad_refresh_white_005 = 2131165635;
    public static final int ksad_refresh_white_006 = 2131165636;
    public static final int ksad_refresh_white_007 = 2131165637;
    public static final int ksad_refresh_white_008 = 2131165638;
    public static final int ksad_refresh_white_009 = 2131165639;
    public static final int ksad_refresh_white_010 = 2131165640;
    public static final int ksad_refresh_white_011 = 2131165641;
    public static final int ksad_refresh_white_012 = 2131165642;
    public static final int ksad_refresh_white_013 = 2131165643;
    public static final int ksad_refresh_white_014 = 2131165644;
    public static final int ksad_refresh_white_015 = 2131165645;
    public static final int ksad_refresh_white_016 = 2131165646;
    public static final int ksad_refresh_white_017 = 2131165647;
    public static final int ksad_refresh_white_018 = 2131165648;
    public static final int ksad_refresh_white_019 = 2131165649;
    public static final int ksad_refresh_white_020 = 2131165650;
    public static final int ksad_refresh_white_021 = 2131165651;
    public static final int ksad_refresh_white_022 = 2131165652;
    public static final int ksad_refresh_white_023 = 2131165653;
    public static final int ksad_refresh_white_024 = 2131165654;
    public static final int ksad_refresh_white_025 = 2131165655;
    public static final int ksad_refresh_white_026 = 2131165656;
    public static final int ksad_refresh_white_027 = 2131165657;
    public static final int ksad_refresh_white_028 = 2131165658;
    public static final int ksad_refresh_white_029 = 2131165659;
    public static final int ksad_refresh_white_030 = 2131165660;
    public static final int ksad_refresh_white_031 = 2131165661;
    public static final int ksad_refresh_white_032 = 2131165662;
    public static final int ksad_refresh_white_033 = 2131165663;
    public static final int ksad_refresh_white_034 = 2131165664;
    public static final int ksad_refresh_white_035 = 2131165665;
    public static final int ksad_refresh_white_036 = 2131165666;
    public static final int ksad_refresh_white_037 = 2131165667;
    public static final int ksad_refresh_white_038 = 2131165668;
    public static final int ksad_refresh_white_039 = 2131165669;
    /**
     * The names in ksad_reward_ and the ksad_s through ksad_w names that follow carry on the same
     * unbroken run. They are individual drawables with no numeric series, so each should be read
     * by name.
     */
    public static final int ksad_reward_apk_stars_divider = 2131165670;
    public static final int ksad_reward_apk_tags_divider = 2131165671;
    public static final int ksad_reward_call_bg = 2131165672;
    public static final int ksad_reward_card_bg = 2131165673;
    public static final int ksad_reward_card_close = 2131165674;
    public static final int ksad_reward_card_tag_bg = 2131165675;
    public static final int ksad_reward_card_tag_white_bg = 2131165676;
    public static final int ksad_reward_deep_task_icon_bg = 2131165677;
    public static final int ksad_reward_deep_task_view_bg = 2131165678;
    public static final int ksad_reward_follow_add = 2131165679;
    public static final int ksad_reward_follow_arrow_down = 2131165680;
    public static final int ksad_reward_gift = 2131165681;
    public static final int ksad_reward_install_btn_bg = 2131165682;
    public static final int ksad_reward_jinniu_close = 2131165683;
    public static final int ksad_reward_live_app_download_bg = 2131165684;
    public static final int ksad_reward_live_download_progress = 2131165685;
    public static final int ksad_reward_open_land_page_time_bg = 2131165686;
    public static final int ksad_reward_order_card_coupon_divider = 2131165687;
    public static final int ksad_reward_preload = 2131165688;
    public static final int ksad_reward_red_right_arrow = 2131165689;
    public static final int ksad_reward_reflux_recommand = 2131165690;
    public static final int ksad_reward_reflux_title_close = 2131165691;
    public static final int ksad_reward_step_big_icon_forground = 2131165692;
    public static final int ksad_reward_step_icon_bg_unchecked = 2131165693;
    public static final int ksad_reward_step_icon_checked = 2131165694;
    public static final int ksad_reward_task_dialog_bg = 2131165695;
    public static final int ksad_sdk_logo = 2131165696;
    public static final int ksad_seekbar_btn_slider = 2131165697;
    public static final int ksad_seekbar_btn_slider_gray = 2131165698;
    public static final int ksad_shake_layout_bg = 2131165699;
    public static final int ksad_skip_view_bg = 2131165700;
    public static final int ksad_splash_actionbar_bg = 2131165701;
    public static final int ksad_splash_bg_slide = 2131165702;
    public static final int ksad_splash_float_white_bg = 2131165703;
    public static final int ksad_splash_hand = 2131165704;
    public static final int ksad_splash_hand_lb = 2131165705;
    public static final int ksad_splash_hand_lt = 2131165706;
    public static final int ksad_splash_hand_rb = 2131165707;
    public static final int ksad_splash_hand_rt = 2131165708;
    public static final int ksad_splash_logo = 2131165709;
    public static final int ksad_splash_logo_bg = 2131165710;
    public static final int ksad_splash_mute = 2131165711;
    public static final int ksad_splash_mute_pressed = 2131165712;
    public static final int ksad_splash_side_bg = 2131165713;
    public static final int ksad_splash_sound_selector = 2131165714;
    public static final int ksad_splash_unmute = 2131165715;
    public static final int ksad_splash_unmute_pressed = 2131165716;
    public static final int ksad_splash_vplus_close = 2131165717;
    /**
     * The three star drawables are 2131165718, 2131165719 and 2131165720, in the sort order
     * checked, half, unchecked. Picking one by adding 0, 1 or 2 to ksad_star_checked works only
     * while these three values stay adjacent and in that order.
     */
    public static final int ksad_star_checked = 2131165718;
    public static final int ksad_star_half = 2131165719;
    public static final int ksad_star_unchecked = 2131165720;
    public static final int ksad_tips_card_bg = 2131165721;
    public static final int ksad_toast_corner_bg = 2131165722;
    public static final int ksad_toast_text = 2131165723;
    public static final int ksad_video_actionbar_app_progress = 2131165724;
    public static final int ksad_video_actionbar_cover_bg = 2131165725;
    public static final int ksad_video_actionbar_cover_normal = 2131165726;
    public static final int ksad_video_actionbar_cover_pressed = 2131165727;
    public static final int ksad_video_actionbar_h5_bg = 2131165728;
    /**
     * The suffixes 12, 16 and 20 are four apart, but the IDs 2131165729, 2131165730 and 2131165731
     * are one apart. A size number cannot be turned into an ID by arithmetic.
     */
    public static final int ksad_video_app_12_bg = 2131165729;
    public static final int ksad_video_app_16_bg = 2131165730;
    public static final int ksad_video_app_20_bg = 2131165731;
    public static final int ksad_video_btn_bg = 2131165732;
    public static final int ksad_video_closedialog_bg = 2131165733;
    public static final int ksad_video_install_bg = 2131165734;
    /**
     * Again, suffixes 165 and 176 differ by 11 while their IDs, 2131165735 and 2131165736, differ
     * by 1.
     */
    public static final int ksad_video_play_165 = 2131165735;
    public static final int ksad_video_play_176 = 2131165736;
    public static final int ksad_video_player_back_btn = 2131165737;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131165738;
    public static final int ksad_video_player_fullscreen_btn = 2131165739;
    public static final int ksad_video_player_pause_btn = 2131165740;
    public static final int ksad_video_player_pause_center = 2131165741;
    public static final int ksad_video_player_play_btn = 2131165742;
    public static final int ksad_video_progress = 2131165743;
    public static final int ksad_video_progress_normal = 2131165744;
    public static final int ksad_video_reward_deep_task_icon = 2131165745;
    public static final int ksad_video_reward_icon = 2131165746;
    public static final int ksad_video_skip_icon = 2131165747;
    /**
     * ksad_video_sound_close, _open and _selector are 2131165748 to 2131165750. The selector is a
     * separate ID from the two states beside it, so a view given the selector ID and one given a
     * single state ID can look the same until the state changes.
     */
    public static final int ksad_video_sound_close = 2131165748;
    public static final int ksad_video_sound_open = 2131165749;
    public static final int ksad_video_sound_selector = 2131165750;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131165751;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131165752;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131165753;
    public static final int ksad_web_tip_bar_close_button = 2131165754;
    /**
     * The notification_ and notify_ names form a run of 12 IDs, 2131165755 to 2131165766. It
     * starts right after the last ksad_ value, 2131165754. "notification" sorts before "notify"
     * because "c" comes before "y", which places notify_panel_notification_icon_bg last at
     * 2131165766.
     */
    public static final int notification_action_background = 2131165755;
    public static final int notification_bg = 2131165756;
    public static final int notification_bg_low = 2131165757;
    public static final int notification_bg_low_normal = 2131165758;
    public static final int notification_bg_low_pressed = 2131165759;
    public static final int notification_bg_normal = 2131165760;
    public static final int notification_bg_normal_pressed = 2131165761;
    public static final int notification_icon_background = 2131165762;
    public static final int notification_template_icon_bg = 2131165763;
    public static final int notification_template_icon_low_bg = 2131165764;
    public static final int notification_tile_bg = 2131165765;
    public static final int notify_panel_notification_icon_bg = 2131165766;
    /**
     * This field has no prefix. Its value, 2131165771, comes after a jump from 2131165766, so the
     * four numbers 2131165767 to 2131165770 belong to no field here. The bare name can be hidden
     * by a local variable or parameter called progress, so in such scopes the reference needs the
     * class name in front.
     */
    public static final int progress = 2131165771;
    /**
     * tooltip_frame_dark is 2131165773, so 2131165772 sits between progress and this field with no
     * name here. tooltip_frame_light follows at 2131165774, and from then on the IDs run without a
     * break to the end of the class.
     */
    public static final int tooltip_frame_dark = 2131165773;
    public static final int tooltip_frame_light = 2131165774;
    /**
     * tt_appdownloader_ names sort before ttdownloader_ names because "_" has a lower character
     * code than "d". That keeps the two prefixes in separate runs: 2131165775 to 2131165781 here,
     * then 2131165782 to 2131165792.
     */
    public static final int tt_appdownloader_action_bg = 2131165775;
    public static final int tt_appdownloader_action_new_bg = 2131165776;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131165777;
    public static final int tt_appdownloader_detail_download_success_bg = 2131165778;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131165779;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131165780;
    /**
     * The _night variant is 2131165781, the base horizontal bar is 2131165779 and the _new variant
     * is 2131165780. Which one a caller passes is decided only by the field it names; nothing in
     * this class links them.
     */
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131165781;
    /**
     * The eleven ttdownloader_ IDs continue straight from the tt_appdownloader_ run. kllk_btn1 and
     * kllk_btn2 are 2131165785 and 2131165786.
     */
    public static final int ttdownloader_bg_appinfo_btn = 2131165782;
    public static final int ttdownloader_bg_appinfo_dialog = 2131165783;
    public static final int ttdownloader_bg_button_blue_corner = 2131165784;
    public static final int ttdownloader_bg_kllk_btn1 = 2131165785;
    public static final int ttdownloader_bg_kllk_btn2 = 2131165786;
    public static final int ttdownloader_bg_transparent = 2131165787;
    public static final int ttdownloader_bg_white_corner = 2131165788;
    public static final int ttdownloader_dash_line = 2131165789;
    public static final int ttdownloader_icon_back_arrow = 2131165790;
    public static final int ttdownloader_icon_download = 2131165791;
    public static final int ttdownloader_icon_yes = 2131165792;
    /**
     * This lone name sits at 2131165793, directly between the last ttdownloader_ value,
     * 2131165792, and the first ximi_ value, 2131165794.
     */
    public static final int vivo_module_ad_download = 2131165793;
    /**
     * The ximi_ names are the last run: 37 IDs from 2131165794 to 2131165830 with no break.
     */
    public static final int ximi_account = 2131165794;
    /**
     * Each _b variant comes directly after its base name, so with the values as declared it equals
     * base plus 1. This holds for ximi_account (2131165794 and 2131165795), ximi_phone (2131165815
     * and 2131165816) and ximi_try (2131165826 and 2131165827).
     */
    public static final int ximi_account_b = 2131165795;
    public static final int ximi_back = 2131165796;
    public static final int ximi_blue_button_selector = 2131165797;
    /**
     * ximi_check_box_xy, ximi_check_xy_1 and ximi_check_xy_2 are 2131165798 to 2131165800. The box
     * name sorts first because "b" comes before "x" in the character after "check_".
     */
    public static final int ximi_check_box_xy = 2131165798;
    public static final int ximi_check_xy_1 = 2131165799;
    public static final int ximi_check_xy_2 = 2131165800;
    public static final int ximi_close = 2131165801;
    public static final int ximi_close_2 = 2131165802;
    public static final int ximi_close_white = 2131165803;
    public static final int ximi_figure = 2131165804;
    public static final int ximi_gray_radius = 2131165805;
    public static final int ximi_loading = 2131165806;
    /**
     * An unsuffixed name comes before its _2 and _3 forms, so _n lands at base + n − 1.
     * ximi_logo_3 is 2131165807 + 2 = 2131165809, and ximi_panel_bg_3 is 2131165811 + 2 =
     * 2131165813.
     */
    public static final int ximi_logo = 2131165807;
    public static final int ximi_logo_2 = 2131165808;
    public static final int ximi_logo_3 = 2131165809;
    public static final int ximi_panel_account = 2131165810;
    public static final int ximi_panel_bg = 2131165811;
    public static final int ximi_panel_bg_2 = 2131165812;
    public static final int ximi_panel_bg_3 = 2131165813;
    public static final int ximi_panel_service = 2131165814;
    public static final int ximi_phone = 2131165815;
    public static final int ximi_phone_b = 2131165816;
    public static final int ximi_qq = 2131165817;
    public static final int ximi_radius = 2131165818;
    public static final int ximi_red_radius = 2131165819;
    public static final int ximi_refresh = 2131165820;
    /**
     * The three share_ names take 2131165821 to 2131165823. The friend variant sorts after its
     * shorter base, so it is base plus 1.
     */
    public static final int ximi_share_qq = 2131165821;
    public static final int ximi_share_wechat = 2131165822;
    public static final int ximi_share_wechat_friend = 2131165823;
    public static final int ximi_to = 2131165824;
    public static final int ximi_to_left = 2131165825;
    public static final int ximi_try = 2131165826;
    public static final int ximi_try_b = 2131165827;
    public static final int ximi_waiting = 2131165828;
    public static final int ximi_wechat = 2131165829;
    /**
     * This is the highest value in the class, 2131165830, or 0x7F070286. From 2131165185 to here
     * the range covers 646 numbers and holds 556 fields. The 90 numbers without a field are
     * exactly the jumps noted above: 2 + 3 + 80 + 4 + 1.
     */
    public static final int ximi_wechat_icon = 2131165830;
}
