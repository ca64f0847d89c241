package org.magnos.particle;

// SKELETON
public class ExpirableList<T extends Expirable> {
	public int size;
	public T[] elements;
	public ExpirableList(int capacity, T[] type) { elements = java.util.Arrays.copyOf(type, capacity); }
	public void add(T t) { elements[size++] = t; }
	public void clear() { size = 0; }
	public void trim() { }
}
