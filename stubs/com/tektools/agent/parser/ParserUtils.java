// Stand-in for the agent framework's parser helpers: text to boolean/int, and setting a bean
// property from text (or from an average) through its setter.
package com.tektools.agent.parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ParserUtils {

	/**
	 * True only for "true" (any case, surrounding blanks ignored); null gives false.
	 */
	public static boolean to_boolean(String s) {
		return s != null && "true".equalsIgnoreCase(s.trim());
	}

	/**
	 * The int value of s, or -1 for null or text that is not an int.
	 */
	public static int to_int(String s) {
		if (s == null) {
			return -1;
		}
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Calls set + Name(value) on bean, converting the text to the setter's type (String,
	 * Integer/int, Long/long, Float/float, Double/double, Boolean/boolean). Returns false when the
	 * bean has no such setter. Throws IllegalArgumentException when the text does not fit the
	 * setter or the setter fails.
	 */
	public static boolean setProperty(Object bean, String name, String value) {
		return set(bean, name, type -> convert(value, type), "value '" + value + "'");
	}

	/**
	 * Like setProperty, for a number (an average): rounded for Integer and Long setters.
	 */
	public static boolean setNumber(Object bean, String name, double value) {
		return set(bean, name, type -> convertNumber(value, type), "number " + value);
	}

	/**
	 * Calls the first setter of the name whose type the converter answers for; false when there
	 * is no setter of that name.
	 */
	private static boolean set(Object bean, String name, Function<Class, Object> converter, String what) {
		Method[] setters = findSetters(bean, name);
		if (setters.length == 0) {
			return false;
		}
		for (int i = 0; i < setters.length; i++) {
			Object converted = converter.apply(setters[i].getParameterTypes()[0]);
			if (converted != null) {
				invoke(bean, setters[i], converted);
				return true;
			}
		}
		throw new IllegalArgumentException(what + " does not fit set" + capitalize(name));
	}

	private static Method[] findSetters(Object bean, String name) {
		String setterName = "set" + capitalize(name);
		List<Method> found = new ArrayList<Method>();
		Method[] methods = bean.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(setterName) && methods[i].getParameterTypes().length == 1) {
				found.add(methods[i]);
			}
		}
		return found.toArray(new Method[found.size()]);
	}

	private static void invoke(Object bean, Method setter, Object value) {
		try {
			setter.invoke(bean, value);
		} catch (InvocationTargetException e) {
			throw new IllegalArgumentException(setter.getName() + " failed: " + e.getCause(), e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(setter.getName() + " not accessible", e);
		}
	}

	private static String capitalize(String name) {
		return (name == null || name.length() == 0) ? String.valueOf(name) : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * The text as the given type, or null when it does not parse.
	 */
	private static Object convert(String value, Class type) {
		if (value == null) {
			return null;
		}
		if (type == String.class) {
			return value;
		}
		String v = value.trim();
		try {
			if (type == Integer.class || type == int.class) {
				return Integer.valueOf(v);
			}
			if (type == Long.class || type == long.class) {
				return Long.valueOf(v);
			}
			if (type == Float.class || type == float.class) {
				return Float.valueOf(v);
			}
			if (type == Double.class || type == double.class) {
				return Double.valueOf(v);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		if (type == Boolean.class || type == boolean.class) {
			if ("true".equalsIgnoreCase(v)) {
				return Boolean.TRUE;
			}
			if ("false".equalsIgnoreCase(v)) {
				return Boolean.FALSE;
			}
		}
		return null;
	}

	private static Object convertNumber(double value, Class type) {
		if (type == Integer.class || type == int.class) {
			return Integer.valueOf((int) Math.round(value));
		}
		if (type == Long.class || type == long.class) {
			return Long.valueOf(Math.round(value));
		}
		if (type == Float.class || type == float.class) {
			return Float.valueOf((float) value);
		}
		if (type == Double.class || type == double.class) {
			return Double.valueOf(value);
		}
		if (type == String.class) {
			return (value == Math.rint(value) && Math.abs(value) < 1e15) ? String.valueOf((long) value) : String.valueOf(value);
		}
		return null;
	}
}
