/*
 * Holds a flat table of named int constants, one per drawable identifier, inside a final class
 * that has no methods and no state beyond these values. Callers read the fields directly. Each
 * field is a static final int set from a literal, so javac treats it as a compile-time constant
 * and copies the number into every class that uses it; a changed value reaches such a caller only
 * after that caller is recompiled. Names run in alphabetical order and the values rise with them,
 * from 2131230727 up to 2131232878, with stretches of numbers in between that this class does not
 * define.
 */
package app.drawable;

/**
 * Declaring the class final rules out subclassing, and every member is static, so code reads a
 * value as DrawableIds.name without creating an instance.
 */
public final class DrawableIds {
  /**
   * The first 79 constants, through abc_vector_test, take consecutive values with no gaps. For
   * example, 2131230805 minus 2131230727 plus 1 gives 79, which matches the number of abc_ names.
   * A name added inside this run would therefore need every later value in the run shifted to keep
   * the sort order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

  /**
   * All values in the table are distinct and strictly increasing, so any set of these constants
   * can appear together as case labels in one switch statement. Two fields sharing a value would
   * make such a switch fail to compile with a duplicate label.
   */
  public static final int abc_action_bar_item_background_material = 2131230728;

  public static final int abc_btn_borderless_material = 2131230729;

  public static final int abc_btn_check_material = 2131230730;

  public static final int abc_btn_check_material_anim = 2131230731;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

  public static final int abc_btn_colored_material = 2131230734;

  public static final int abc_btn_default_mtrl_shape = 2131230735;

  public static final int abc_btn_radio_material = 2131230736;

  public static final int abc_btn_radio_material_anim = 2131230737;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  /**
   * The two abc_btn_switch_to_on_ names keep their numeric suffixes as written. Their values
   * follow string order, not the numbers in the suffix, so 00001 gets 2131230740 and 00012 gets
   * 2131230741.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public static final int abc_cab_background_internal_bg = 2131230742;

  public static final int abc_cab_background_top_material = 2131230743;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  public static final int abc_control_background_material = 2131230745;

  public static final int abc_dialog_material_background = 2131230746;

  public static final int abc_edit_text_material = 2131230747;

  public static final int abc_ic_ab_back_material = 2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public static final int abc_ic_clear_material = 2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public static final int abc_ic_go_search_api_material = 2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_overflow_material = 2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public static final int abc_ic_search_api_material = 2131230759;

  public static final int abc_ic_voice_search_api_material = 2131230760;

  public static final int abc_item_background_holo_dark = 2131230761;

  public static final int abc_item_background_holo_light = 2131230762;

  public static final int abc_list_divider_material = 2131230763;

  public static final int abc_list_divider_mtrl_alpha = 2131230764;

  public static final int abc_list_focused_holo = 2131230765;

  public static final int abc_list_longpressed_holo = 2131230766;

  public static final int abc_list_pressed_holo_dark = 2131230767;

  public static final int abc_list_pressed_holo_light = 2131230768;

  /**
   * The dark and light variants of each list selector name sit next to each other. dark sorts
   * before light, so in every such pair the light value is one above the dark one, as in
   * 2131230769 and 2131230770.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

  public static final int abc_list_selector_background_transition_holo_light = 2131230770;

  public static final int abc_list_selector_disabled_holo_dark = 2131230771;

  public static final int abc_list_selector_disabled_holo_light = 2131230772;

  public static final int abc_list_selector_holo_dark = 2131230773;

  public static final int abc_list_selector_holo_light = 2131230774;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

  public static final int abc_popup_background_mtrl_mult = 2131230776;

  public static final int abc_ratingbar_indicator_material = 2131230777;

  public static final int abc_ratingbar_material = 2131230778;

  public static final int abc_ratingbar_small_material = 2131230779;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

  public static final int abc_seekbar_thumb_material = 2131230785;

  public static final int abc_seekbar_tick_mark_material = 2131230786;

  public static final int abc_seekbar_track_material = 2131230787;

  public static final int abc_spinner_mtrl_am_alpha = 2131230788;

  public static final int abc_spinner_textfield_background_material = 2131230789;

  public static final int abc_star_black_48dp = 2131230790;

  public static final int abc_star_half_black_48dp = 2131230791;

  public static final int abc_switch_thumb_material = 2131230792;

  public static final int abc_switch_track_mtrl_alpha = 2131230793;

  public static final int abc_tab_indicator_material = 2131230794;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

  public static final int abc_text_cursor_material = 2131230796;

  /**
   * The three text_select_handle names take left, middle and right in plain letter order. They get
   * 2131230797, 2131230798 and 2131230799, so the values say nothing about on-screen position.
   */
  public static final int abc_text_select_handle_left_mtrl = 2131230797;

