/*
 * Keeps a sliding window of the last n values added, dropping the oldest first, and reports the
 * largest under a given comparator.
 */
package com.alvivio.game.util;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;

/**
 * Remembers the last n values added.
 */
public class RunningAverage<T> {

	private final int n;
	private final Deque<T> values = new ArrayDeque<T>();
	
	public RunningAverage(int n, T[] type) {
		this.n = n;
	}
	
	public void add(T value) {
		values.addLast(value);
		// With n = 3, adding 1, 2, 3, 4 leaves 2, 3, 4.
		if (values.size() > n) {
			values.removeFirst();
		}
	}
	
	public T max(Comparator<T> comparator) {
		// Collections.max throws NoSuchElementException on an empty window, which is the case
		// before any add, and always when n is 0.
		return Collections.max(values, comparator);
	}
}
