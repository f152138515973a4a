package com.liferay.petra.reflect;

import java.lang.reflect.Field;

/**
 * Stand-in for petra.reflect's ReflectionUtil, which fails on Java 12 and later.
 */
public class ReflectionUtil {

	public static Field getDeclaredField(Class<?> clazz, String name)
		throws Exception {

		Field field = clazz.getDeclaredField(name);

		field.setAccessible(true);

		return field;
	}

}
