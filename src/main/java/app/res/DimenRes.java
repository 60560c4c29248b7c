/*
 * Maps dimension names to fixed int IDs that all share the 0x7f06 upper half and rise in step with
 * the alphabetical order of the names. Most fields are compile-time constants, which javac copies
 * into any class that reads them. Twelve are blank finals that get their values in the static
 * initializer at the end, so reading one of those loads DimenRes and runs that block first. The
 * two groups interleave: the block fills exactly the gaps left in the ascending runs of declared
 * values. The class holds no other state and no methods.
 */
package app.res;

/**
 * Final, so it cannot be subclassed, and it holds only static fields, so an instance carries
 * nothing.
 */
public final class DimenRes {


    /**
     * Starts the first declared run at 0x7f060294, and each following initialized field adds one
     * up to 0x7f06029c (0x7f060294 + 8). Because the value is a constant expression, callers keep
     * their own copy, so a change here only reaches them once they are recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f060294;

    public static final int abc_action_bar_content_inset_with_nav = 0x7f060295;

    public static final int abc_action_bar_default_height_material = 0x7f060296;

    public static final int abc_action_bar_default_padding_end_material = 0x7f060297;

    public static final int abc_action_bar_default_padding_start_material = 0x7f060298;

    public static final int abc_action_bar_elevation_material = 0x7f060299;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06029a;

    public static final int abc_action_bar_overflow_padding_end_material = 0x7f06029b;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f06029c;

    /**
     * Blank final with no initializer here, so Java requires the static block to assign it exactly
     * once. It gets 0x7f06029d, the slot between 0x7f06029c above and 0x7f06029f on the subtitle
     * margin. Since it is not a constant variable, it cannot be a switch case label or an
     * annotation value, and every read goes through the field at run time.
     */
    public static final int abc_action_bar_stacked_max_height;

    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06029f;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0602a0;

    public static final int abc_action_button_min_height_material = 0x7f0602a1;

    public static final int abc_action_button_min_width_material = 0x7f0602a2;

    public static final int abc_action_button_min_width_overflow_material = 0x7f0602a3;

    public static final int abc_alert_dialog_button_bar_height = 0x7f0602a4;

    public static final int abc_alert_dialog_button_dimen = 0x7f0602a5;

    public static final int abc_button_inset_horizontal_material = 0x7f0602a6;

    public static final int abc_button_inset_vertical_material = 0x7f0602a7;

    public static final int abc_button_padding_horizontal_material = 0x7f0602a8;

    public static final int abc_button_padding_vertical_material = 0x7f0602a9;

    /**
     * Also assigned in the static block. This field and the next take 0x7f0602aa and 0x7f0602ab,
     * closing the gap between button padding at 0x7f0602a9 and control corner at 0x7f0602ac.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 0x7f0602ac;

    public static final int abc_control_inset_material = 0x7f0602ad;

    public static final int abc_control_padding_material = 0x7f0602ae;

    public static final int abc_dialog_corner_radius_material = 0x7f0602af;

    public static final int abc_dialog_fixed_height_major = 0x7f0602b0;

    public static final int abc_dialog_fixed_height_minor = 0x7f0602b1;

    public static final int abc_dialog_fixed_width_major = 0x7f0602b2;

    public static final int abc_dialog_fixed_width_minor = 0x7f0602b3;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0602b4;

    public static final int abc_dialog_list_padding_top_no_title = 0x7f0602b5;

    public static final int abc_dialog_min_width_major = 0x7f0602b6;

    public static final int abc_dialog_min_width_minor = 0x7f0602b7;

    public static final int abc_dialog_padding_material = 0x7f0602b8;

    public static final int abc_dialog_padding_top_material = 0x7f0602b9;

    public static final int abc_dialog_title_divider_material = 0x7f0602ba;

    public static final int abc_disabled_alpha_material_dark = 0x7f0602bb;

    public static final int abc_disabled_alpha_material_light = 0x7f0602bc;

    /**
     * The block gives this field 0x7f0602bd and the next 0x7f0602be, so the run from disabled
     * alpha at 0x7f0602bc to right padding at 0x7f0602bf stays unbroken.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 0x7f0602bf;

    public static final int abc_edit_text_inset_bottom_material = 0x7f0602c0;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f0602c1;

    public static final int abc_edit_text_inset_top_material = 0x7f0602c2;

    public static final int abc_floating_window_z = 0x7f0602c3;

    public static final int abc_list_item_height_large_material = 0x7f0602c4;

    public static final int abc_list_item_height_material = 0x7f0602c5;

    public static final int abc_list_item_height_small_material = 0x7f0602c6;

    public static final int abc_list_item_padding_horizontal_material = 0x7f0602c7;

    public static final int abc_panel_menu_list_width = 0x7f0602c8;

    public static final int abc_progress_bar_height_material = 0x7f0602c9;

    /**
     * Filled by the static block with 0x7f0602ca and 0x7f0602cb, between the progress bar height
     * at 0x7f0602c9 and the seekbar track height at 0x7f0602cc.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 0x7f0602cc;

    public static final int abc_seekbar_track_progress_height_material = 0x7f0602cd;

    public static final int abc_select_dialog_padding_start_material = 0x7f0602ce;

    public static final int abc_switch_padding = 0x7f0602cf;

    public static final int abc_text_size_body_1_material = 0x7f0602d0;

    public static final int abc_text_size_body_2_material = 0x7f0602d1;

    public static final int abc_text_size_button_material = 0x7f0602d2;

    public static final int abc_text_size_caption_material = 0x7f0602d3;

    public static final int abc_text_size_display_1_material = 0x7f0602d4;

    public static final int abc_text_size_display_2_material = 0x7f0602d5;

    public static final int abc_text_size_display_3_material = 0x7f0602d6;

    public static final int abc_text_size_display_4_material = 0x7f0602d7;

    public static final int abc_text_size_headline_material = 0x7f0602d8;

    public static final int abc_text_size_large_material = 0x7f0602d9;

    public static final int abc_text_size_medium_material = 0x7f0602da;

    public static final int abc_text_size_menu_header_material = 0x7f0602db;

    public static final int abc_text_size_menu_material = 0x7f0602dc;

    public static final int abc_text_size_small_material = 0x7f0602dd;

    public static final int abc_text_size_subhead_material = 0x7f0602de;

    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0602df;

    public static final int abc_text_size_title_material = 0x7f0602e0;

    public static final int abc_text_size_title_material_toolbar = 0x7f0602e1;

    /**
     * The values jump here from 0x7f0602e1 to 0x7f0602e7, and no field in this class uses the five
     * numbers between. The sequence stays ordered but is not dense across groups.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0602e7;

    public static final int compat_button_inset_vertical_material = 0x7f0602e8;

    public static final int compat_button_padding_horizontal_material = 0x7f0602e9;

    public static final int compat_button_padding_vertical_material = 0x7f0602ea;

    public static final int compat_control_corner_material = 0x7f0602eb;

    public static final int compat_notification_large_icon_max_height = 0x7f0602ec;

    public static final int compat_notification_large_icon_max_width = 0x7f0602ed;

    /**
     * Another gap comes before this field: 0x7f0602ed to 0x7f06031b skips 45 numbers. Later,
     * 0x7f06031c to 0x7f060321 and 0x7f060327 to 0x7f06035b skip more, yet alphabetical order and
     * rising values still agree.
     */
    public static final int disabled_alpha_material_dark = 0x7f06031b;

