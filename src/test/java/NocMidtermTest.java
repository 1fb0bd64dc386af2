/*
 * Drives the noc_midterm sketch end to end, one job per test. Each test launches the sketch as a
 * real window, waits for it to draw a few frames, then stops its loop so the test decides when
 * frames happen. Clicks on buttons and the palette go through hold, which sets the mouse fields
 * and forces one frame. Canvas gestures go through drag, which calls the mouse handlers directly,
 * and steps advances the physics without drawing. Tests then check the buttons, current tool,
 * colour picker, things list and body positions.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;

// one test a job of the sketch, started as main starts it and driven as the user does
public class NocMidtermTest {

  noc_midterm s;

  @Before
  public void start() throws Exception {
    s = new noc_midterm();
    PApplet.runSketch(new String[] {"noc_midterm"}, s);
    // runSketch returns before the animation thread has drawn anything, so waiting for three
    // frames ensures setup has finished.
    while (s.frameCount < 3) {
      Thread.sleep(10);
    }
    // With looping stopped, draw no longer races the mouse fields the tests set; the pause lets
    // the frame already in flight finish.
    s.noLoop();
    Thread.sleep(200);
  }

  @After
  public void stop() {
    s.dispose();
    s.frame.dispose();
  }

  // one frame, for what draw() polls while the mouse is held
  void hold(int x, int y) throws Exception {
    s.mouseX = x;
    s.mouseY = y;
    s.mousePressed = true;
    int f = s.frameCount;
    // redraw asks for exactly one frame; the loop waits until it starts, and the sleep lets it
    // finish before the press is cleared.
    s.redraw();
    while (s.frameCount == f) {
      Thread.sleep(5);
    }
    Thread.sleep(50);
    s.mousePressed = false;
  }

  // press, drag through the points, release at the last
  void drag(int... xy) {
    s.mouseX = xy[0];
    s.mouseY = xy[1];
    s.mousePressed();
    // The mouse is left at the last pair, which is where mouseReleased reads the release point.
    for (int i = 2; i < xy.length; i += 2) {
      s.mouseX = xy[i];
      s.mouseY = xy[i + 1];
      s.mouseDragged();
    }
    s.mouseReleased();
  }

  void steps(int n) {
    for (int i = 0; i < n; i++) {
      // Each step advances the world by a fixed time and draws nothing.
      s.box2d.step();
    }
  }

  noc_midterm.Button button(int i) {
    return (noc_midterm.Button) s.buttons.get(i);
  }

  Object last() {
    return s.things.get(s.things.size() - 1);
  }

  @Test
  public void startsWithTheRectangleButtonActive() {
    assertTrue(button(0).active);
    assertFalse(button(1).active || button(2).active);
    assertSame(button(0).tool, s.currentTool);
    assertTrue(s.currentTool instanceof noc_midterm.RectangleTool);
  }

  @Test
  public void holdingAButtonMakesItTheOnlyActiveOne() throws Exception {
    for (int i = 1; i < 3; i++) {
      hold(50, 50 + 100 * i);
      for (int j = 0; j < 3; j++) {
        assertEquals(i == j, button(j).active);
      }
      assertSame(button(i).tool, s.currentTool);
    }
  }

  @Test
  public void holdingThePalettePicksHueByColumnAndBrightnessByRow() throws Exception {
    int[][] points = {{25, 450}, {75, 350}};
    for (int[] p : points) {
      hold(p[0], p[1]);
      int c = s.colorPicker.currentColor;
      // Worked values: (25, 450) should give hue about 63.75 and brightness about 191.25, within
      // 2.
      assertEquals(p[0] * 2.55f, s.hue(c), 2);
      assertEquals((p[1] - 300) * 1.275f, s.brightness(c), 2);
    }
    drag(300, 200, 350, 250);
    assertEquals(s.colorPicker.currentColor, ((noc_midterm.Rectangle) last()).drawColor);
  }

  @Test
  public void aDraggedRectangleFallsOntoTheFloor() {
    // A press and release at one point adds no rectangle.
    drag(400, 400);
    assertEquals(0, s.things.size());
    drag(300, 260, 280, 230, 250, 200);
    noc_midterm.Rectangle r = (noc_midterm.Rectangle) last();
    // Dragging from (300, 260) to (250, 200) keeps the smaller x and y as the corner and takes the
    // differences, 50 by 60, as the size.
    assertEquals(250, r.x, 0);
    assertEquals(200, r.y, 0);
    assertEquals(50, r.w, 0);
    assertEquals(60, r.h, 0);
    steps(1200);
    Vec2 pos = s.box2d.getScreenPos(r.body);
    // At rest, centre x is 250 + 50 / 2 = 275, and the bottom edge, centre plus half the height,
    // lies on the floor at 668.
    assertEquals(275, pos.x, 1);
    assertEquals(668, pos.y + r.h / 2, 1);
  }

  @Test
  public void circlesFallOntoTheFloorAndOntoEachOther() throws Exception {
    hold(50, 150);
    drag(600, 300);
    assertEquals(0, s.things.size());
    drag(500, 300, 520, 330, 530, 320);
    noc_midterm.Circle c = (noc_midterm.Circle) last();
    assertEquals(500, c.x, 0);
    assertEquals(300, c.y, 0);
    assertEquals(30, c.r, 0);
    steps(600);
    Vec2 low = s.box2d.getScreenPos(c.body);
    // The circle's lowest point, its centre plus its radius of 30, lies on the floor.
    assertEquals(668, low.y + c.r, 1);
    drag(500, 200, 530, 200);
    steps(600);
    Vec2 high = s.box2d.getScreenPos(((noc_midterm.Circle) last()).body);
    // The second circle also has radius 30 and lands on the first, so its centre is two radii, 60
    // pixels, higher.
    assertEquals(low.y - 60, high.y, 1);
  }

  @Test
  public void aPencilStrokeBecomesALineThatFalls() throws Exception {
    hold(50, 250);
    noc_midterm.PencilTool pencil = (noc_midterm.PencilTool) s.currentTool;
    drag(400, 200, 420, 205, 440, 200, 460, 210);
    ArrayList stroke = pencil.mousePoints;
    noc_midterm.Line line = (noc_midterm.Line) last();
    PolygonShape shape = (PolygonShape) line.body.getShapeList();
    int shapes = 0;
    for (PolygonShape p = shape; p != null; p = (PolygonShape) p.getNext()) {
      shapes++;
    }
    // Four stroke points make three segments, each one polygon on the line's body.
    assertEquals(3, shapes);
    s.mousePressed();
    // A new press starts a fresh point list holding only the press point; the old list is not
    // cleared in place.
    assertNotSame(stroke, pencil.mousePoints);
    assertEquals(1, pencil.mousePoints.size());
    steps(60);
    hold(50, 250);
    // The line's body starts at the window's centre, so its screen y minus half the height is how
    // far it has fallen.
    float fall = s.box2d.getScreenPos(line.body).y - s.height / 2;
    assertTrue(fall > 20);
    assertTrue(s.brightness(s.get(430, (int) (203 + fall))) < 50);
    assertTrue(s.brightness(s.get(430, 203)) > 200);
  }

  @Test
  public void offStagePressesAndReleasesAddNothing() throws Exception {
    s.mouseX = 300;
    s.mouseY = 300;
    s.mousePressed();
    s.mouseX = 50;
    s.mouseY = 700;
    s.mouseReleased();
    assertFalse(s.currentTool.drawing);
    s.mousePressed();
    assertFalse(s.currentTool.drawing);
    s.mouseX = 400;
    s.mouseY = 400;
    s.mouseReleased();
    s.mousePressed();
    hold(50, 150);
    s.mouseReleased();
    hold(50, 50);
    s.mouseX = 300;
    s.mouseY = 300;
    s.mouseReleased();
    // Whether a press or release lands on the button strip or on the canvas, no combination here
    // may add a thing.
    assertEquals(0, s.things.size());
  }
}
