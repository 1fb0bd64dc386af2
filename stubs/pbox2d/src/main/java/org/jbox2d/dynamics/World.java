// Stand-in for JBox2D 2.0's World, over the relocated engine's world.
package org.jbox2d.dynamics;

import org.jbox2d.common.Vec2;

public class World {
  public final shaded.org.jbox2d.dynamics.World engine;

  public World(Vec2 gravity) {
    engine = new shaded.org.jbox2d.dynamics.World(gravity);
  }

  /** A static body, until setMassFromShapes finds mass in its shapes. */
  public Body createBody(BodyDef def) {
    shaded.org.jbox2d.dynamics.BodyDef bd = new shaded.org.jbox2d.dynamics.BodyDef();
    bd.position.set(def.position);
    bd.bullet = def.isBullet;
    return new Body(engine.createBody(bd));
  }
}
