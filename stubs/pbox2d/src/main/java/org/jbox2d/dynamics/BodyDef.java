// Stand-in for JBox2D 2.0's BodyDef; World turns it into the relocated engine's.
package org.jbox2d.dynamics;

import org.jbox2d.common.Vec2;

public class BodyDef {
  public Vec2 position = new Vec2();
  /** Asks for continuous collision. */
  public boolean isBullet;
}
