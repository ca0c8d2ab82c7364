// Stand-in for Minecraft's SaplingGenerator (class_8813): the configured tree features a sapling can grow into.
package net.minecraft;

import java.util.Optional;

public final class class_8813 {
	public final String id;
	public final float rareChance;
	public final Optional<class_5321<class_2975<?, ?>>> megaVariant;
	public final Optional<class_5321<class_2975<?, ?>>> rareMegaVariant;
	public final Optional<class_5321<class_2975<?, ?>>> regularVariant;
	public final Optional<class_5321<class_2975<?, ?>>> rareRegularVariant;
	public final Optional<class_5321<class_2975<?, ?>>> beesVariant;
	public final Optional<class_5321<class_2975<?, ?>>> rareBeesVariant;

	/**
	 * Only stores the keys: unlike Minecraft's SaplingGenerator, it neither registers itself by id
	 * nor grows trees.
	 */
	public class_8813(String id, float rareChance, Optional<class_5321<class_2975<?, ?>>> megaVariant, Optional<class_5321<class_2975<?, ?>>> rareMegaVariant,
			Optional<class_5321<class_2975<?, ?>>> regularVariant, Optional<class_5321<class_2975<?, ?>>> rareRegularVariant,
			Optional<class_5321<class_2975<?, ?>>> beesVariant, Optional<class_5321<class_2975<?, ?>>> rareBeesVariant) {
		this.id = id;
		this.rareChance = rareChance;
		this.megaVariant = megaVariant;
		this.rareMegaVariant = rareMegaVariant;
		this.regularVariant = regularVariant;
		this.rareRegularVariant = rareRegularVariant;
		this.beesVariant = beesVariant;
		this.rareBeesVariant = rareBeesVariant;
	}

}
