// Stand-in for JBox2D 2.0's Body, over the relocated engine's body.
package org.jbox2d.dynamics;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.collision.shapes.ShapeDef;
import org.jbox2d.common.Vec2;

import shaded.org.jbox2d.dynamics.BodyType;
import shaded.org.jbox2d.dynamics.Fixture;
import shaded.org.jbox2d.dynamics.FixtureDef;

public class Body {
  public final shaded.org.jbox2d.dynamics.Body engine;
  Shape shapes;

  Body(shaded.org.jbox2d.dynamics.Body engine) {
    this.engine = engine;
  }

  /** Adds the shape at the head of the list; a shape with no area is left out and gives null. */
  public Shape createShape(ShapeDef def) {
    FixtureDef fd = new FixtureDef();
    fd.shape = def.toEngine();
    if (fd.shape == null) {
      return null;
    }
    fd.density = def.density;
    fd.friction = def.friction;
    fd.restitution = def.restitution;
    Fixture fixture = engine.createFixture(fd);
    boolean polygon = fd.shape instanceof shaded.org.jbox2d.collision.shapes.PolygonShape;
    shapes = polygon ? new PolygonShape(fixture, shapes) : new Shape(fixture, shapes);
    return shapes;
  }

  /** Makes the body move once one of its shapes has mass; without any it stays static. */
  public void setMassFromShapes() {
    for (Fixture f = engine.getFixtureList(); f != null; f = f.getNext()) {
      if (f.getDensity() > 0) {
        engine.setType(BodyType.DYNAMIC);
        engine.resetMassData();
        return;
      }
    }
  }

  /** Where a point given in the body's frame is now, in world coordinates. */
  public Vec2 getWorldLocation(Vec2 localPoint) {
    return engine.getWorldPoint(localPoint);
  }

  public float getAngle() {
    return engine.getAngle();
  }

  public Shape getShapeList() {
    return shapes;
  }
}
