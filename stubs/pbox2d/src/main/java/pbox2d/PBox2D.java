// Stand-in for the PBox2D helper: a JBox2D world joined to a sketch's screen. The world's origin
// is the window's centre, its y axis points up, and one world unit is SCALE pixels.
package pbox2d;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

import processing.core.PApplet;

public class PBox2D {
  static final float SCALE = 10;
  final PApplet parent;
  public World world;

  public PBox2D(PApplet parent) {
    this.parent = parent;
  }

  public void createWorld() {
    world = new World(new Vec2(0, -10));
  }

  public void step() {
    world.engine.step(1 / 60f, 8, 3);
  }

  public float scaleScreenToWorld(float length) {
    return length / SCALE;
  }

  public Vec2 screenToWorld(float x, float y) {
    return new Vec2((x - parent.width / 2f) / SCALE, (parent.height / 2f - y) / SCALE);
  }

  public Vec2 screenToWorld(Vec2 screen) {
    return screenToWorld(screen.x, screen.y);
  }

  public Vec2 worldToScreen(Vec2 world) {
    return new Vec2(parent.width / 2f + world.x * SCALE, parent.height / 2f - world.y * SCALE);
  }

  public Vec2 getScreenPos(Body body) {
    return worldToScreen(body.engine.getPosition());
  }

  public Body createBody(BodyDef def) {
    return world.createBody(def);
  }

  public void destroyBody(Body body) {
    world.engine.destroyBody(body.engine);
  }
}
