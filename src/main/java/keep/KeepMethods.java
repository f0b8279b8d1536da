/*
 * Its modifier and name-pattern values are kept in class files and are not visible through runtime
 * reflection.
 */
package keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the methods of a class that shrinking must keep: those with the given modifiers whose
 * names match methodReg.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepMethods {
    int methodModifiers();

    String methodReg();
}
