/*
 * Holds fixed integer IDs for dimension entries as public static final int fields, each read by
 * name through the class, with no methods and nothing that changes after class initialization.
 * Every value has the high half 0x7f07, and the values rise strictly in the order the fields are
 * declared, so no two names share an ID. Most fields take their value from a literal and are
 * compile-time constants. md_colorchooser_circlesize is a blank final filled by the static block
 * at the end, which changes how callers may use it.
 */
package app.resources;

/**
 * Declared final so no subclass can add to or hide these fields; since every member is static,
 * callers reach the IDs through DimenIds itself and never need an instance.
 */
public final class DimenIds {
  /**
   * A static final initialized from a literal is a compile-time constant, so the Java compiler
   * copies its number into each class that reads it. After changing any value here, every class
   * that uses it must be recompiled, or it keeps the old number.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070294;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f070295;
  public static final int abc_action_bar_default_height_material = 0x7f070296;
  public static final int abc_action_bar_default_padding_end_material = 0x7f070297;
  public static final int abc_action_bar_default_padding_start_material = 0x7f070298;
  public static final int abc_action_bar_elevation_material = 0x7f070299;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07029a;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07029b;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07029c;
  public static final int abc_action_bar_stacked_max_height = 0x7f07029d;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07029e;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07029f;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a0;
  public static final int abc_action_button_min_height_material = 0x7f0702a1;
  public static final int abc_action_button_min_width_material = 0x7f0702a2;
  public static final int abc_action_button_min_width_overflow_material = 0x7f0702a3;
  public static final int abc_alert_dialog_button_bar_height = 0x7f0702a4;
  /**
   * The value jumps from 0x7f0702a4 on the line above to 0x7f0702a6 here, so the IDs are ordered
   * but not consecutive; never derive one ID by adding an offset to another or to a field's
   * position.
   */
  public static final int abc_button_inset_horizontal_material = 0x7f0702a6;
  public static final int abc_button_inset_vertical_material = 0x7f0702a7;
  public static final int abc_button_padding_horizontal_material = 0x7f0702a8;
  public static final int abc_button_padding_vertical_material = 0x7f0702a9;
  public static final int abc_cascading_menus_min_smallest_width = 0x7f0702aa;
  public static final int abc_config_prefDialogWidth = 0x7f0702ab;
  public static final int abc_control_corner_material = 0x7f0702ac;
  public static final int abc_control_inset_material = 0x7f0702ad;
  public static final int abc_control_padding_material = 0x7f0702ae;
  /**
   * Another step of two, from 0x7f0702ae to 0x7f0702b0, so look each ID up by its name rather than
   * by arithmetic on a neighbor.
   */
  public static final int abc_dialog_fixed_height_major = 0x7f0702b0;
  public static final int abc_dialog_fixed_height_minor = 0x7f0702b1;
  public static final int abc_dialog_fixed_width_major = 0x7f0702b2;
  public static final int abc_dialog_fixed_width_minor = 0x7f0702b3;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702b4;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f0702b5;
  public static final int abc_dialog_min_width_major = 0x7f0702b6;
  public static final int abc_dialog_min_width_minor = 0x7f0702b7;
  public static final int abc_dialog_padding_material = 0x7f0702b8;
  public static final int abc_dialog_padding_top_material = 0x7f0702b9;
  public static final int abc_dialog_title_divider_material = 0x7f0702ba;
  public static final int abc_disabled_alpha_material_dark = 0x7f0702bb;
  public static final int abc_disabled_alpha_material_light = 0x7f0702bc;
  public static final int abc_dropdownitem_icon_width = 0x7f0702bd;
  public static final int abc_dropdownitem_text_padding_left = 0x7f0702be;
  public static final int abc_dropdownitem_text_padding_right = 0x7f0702bf;
  public static final int abc_edit_text_inset_bottom_material = 0x7f0702c0;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c1;
  public static final int abc_edit_text_inset_top_material = 0x7f0702c2;
  public static final int abc_floating_window_z = 0x7f0702c3;
  public static final int abc_list_item_padding_horizontal_material = 0x7f0702c7;
  public static final int abc_panel_menu_list_width = 0x7f0702c8;
  public static final int abc_progress_bar_height_material = 0x7f0702c9;
  public static final int abc_search_view_preferred_height = 0x7f0702ca;
  public static final int abc_search_view_preferred_width = 0x7f0702cb;
  public static final int abc_seekbar_track_background_height_material = 0x7f0702cc;
  public static final int abc_seekbar_track_progress_height_material = 0x7f0702cd;
  public static final int abc_select_dialog_padding_start_material = 0x7f0702ce;
  public static final int abc_switch_padding = 0x7f0702cf;
  public static final int abc_text_size_body_1_material = 0x7f0702d0;
  public static final int abc_text_size_body_2_material = 0x7f0702d1;
  public static final int abc_text_size_button_material = 0x7f0702d2;
  public static final int abc_text_size_caption_material = 0x7f0702d3;
  public static final int abc_text_size_display_1_material = 0x7f0702d4;
  public static final int abc_text_size_display_2_material = 0x7f0702d5;
  public static final int abc_text_size_display_3_material = 0x7f0702d6;
  public static final int abc_text_size_display_4_material = 0x7f0702d7;
  public static final int abc_text_size_headline_material = 0x7f0702d8;
  public static final int abc_text_size_large_material = 0x7f0702d9;
  public static final int abc_text_size_medium_material = 0x7f0702da;
  public static final int abc_text_size_menu_header_material = 0x7f0702db;
  public static final int abc_text_size_menu_material = 0x7f0702dc;
  public static final int abc_text_size_small_material = 0x7f0702dd;
  public static final int abc_text_size_subhead_material = 0x7f0702de;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702df;
  public static final int abc_text_size_title_material = 0x7f0702e0;
  public static final int abc_text_size_title_material_toolbar = 0x7f0702e1;
  /**
   * From 0x7f0702e1 the next value is 0x7f0702fd, a step of 0x1c. Because values rise in
   * declaration order, a check such as value <= abc_text_size_title_material_toolbar selects
   * exactly the abc_ fields above, 0x7f070294 through 0x7f0702e1, and none after.
   */
  public static final int circular_progress_border = 0x7f0702fd;
  public static final int compat_button_inset_horizontal_material = 0x7f0702fe;
  public static final int compat_button_inset_vertical_material = 0x7f0702ff;
  public static final int compat_button_padding_horizontal_material = 0x7f070300;
  public static final int compat_button_padding_vertical_material = 0x7f070301;
  public static final int compat_control_corner_material = 0x7f070302;
  /**
   * disabled_alpha_material_dark and _light (0x7f070339, 0x7f07033a) are separate from
   * abc_disabled_alpha_material_dark and _light (0x7f0702bb, 0x7f0702bc); the similar names carry
   * different IDs, so pick the field by its full name.
   */
  public static final int disabled_alpha_material_dark = 0x7f070339;
  public static final int disabled_alpha_material_light = 0x7f07033a;
  public static final int fastscroll_default_thickness = 0x7f07033b;
  public static final int fastscroll_margin = 0x7f07033c;
  public static final int fastscroll_minimum_range = 0x7f07033d;
  public static final int highlight_alpha_material_colored = 0x7f07033e;
  public static final int highlight_alpha_material_dark = 0x7f07033f;
  public static final int highlight_alpha_material_light = 0x7f070340;
  public static final int hint_alpha_material_dark = 0x7f070341;
  public static final int hint_alpha_material_light = 0x7f070342;
  public static final int hint_pressed_alpha_material_dark = 0x7f070343;
  public static final int hint_pressed_alpha_material_light = 0x7f070344;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070345;
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070346;
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070347;
  /**
   * The md_ fields run from 0x7f07034b to 0x7f070375 in declaration order as one block of
   * contiguous values, except for the step from 0x7f070362 to 0x7f070364 just before
   * md_listitem_control_margin.
   */
  public static final int md_action_corner_radius = 0x7f07034b;
  public static final int md_bg_corner_radius = 0x7f07034c;
  public static final int md_button_frame_vertical_padding = 0x7f07034d;
  public static final int md_button_height = 0x7f07034e;
  public static final int md_button_inset_horizontal = 0x7f07034f;
  public static final int md_button_inset_vertical = 0x7f070350;
  public static final int md_button_min_width = 0x7f070351;
  public static final int md_button_padding_frame_side = 0x7f070352;
  public static final int md_button_padding_horizontal = 0x7f070353;
  public static final int md_button_padding_horizontal_internalexternal = 0x7f070354;
  public static final int md_button_padding_vertical = 0x7f070355;
  public static final int md_button_textpadding_horizontal = 0x7f070356;
  public static final int md_button_textsize = 0x7f070357;
  /**
   * Blank final: unlike its neighbors it gets no initializer here, and Java requires the static
   * block to assign it exactly once before class initialization ends, so removing or duplicating
   * that assignment fails to compile. It is not a constant expression, so it cannot be a switch
   * case label or an annotation value, and another class reading it loads and initializes DimenIds
   * at run time instead of inlining the number.
   */
  public static final int md_colorchooser_circlesize;
  public static final int md_content_padding_bottom = 0x7f070359;
  public static final int md_content_padding_top = 0x7f07035a;
  public static final int md_content_textsize = 0x7f07035b;
  public static final int md_dialog_frame_margin = 0x7f07035c;
  public static final int md_dialog_horizontal_margin = 0x7f07035d;
  public static final int md_dialog_max_width = 0x7f07035e;
  public static final int md_dialog_vertical_margin = 0x7f07035f;
  public static final int md_divider_height = 0x7f070360;
  public static final int md_icon_margin = 0x7f070361;
  public static final int md_icon_max_size = 0x7f070362;
  public static final int md_listitem_control_margin = 0x7f070364;
  public static final int md_listitem_height = 0x7f070365;
  public static final int md_listitem_margin_left = 0x7f070366;
  public static final int md_listitem_textsize = 0x7f070367;
  public static final int md_listitem_vertical_margin = 0x7f070368;
  public static final int md_listitem_vertical_margin_choice = 0x7f070369;
  public static final int md_neutral_button_margin = 0x7f07036a;
  public static final int md_notitle_vertical_padding = 0x7f07036b;
  public static final int md_notitle_vertical_padding_more = 0x7f07036c;
  public static final int md_preference_content_inset = 0x7f07036d;
  public static final int md_simpleitem_height = 0x7f07036e;
  public static final int md_simplelist_icon = 0x7f07036f;
  public static final int md_simplelist_icon_margin = 0x7f070370;
  public static final int md_simplelist_textsize = 0x7f070371;
  public static final int md_simplelistitem_padding_top = 0x7f070372;
  public static final int md_title_frame_margin_bottom = 0x7f070373;
  public static final int md_title_frame_margin_bottom_less = 0x7f070374;
  public static final int md_title_textsize = 0x7f070375;
  /**
   * The notification_ fields fill 0x7f070409 through 0x7f070417 with no step larger than one:
   * fifteen consecutive IDs for fifteen fields.
   */
  public static final int notification_action_icon_size = 0x7f070409;
  public static final int notification_action_text_size = 0x7f07040a;
  public static final int notification_big_circle_margin = 0x7f07040b;
  public static final int notification_content_margin_start = 0x7f07040c;
  public static final int notification_large_icon_height = 0x7f07040d;
  public static final int notification_large_icon_width = 0x7f07040e;
  public static final int notification_main_column_padding_top = 0x7f07040f;
  public static final int notification_media_narrow_margin = 0x7f070410;
  public static final int notification_right_icon_size = 0x7f070411;
  public static final int notification_right_side_padding_top = 0x7f070412;
  public static final int notification_small_icon_background_padding = 0x7f070413;
  public static final int notification_small_icon_size_as_large = 0x7f070414;
  public static final int notification_subtext_size = 0x7f070415;
  public static final int notification_top_pad = 0x7f070416;
  public static final int notification_top_pad_large_text = 0x7f070417;
  /**
   * The tooltip_ fields close the class at 0x7f070420 to 0x7f070427, eight consecutive values.
   * 0x7f070427 is the largest ID here, so any dimension ID read from this class lies between
   * 0x7f070294 and 0x7f070427.
   */
  public static final int tooltip_corner_radius = 0x7f070420;
  public static final int tooltip_horizontal_padding = 0x7f070421;
  public static final int tooltip_margin = 0x7f070422;
  public static final int tooltip_precise_anchor_extra_offset = 0x7f070423;
  public static final int tooltip_precise_anchor_threshold = 0x7f070424;
  public static final int tooltip_vertical_padding = 0x7f070425;
  public static final int tooltip_y_offset_non_touch = 0x7f070426;
  public static final int tooltip_y_offset_touch = 0x7f070427;

  static {
    // Gives md_colorchooser_circlesize 0x7f070358, which fits between md_button_textsize
    // (0x7f070357) and md_content_padding_bottom (0x7f070359) and keeps the rise in declaration
    // order unbroken. A value outside that gap would break the ascending, duplicate-free pattern
    // the other fields follow.
    md_colorchooser_circlesize = 0x7f070358;
  }
}
