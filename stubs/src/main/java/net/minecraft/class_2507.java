// Stand-in for Minecraft's NbtIo (class_2507): gzip NBT reading and writing, only what this mod uses.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class class_2507 {
	/**
	 * The size tracker is ignored, so no byte limit applies here, whereas Minecraft counts read
	 * bytes against it.
	 */
	public static class_2487 method_10629(InputStream stream, class_2505 tracker) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)));
		byte type = in.readByte();
		if (type != 10) throw new IOException("Root tag must be a named compound tag");
		in.readUTF();
		return (class_2487) read(type, in, 0);
	}

	private static class_2520 read(byte type, DataInput in, int depth) throws IOException {
		if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
		switch (type) {
			case 1: return new class_2514(type, in.readByte());
			case 2: return new class_2514(type, in.readShort());
			case 3: return new class_2514(type, in.readInt());
			case 4: return new class_2514(type, in.readLong());
			case 5: return new class_2514(type, in.readFloat());
			case 6: return new class_2514(type, in.readDouble());
			case 8: return class_2519.method_23256(in.readUTF());
			case 9: {
				byte held = in.readByte();
				int n = in.readInt();
				class_2499 list = new class_2499();
				for (int i = 0; i < n; i++) list.add(read(held, in, depth + 1));
				return list;
			}
			case 10: {
				class_2487 compound = new class_2487();
				for (byte t; (t = in.readByte()) != 0; ) {
					String key = in.readUTF();
					compound.method_10566(key, read(t, in, depth + 1));
				}
				return compound;
			}
			case 11: {
				int[] values = new int[in.readInt()];
				for (int i = 0; i < values.length; i++) values[i] = in.readInt();
				return new class_2495(values);
			}
			case 7: case 12: {
				int n = in.readInt();
				long[] values = new long[n];
				for (int i = 0; i < n; i++) values[i] = type == 7 ? in.readByte() : in.readLong();
				return new ArrayTag(type, values);
			}
			default: throw new IOException("Unknown NBT tag type " + type);
		}
	}

	// Byte and long arrays, kept only so templates holding them still read.
	private record ArrayTag(byte type, long[] values) implements class_2520 {
		public byte method_10711() {
			return type;
		}

		public class_2520 method_10707() {
			// Returns the same tag, so its array is shared, whereas Minecraft's byte and long
			// array tags copy their arrays.
			return this;
		}

		public String method_10714() {
			return java.util.Arrays.toString(values);
		}

		public String toString() {
			return method_10714();
		}

	}
}
