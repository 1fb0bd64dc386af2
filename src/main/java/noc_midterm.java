import java.util.ArrayList;

import org.jbox2d.collision.shapes.CircleDef;
import org.jbox2d.collision.shapes.PolygonDef;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;

import pbox2d.PBox2D;

import processing.core.PApplet;
import processing.core.PImage;

public class noc_midterm extends PApplet{

  PBox2D box2d; //world
  ArrayList boundaries;

  ArrayList buttons; //for the toolbar
  ArrayList things; //list of objects we want displayed

  ColorPicker colorPicker;

  Tool currentTool;

  static public void main(String args[]){
    PApplet.main(new String[] {"--bgcolor=#FFFFFF","noc_midterm"});
  }

  public void setup(){
    size(1024, 768);
    smooth();

    // box2d
    box2d = new PBox2D(this);
    // Call function to create box2d physics world
    box2d.createWorld();

    // Setup boundaries
    boundaries = new ArrayList();
    boundaries.add(new Boundary(100, 0, width-100, 10)); //top
    boundaries.add(new Boundary(100, height-100, width-100, 10)); //bottom
    boundaries.add(new Boundary(100, 10, 10, height-110)); //left
    boundaries.add(new Boundary(width-10, 10, 10, height-110)); //right



    //tools
    Tool rect = new RectangleTool();
    Tool circle = new CircleTool();
    Tool pencil = new PencilTool();

    //buttons
    buttons = new ArrayList();

    Button b1 = new Button(0,0,100,100, loadImage("rect-icon.png"), rect);
    buttons.add(b1);
    Button b2 = new Button(0,100,100,100, loadImage("circle-icon.png"), circle);
    buttons.add(b2);
    Button b3 = new Button(0,200,100,100, loadImage("pencil-icon.png"), pencil);
    buttons.add(b3);
    ((Button)buttons.get(0)).activate();

    colorPicker = new ColorPicker(0, 300, 100, 200);

    things = new ArrayList();
  }

  public void draw() {
    background(255);

    // We must always step through time!
    box2d.step();

    // Display all the boundaries
    for (int i = 0; i < boundaries.size(); i++) {
      Boundary wall = (Boundary) boundaries.get(i);
      wall.display();
    }

    //display all the buttons
    for (int i=0; i< buttons.size(); i++){
      Button b = (Button) buttons.get(i);
      b.display();
    }

    colorPicker.display();

    //display all the things
    for (int i=0; i< things.size(); i++){
      Thing thing = (Thing) things.get(i);
      thing.display();
    }

    // Drawn last so the preview stays on top of everything else.
    currentTool.display();
  }

  public void mousePressed(){
    //mouse clicks off stage are ignored
    if(mouseX > 110 && mouseX < width && mouseY > 10 && mouseY < 668){
      println("down on stage");
      currentTool.onStart();
    }
  }

  public void mouseDragged(){
    if(currentTool.drawing){
      currentTool.onDrag();
    }
  }

  public void mouseReleased(){
    //let tool know if mouse released over stage, when a press there started a drawing
    if(currentTool.drawing && mouseX > 110 && mouseX < width && mouseY > 10 && mouseY < 668){
      println("up on stage");
      currentTool.onFinish();
    }
    //otherwise cancel the current tool's action
    else{
      currentTool.onCancel();
    }
  }

  // A rectangular boundary
  class Boundary {
    // A boundary is a simple rectangle with x,y,width,height
    float x,y,w,h;
    Body b;

    Boundary(float x_,float y_, float w_, float h_) {
      x = x_;
      y = y_;
      w = w_;
      h = h_;

      // Define the polygon
      PolygonDef sd = new PolygonDef();
      // Figure out the box2d coordinates
      float box2dW = box2d.scaleScreenToWorld(w);
      float box2dH = box2d.scaleScreenToWorld(h);
      // We're just a box
      sd.setAsBox(box2dW/2, box2dH/2);
      // Create the body
      Vec2 center = new Vec2(x + w/2, y + h/2);
      sd.density = 0;
      sd.friction = 0.3f;

      // Create the body
      BodyDef bd = new BodyDef();
      // Position in the box2d world
      bd.position.set(box2d.screenToWorld(center));
      b = box2d.createBody(bd);

      // Attach the shape to the body
      b.createShape(sd);

    }

