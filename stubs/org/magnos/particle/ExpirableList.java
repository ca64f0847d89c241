// Stand-in for the org.magnos.particle library, written from the game's calls.
package org.magnos.particle;

import java.util.Arrays;

/**
 * A fixed-capacity list of expirables, read through its public size and elements.
 */
public class ExpirableList<T extends Expirable> {
	public int size;
	public T[] elements;

	public ExpirableList(int capacity, T[] type) {
		elements = Arrays.copyOf(type, capacity);
	}

	public void add(T t) {
		elements[size++] = t;
	}

	public void clear() {
		size = 0;
	}

	/**
	 * Drops the expired entries, keeping the others in order.
	 */
	public void trim() {
		int n = 0;
		for (int i = 0; i < size; i++) {
			if (!elements[i].isExpired()) {
				elements[n++] = elements[i];
			}
		}
		size = n;
	}
}
