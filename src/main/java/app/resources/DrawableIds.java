/*
 * Maps names to fixed int values through public static final fields, with no methods, no mutable
 * state and no required call order; callers just read a field such as DrawableIds.pic_close. Every
 * field is a constant expression, so javac copies its number into each class that reads it instead
 * of leaving a reference to this class. The values rise strictly in declaration order, are all
 * distinct and positive, and fall into consecutive runs separated by gaps.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed. After changing any value here, recompile every class
 * that reads it: a caller compiled earlier keeps the old inlined number and silently disagrees
 * with this file. Because the values are constant expressions and pairwise distinct, they can all
 * serve as case labels in one switch; giving two fields the same value would make such a switch
 * fail to compile.
 */
public final class DrawableIds {

    /**
     * First of 79 consecutive values, from 2131230727 here to 2131230805 at abc_vector_test.
     * Within this run, adding k to this value gives the k-th following field, e.g. 2131230727 + 4
     * = 2131230731, which is abc_btn_check_material_anim; that arithmetic holds only inside a run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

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

    public static final int abc_text_select_handle_left_mtrl = 2131230797;

    public static final int abc_text_select_handle_middle_mtrl = 2131230798;

    public static final int abc_text_select_handle_right_mtrl = 2131230799;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

    public static final int abc_textfield_default_mtrl_alpha = 2131230801;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_material = 2131230804;

    /**
     * Last value of the first run; the next field, bg_ali_cancel, is 51 higher (2131230856 -
     * 2131230805), so no field holds the values in between and abc_vector_test + 1 names nothing
     * here.
     */
    public static final int abc_vector_test = 2131230805;

    /**
     * The next 19 fields are not consecutive: they come in short runs such as 2131230856 to
     * 2131230858 and single values such as 2131230956, so a neighbouring field cannot be reached
     * by adding 1 and each must be read by its own name.
     */
    public static final int bg_ali_cancel = 2131230856;

    public static final int bg_ali_confirm = 2131230857;

    public static final int bg_ali_dialog = 2131230858;

    public static final int bg_bank_check = 2131230886;

    public static final int bg_bank_normal = 2131230887;

    public static final int bg_confirm = 2131230956;

    public static final int bg_delete_confirm = 2131230965;

    public static final int bg_delete_tips = 2131230966;

    public static final int bg_down_line = 2131230974;

    public static final int bg_half_white = 2131231057;

    public static final int bg_home_white = 2131231062;

    /**
     * Three consecutive values, 2131231082 to 2131231084, starting 20 above bg_home_white.
     */
    public static final int bg_install_add = 2131231082;

    public static final int bg_install_check = 2131231083;

    public static final int bg_install_normal = 2131231084;

    public static final int bg_pay_button = 2131231161;

    public static final int bg_pick_list = 2131231173;

    /**
     * 2131231318 is 145 above bg_pick_list, the widest gap between neighbours within this group.
     */
    public static final int bg_top_half_white = 2131231318;

    public static final int bg_type_normal = 2131231334;

    public static final int bg_type_select = 2131231335;

    /**
     * Eight values in two runs of four, 2131231384 to 2131231387 and 2131231389 to 2131231392;
     * 2131231388 is skipped, so btn_checkbox_unchecked_to_checked_mtrl_animation + 1 is not
     * btn_radio_off_mtrl.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231384;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231385;

    public static final int btn_checkbox_unchecked_mtrl = 2131231386;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231387;

    public static final int btn_radio_off_mtrl = 2131231389;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231390;

    public static final int btn_radio_on_mtrl = 2131231391;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231392;

    /**
     * Four consecutive values, 2131231435 to 2131231438, starting 43 above
     * btn_radio_on_to_off_mtrl_animation.
     */
    public static final int default_scroll_handle_bottom = 2131231435;

    public static final int default_scroll_handle_left = 2131231436;

    public static final int default_scroll_handle_right = 2131231437;

    public static final int default_scroll_handle_top = 2131231438;