    // Draw the boundary, if it were at an angle we'd have to do something fancier
    public void display() {
      fill(0);
      stroke(0);
      rect(x,y,w,h);
    }
  }


  //class for one of our toolbar buttons
  class Button{
    float x, y, w, h;
    int basicColor, activeColor;
    int state = 0;
    boolean active = false;
    Tool tool; //every button represents a tool
    PImage icon;

    Button( float xx, float yy, float ww, float hh, PImage i, Tool t){
      x = xx;
      y = yy;
      w = ww;
      h = hh;
      tool = t;
      basicColor = color(100, 0, 0);
      activeColor = color(255, 0, 0);
      println(tool);
      icon = i;
    }

    //pressing the button activates it; active buttons use the current color, others a translucent version
    public void display(){

      // Activation is polled every frame while the mouse is held, not on a single click event.
      if((mouseX > x && mouseX < x + w) && (mouseY > y && mouseY < y + h)){
        if(mousePressed){
          activate();
        }
      }

      noStroke();
      if(active){
        fill(colorPicker.currentColor);
      }
      else{
        // Alpha 100 of 255 marks inactive buttons.
        fill(colorPicker.currentColor, 100);
      }
      rect(x, y, w, h);

      image(icon, x, y);
    }

    //activate, set to current tool
    public void activate(){
      // Clearing every button first leaves exactly one active, and that button's tool becomes
      // currentTool.
      for(int i=0; i<buttons.size(); i++){
        Button b = (Button) buttons.get(i);
        b.deactivate();
      }
      //a drawing left by the tool we switch away from is cancelled
      if(currentTool != null && currentTool != tool){
        currentTool.onCancel();
      }
      active = true;
      currentTool = tool;
      println("current tool is " + currentTool);
    }

    public void deactivate(){
      active = false;
    }

  }

  class Rectangle extends Thing {

    Body body;
    float x, y, w, h;
    int drawColor;

    Rectangle(float x_, float y_, float w_, float h_, int drawColor_){
      x = x_;
      y = y_;
      w = w_;
      h = h_;
      drawColor = drawColor_;

      float centerx, centery;
      // Callers pass the top-left corner, while Box2D bodies are positioned by their center.
      centerx = x + w/2;
      centery = y + h/2;
      makeBody(new Vec2(centerx, centery), w, h);
    }

    public void killBody(){
      box2d.destroyBody(body);
    }

    public void display(){
      // Where and what angle is the rectangle?
      Vec2 pos = box2d.getScreenPos(body);
      float a = body.getAngle();

      //draw from the center
      rectMode(CENTER);

      // And draw it
      pushMatrix();
      translate(pos.x,pos.y);
      // Negated because the world's y axis runs opposite to the screen's, which reverses the
      // rotation direction.
      rotate(-a);
      fill(drawColor);
      noStroke();
      rect(0, 0, w, h);
      popMatrix();
      // Reset to corner mode, which the walls, buttons and tool previews expect.
      rectMode(CORNER);
    }

    public void makeBody(Vec2 center, float w_, float h_) {
      PolygonDef sd = new PolygonDef();
      // setAsBox takes half-widths, hence the division by 2.
      sd.setAsBox(box2d.scaleScreenToWorld(w_/2), box2d.scaleScreenToWorld(h_/2));
      sd.density = 1.0f;
      sd.friction = 0.3f;
      sd.restitution = 0.5f;



      // Define the body and make it from the shape
      BodyDef bd = new BodyDef();
      bd.position.set(box2d.screenToWorld(center));

      body = box2d.createBody(bd);
      body.createShape(sd);
      body.setMassFromShapes();
    }
  }




  //class for each of our color pickers
  class ColorPicker{
    float x, y, w, h;
    PImage palette;
    int currentColor;

    ColorPicker(float x_, float y_, float w_, float h_){
      x = x_;
      y = y_;
      w = w_;
      h = h_;

      palette = createImage((int)w, (int)h, RGB);
      palette.loadPixels();
      // Hue runs left to right and brightness top to bottom at full saturation; with w = 100,
      // column 50 maps to hue 127.5.
      colorMode(HSB);
      float idx;
      for(int i=0; i<w; i++){
        for(int j=0; j<h; j++){
          idx = map(i, 0, w, 0, 255);
          float idy = map(j, 0, h, 0 ,255);
          palette.set(i,j,color(idx, 255, idy));
        }
      }
      // Restore RGB so later color() calls elsewhere are not read as HSB.
      colorMode(RGB);
      palette.updatePixels();
    }

