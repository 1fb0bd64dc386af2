// Stand-in for JBox2D 2.0's PolygonShape, read through the relocated engine's polygon.
package org.jbox2d.collision.shapes;

import org.jbox2d.common.Vec2;

import shaded.org.jbox2d.dynamics.Fixture;

public class PolygonShape extends Shape {

  public PolygonShape(Fixture fixture, Shape next) {
    super(fixture, next);
  }

  /** The corners in the body's frame; the first getVertexCount() of them are in use. */
  public Vec2[] getVertices() {
    return polygon().m_vertices;
  }

  public int getVertexCount() {
    return polygon().m_count;
  }

  private shaded.org.jbox2d.collision.shapes.PolygonShape polygon() {
    return (shaded.org.jbox2d.collision.shapes.PolygonShape) fixture.getShape();
  }
}
