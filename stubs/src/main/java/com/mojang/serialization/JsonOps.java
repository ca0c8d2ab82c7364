// Stand-in for DataFixerUpper's JsonOps: names the Gson JSON format that every codec here reads and writes.
package com.mojang.serialization;

public final class JsonOps {
	public static final JsonOps INSTANCE = new JsonOps();

	private JsonOps() {
	}
}
