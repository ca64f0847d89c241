package org.magnos.particle;

// SKELETON
public class Particle {
}
