// Stand-in for Minecraft's Language (class_2477): the en_us translations of every assets/*/lang/en_us.json on the class path, loaded on first use.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class class_2477 {
	private static class_2477 instance;
	private final Map<String, String> translations;

	private class_2477(Map<String, String> translations) {
		this.translations = translations;
	}

	public static synchronized class_2477 getInstance() {
		if (instance == null) instance = new class_2477(load());
		return instance;
	}

	public String get(String key) {
		return translations.getOrDefault(key, key);
	}

	private static Map<String, String> load() {
		Map<String, String> map = new HashMap<>();
		try {
			for (URL url : Collections.list(class_2477.class.getClassLoader().getResources("assets"))) {
				for (URL file : langFiles(url)) {
					try (InputStream in = file.openStream()) {
						for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
							map.put(e.getKey(), e.getValue().getAsString());
						}
					}
				}
			}
		} catch (IOException | java.net.URISyntaxException e) {
			// A lang file that fails to read or parse stops the whole load with a RuntimeException
			// here, while Minecraft's Language logs that file and keeps loading.
			throw new RuntimeException(e);
		}
		return map;
	}

	// The assets/<namespace>/lang/en_us.json files under one class-path root (a folder or a jar).
	private static List<URL> langFiles(URL assets) throws IOException, java.net.URISyntaxException {
		List<URL> files = new ArrayList<>();
		if (assets.getProtocol().equals("jar")) {
			JarURLConnection connection = (JarURLConnection) assets.openConnection();
			connection.setUseCaches(false);
			try (JarFile jar = connection.getJarFile()) {
				jar.stream().map(e -> e.getName()).filter(n -> n.matches("assets/[^/]+/lang/en_us\\.json")).forEach(n -> {
					try {
						files.add(new URL(assets, "/" + n));
					} catch (IOException e) {
						throw new UncheckedIOException(e);
					}
				});
			}
		} else {
			try (Stream<Path> namespaces = Files.list(Paths.get(assets.toURI()))) {
				for (Path ns : namespaces.toList()) {
					Path lang = ns.resolve("lang/en_us.json");
					if (Files.isRegularFile(lang)) files.add(lang.toUri().toURL());
				}
			}
		}
		return files;
	}
}