  public static final int abc_text_select_handle_middle_mtrl = 2131230798;

  public static final int abc_text_select_handle_right_mtrl = 2131230799;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

  public static final int abc_textfield_default_mtrl_alpha = 2131230801;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

  public static final int abc_textfield_search_material = 2131230804;

  public static final int abc_vector_test = 2131230805;

  /**
   * The unbroken run ends here. abc_vector_test holds 2131230805 and avd_hide_password jumps to
   * 2131230848, a gap of 43. The two avd_ values that follow are adjacent to each other.
   */
  public static final int avd_hide_password = 2131230848;

  public static final int avd_show_password = 2131230849;

  /**
   * The bg_ constants span 2131230919 to 2131231363 in short consecutive runs separated by wide
   * gaps. For example, bg_loading_gif is 2131231112 and the next name, bg_open_image_loading, is
   * 2131231157, 45 higher.
   */
  public static final int bg_button_white = 2131230919;

  public static final int bg_choose_dialog = 2131230936;

  public static final int bg_confirm_dialog = 2131230957;

  public static final int bg_confirm_dialog_option = 2131230958;

  public static final int bg_control_oval_selector = 2131230959;

  public static final int bg_control_square_selector = 2131230960;

  public static final int bg_live_debug_text = 2131231110;

  public static final int bg_loading_dialog = 2131231111;

  public static final int bg_loading_gif = 2131231112;

  public static final int bg_open_image_loading = 2131231157;

  public static final int bg_popup_resolution = 2131231177;

  public static final int bg_popup_skin_seg = 2131231178;

  /**
   * bg_radio_group through bg_radio_skin_seg_right_selector form one unbroken run of 14 values,
   * 2131231200 to 2131231213. Each plain, check and selector variant sits exactly one above the
   * name before it in sort order.
   */
  public static final int bg_radio_group = 2131231200;

  public static final int bg_radio_left = 2131231201;

  public static final int bg_radio_left_check = 2131231202;

  public static final int bg_radio_left_selector = 2131231203;

  public static final int bg_radio_middle = 2131231204;

  public static final int bg_radio_right = 2131231205;

  public static final int bg_radio_right_check = 2131231206;

  public static final int bg_radio_right_selector = 2131231207;

  public static final int bg_radio_skin_seg_left = 2131231208;

  public static final int bg_radio_skin_seg_left_check = 2131231209;

  public static final int bg_radio_skin_seg_left_selector = 2131231210;

  public static final int bg_radio_skin_seg_right = 2131231211;

  public static final int bg_radio_skin_seg_right_check = 2131231212;

  public static final int bg_radio_skin_seg_right_selector = 2131231213;

  public static final int bg_rv_item_fine_sticker = 2131231266;

  /**
   * Between bg_seek_bar at 2131231273 and bg_shape_oval_blue at 2131231276 two numbers are
   * skipped. The five bg_shape_ names after it then run consecutively to 2131231280.
   */
  public static final int bg_seek_bar = 2131231273;

  public static final int bg_shape_oval_blue = 2131231276;

  public static final int bg_shape_oval_theme = 2131231277;

  public static final int bg_shape_oval_transparent = 2131231278;

  public static final int bg_shape_rect_theme = 2131231279;

  public static final int bg_shape_style_back = 2131231280;

  public static final int bg_switch_button_white = 2131231300;

  public static final int bg_toast_live_photo = 2131231313;

  public static final int bg_toast_more = 2131231314;

  public static final int bg_white_oval = 2131231363;

  /**
   * bt_checkbox_select sorts before the btn_ names because the underscore character code is lower
   * than the code for the letter n, and its lower value 2131231379 matches. New names must be
   * placed by character code, not by how the words read, to keep values rising with names.
   */
  public static final int bt_checkbox_select = 2131231379;

  public static final int btn_checkbox_checked_mtrl = 2131231384;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231385;

