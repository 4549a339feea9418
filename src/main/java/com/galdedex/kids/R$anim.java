package com.galdedex.kids;

/**
 * Animation resource ids in the form 0xPPTTEEEE: package byte 0x7f for the app, type byte 0x04 for
 * anim, then the entry index. Entries run from 0x0000 to 0x0031 (49), so the 50 fields cover every
 * index once. These are static final ints, so they are compile-time constants copied into each
 * class that reads them. A changed value takes effect only after those classes are recompiled, and
 * it must match the resource table built alongside.
 */
public final class R$anim {
    public static final int activity_fade_in = 0x7f040000;
    public static final int activity_fade_out = 0x7f040001;
    public static final int activity_remain_stay = 0x7f040002;
    public static final int activity_slide_down = 0x7f040003;
    public static final int activity_slide_up = 0x7f040004;
    public static final int anim_alpha = 0x7f040005;
    public static final int anim_alpha2 = 0x7f040006;
    public static final int anim_infinite_rotate = 0x7f040007;
    public static final int anim_pressed = 0x7f040008;
    public static final int anim_rotate = 0x7f040009;
    public static final int anim_scale = 0x7f04000a;
    public static final int anim_shake = 0x7f04000b;
    public static final int anim_tiny_shake = 0x7f04000c;
    public static final int anim_translate = 0x7f04000d;
    public static final int bottom_down = 0x7f04000e;
    public static final int bottom_down_out = 0x7f04000f;
    public static final int bottom_up = 0x7f040010;
    public static final int collapse = 0x7f040011;
    public static final int cycle_7 = 0x7f040012;
    public static final int discover_anim = 0x7f040013;
    public static final int fade_up_out = 0x7f040014;
    public static final int flower_spinner = 0x7f040015;
    public static final int glow_anim = 0x7f040016;
    public static final int grow_from_bottom = 0x7f040017;
    public static final int inputdown = 0x7f040018;
    public static final int item_animation = 0x7f040019;
    public static final int list_layout_animation = 0x7f04001a;
    public static final int morph_arrow = 0x7f04001b;
    public static final int morph_circle = 0x7f04001c;
    public static final int outdown = 0x7f04001d;
    public static final int progress_hint_popup_hide = 0x7f04001e;
    public static final int progress_hint_popup_show = 0x7f04001f;
    public static final int push_bottom_in = 0x7f040020;
    public static final int push_bottom_out = 0x7f040021;
    public static final int push_left_in = 0x7f040022;
    public static final int push_left_out = 0x7f040023;
    public static final int push_right_in = 0x7f040024;
    public static final int push_right_out = 0x7f040025;
    public static final int push_up_in = 0x7f040026;
    public static final int push_up_out = 0x7f040027;
    public static final int refresh_anim = 0x7f040028;
    public static final int reverse_anim = 0x7f040029;
    public static final int rotate_down = 0x7f04002a;
    public static final int rotate_up = 0x7f04002b;
    public static final int rotating = 0x7f04002c;
    public static final int shrink_from_top = 0x7f04002d;
    public static final int spinner = 0x7f04002e;
    public static final int start_conversation_anim = 0x7f04002f;
    public static final int stop_conversation_anim = 0x7f040030;
    public static final int tip = 0x7f040031;
}
