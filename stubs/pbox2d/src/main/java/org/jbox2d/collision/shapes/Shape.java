// Stand-in for JBox2D 2.0's Shape: one of a body's shapes, held by the relocated engine as a
// fixture; the shapes of a body form a list.
package org.jbox2d.collision.shapes;

import shaded.org.jbox2d.dynamics.Fixture;

public class Shape {
  public final Fixture fixture;
  final Shape next;

  public Shape(Fixture fixture, Shape next) {
    this.fixture = fixture;
    this.next = next;
  }

  public Shape getNext() {
    return next;
  }
}