  public static final int btn_checkbox_unchecked_mtrl = 2131231386;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231387;

  /**
   * The btn_radio_ values resume after one skipped number.
   * btn_checkbox_unchecked_to_checked_mtrl_animation is 2131231387 and btn_radio_off_mtrl is
   * 2131231389, then four consecutive values follow.
   */
  public static final int btn_radio_off_mtrl = 2131231389;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231390;

  public static final int btn_radio_on_mtrl = 2131231391;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231392;

  /**
   * The three comm_bg_gender names are consecutive, 2131231409 to 2131231411. The plain name comes
   * first because it is a prefix of the other two.
   */
  public static final int comm_bg_gender = 2131231409;

  public static final int comm_bg_gender_female = 2131231410;

  public static final int comm_bg_gender_male = 2131231411;

  public static final int default_header = 2131231434;

  public static final int design_fab_background = 2131231443;

  public static final int design_ic_visibility = 2131231444;

  public static final int design_ic_visibility_off = 2131231445;

  public static final int design_password_eye = 2131231446;

  public static final int design_snackbar_background = 2131231447;

  /**
   * gif_loading, at 2131231612, stands alone. It is 165 above design_snackbar_background and 316
   * below ic_mtrl_checked_circle.
   */
  public static final int gif_loading = 2131231612;

  /**
   * The ic_ names come before the icon_ names because the underscore after ic sorts below the
   * letter o. Their values, ending at 2131232062, stay below the first icon_ value of 2131232120
   * to match.
   */
  public static final int ic_mtrl_checked_circle = 2131231928;

  public static final int ic_mtrl_chip_checked_black = 2131231929;

  public static final int ic_mtrl_chip_checked_circle = 2131231930;

  public static final int ic_mtrl_chip_close_circle = 2131231931;

  public static final int ic_open_image_close = 2131231943;

  public static final int ic_open_image_download = 2131231944;

  public static final int ic_open_image_loading = 2131231945;

  public static final int ic_vector_heart = 2131232061;

  public static final int ic_vector_star = 2131232062;

  /**
   * From here to icon_beauty_skin_wrinkle_open_selector, every feature name has a close_selector
   * and an open_selector constant. close sorts before open, so each open value is exactly one
   * above its close partner, for example 2131232120 and 2131232121. The 41 pairs run unbroken from
   * 2131232120 to 2131232201.
   */
  public static final int icon_beauty_shape_angle_close_selector = 2131232120;

  public static final int icon_beauty_shape_angle_open_selector = 2131232121;

  public static final int icon_beauty_shape_brow_height_close_selector = 2131232122;

  public static final int icon_beauty_shape_brow_height_open_selector = 2131232123;

  public static final int icon_beauty_shape_brow_space_close_selector = 2131232124;

  public static final int icon_beauty_shape_brow_space_open_selector = 2131232125;

  public static final int icon_beauty_shape_brow_thick_close_selector = 2131232126;

  public static final int icon_beauty_shape_brow_thick_open_selector = 2131232127;

  public static final int icon_beauty_shape_cheek_bones_close_selector = 2131232128;

  public static final int icon_beauty_shape_cheek_bones_open_selector = 2131232129;

  public static final int icon_beauty_shape_chin_close_selector = 2131232130;

  public static final int icon_beauty_shape_chin_open_selector = 2131232131;

  public static final int icon_beauty_shape_distance_close_selector = 2131232132;

  public static final int icon_beauty_shape_distance_open_selector = 2131232133;

  public static final int icon_beauty_shape_enlarge_eye_close_selector = 2131232134;

  public static final int icon_beauty_shape_enlarge_eye_open_selector = 2131232135;

  public static final int icon_beauty_shape_eye_height_close_selector = 2131232136;

  public static final int icon_beauty_shape_eye_height_open_selector = 2131232137;

  public static final int icon_beauty_shape_eye_lid_close_selector = 2131232138;

  public static final int icon_beauty_shape_eye_lid_open_selector = 2131232139;

  public static final int icon_beauty_shape_face_cheekthin_close_selector = 2131232140;

  public static final int icon_beauty_shape_face_cheekthin_open_selector = 2131232141;

  public static final int icon_beauty_shape_face_goddess_close_selector = 2131232142;

  public static final int icon_beauty_shape_face_goddess_open_selector = 2131232143;

