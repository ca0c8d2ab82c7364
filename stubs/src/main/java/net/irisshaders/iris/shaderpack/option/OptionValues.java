// Stand-in for Iris's MutableOptionValues: the values changed from the pack's defaults.
package net.irisshaders.iris.shaderpack.option;

import java.util.HashMap;
import java.util.Map;

public class OptionValues {
    private final OptionSet optionSet;
    private final Map<String, String> values;

    public OptionValues(OptionSet optionSet, Map<String, String> values) {
        this.optionSet = optionSet;
        this.values = new HashMap<>(values);
    }

    public String getStringValueOrDefault(String name) {
        if (values.containsKey(name)) return values.get(name);
        OptionSet.MergedStringOption option = optionSet.getStringOptions().get(name);
        return option == null ? null : option.getOption().defaultValue();
    }

    public void addAll(Map<String, String> changes) {
        // Keeps undeclared keys too; Iris stores values only for options the pack declares.
        values.putAll(changes);
    }

    public Map<String, String> getValues() {
        return values;
    }
}
