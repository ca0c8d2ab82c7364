// Stand-in for Minecraft's PacketByteBuf (class_2540): a plain growable byte buffer in place of netty's ByteBuf.
package net.minecraft;

import java.util.Arrays;

public class class_2540 {
	private byte[] data;
	private int writerIndex;
	private int readerIndex;

	public class_2540() {
		this(new byte[0]);
	}

	public class_2540(byte[] bytes) {
		data = bytes.clone();
		writerIndex = bytes.length;
	}

	public class_2540 writeByte(int b) {
		if (writerIndex == data.length) data = Arrays.copyOf(data, Math.max(16, data.length * 2));
		data[writerIndex++] = (byte) b;
		return this;
	}

	public byte readByte() {
		if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") exceeds writerIndex(" + writerIndex + ")");
		return data[readerIndex++];
	}

	public class_2540 writeBoolean(boolean b) {
		return writeByte(b ? 1 : 0);
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}

	public class_2540 writeInt(int v) {
		for (int s = 24; s >= 0; s -= 8) writeByte(v >>> s);
		return this;
	}

	public int readInt() {
		int v = 0;
		for (int i = 0; i < 4; i++) v = v << 8 | readByte() & 0xFF;
		return v;
	}

	public class_2540 writeLong(long v) {
		writeInt((int) (v >>> 32));
		return writeInt((int) v);
	}

	public long readLong() {
		return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL;
	}

	public int readableBytes() {
		return writerIndex - readerIndex;
	}

	public byte[] toByteArray() {
		return Arrays.copyOf(data, writerIndex);
	}
}
