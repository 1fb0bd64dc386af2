// Stand-in for JBox2D 2.0's ShapeDef: the settings that PolygonDef and CircleDef share, handed to
// the relocated 2.2.1 engine as a fixture.
package org.jbox2d.collision.shapes;

public abstract class ShapeDef {
  public float density, friction, restitution;

  /** The engine's shape for this def, or null when it has no area: the engine can't take one. */
  public abstract shaded.org.jbox2d.collision.shapes.Shape toEngine();
}
