// Stand-in for Iris's OptionSet, MergedStringOption and StringOption: a pack's string options and allowed values.
package net.irisshaders.iris.shaderpack.option;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds string options only; Iris's OptionSet also keeps the pack's boolean options.
 */
public class OptionSet {
    private final Map<String, MergedStringOption> stringOptions = new LinkedHashMap<>();

    public OptionSet(Map<String, List<String>> definitions) {
        definitions.forEach((name, allowed) -> stringOptions.put(name, new MergedStringOption(new StringOption(name, allowed.get(0), List.copyOf(allowed)))));
    }

    public Map<String, MergedStringOption> getStringOptions() {
        return stringOptions;
    }

    public record MergedStringOption(StringOption option) {
        public StringOption getOption() {
            return option;
        }
    }

    public record StringOption(String name, String defaultValue, List<String> allowedValues) {
        public List<String> getAllowedValues() {
            return allowedValues;
        }
    }
}
