package ellazo;

/**
 * Preferred pixel format for decoded images; the second constant gives the smaller 16-bit layout.
 */
public enum DecodeColorFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
