package com.galdedex.kids;

/**
 * Boolean resource ids, type byte 0x0a. This single field is entry 0x0000.
 */
public final class R$bool {
    public static final int default_line_indicator_centered = 0x7f0a0000;
}