    public void display(){

      image(palette, x, y);

      //pick the color under the mouse while pressed inside the palette
      if((mouseX > x && mouseX < x + w) && (mouseY > y && mouseY < y + h)){
        if(mousePressed){
          // The strict bounds check above keeps this offset inside the palette image.
          currentColor = palette.get(mouseX - (int)x, mouseY - (int)y);
          println(currentColor);
        }
      }
    }

  }

  class Tool{
    /**
     * Set by onStart and cleared on finish or cancel; it gates drag forwarding and the previews.
     */
    boolean drawing = false;
    int startX, startY;

    Tool(){
    }

    public void onStart(){
      drawing = true;
      startX = mouseX;
      startY = mouseY;
    }

    public void onDrag(){

    }

    public void onFinish(){
      drawing = false;
      println("finish");
    }

    public void onCancel(){
      drawing = false;
    }

    public void display(){

    }


  }

  class RectangleTool extends Tool{

    RectangleTool(){
      super();
    }

    public void display(){
      if(drawing){
        noFill();
        strokeWeight(3);
        stroke(colorPicker.currentColor);
        rect(startX, startY, mouseX - startX, mouseY - startY);
      }

    }

    public void onFinish(){
      super.onFinish();

      // Normalizes a drag in any direction; start (300,200) released at (250,260) gives x 250, y
      // 200, w 50, h 60.
      float newX = min(startX, mouseX);
      float newY = min(startY, mouseY);
      float w = max(startX, mouseX) - newX;
      float h = max(startY, mouseY) - newY;

      //add new rect to the list of things
      if(w > 0 && h > 0){
        things.add(new Rectangle(newX, newY, w, h, colorPicker.currentColor));
      }

    }
  }

  class Circle extends Thing{

    Body body;
    //whole circle info
    float x, y, r;
    int drawColor;

    Circle( float x_, float y_, float r_, int drawColor_){
      x = x_;
      y = y_;
      r = r_;
      drawColor = drawColor_;
      makeBody();
    }

    public void killBody() {
      box2d.destroyBody(body);
    }

    public void display() {
      // Where and what angle is the circle?
      Vec2 pos = box2d.getScreenPos(body);
      float a = body.getAngle();

      pushMatrix();
      translate(pos.x, pos.y);
      rotate(-a);
      fill(drawColor);
      noStroke();
      ellipseMode(CENTER);
      ellipse(0,0, r*2, r*2);
      popMatrix();
    }

    public void makeBody(){
      // define a body
      BodyDef bd = new BodyDef();

      Vec2 center = box2d.screenToWorld(x,y);
      bd.position = center;
      body = box2d.world.createBody(bd);

      CircleDef cd = new CircleDef();
      cd.radius = box2d.scaleScreenToWorld(r);
      cd.density = 1.0f;
      cd.friction = 0.3f;
      cd.restitution = 0.3f;

      body.createShape(cd);
      body.setMassFromShapes();
    }

  }

  class CircleTool extends Tool{

    CircleTool(){
      super();
    }

    public void display(){
      if(drawing){
        noFill();
        strokeWeight(3);
        stroke(colorPicker.currentColor);
        ellipseMode(CENTER);
        float newX = min(startX, mouseX);
        float newY = min(startY, mouseY);
        float w = max(startX, mouseX) - newX;
        float h = max(startY, mouseY) - newY;
        // The preview uses the same radius as onFinish, the larger of |dx| and |dy|, drawn as a
        // diameter; start (300,200) with the mouse at (340,190) gives radius 40.
        ellipse(startX, startY, max(w,h)*2,max(w,h)*2);
      }
    }

    public void onFinish(){
      super.onFinish();

      float newX = min(startX, mouseX);
      float newY = min(startY, mouseY);
      float w = max(startX, mouseX) - newX;
      float h = max(startY, mouseY) - newY;

      //add new circle to the list of things, centered where the preview was drawn
      if(max(w,h) > 0){
        things.add(new Circle(startX, startY, max(w,h), colorPicker.currentColor));
      }

    }

  }



