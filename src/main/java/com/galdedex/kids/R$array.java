package com.galdedex.kids;

/**
 * Array resource ids, type byte 0x0d. Entries 0x0000 to 0x000a give 11 ids.
 */
public final class R$array {
    public static final int appellation_array_name = 0x7f0d0001;
    /**
     * Field order is not id order: planets_array is entry 0x0000 though it is listed second.
     */
    public static final int planets_array = 0x7f0d0000;
    public static final int send_appdata_item = 0x7f0d0007;
    public static final int send_emoji_item = 0x7f0d0008;
    public static final int send_emoji_item_format = 0x7f0d0009;
    public static final int send_file_item = 0x7f0d0003;
    public static final int send_img_item = 0x7f0d0002;
    public static final int send_music_item = 0x7f0d0004;
    public static final int send_video_item = 0x7f0d0005;
    public static final int send_webpage_item = 0x7f0d0006;
    public static final int umeng_update_demo_array = 0x7f0d000a;
}
