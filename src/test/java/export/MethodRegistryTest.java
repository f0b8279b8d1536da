/*
 * Checks that MethodRegistry builds its name index lazily. findMethod gives null until
 * getMethodNames runs. After that, every name in an ExportMethod annotation maps to its method and
 * class, and unannotated methods stay absent.
 */
package export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;

public class MethodRegistryTest {

    public static class Module {
        @ExportMethod({"open", "show"})
        public void open() {}

        public void hidden() {}
    }

    @Test
    public void getMethodNamesIndexesExportedNamesForFindMethod() throws Exception {
        MethodRegistry registry = new MethodRegistry("mod", Collections.singleton(Module.class));
        // The index is filled by getMethodNames, so before that call even an exported name is not
        // found.
        assertNull(registry.findMethod("open"));
        JSONArray names = registry.getMethodNames();
        Set<String> set = new HashSet<>();
        for (int i = 0; i < names.length(); i++) {
            set.add(names.getString(i));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("open", "show")), set);
        assertEquals(Module.class.getMethod("open"), registry.findMethod("show"));
        assertEquals(Module.class, registry.findClass("open"));
        assertNull(registry.findMethod("hidden"));
    }
}
