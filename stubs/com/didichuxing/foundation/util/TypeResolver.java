// Stands in for the foundation SDK's TypeResolver (com.didichuxing.foundation.util): the type
// argument that an object's class gives its generic interface or superclass, such as the T of a
// listener declared as PushMsgListener<T>; Object when the class gives none.
package com.didichuxing.foundation.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeResolver {

    private TypeResolver() {
    }

    public static Type resolveType(Object object) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
