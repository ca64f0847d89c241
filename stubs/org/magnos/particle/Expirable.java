package org.magnos.particle;

// SKELETON
public interface Expirable {
	boolean isExpired();
}
