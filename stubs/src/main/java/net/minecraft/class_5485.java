// Stand-in for Minecraft's GenerationSettings (class_5485): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Placed features by generation step index, in the order they were added.
public record class_5485(List<List<class_5321<class_6796>>> features) {
	public static class class_7868 {
		protected final List<List<class_5321<class_6796>>> features = new ArrayList<>();

		public void addFeature(int step, class_5321<class_6796> feature) {
			while (features.size() <= step) features.add(new ArrayList<>());
			features.get(step).add(feature);
		}

		public class_5485 method_46671() {
			return new class_5485(features.stream().map(List::copyOf).toList());
		}
	}

	public static class class_5495 extends class_7868 {
		private final class_7871<class_6796> placedFeatures;

		public class_5495(class_7871<class_6796> placedFeatures, class_7871<?> carvers) {
			this.placedFeatures = placedFeatures;
		}

		public class_5495 method_30992(class_2893.class_2895 step, class_5321<class_6796> feature) {
			placedFeatures.method_46747(feature);
			addFeature(step.getIndex(), feature);
			return this;
		}
	}
}
