// Stand-in for Minecraft's TranslatableTextContent (class_2588): only what this mod uses; formats %s, %n$s and %% as Minecraft does.
package net.minecraft;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_2588 implements class_7417 {
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
	private final String key;
	private final Object[] args;

	public class_2588(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public String method_11022() {
		return key;
	}

	@Override
	public String getString() {
		String translation = class_2477.getInstance().get(key);
		StringBuilder out = new StringBuilder();
		Matcher m = ARG.matcher(translation);
		int next = 0, end = 0;
		while (m.find()) {
			out.append(translation, end, m.start());
			end = m.end();
			String type = m.group(2);
			if (type.equals("%") && m.group(1) == null) {
				out.append('%');
				continue;
			}
			if (!type.equals("s")) return translation;
			int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
			if (index < 0 || index >= args.length) return translation;
			Object arg = args[index];
			out.append(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg));
		}
		return out.append(translation.substring(end)).toString();
	}

	@Override
	public String toString() {
		return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
	}
}
