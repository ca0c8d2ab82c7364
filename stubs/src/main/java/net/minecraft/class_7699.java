// Stand-in for Minecraft's FeatureSet (class_7699): the set of enabled feature flags, by id.
package net.minecraft;

import java.util.Set;

public record class_7699(Set<class_2960> flags) {
	public static class_7699 method_45397() {
		return new class_7699(Set.of());
	}
}
