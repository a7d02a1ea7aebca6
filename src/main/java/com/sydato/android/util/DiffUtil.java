/*
 * Both methods walk the same list of a class's own non-static fields, which fields makes
 * accessible. diff copies every field that differs into a new instance. isEmpty tells whether such
 * an instance carries any change.
 */
package com.sydato.android.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

/**
 * Field-by-field difference of two objects of one class, for partial updates: the difference holds
 * the changed values of the edited copy and leaves every other field at its default, which a PATCH
 * body then leaves out.
 */
public final class DiffUtil {

    private DiffUtil() {
    }

    public static <T> T diff(Class<T> type, T original, T edited) {
        try {
            // The class needs a no-argument constructor, and any reflection failure comes out as
            // IllegalStateException; fields inherited from a superclass are not compared.
            T result = type.getDeclaredConstructor().newInstance();
            for (Field field : fields(type)) {
                Object value = field.get(edited);
                // Objects.equals treats two nulls as equal. A field cleared to null in the edited
                // copy sets null, which matches the default and so reads as no change.
                if (!Objects.equals(field.get(original), value)) {
                    field.set(result, value);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether every field is at its default (null, zero or false), as in a difference of equal objects.
     */
    public static boolean isEmpty(Object object) {
        try {
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                // A primitive false or a primitive zero, such as 0 or 0.0, counts as default, and
                // so does a char of zero, boxed or not; any other boxed field counts as default
                // only when null.
                boolean isDefault = value == null || (field.getType().isPrimitive() && Boolean.FALSE.equals(value))
                        || (field.getType().isPrimitive() && value instanceof Number && ((Number) value).doubleValue() == 0)
                        || (value instanceof Character && (Character) value == 0);
                if (!isDefault) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.util.List<Field> fields(Class<?> type) {
        java.util.List<Field> fields = new java.util.ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
