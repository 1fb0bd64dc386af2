// Stand-in for JBox2D 2.0's PolygonShape, read through the relocated engine's polygon.
package org.jbox2d.collision.shapes;

import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

import shaded.org.jbox2d.dynamics.Fixture;

public class PolygonShape extends Shape {

  public PolygonShape(Fixture fixture, Shape next) {
    super(fixture, next);
  }

  /** The corners where the body is now, in world coordinates. */
  public Vec2[] getVertices() {
    Vec2[] corners = new Vec2[getVertexCount()];
    for (int i = 0; i < corners.length; i++) {
      corners[i] = Transform.mul(fixture.getBody().getTransform(), polygon().m_vertices[i]);
    }
    return corners;
  }

  public int getVertexCount() {
    return polygon().m_count;
  }

  private shaded.org.jbox2d.collision.shapes.PolygonShape polygon() {
    return (shaded.org.jbox2d.collision.shapes.PolygonShape) fixture.getShape();
  }
}
