/*
 * Looks up classes, fields and methods by name at runtime and makes each found member accessible.
 * Fields and methods are searched from the runtime class up through its superclasses. Methods are
 * chosen by name, static-ness, arity and argument runtime types, with boxed primitives allowed to
 * widen. Checked reflection failures, including exceptions thrown by the invoked method itself,
 * are rethrown as IllegalStateException, so callers only need to catch RuntimeException.
 */
package com.evdavel.glowingtrims.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class Reflector {
    private Reflector() {
    }

    public static Class<?> type(String name) {
        try {
            // Passing false loads the class without initializing it. Initialization happens later,
            // when a static field read or static call needs it.
            return Class.forName(name, false, Reflector.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Missing runtime class " + name, e);
        }
    }

    public static Object getField(Object target, String name) {
        try {
            // A Class target means static access: the field is looked up on that class and read
            // with a null receiver.
            Field field = findField(target instanceof Class<?> ? (Class<?>) target
                    : target.getClass(), name);
            return field.get(target instanceof Class<?> ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(
                    "Cannot read field " + name + " from " + target, e);
        }
    }

    public static Object getStaticField(String owner, String name) {
        return getField(type(owner), name);
    }

    public static int getIntField(Object target, String name) {
        Object value = getField(target, name);
        // Null or non-numeric values read as 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public static void setField(Object target, String name, Object value) {
        try {
            // Unlike getField, this uses the runtime class only, so a Class target is not treated
            // as static access.
            Field field = findField(target.getClass(), name);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(
                    "Cannot write field " + name + " on " + target, e);
        }
    }

    public static Object invoke(Object target, String name, Object... args) {
        try {
            // A null target throws NullPointerException here, which is not caught and is not
            // wrapped.
            Method method = findMethod(target.getClass(), name, false, args);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(
                    "Cannot invoke " + name + " on " + target + " with " + Arrays.toString(args),
                    e);
        }
    }

    public static Object invokeStatic(String owner, String name, Object... args) {
        try {
            Class<?> cls = type(owner);
            Method method = findMethod(cls, name, true, args);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(
                    "Cannot invoke static " + owner + "." + name, e);
        }
    }

    private static Field findField(Class<?> cls, String name)
            throws NoSuchFieldException {
        // The first declaring class found wins, so a subclass field hides a same-named superclass
        // field.
        Class<?> current = cls;
        while (current != null) {
            try {
                Field field = current.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchFieldException(cls.getName() + "." + name);
    }

    private static Method findMethod(Class<?> cls, String name,
            boolean requireStatic, Object[] args) throws NoSuchMethodException {
        Class<?> current = cls;
        while (current != null) {
            // getDeclaredMethods has no defined order, so when several overloads fit, which one is
            // chosen is not fixed.
            for (Method method : current.getDeclaredMethods()) {
                if (matches(method, name, requireStatic, args)) {
                    method.setAccessible(true);
                    return method;
                }
            }
            current = current.getSuperclass();
        }
        // Public methods also cover those inherited from interfaces.
        for (Method method : cls.getMethods()) {
            if (matches(method, name, requireStatic, args)) {
                method.setAccessible(true);
                return method;
            }
        }
        // The message gives the arity only, not the argument types.
        throw new NoSuchMethodException(
                cls.getName() + "." + name + "/" + args.length);
    }

    private static boolean matches(Method method, String name,
            boolean requireStatic, Object[] args) {
        // Static-ness must match exactly: invoke never picks a static method, and invokeStatic
        // never picks an instance method.
        if (!method.getName().equals(name)
                || Modifier.isStatic(method.getModifiers()) != requireStatic) {
            return false;
        }
        Class<?>[] parameters = method.getParameterTypes();
        if (parameters.length != args.length) {
            return false;
        }
        for (int i = 0; i < parameters.length; i++) {
            if (!isCompatible(parameters[i], args[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean isCompatible(Class<?> parameter, Object argument) {
        if (argument == null) {
            // Null fits any reference parameter but no primitive one.
            return !parameter.isPrimitive();
        }
        if (!parameter.isPrimitive()) {
            return parameter.isInstance(argument);
        }
        if (parameter == boolean.class) {
            return argument instanceof Boolean;
        }
        if (parameter == char.class) {
            return argument instanceof Character;
        }
        if (parameter == byte.class) {
            return argument instanceof Byte;
        }
        if (parameter == short.class) {
            // Boxed arguments fit a primitive parameter only through listed widenings. For
            // example, an Integer fits int, long, float and double but not short, and a Character
            // fits only char.
            return argument instanceof Short || argument instanceof Byte;
        }
        if (parameter == int.class) {
            return argument instanceof Integer || argument instanceof Short
                    || argument instanceof Byte;
        }
        if (parameter == long.class) {
            return argument instanceof Long || argument instanceof Integer
                    || argument instanceof Short || argument instanceof Byte;
        }
        if (parameter == float.class) {
            return argument instanceof Float || argument instanceof Integer
                    || argument instanceof Short || argument instanceof Byte;
        }
        if (parameter == double.class) {
            // Any Number subclass is accepted for a double parameter.
            return argument instanceof Number;
        }
        return false;
    }
}
