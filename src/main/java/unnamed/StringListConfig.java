/*
 * Built from a List of strings; the class is final, so it cannot be subclassed.
 */
package unnamed;

import java.util.List;

public final class StringListConfig {

    public StringListConfig(List<String> list) {
    }
}
