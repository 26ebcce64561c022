// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

public class FriendlyByteBuf {
    /**
     * Holds a fixed 256 bytes, while the game's buffer grows.
     */
    private final byte[] bytes = new byte[256];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeBoolean(boolean value) {
        bytes[writerIndex++] = (byte) (value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("Nothing left to read");
        }
        return bytes[readerIndex++] != 0;
    }
}
