// Stand-in for Iris's ShaderPackOptions: a pack's declared options and the values set for them.
package net.irisshaders.iris.shaderpack.option;

import java.util.Map;

public class ShaderPackOptions {
    private final OptionSet optionSet;
    private final OptionValues values;

    public ShaderPackOptions(OptionSet optionSet, Map<String, String> values) {
        this.optionSet = optionSet;
        this.values = new OptionValues(optionSet, values);
    }

    public OptionSet getOptionSet() {
        return optionSet;
    }

    public OptionValues getOptionValues() {
        return values;
    }
}
