/*
 * A fixed 8-byte marker written as ASCII character literals, each stored as one byte in this
 * order.
 */
package app.util2;

/**
 * The 8-byte magic that ends the channel trailer a build step appends to the APK's ZIP comment
 * (payload, 2-byte little-endian payload length, magic). ZipFileReader looks for it.
 */
public final class ChannelMagic {
    public static final byte[] bytes = {'U', 'N', 'I', 'O', 'N', 'C', 'H', 'L'};
}
