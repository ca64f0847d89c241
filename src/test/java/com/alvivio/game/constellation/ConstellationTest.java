/*
 * Checks ConstellationStar's conversion between apparent magnitude and size, and its list of
 * links.
 */
package com.alvivio.game.constellation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class ConstellationTest {

	@Test
	void magnitudeAndSizeAreInverses() {
		ConstellationStar star = new ConstellationStar("a", new Vector2(), 1f);
		// All three pairs fit size = 2 - magnitude / 3: size 1 gives magnitude 3, magnitude 0
		// gives size 2, and magnitude 6 gives size 0.
		assertEquals(3f, star.getApparentMagnitude(), 1e-6);
		star.setApparentMagnitude(0f);
		assertEquals(2f, star.getSize(), 1e-6);
		star.setApparentMagnitude(6f);
		assertEquals(0f, star.getSize(), 1e-6);
	}

	@Test
	void linksAreOneWayKeepRepeatsAndAreRemovedByIdentity() {
		ConstellationStar a = new ConstellationStar(), b = new ConstellationStar(), c = new ConstellationStar();
		a.addLink(b);
		a.addLink(c);
		a.addLink(b);
		assertEquals(Arrays.asList(b, c, b), a.getLinks());
		assertEquals(Collections.emptyList(), b.getLinks());
		// Removing b drops both of its entries, leaving only c.
		a.removeLinks(Collections.singletonList(b));
		assertEquals(Collections.singletonList(c), a.getLinks());
		Constellation constellation = new Constellation("c", null);
		assertEquals(0, constellation.size());
	}
}
