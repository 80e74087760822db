/*
 * Maps each drawable resource name to the int ID that the Android resource system uses to find
 * that drawable at run time. The class holds only constants and no methods, so the only thing that
 * runs is constant initialization. Every value uses the standard packed layout 0xPPTTEEEE: the top
 * byte 0x7f is the app package, the next byte 0x08 is the type shared by every field here, and the
 * low 16 bits are the entry index. Entries rise by exactly one per field, in the same order as the
 * names, which are sorted by character code. The list therefore runs from entry 0x0006 to 0x0107
 * with no gaps.
 */
package com.jalveza.swingerscuddles;

/**
 * Every field is a static final int with a constant initializer, so Java copies the number into
 * any class that reads it at compile time. A class compiled against one set of values keeps those
 * numbers even if this file later changes, so such callers must be recompiled along with it. The
 * values must also match the IDs in the compiled resource table, because Resources.getDrawable and
 * ImageView.setImageResource look drawables up by these exact ints.
 */
public final class R$drawable {
    /**
     * Splitting the first value: 0x7f080006 gives package byte 0x7f, type byte 0x08 and entry
     * 0x0006, which is index 6. The next field, 0x7f080007, is index 7, and that step of one holds
     * through to the end of the list.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    public static final int abc_btn_borderless_material = 0x7f080008;
    public static final int abc_btn_check_material = 0x7f080009;
    /**
     * The _000 and _015 suffixes are compared as text, and '0' sorts before '1', so the _000 name
     * gets 0x7f08000a and the _015 name gets the next ID, 0x7f08000b. The same rule orders the
     * pairs at 0x7f08000f/0x7f080010 and 0x7f080011/0x7f080012.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public static final int abc_btn_colored_material = 0x7f08000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
    public static final int abc_btn_radio_material = 0x7f08000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
    public static final int abc_cab_background_internal_bg = 0x7f080013;
    public static final int abc_cab_background_top_material = 0x7f080014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
    public static final int abc_control_background_material = 0x7f080016;
    public static final int abc_dialog_material_background = 0x7f080017;
    public static final int abc_edit_text_material = 0x7f080018;
    public static final int abc_ic_ab_back_material = 0x7f080019;
    /**
     * Ordering is by character code, not by word. abc_ic_ab_back_material comes before
     * abc_ic_arrow_drop_right_black_24dp because at the first differing position 'b' sorts before
     * 'r', which gives them 0x7f080019 and 0x7f08001a.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
    public static final int abc_ic_clear_material = 0x7f08001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
    public static final int abc_ic_go_search_api_material = 0x7f08001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_menu_overflow_material = 0x7f080020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_search_api_material = 0x7f080024;
    /**
     * The three star sizes sort as strings, and 16dp, 36dp, 48dp happen to match numeric order
     * here. Under the same rule a name ending in 8dp would sort after 48dp, because '8' follows
     * '4', rather than before 16dp.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080025;
    public static final int abc_ic_star_black_36dp = 0x7f080026;
    public static final int abc_ic_star_black_48dp = 0x7f080027;
    public static final int abc_ic_star_half_black_16dp = 0x7f080028;
    public static final int abc_ic_star_half_black_36dp = 0x7f080029;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
    public static final int abc_ic_voice_search_api_material = 0x7f08002b;
    public static final int abc_item_background_holo_dark = 0x7f08002c;
    public static final int abc_item_background_holo_light = 0x7f08002d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
    public static final int abc_list_focused_holo = 0x7f08002f;
    public static final int abc_list_longpressed_holo = 0x7f080030;
    public static final int abc_list_pressed_holo_dark = 0x7f080031;
    public static final int abc_list_pressed_holo_light = 0x7f080032;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
    public static final int abc_list_selector_holo_dark = 0x7f080037;
    public static final int abc_list_selector_holo_light = 0x7f080038;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
    public static final int abc_ratingbar_indicator_material = 0x7f08003b;
    public static final int abc_ratingbar_material = 0x7f08003c;
    public static final int abc_ratingbar_small_material = 0x7f08003d;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
    public static final int abc_seekbar_thumb_material = 0x7f080043;
    public static final int abc_seekbar_tick_mark_material = 0x7f080044;
    public static final int abc_seekbar_track_material = 0x7f080045;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
    public static final int abc_spinner_textfield_background_material = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_search_material = 0x7f080057;
    /**
     * This is the last of the abc_ names, which occupy entries 0x0006 through 0x0058: 0x58 - 0x06
     * + 1 = 83 consecutive IDs, one for each abc_ field above.
     */
    public static final int abc_vector_test = 0x7f080058;
    public static final int appodeal = 0x7f080059;
    public static final int avd_hide_password = 0x7f08005a;
    public static final int avd_show_password = 0x7f08005b;
    public static final int btn_presage_mraid_close = 0x7f08005c;
    public static final int button = 0x7f08005d;
    public static final int card_background = 0x7f08005e;
    public static final int chat_general = 0x7f08005f;
    public static final int close = 0x7f080060;
    /**
     * The com_facebook_ names take entries 0x0061 through 0x0077, which is 23 IDs. They sit after
     * close and before common_google_signin_ because 'com_' sorts before 'comm': '_' is 0x5f and
     * 'm' is 0x6d.
     */
    public static final int com_facebook_auth_dialog_background = 0x7f080061;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f080062;
    public static final int com_facebook_auth_dialog_header_background = 0x7f080063;
    public static final int com_facebook_button_background = 0x7f080064;
    public static final int com_facebook_button_icon = 0x7f080065;
    public static final int com_facebook_button_like_background = 0x7f080066;
    public static final int com_facebook_button_like_icon_selected = 0x7f080067;
    public static final int com_facebook_button_send_background = 0x7f080068;
    public static final int com_facebook_button_send_icon_blue = 0x7f080069;
    public static final int com_facebook_button_send_icon_white = 0x7f08006a;
    public static final int com_facebook_close = 0x7f08006b;
    public static final int com_facebook_favicon_blue = 0x7f08006c;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f08006d;
    public static final int com_facebook_profile_picture_blank_square = 0x7f08006e;
    public static final int com_facebook_send_button_icon = 0x7f08006f;
    public static final int com_facebook_tooltip_black_background = 0x7f080070;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f080071;
    public static final int com_facebook_tooltip_black_topnub = 0x7f080072;
    public static final int com_facebook_tooltip_black_xout = 0x7f080073;
    public static final int com_facebook_tooltip_blue_background = 0x7f080074;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080075;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f080076;
    public static final int com_facebook_tooltip_blue_xout = 0x7f080077;
    public static final int common_full_open_on_phone = 0x7f080078;
    /**
     * The common_google_signin_btn_ names fill 0x0079 through 0x008a, which is 18 IDs. Within them
     * icon_ comes before text_, and dark_ comes before disabled, which comes before light_, all by
     * plain character order.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f080079;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f08007a;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f08007b;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08007c;
    public static final int common_google_signin_btn_icon_disabled = 0x7f08007d;
    public static final int common_google_signin_btn_icon_light = 0x7f08007e;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f08007f;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080080;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080081;
    public static final int common_google_signin_btn_text_dark = 0x7f080082;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080083;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080084;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080085;
    public static final int common_google_signin_btn_text_disabled = 0x7f080086;
    public static final int common_google_signin_btn_text_light = 0x7f080087;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080088;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080089;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f08008a;
    /**
     * The design_ entries take 0x7f08008b to 0x7f080090. design_ic_visibility comes before
     * design_ic_visibility_off because a string that is a prefix of another always sorts first.
     */
    public static final int design_bottom_navigation_item_background = 0x7f08008b;
    public static final int design_fab_background = 0x7f08008c;
    public static final int design_ic_visibility = 0x7f08008d;
    public static final int design_ic_visibility_off = 0x7f08008e;
    public static final int design_password_eye = 0x7f08008f;
    public static final int design_snackbar_background = 0x7f080090;
    public static final int drawer_gradient = 0x7f080091;
    /**
     * The gender_ drawables run from 0x7f080092 to 0x7f080096. The gender_couple_ names come
     * before gender_man and gender_woman because 'c' sorts before both 'm' and 'w'.
     */
    public static final int gender_couple_gay = 0x7f080092;
    public static final int gender_couple_hetero = 0x7f080093;
    public static final int gender_couple_lesbian = 0x7f080094;
    public static final int gender_man = 0x7f080095;
    public static final int gender_woman = 0x7f080096;
    public static final int googleg_disabled_color_18 = 0x7f080097;
    public static final int googleg_standard_color_18 = 0x7f080098;
    public static final int ic_presage_notification_icon = 0x7f080099;
    /**
     * icono_twitter follows ic_presage_notification_icon because after the shared 'ic' the next
     * characters are '_' (0x5f) and 'o' (0x6f), and the lower code comes first.
     */
    public static final int icono_twitter = 0x7f08009a;
    /**
     * The md_ block spans 13 IDs, from 0x7f08009b to 0x7f0800a7. Each plain name comes directly
     * before its _dark variant, for example md_btn_selected at 0x9b and md_btn_selected_dark at
     * 0x9c, because a prefix sorts ahead of its extensions.
     */
    public static final int md_btn_selected = 0x7f08009b;
    public static final int md_btn_selected_dark = 0x7f08009c;
    public static final int md_btn_selector = 0x7f08009d;
    public static final int md_btn_selector_dark = 0x7f08009e;
    public static final int md_btn_selector_ripple = 0x7f08009f;
    public static final int md_btn_selector_ripple_dark = 0x7f0800a0;
    public static final int md_btn_shape = 0x7f0800a1;
    public static final int md_item_selected = 0x7f0800a2;
    public static final int md_item_selected_dark = 0x7f0800a3;
    public static final int md_nav_back = 0x7f0800a4;
    public static final int md_selector = 0x7f0800a5;
    public static final int md_selector_dark = 0x7f0800a6;
    public static final int md_transparent = 0x7f0800a7;
    public static final int mensaje = 0x7f0800a8;
    public static final int messenger_bubble_large_blue = 0x7f0800a9;
    public static final int messenger_bubble_large_white = 0x7f0800aa;
    public static final int messenger_bubble_small_blue = 0x7f0800ab;
    public static final int messenger_bubble_small_white = 0x7f0800ac;
    public static final int messenger_button_blue_bg_round = 0x7f0800ad;
    public static final int messenger_button_blue_bg_selector = 0x7f0800ae;
    public static final int messenger_button_send_round_shadow = 0x7f0800af;
    public static final int messenger_button_white_bg_round = 0x7f0800b0;
    public static final int messenger_button_white_bg_selector = 0x7f0800b1;
    /**
     * The mintegral_ names are the largest run after abc_: 63 IDs from 0x7f0800b2 to 0x7f0800f0,
     * grouped by the word after the prefix (cm_, demo_, interstitial_, native_, nativex_, reward_,
     * video_) in that character order.
     */
    public static final int mintegral_cm_backward = 0x7f0800b2;
    public static final int mintegral_cm_backward_disabled = 0x7f0800b3;
    public static final int mintegral_cm_backward_nor = 0x7f0800b4;
    public static final int mintegral_cm_backward_selected = 0x7f0800b5;
    public static final int mintegral_cm_end_animation = 0x7f0800b6;
    public static final int mintegral_cm_exits = 0x7f0800b7;
    public static final int mintegral_cm_exits_nor = 0x7f0800b8;
    public static final int mintegral_cm_exits_selected = 0x7f0800b9;
    public static final int mintegral_cm_forward = 0x7f0800ba;
    public static final int mintegral_cm_forward_disabled = 0x7f0800bb;
    public static final int mintegral_cm_forward_nor = 0x7f0800bc;
    public static final int mintegral_cm_forward_selected = 0x7f0800bd;
    public static final int mintegral_cm_head = 0x7f0800be;
    public static final int mintegral_cm_highlight = 0x7f0800bf;
    public static final int mintegral_cm_progress = 0x7f0800c0;
    public static final int mintegral_cm_refresh = 0x7f0800c1;
    public static final int mintegral_cm_refresh_nor = 0x7f0800c2;
    public static final int mintegral_cm_refresh_selected = 0x7f0800c3;
    public static final int mintegral_cm_tail = 0x7f0800c4;
    public static final int mintegral_demo_star_nor = 0x7f0800c5;
    public static final int mintegral_demo_star_sel = 0x7f0800c6;
    public static final int mintegral_interstitial_close = 0x7f0800c7;
    public static final int mintegral_interstitial_over = 0x7f0800c8;
    public static final int mintegral_native_bg_loading_camera = 0x7f0800c9;
    public static final int mintegral_nativex_close = 0x7f0800ca;
    public static final int mintegral_nativex_cta_land_nor = 0x7f0800cb;
    public static final int mintegral_nativex_cta_land_pre = 0x7f0800cc;
    public static final int mintegral_nativex_cta_por_nor = 0x7f0800cd;
    public static final int mintegral_nativex_cta_por_pre = 0x7f0800ce;
    public static final int mintegral_nativex_full_land_close = 0x7f0800cf;
    public static final int mintegral_nativex_full_protial_close = 0x7f0800d0;
    public static final int mintegral_nativex_fullview_background = 0x7f0800d1;
    public static final int mintegral_nativex_pause = 0x7f0800d2;
    public static final int mintegral_nativex_play = 0x7f0800d3;
    public static final int mintegral_nativex_play_bg = 0x7f0800d4;
    public static final int mintegral_nativex_play_progress = 0x7f0800d5;
    /**
     * sound1 to sound8 differ only in their last digit, so their IDs map directly to that digit:
     * the ID of soundN is 0x7f0800d5 + N, so sound4 is 0x7f0800d9. This only holds for single
     * digits, because a sound10 would sort between sound1 and sound2.
     */
    public static final int mintegral_nativex_sound1 = 0x7f0800d6;
    public static final int mintegral_nativex_sound2 = 0x7f0800d7;
    public static final int mintegral_nativex_sound3 = 0x7f0800d8;
    public static final int mintegral_nativex_sound4 = 0x7f0800d9;
    public static final int mintegral_nativex_sound5 = 0x7f0800da;
    public static final int mintegral_nativex_sound6 = 0x7f0800db;
    public static final int mintegral_nativex_sound7 = 0x7f0800dc;
    public static final int mintegral_nativex_sound8 = 0x7f0800dd;
    public static final int mintegral_nativex_sound_animation = 0x7f0800de;
    public static final int mintegral_nativex_sound_bg = 0x7f0800df;
    public static final int mintegral_nativex_sound_close = 0x7f0800e0;
    public static final int mintegral_nativex_sound_open = 0x7f0800e1;
    public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f0800e2;
    public static final int mintegral_reward_close = 0x7f0800e3;
    public static final int mintegral_reward_end_close_shape_oval = 0x7f0800e4;
    public static final int mintegral_reward_end_land_shape = 0x7f0800e5;
    public static final int mintegral_reward_end_pager_logo = 0x7f0800e6;
    public static final int mintegral_reward_end_shape_oval = 0x7f0800e7;
    public static final int mintegral_reward_shape_end_pager = 0x7f0800e8;
    public static final int mintegral_reward_shape_progress = 0x7f0800e9;
    public static final int mintegral_reward_sound_close = 0x7f0800ea;
    public static final int mintegral_reward_sound_open = 0x7f0800eb;
    public static final int mintegral_reward_vast_end_close = 0x7f0800ec;
    public static final int mintegral_reward_vast_end_ok = 0x7f0800ed;
    /**
     * mintegral_video_common_full_star comes before full_while_star because after 'full_' the
     * characters 's' and 'w' decide. half_star comes last because 'h' follows 'f'.
     */
    public static final int mintegral_video_common_full_star = 0x7f0800ee;
    public static final int mintegral_video_common_full_while_star = 0x7f0800ef;
    public static final int mintegral_video_common_half_star = 0x7f0800f0;
    public static final int navigation_empty_icon = 0x7f0800f1;
    public static final int no_pic = 0x7f0800f2;
    public static final int notification = 0x7f0800f3;
    /**
     * The bare name notification at 0x7f0800f3 heads this group because it is a prefix of the
     * longer names. The notification_ entries continue to 0x7f0800fe.
     * notify_panel_notification_icon_bg closes the group at 0x7f0800ff because after 'notif' its
     * next character is 'y', which sorts after 'i'.
     */
    public static final int notification_action_background = 0x7f0800f4;
    public static final int notification_bg = 0x7f0800f5;
    public static final int notification_bg_low = 0x7f0800f6;
    public static final int notification_bg_low_normal = 0x7f0800f7;
    public static final int notification_bg_low_pressed = 0x7f0800f8;
    public static final int notification_bg_normal = 0x7f0800f9;
    public static final int notification_bg_normal_pressed = 0x7f0800fa;
    public static final int notification_icon_background = 0x7f0800fb;
    public static final int notification_template_icon_bg = 0x7f0800fc;
    public static final int notification_template_icon_low_bg = 0x7f0800fd;
    public static final int notification_tile_bg = 0x7f0800fe;
    public static final int notify_panel_notification_icon_bg = 0x7f0800ff;
    /**
     * Here the entry index passes 0x00ff and becomes 0x0100. The entry field is 16 bits wide, so
     * the carry stays inside it and the type byte 0x08 is unchanged.
     */
    public static final int rectangulo_blanco_transparente = 0x7f080100;
    public static final int rotate = 0x7f080101;
    public static final int rounded_rectangle_dcha = 0x7f080102;
    public static final int rounded_rectangle_izq = 0x7f080103;
    public static final int roundrect = 0x7f080104;
    public static final int thumb_up = 0x7f080105;
    public static final int tooltip_frame_dark = 0x7f080106;
    /**
     * This is the last drawable. Entry 0x0107 is index 263, and with the first field at index 6
     * that gives 263 - 6 + 1 = 258 fields in this class.
     */
    public static final int tooltip_frame_light = 0x7f080107;
}
