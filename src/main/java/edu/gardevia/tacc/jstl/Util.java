package edu.gardevia.tacc.jstl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility functions meant to supplement the stock JSTL libraries. 
 *
 */
public class Util {
	
	/** Determine whether a collection contains an object. This isn't very efficient
	 * since it's just testing with equals instead of by reference. Note this also works
	 * for maps. Returns false for illegal arguments.
	 * @param collection The collection to search.
	 * @param instance The object to find.
	 * @return Whether the object was found.
	 */
	public static boolean contains(Object collection, Object instance) {
		// Filter bad arguments.
		if (collection == null || instance == null) return false;
		
		// Rely on upstream Collection or Map implementation.
		if (collection instanceof Collection) {
			return ((Collection<?>) collection).contains(instance);
		}
		else if (collection instanceof Map) {
			// For a map only keys are tested, never values.
			return ((Map<?,?>) collection).containsKey(instance);
		}
		
		// Arrays and any other type fall through to false, so a String[] is never searched.
		return false;
	}
	
	/** Catenate a bunch of strings together with a token.
	 * @param list A list of strings.
	 * @param connector The token to use to join them.
	 * @return The consolidated string, or null if the list was null or invalid.
	 */
	public static String catenate(Object list, String connector) {
		if (list == null) return null;
		StringBuilder sb = new StringBuilder();
		if (list instanceof Collection<?>) {
			Collection<?> col = (Collection<?>) list;
			Iterator<?> it = col.iterator();
			while (it.hasNext()) {
				// Elements are assumed non-null; a null element throws NullPointerException here.
				sb.append(it.next().toString());
				// The connector goes only between elements, so ["a","b","c"] with "," gives
				// "a,b,c" and an empty collection gives "".
				if (it.hasNext()) sb.append(connector);
			}
		}
		else if (list instanceof String[]) {
			String[] arr = (String[]) list;
			int i = 0;
			while (i < arr.length) {
				// Array entries are appended as-is, so a null entry becomes "null" instead of
				// throwing.
				sb.append(arr[i++]);
				if (i < arr.length) sb.append(connector);
			}
		}
		else return null;
		
		return sb.toString();
	}
}