    /**
     * A single value between runs: 56 above default_scroll_handle_top and 7 below the first of the
     * five consecutive values that follow.
     */
    public static final int dialog_close = 2131231494;

    /**
     * Five consecutive values, 2131231501 to 2131231505.
     */
    public static final int melrevan_bg_dialog = 2131231501;

    public static final int melrevan_bg_loading_view = 2131231502;

    public static final int melrevan_icon_loading_breathe_default = 2131231503;

    public static final int melrevan_icon_loading_circle = 2131231504;

    public static final int melrevan_icon_titlebar_left_arrow = 2131231505;

    /**
     * A run of 67 consecutive values from 2131231541 to 2131231607, starting 36 above the field
     * before it.
     */
    public static final int fuiou_bank_bj = 2131231541;

    public static final int fuiou_bank_bohai = 2131231542;

    public static final int fuiou_bank_gd = 2131231543;

    public static final int fuiou_bank_gf = 2131231544;

    public static final int fuiou_bank_hf = 2131231545;

    public static final int fuiou_bank_hx = 2131231546;

    public static final int fuiou_bank_jt = 2131231547;

    public static final int fuiou_bank_ms = 2131231548;

    public static final int fuiou_bank_nj = 2131231549;

    public static final int fuiou_bank_not_select = 2131231550;

    public static final int fuiou_bank_pa = 2131231551;

    public static final int fuiou_bank_pf = 2131231552;

    public static final int fuiou_bank_select = 2131231553;

    public static final int fuiou_bank_sh = 2131231554;

    public static final int fuiou_bank_xy = 2131231555;

    public static final int fuiou_bank_yz = 2131231556;

    public static final int fuiou_bank_zggsyh = 2131231557;

    public static final int fuiou_bank_zgjsyh = 2131231558;

    public static final int fuiou_bank_zgnyyh = 2131231559;

    public static final int fuiou_bank_zgyh = 2131231560;

    public static final int fuiou_bank_zs = 2131231561;

    public static final int fuiou_bank_zx = 2131231562;

    public static final int fuiou_bg_round_white = 2131231563;

    public static final int fuiou_icon_alipay = 2131231564;

    public static final int fuiou_icon_arrow_down = 2131231565;

    public static final int fuiou_icon_back = 2131231566;

    public static final int fuiou_icon_bank_back = 2131231567;

    public static final int fuiou_icon_bank_gh = 2131231568;

    public static final int fuiou_icon_bank_jh = 2131231569;

    public static final int fuiou_icon_bank_nh = 2131231570;

    public static final int fuiou_icon_bank_not_select = 2131231571;

    public static final int fuiou_icon_bank_select = 2131231572;

    public static final int fuiou_icon_bank_ss = 2131231573;

    public static final int fuiou_icon_bank_ysf = 2131231574;

    public static final int fuiou_icon_bank_zh = 2131231575;

    public static final int fuiou_icon_bank_zs = 2131231576;

    public static final int fuiou_icon_btn_blue_style = 2131231577;

    public static final int fuiou_icon_delete = 2131231578;

    public static final int fuiou_icon_fail = 2131231579;

    public static final int fuiou_icon_gh = 2131231580;

    public static final int fuiou_icon_jh = 2131231581;

    public static final int fuiou_icon_ling = 2131231582;

    /**
     * The eight loading values are consecutive, 2131231583 to 2131231590, so the n-th of them
     * equals 2131231583 + (n - 1), e.g. n = 5 gives 2131231587; this holds only while no field
     * with a new value is inserted between them.
     */
    public static final int fuiou_icon_loading_1 = 2131231583;

    public static final int fuiou_icon_loading_2 = 2131231584;

    public static final int fuiou_icon_loading_3 = 2131231585;

    public static final int fuiou_icon_loading_4 = 2131231586;

    public static final int fuiou_icon_loading_5 = 2131231587;

    public static final int fuiou_icon_loading_6 = 2131231588;

    public static final int fuiou_icon_loading_7 = 2131231589;