  public static final int icon_beauty_shape_face_little_close_selector = 2131232144;

  public static final int icon_beauty_shape_face_little_open_selector = 2131232145;

  public static final int icon_beauty_shape_face_long_close_selector = 2131232146;

  public static final int icon_beauty_shape_face_long_open_selector = 2131232147;

  /**
   * face_narrow sorts before face_natural because r comes before t at the fourth letter. So narrow
   * takes 2131232148 and 2131232149, and natural takes the next two values.
   */
  public static final int icon_beauty_shape_face_narrow_close_selector = 2131232148;

  public static final int icon_beauty_shape_face_narrow_open_selector = 2131232149;

  public static final int icon_beauty_shape_face_natural_close_selector = 2131232150;

  public static final int icon_beauty_shape_face_natural_open_selector = 2131232151;

  public static final int icon_beauty_shape_face_round_close_selector = 2131232152;

  public static final int icon_beauty_shape_face_round_open_selector = 2131232153;

  public static final int icon_beauty_shape_face_shape_close_selector = 2131232154;

  public static final int icon_beauty_shape_face_shape_open_selector = 2131232155;

  public static final int icon_beauty_shape_face_short_close_selector = 2131232156;

  public static final int icon_beauty_shape_face_short_open_selector = 2131232157;

  public static final int icon_beauty_shape_face_v_close_selector = 2131232158;

  public static final int icon_beauty_shape_face_v_open_selector = 2131232159;

  public static final int icon_beauty_shape_forehead_close_selector = 2131232160;

  public static final int icon_beauty_shape_forehead_open_selector = 2131232161;

  public static final int icon_beauty_shape_lip_thick_close_selector = 2131232162;

  public static final int icon_beauty_shape_lip_thick_open_selector = 2131232163;

  public static final int icon_beauty_shape_lower_jaw_close_selector = 2131232164;

  public static final int icon_beauty_shape_lower_jaw_open_selector = 2131232165;

  public static final int icon_beauty_shape_mouth_close_selector = 2131232166;

  public static final int icon_beauty_shape_mouth_open_selector = 2131232167;

  public static final int icon_beauty_shape_open_eyes_close_selector = 2131232168;

  public static final int icon_beauty_shape_open_eyes_open_selector = 2131232169;

  public static final int icon_beauty_shape_proboscis_close_selector = 2131232170;

  public static final int icon_beauty_shape_proboscis_open_selector = 2131232171;

  public static final int icon_beauty_shape_round_eye_close_selector = 2131232172;

  public static final int icon_beauty_shape_round_eye_open_selector = 2131232173;

  public static final int icon_beauty_shape_shrinking_close_selector = 2131232174;

  public static final int icon_beauty_shape_shrinking_open_selector = 2131232175;

  public static final int icon_beauty_shape_smile_close_selector = 2131232176;

  public static final int icon_beauty_shape_smile_open_selector = 2131232177;

  public static final int icon_beauty_shape_thin_nose_close_selector = 2131232178;

  public static final int icon_beauty_shape_thin_nose_open_selector = 2131232179;

  /**
   * The skin_ pairs follow the shape_ pairs because h sorts before k. There is no gap at the join:
   * shape ends at 2131232179 and skin starts at 2131232180, carrying the close-then-open pattern
   * through 11 more pairs.
   */
  public static final int icon_beauty_skin_buffing_close_selector = 2131232180;

  public static final int icon_beauty_skin_buffing_open_selector = 2131232181;

  public static final int icon_beauty_skin_clarity_close_selector = 2131232182;

  public static final int icon_beauty_skin_clarity_open_selector = 2131232183;

  public static final int icon_beauty_skin_color_close_selector = 2131232184;

  public static final int icon_beauty_skin_color_open_selector = 2131232185;

  public static final int icon_beauty_skin_dark_circles_close_selector = 2131232186;

  public static final int icon_beauty_skin_dark_circles_open_selector = 2131232187;

  public static final int icon_beauty_skin_delspot_close_selector = 2131232188;

  public static final int icon_beauty_skin_delspot_open_selector = 2131232189;

  public static final int icon_beauty_skin_eyes_bright_close_selector = 2131232190;

  public static final int icon_beauty_skin_eyes_bright_open_selector = 2131232191;

  public static final int icon_beauty_skin_face_three_close_selector = 2131232192;