    public static final int disabled_alpha_material_light = 0x7f06031c;

    public static final int highlight_alpha_material_colored = 0x7f060321;

    public static final int highlight_alpha_material_dark = 0x7f060322;

    public static final int highlight_alpha_material_light = 0x7f060323;

    public static final int hint_alpha_material_dark = 0x7f060324;

    public static final int hint_alpha_material_light = 0x7f060325;

    public static final int hint_pressed_alpha_material_dark = 0x7f060326;

    public static final int hint_pressed_alpha_material_light = 0x7f060327;

    public static final int notification_action_icon_size = 0x7f06035b;

    public static final int notification_action_text_size = 0x7f06035c;

    public static final int notification_big_circle_margin = 0x7f06035d;

    public static final int notification_content_margin_start = 0x7f06035e;

    public static final int notification_large_icon_height = 0x7f06035f;

    public static final int notification_large_icon_width = 0x7f060360;

    public static final int notification_main_column_padding_top = 0x7f060361;

    public static final int notification_media_narrow_margin = 0x7f060362;

    public static final int notification_right_icon_size = 0x7f060363;

    public static final int notification_right_side_padding_top = 0x7f060364;

    public static final int notification_small_icon_background_padding = 0x7f060365;

    public static final int notification_small_icon_size_as_large = 0x7f060366;

    public static final int notification_subtext_size = 0x7f060367;

    public static final int notification_top_pad = 0x7f060368;

    public static final int notification_top_pad_large_text = 0x7f060369;

    public static final int tooltip_corner_radius = 0x7f06036a;

    public static final int tooltip_horizontal_padding = 0x7f06036b;

    public static final int tooltip_margin = 0x7f06036c;

    /**
     * The tooltip group mixes both kinds. The static block supplies 0x7f06036d and 0x7f06036e for
     * this pair and 0x7f060370 and 0x7f060371 for the last two, around the declared 0x7f06036c and
     * 0x7f06036f.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 0x7f06036f;

    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Runs once during class initialization, before any of these twelve fields can be read.
        // Each value is the one missing from the declared runs, so 0x7f06029d here follows
        // 0x7f06029c. As a signed int it is 2131100317, positive because the top byte 0x7f leaves
        // the sign bit clear.
        abc_action_bar_stacked_max_height = 0x7f06029d;
        abc_action_bar_stacked_tab_max_width = 0x7f06029e;
        abc_cascading_menus_min_smallest_width = 0x7f0602aa;
        abc_config_prefDialogWidth = 0x7f0602ab;
        abc_dropdownitem_icon_width = 0x7f0602bd;
        abc_dropdownitem_text_padding_left = 0x7f0602be;
        abc_search_view_preferred_height = 0x7f0602ca;
        abc_search_view_preferred_width = 0x7f0602cb;
        tooltip_precise_anchor_extra_offset = 0x7f06036d;
        tooltip_precise_anchor_threshold = 0x7f06036e;
        tooltip_y_offset_non_touch = 0x7f060370;
        // The last assignment gives the highest value in the class, 0x7f060371, one past
        // tooltip_y_offset_non_touch. Adding a blank final without assigning it here is a compile
        // error, and so is assigning one twice.
        tooltip_y_offset_touch = 0x7f060371;
    }


}
