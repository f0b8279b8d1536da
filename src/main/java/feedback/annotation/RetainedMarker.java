/*
 * Marker annotation for types; CLASS retention keeps it in class files but out of runtime
 * reflection.
 */
package feedback.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RetainedMarker {
}