  public static final int icon_beauty_skin_face_three_open_selector = 2131232193;

  public static final int icon_beauty_skin_red_close_selector = 2131232194;

  public static final int icon_beauty_skin_red_open_selector = 2131232195;

  public static final int icon_beauty_skin_sharpen_close_selector = 2131232196;

  public static final int icon_beauty_skin_sharpen_open_selector = 2131232197;

  public static final int icon_beauty_skin_teeth_close_selector = 2131232198;

  public static final int icon_beauty_skin_teeth_open_selector = 2131232199;

  public static final int icon_beauty_skin_wrinkle_close_selector = 2131232200;

  public static final int icon_beauty_skin_wrinkle_open_selector = 2131232201;

  /**
   * icon_beauty_style_none_selector has no close or open partner. It takes the single value
   * 2131232202, right after the last skin pair.
   */
  public static final int icon_beauty_style_none_selector = 2131232202;

  /**
   * One number, 2131232203, is skipped before icon_blue_dot. From here the icon_ values spread out
   * again, ending at 2131232327.
   */
  public static final int icon_blue_dot = 2131232204;

  public static final int icon_green_color_selector = 2131232240;

  public static final int icon_open_image_loading = 2131232304;

  public static final int icon_show_save_selector = 2131232327;

  public static final int ksw_md_thumb = 2131232417;

  /**
   * The material_ic_ run skips two numbers between the keyboard arrow left and right entries,
   * 2131232451 and then 2131232454. So values are not consecutive even within a single prefix.
   */
  public static final int material_ic_calendar_black_24dp = 2131232448;

  public static final int material_ic_clear_black_24dp = 2131232449;

  public static final int material_ic_edit_black_24dp = 2131232450;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232451;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232454;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131232455;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131232456;

  /**
   * The mtrl_ run skips one number after mtrl_ic_error at 2131232495, then continues from
   * 2131232497 through 2131232499.
   */
  public static final int mtrl_dialog_background = 2131232490;

  public static final int mtrl_dropdown_arrow = 2131232491;

  public static final int mtrl_ic_arrow_drop_down = 2131232492;

  public static final int mtrl_ic_arrow_drop_up = 2131232493;

  public static final int mtrl_ic_cancel = 2131232494;

  public static final int mtrl_ic_error = 2131232495;

  public static final int mtrl_popupmenu_background = 2131232497;

  public static final int mtrl_popupmenu_background_dark = 2131232498;

  public static final int mtrl_tabs_default_indicator = 2131232499;

  public static final int navigation_empty_icon = 2131232506;

  /**
   * The notification_ names and notify_panel_notification_icon_bg form one consecutive run of 12
   * values, 2131232512 to 2131232523. notify sorts after notification because y comes after i at
   * the sixth character.
   */
  public static final int notification_action_background = 2131232512;

  public static final int notification_bg = 2131232513;

  public static final int notification_bg_low = 2131232514;

  public static final int notification_bg_low_normal = 2131232515;

  public static final int notification_bg_low_pressed = 2131232516;

  public static final int notification_bg_normal = 2131232517;

  public static final int notification_bg_normal_pressed = 2131232518;

  public static final int notification_icon_background = 2131232519;

  public static final int notification_template_icon_bg = 2131232520;

  public static final int notification_template_icon_low_bg = 2131232521;

  public static final int notification_tile_bg = 2131232522;

  public static final int notify_panel_notification_icon_bg = 2131232523;

  public static final int open_image_indicator_image = 2131232528;

  /**
   * The four switch_common names are consecutive, 2131232861 to 2131232864, after a jump of 333
   * from open_image_indicator_image. The bare track name comes first, with selected and unselected
   * following in letter order.
   */
  public static final int switch_common_thumb = 2131232861;

  public static final int switch_common_track = 2131232862;

  public static final int switch_common_track_selected = 2131232863;

  public static final int switch_common_track_unselected = 2131232864;

  public static final int test_custom_background = 2131232873;

  /**
   * tooltip_frame_light holds the highest value, 2131232878, which is 2151 above the first value
   * in the table. It still leaves 16250769 of room below Integer.MAX_VALUE, so every value fits a
   * signed int without overflow.
   */
  public static final int tooltip_frame_dark = 2131232877;

  public static final int tooltip_frame_light = 2131232878;
}
