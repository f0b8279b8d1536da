// Stands in for the foundation SDK's TypeResolver (com.didichuxing.foundation.util): finds the
// type argument that an object's class gives to its generic interface or superclass.
package com.didichuxing.foundation.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeResolver {

    /**
     * The first type argument of the first parameterized interface (or superclass) of the
     * object's class or its ancestors; Object when none gives one.
     */
    public static Type resolveType(Object object) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
