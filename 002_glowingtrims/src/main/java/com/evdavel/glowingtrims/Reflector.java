/*
 * Looks up fields and methods by trying several candidate names, taking the first that resolves
 * and making it accessible. When none resolves, it throws IllegalStateException naming the
 * candidates. Fields and methods are both searched up the superclass chain. Methods must also
 * match on static-ness, argument count and runtime argument compatibility. Among overloads that
 * pass, the first one that getDeclaredMethods lists is used.
 */
package com.evdavel.glowingtrims;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class Reflector {
    private Reflector() {}
    /**
     * Loads the class without initializing it, and wraps a missing class in IllegalStateException.
     */
    public static Class<?> type(String name) { try { return Class.forName(name, false, Reflector.class.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(name, e); } }
    /**
     * A Class target means a static field, read with a null receiver. Each name is tried across
     * the whole hierarchy before the next name is tried.
     */
    public static Object field(Object target, String... names) {
        Class<?> c = target instanceof Class<?> cc ? cc : target.getClass();
        for (String n : names) for (Class<?> k = c; k != null; k = k.getSuperclass()) try {
            Field f = k.getDeclaredField(n); f.setAccessible(true); return f.get(target instanceof Class<?> ? null : target);
        } catch (ReflectiveOperationException ignored) {}
        throw new IllegalStateException("Missing field " + Arrays.toString(names) + " on " + c.getName());
    }
    /**
     * Any value that is not a Number comes back as -1.
     */
    public static int intField(Object target, String... names) { Object v = field(target, names); return v instanceof Number n ? n.intValue() : -1; }
    public static Object staticField(String type, String... names) { return field(type(type), names); }
    /**
     * Resolves against the target's runtime class. A failure inside the invoked method is rethrown
     * wrapped in IllegalStateException.
     */
    public static Object call(Object target, String[] names, Object... args) {
        Class<?> cls = target.getClass();
        for (String n : names) { Method m = find(cls, n, false, args); if (m != null) try { return m.invoke(target, args); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); } }
        throw new IllegalStateException("Missing method " + Arrays.toString(names) + " on " + cls.getName());
    }
    public static Object callStatic(String type, String[] names, Object... args) {
        Class<?> cls = type(type);
        for (String n : names) { Method m = find(cls, n, true, args); if (m != null) try { return m.invoke(null, args); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); } }
        throw new IllegalStateException("Missing static method " + Arrays.toString(names) + " on " + type);
    }
    /**
     * After the class chain, this recurses into the interfaces of the starting class, and through
     * them into their super-interfaces. It returns null when nothing matches.
     */
    private static Method find(Class<?> cls, String name, boolean wantStatic, Object[] args) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) for (Method m : c.getDeclaredMethods()) {
            if (!m.getName().equals(name) || Modifier.isStatic(m.getModifiers()) != wantStatic || m.getParameterCount() != args.length) continue;
            Class<?>[] ps = m.getParameterTypes(); boolean ok = true;
            for (int i = 0; i < ps.length && ok; i++) ok = compatible(ps[i], args[i]);
            if (ok) { m.setAccessible(true); return m; }
        }
        for (Class<?> i : cls.getInterfaces()) { Method m = find(i, name, wantStatic, args); if (m != null) return m; }
        return null;
    }
    /**
     * A null argument fits any reference parameter. A numeric primitive parameter accepts any
     * boxed Number, so an Integer passes a long parameter check.
     */
    private static boolean compatible(Class<?> t, Object v) {
        if (v == null) return !t.isPrimitive(); if (!t.isPrimitive()) return t.isInstance(v);
        return t == boolean.class && v instanceof Boolean || t == int.class && v instanceof Number || t == long.class && v instanceof Number
                || t == float.class && v instanceof Number || t == double.class && v instanceof Number || t == byte.class && v instanceof Number
                || t == short.class && v instanceof Number || t == char.class && v instanceof Character;
    }
}
