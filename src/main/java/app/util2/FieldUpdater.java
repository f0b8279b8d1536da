/*
 * Sets a named field on an object by reflection, private ones included, wrapping any failure in a
 * RuntimeException that names the field.
 */
package app.util2;

import java.lang.reflect.Field;

public class FieldUpdater {
    public static void setField(String filedName, Object object, Object value) {
        try {
            Class<?> clazz = object.getClass();
            // getDeclaredField sees only fields declared on the runtime class itself, so an
            // inherited field throws NoSuchFieldException, which is then wrapped below.
            Field field = clazz.getDeclaredField(filedName);
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            throw new RuntimeException("updateFiled failed: filedName = " + filedName, e);
        }
    }
}
