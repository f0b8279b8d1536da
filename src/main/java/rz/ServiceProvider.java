/*
 * A type annotation kept at run time, so the service types listed in its required value can be
 * read by reflection.
 */
package rz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as the implementation of the given service types; the class is listed under
 * META-INF/services so that the service registry finds it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?>[] value();
}
