// Stand-in for JBox2D 2.0's CircleDef: a circle centred on its body.
package org.jbox2d.collision.shapes;

import shaded.org.jbox2d.collision.shapes.CircleShape;

public class CircleDef extends ShapeDef {
  public float radius;

  public shaded.org.jbox2d.collision.shapes.Shape toEngine() {
    if (!(radius > 0)) {
      return null;
    }
    CircleShape shape = new CircleShape();
    shape.m_radius = radius;
    return shape;
  }
}