    public static final int fuiou_icon_loading_8 = 2131231590;

    public static final int fuiou_icon_nh = 2131231591;

    public static final int fuiou_icon_pay_bank_list_choose_false = 2131231592;

    public static final int fuiou_icon_right = 2131231593;

    public static final int fuiou_icon_shuaka1 = 2131231594;

    public static final int fuiou_icon_shuaka2 = 2131231595;

    public static final int fuiou_icon_success = 2131231596;

    public static final int fuiou_icon_wxpay = 2131231597;

    public static final int fuiou_icon_zh = 2131231598;

    public static final int fuiou_image_progess = 2131231599;

    public static final int fuiou_install_cb_check = 2131231600;

    public static final int fuiou_install_cb_uncheck = 2131231601;

    public static final int fuiou_progress_img = 2131231602;

    public static final int fuiou_quickpay_black_bg = 2131231603;

    public static final int fuiou_quickpay_btn_blue_style = 2131231604;

    public static final int fuiou_quickpay_checked = 2131231605;

    public static final int fuiou_quickpay_uncheck = 2131231606;

    /**
     * Last value of this run; the next field is 905 higher (2131232512 - 2131231607), the widest
     * gap between neighbouring fields in this class.
     */
    public static final int fuiou_radius_border_white = 2131231607;

    /**
     * Twelve consecutive values, 2131232512 to 2131232523, ending at
     * notify_panel_notification_icon_bg.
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

    /**
     * Thirty-two consecutive values, 2131232541 to 2131232572, starting 18 above the previous
     * run's last value.
     */
    public static final int pic_aggrement_close = 2131232541;

    public static final int pic_ali_icon = 2131232542;

    public static final int pic_bank_next = 2131232543;

    /**
     * The sixteen pic_bg_ fields are consecutive, 2131232544 to 2131232559, so an index i from 0
     * to 15 maps to 2131232544 + i in declaration order; i = 15 gives 2131232559, pic_bg_zhongxin.
     */
    public static final int pic_bg_beijing = 2131232544;

    public static final int pic_bg_gongshang = 2131232545;

    public static final int pic_bg_guangda = 2131232546;

    public static final int pic_bg_guangfa = 2131232547;

    public static final int pic_bg_huaxia = 2131232548;

    public static final int pic_bg_jianshe = 2131232549;

    public static final int pic_bg_jiaotong = 2131232550;

    public static final int pic_bg_minsheng = 2131232551;

    public static final int pic_bg_nongye = 2131232552;

    public static final int pic_bg_pingan = 2131232553;

    public static final int pic_bg_pufa = 2131232554;

    public static final int pic_bg_xingye = 2131232555;

    public static final int pic_bg_youzheng = 2131232556;

    public static final int pic_bg_zhaoshang = 2131232557;

    public static final int pic_bg_zhongguo = 2131232558;

    public static final int pic_bg_zhongxin = 2131232559;

    public static final int pic_close = 2131232560;

    public static final int pic_icon_add = 2131232561;

    public static final int pic_icon_bank = 2131232562;

    public static final int pic_icon_dp = 2131232563;

    public static final int pic_icon_install = 2131232564;

    public static final int pic_icon_light = 2131232565;

    public static final int pic_icon_loading = 2131232566;

    public static final int pic_icon_next = 2131232567;

    public static final int pic_icon_unionpay = 2131232568;

    public static final int pic_icon_yellow = 2131232569;

    public static final int pic_pay_fail = 2131232570;

    public static final int pic_pay_suc = 2131232571;

    public static final int pic_xline = 2131232572;

    /**
     * Stands alone: 302 above pic_xline and 3 below tooltip_frame_dark.
     */
    public static final int test_level_drawable = 2131232874;

    public static final int tooltip_frame_dark = 2131232877;

    /**
     * Largest value in the class, 16250769 below Integer.MAX_VALUE (2147483647), so adding an
     * offset larger than that to any field here overflows int and wraps to a negative number.
     */
    public static final int tooltip_frame_light = 2131232878;
}
