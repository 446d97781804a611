/*
 * Final subclass of eq1 that passes both strings directly to eq1's constructor.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public final class StringPair extends eq1 {
    public StringPair(@RecentlyNonNull String str, @RecentlyNonNull String str2) {
        super(str, str2);
    }
}
