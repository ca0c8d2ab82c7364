// Stand-in for Iris's ShaderPack: a loaded pack, built with the option values in force when it loads.
package net.irisshaders.iris.shaderpack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.irisshaders.iris.shaderpack.option.OptionSet;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;

public class ShaderPack {
    private final String name;
    private final ShaderPackOptions options;
    private final Map<String, String> activeValues = new HashMap<>();

    public ShaderPack(String name, Map<String, List<String>> optionDefinitions, Map<String, String> values) {
        this.name = name;
        OptionSet set = new OptionSet(optionDefinitions);
        this.options = new ShaderPackOptions(set, values);
        set.getStringOptions().forEach((key, option) -> activeValues.put(key, options.getOptionValues().getStringValueOrDefault(key)));
    }

    public String getName() {
        return name;
    }

    public ShaderPackOptions getShaderPackOptions() {
        return options;
    }

    /** The value an option had when this pack was built (what its shaders use). */
    public String activeValue(String option) {
        return activeValues.get(option);
    }
}