  class Line extends Thing{

    int drawColor;
    Body body;
    float strokeWidth;

    Line(ArrayList l , int c){
      drawColor = c;
      println("creating line");
      println(l);

      //stroke width in world units
      strokeWidth = .2f;

      // Create the body as a bullet
      BodyDef bd = new BodyDef();
      // Bullet bodies get continuous collision, so thin line segments are less likely to pass
      // through other bodies.
      bd.isBullet = true;
      body = box2d.world.createBody(bd);

      //one polygon for each segment of the line
      for(int i=0; i<l.size()-1; i++){
        // A fresh def per segment, because createStrokeRect appends to its vertex list and a
        // reused def would pile up corners.
        PolygonDef pd = new PolygonDef();

        pd.density = 2.0f;
        pd.friction = .3f;

        Vec2 currentPoint = (Vec2)l.get(i);
        Vec2 nextPoint = (Vec2)l.get(i+1);

        createStrokeRect(currentPoint, nextPoint, strokeWidth, body, pd);
      }
      body.setMassFromShapes();

    }

    public void display() {

      pushMatrix();

      for(Shape s = body.getShapeList(); s != null; s = s.getNext()){
        PolygonShape ps = (PolygonShape)s;
        println(s);

        fill(drawColor);
        stroke(drawColor);
        strokeWeight(1);
        //fill in each segment

          beginShape();
          // The vertices are in the body's frame, so each is moved to where the body is now, then
          // converted to screen space.
          Vec2[] vertices = ps.getVertices();
          for(int i=0; i<ps.getVertexCount(); i++){
            Vec2 v = box2d.worldToScreen(body.getWorldLocation(vertices[i]));
            vertex(v.x, v.y);
          }
          endShape(CLOSE);

      }

      popMatrix();
    }

    public void createStrokeRect(Vec2 startPoint, Vec2 endPoint, float strokeWidth, Body b, PolygonDef sd){

      Vec2 stroke = endPoint.sub(startPoint);
      // Perpendicular to the segment; once scaled, it offsets each side by strokeWidth, so the
      // total thickness is 0.4 world units.
      Vec2 normal = new Vec2(stroke.y, -stroke.x);
      //normalize
      normal.normalize();
      normal.mulLocal(strokeWidth);
      //four corners of the segment, offset along the normal on both sides
      sd.vertices.add(startPoint.add(normal));
      sd.vertices.add(endPoint.add(normal));
      sd.vertices.add(endPoint.sub(normal));
      sd.vertices.add(startPoint.sub(normal));

      b.createShape(sd);
    }
  }

  class PencilTool extends Tool{
    ArrayList mousePoints = new ArrayList();
    int mouseStrokeLength = 0;

    PencilTool(){
      super();
    }

    public void display(){
      if(drawing){
        stroke(colorPicker.currentColor);
        strokeWeight(3);
        noFill();
        beginShape();
        for(int i = 0; i<mousePoints.size(); i++){
          Vec2 point = (Vec2)mousePoints.get(i);
          Vec2 screenPoint = box2d.worldToScreen(point);
          vertex(screenPoint.x, screenPoint.y);
        }
        endShape();
      }
    }

    //tracking stroke
    public void onStart(){
      super.onStart();
      // Each stroke starts a new list with the pressed point as its first vertex.
      mousePoints = new ArrayList();
      addMousePoint();
    }

    public void onDrag(){
      println("drag");
      addMousePoint();
    }

    public void onFinish(){
      super.onFinish();
      //make a line when finished
      things.add(new Line(mousePoints, colorPicker.currentColor));
      // The finished list goes to the Line, and a new one is started so later strokes do not write
      // into it.
      mousePoints = new ArrayList();
    }

    public void onCancel(){
      super.onCancel();
      mousePoints = new ArrayList();
    }

    //track strokes with this
    public void addMousePoint(){
      // Points are kept in world units because Line builds its shapes from them directly.
      mousePoints.add(box2d.screenToWorld(new Vec2(mouseX, mouseY)));
    }
  }


  //base class for everything on the things list
  //once spawned, each thing handles its own display
  class Thing{

    Thing(){
    }

    public void display(){

    }
  }




}
