/*
 * Checks that the Java-facing get function in MatchGroupsKtKt finds a Kotlin regex match group by
 * its name.
 */
package regex;

import static org.junit.Assert.assertEquals;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import org.junit.Test;

public class MatchGroupsKtTest {

    @Test
    public void getReturnsNamedGroup() {
        MatchResult m = new Regex("(?<year>\\d{4})-(?<mon>\\d{2})").find("on 2024-05", 0);
        // "mon" is the second named group, so it captures the two digits after the dash.
        assertEquals("05", MatchGroupsKtKt.get(m.getGroups(), "mon").getValue());
    }
}
