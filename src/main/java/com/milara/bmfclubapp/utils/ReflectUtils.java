package com.milara.bmfclubapp.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * The value of a field declared by the object's class or a superclass, or null if there is none
     * or it can't be read.
     */
    public static Object getField(Object target, String name) {
        try {
            // A null target or a field the walk can't find also ends up in the catch, so both give
            // null.
            return field(target, name).get(target);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets such a field; false if there is none or it can't be written.
     */
    public static boolean setField(Object target, String name, Object value) {
        try {
            // A value of the wrong type, or null for a primitive field, throws here and turns into
            // false.
            field(target, name).set(target, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        // The nearest class wins, so a field redeclared in a subclass hides the superclass one of
        // the same name.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // This lets get and set reach private fields; without it they throw
                // IllegalAccessException.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
