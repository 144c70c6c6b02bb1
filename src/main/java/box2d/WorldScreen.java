/*
 * Runs a Box2D world beneath a screen. A camera measured in world units shows x from -widthM/2 to
 * widthM/2 and y from 0 to heightM. The world, the camera and optional walls are built lazily on
 * the first show. Each postRendering call draws oldRenders in pixel coordinates, restores the
 * camera projection and then steps the world, either with the frame delta or with a fixed step.
 * getBox and getCircle create dynamic bodies from a shared body and fixture definition. onScreen
 * tells whether a box is still near the visible area.
 */
package box2d;

import Structure.BasicScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import selravan.Renderable;

public class WorldScreen extends BasicScreen {
	/**
	 * Type tags put on the MetaBody of the side and top walls and of the ground, so contact code
	 * can tell them apart.
	 */
	public static final int METABOUNDS = -2;
	public static final int METAGROUND = -1;
	private boolean pausedWorld;
	private float currentTime;
	private float timeStep;
	private boolean fixedStep;
	public OrthographicCamera camera;
	public Array<Renderable> oldRenders = new Array<Renderable>();
	/**
	 * Read only inside initialize, so it must be set before the first show.
	 */
	public boolean createWithBoundaries = true;
	public boolean tightBoundaries = true;
	public float gravity = -10;
	public Body groundBody;
	public float widthM = 24;
	public float heightM = 32;
	public World world;
	/**
	 * Shared by getBox and getCircle. Each call changes only the body type and the shape, so any
	 * other field set here carries over to later bodies.
	 */
	BodyDef definition = new BodyDef();
	FixtureDef fixDef = new FixtureDef();
	public Array<Body> walls = new Array<Body>();
	@Override
	public void show() {
		super.show();
		if (world == null) {
			// gravity, widthM and heightM are read only here, so changes made after the first show
			// do not reach the world or the camera.
			initialize(); 
		}
		camera.update();
		spriteBatch.getProjectionMatrix().set(camera.combined);
	}
	
