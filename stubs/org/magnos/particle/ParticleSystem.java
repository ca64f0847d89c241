package org.magnos.particle;

import com.badlogic.gdx.graphics.g2d.Batch;

// SKELETON
public class ParticleSystem implements Expirable {
	public void update(float dt) { }
	public void render(Batch batch) { }
	public void stop(boolean now) { }
	public boolean isExpired() { return true; }
}
