/*
 * Kept at runtime so the method registry can find exported methods by reflection; one method may
 * answer to several names.
 */
package export;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Exports a public method to the web bridge under each of the given names (see MethodRegistry).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExportMethod {
    String[] value();
}
