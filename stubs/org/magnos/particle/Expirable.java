// Stand-in for the org.magnos.particle library, written from the game's calls.
package org.magnos.particle;

/**
 * Something that ends: ExpirableList.trim drops it once expired.
 */
public interface Expirable {
	boolean isExpired();
}
