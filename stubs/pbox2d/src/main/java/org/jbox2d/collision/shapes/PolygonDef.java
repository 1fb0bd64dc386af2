// Stand-in for JBox2D 2.0's PolygonDef: corners in the body's frame, counter-clockwise.
package org.jbox2d.collision.shapes;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.common.Settings;
import org.jbox2d.common.Vec2;

public class PolygonDef extends ShapeDef {
  public List<Vec2> vertices = new ArrayList<Vec2>();

  public void setAsBox(float hx, float hy) {
    vertices.clear();
    vertices.add(new Vec2(-hx, -hy));
    vertices.add(new Vec2(hx, -hy));
    vertices.add(new Vec2(hx, hy));
    vertices.add(new Vec2(-hx, hy));
  }

  public shaded.org.jbox2d.collision.shapes.Shape toEngine() {
    float area = 0;
    for (int i = 0; i < vertices.size(); i++) {
      Vec2 a = vertices.get(i), b = vertices.get((i + 1) % vertices.size());
      area += Vec2.cross(a, b) / 2;
    }
    if (!(Math.abs(area) > Settings.EPSILON)) {
      return null;
    }
    shaded.org.jbox2d.collision.shapes.PolygonShape shape = new shaded.org.jbox2d.collision.shapes.PolygonShape();
    shape.set(vertices.toArray(new Vec2[0]), vertices.size());
    return shape;
  }
}