	public void initialize(){
		world = new World(new Vector2(0, gravity), true);
		camera = new OrthographicCamera(widthM, heightM);
		camera.position.set(0, heightM/2.0f, 0);
		if (createWithBoundaries) creationBounds();
	}
	@Override
	public void postRendering(SpriteBatch batch, float delta) {
		Matrix4 projectionMatrix = batch.getProjectionMatrix();
		// Switches the batch to screen pixels for oldRenders. The camera matrix is restored
		// afterwards so the next frame draws in world units again.
		projectionMatrix.setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.setProjectionMatrix(projectionMatrix);
		for (int i = 0; i < oldRenders.size; i++) {
			oldRenders.get(i).draw(batch);
		}
		spriteBatch.getProjectionMatrix().set(camera.combined);
		if (pausedWorld == false) {
			// Variable stepping passes the raw frame delta with 8 velocity and 3 position
			// iterations.
			if (fixedStep == false) world.step(Gdx.graphics.getDeltaTime(), 8, 3);
			else {
				currentTime += Gdx.graphics.getDeltaTime();
				// Only one fixed step runs per frame and the remainder carries over. With a step
				// of 1/60 and a 0.03 s frame, one step runs and about 0.0133 s is kept.
				if (currentTime > timeStep) {
					world.step(timeStep, 8, 3);
					currentTime -= timeStep;
				}
			}
		}
		super.postRendering(batch, delta);
	}
	private void creationBounds() {
		// Half-height of the side walls. The top wall is also placed at this height.
		float wallHeight = tightBoundaries?heightM:500;//max is heightM or solid value
		{
			PolygonShape groundPoly = new PolygonShape();
			// The ground is centred at the origin, about 0.2 units thick, and reaches 2 units past
			// each side of the view.
			groundPoly.setAsBox(widthM+2, 0.1f);
			BodyDef groundBodyDef = new BodyDef();
			groundBodyDef.type = BodyDef.BodyType.StaticBody;
			groundBody = world.createBody(groundBodyDef);
			{
				FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.shape = groundPoly;
				fixtureDef.filter.groupIndex = 0;
				groundBody.createFixture(fixtureDef);
				// The fixture keeps its own copy of the shape, so the native shape can be freed at
				// this point.
				groundPoly.dispose();
			}
			Body left = world.createBody(groundBodyDef);
			Body right = world.createBody(groundBodyDef);
			Body top = world.createBody(groundBodyDef);
			new MetaBody(groundBody).type = METAGROUND;
			new MetaBody(left).type = METABOUNDS;
			new MetaBody(right).type = METABOUNDS;
			new MetaBody(top).type = METABOUNDS;
			// Callers can rely on this order: left wall 0, right wall 1, top wall 2, ground 3.
			walls.add(left);//0
			walls.add(right);//1
			walls.add(top);//2
			walls.add(groundBody);//3
			{
				PolygonShape groundPoly2 = new PolygonShape();
				groundPoly2.setAsBox(500, 0.1f);
				FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.shape = groundPoly2;
				fixtureDef.filter.groupIndex = 0;
				top.createFixture(fixtureDef);
				top.setTransform(top.getPosition().x, wallHeight, 0);
				groundPoly2.dispose();
			}
			{
				PolygonShape groundPoly2 = new PolygonShape();
				groundPoly2.setAsBox(10, wallHeight);
				FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.shape = groundPoly2;
				fixtureDef.filter.groupIndex = 0;
				left.createFixture(fixtureDef);
				// The wall is 20 units thick, so centring it at -widthM/2-10 puts its inner face
				// on the view edge. With widthM 24 the centre is at -22 and the face at -12.
				left.setTransform(-widthM/2-10, 0, 0);
				groundPoly2.dispose();
			}
			{
				PolygonShape groundPoly2 = new PolygonShape();
				groundPoly2.setAsBox(10, wallHeight);
				FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.shape = groundPoly2;
				fixtureDef.filter.groupIndex = 0;
				right.createFixture(fixtureDef);
				right.setTransform(widthM/2+10, 0, 0);
				groundPoly2.dispose();
			}
		}
	}
	/**
	 * width and height are full sizes and are halved for setAsBox. A 2 by 1 box spans from -1 to 1
	 * and from -0.5 to 0.5 around the body.
	 */
	public Body getBox(float width, float height){
		definition.type = BodyDef.BodyType.DynamicBody;
		Body body = world.createBody(definition);
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(width/2, height/2);
		fixDef.shape = poly;
		body.createFixture(fixDef);
		poly.dispose();
		return body;
	}
	
	public Body getCircle(float radius) {
		definition.type = BodyDef.BodyType.DynamicBody;
		Body body = world.createBody(definition);
		CircleShape circle = new CircleShape();
		circle.setRadius(radius);
		fixDef.shape = circle;
		body.createFixture(fixDef);
		circle.dispose();
		return body;
	}

	/**
	 * Allows a 2-unit margin on every side. Adding width and height on the left and bottom checks
	 * lets a body partly inside the view still count as visible.
	 */
	public boolean onScreen(Vector2 position, float width, float height) {
		if (position.x+width < -widthM/2-2) return false;//left
		if (position.x > widthM/2+2) return false;
		if (position.y+height < -2) return false;//bottom
		if (position.y > heightM+2) return false;
		return true;
	}
	/** Pause the world stepping, rendering goes on*/
	public void pauseWorld(boolean state){
		pausedWorld = state;
	}
	public void scaleToHeight(int height) {
		heightM = height;
		// Keeps the screen's aspect ratio using integer division. A 1280 by 720 screen with height
		// 32 gives 40960/720 = 56. The camera only takes this size if it is set before initialize.
		widthM = Gdx.graphics.getWidth()*height/Gdx.graphics.getHeight();
	}
	/** Steps the world with the fixed time step instead of the frame delta*/
	public void fixTimeStep(float step){
		// Once set, postRendering steps by this fixed step every time instead of by the frame
		// delta.
		fixedStep = true;
		timeStep = step;
	}
}
