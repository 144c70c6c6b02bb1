/*
 * Turns libGDX touch and key events into world-space callbacks. Each touch is unprojected through
 * the camera and sent to every registered Touch2D; on release the press duration and drag time
 * also go to the optional InputListener. Back or Escape reaches the back listener, and every key
 * goes to each KeyLis. Handlers return the InputAdapter result, so events are not marked consumed.
 */
package box2d;

import Structure.BasicScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import selravan.DebugBasic;
import selravan.ScreenUtily;

public class Box2DInputProcessor extends InputAdapter {

	/**
	 * Event time in nanoseconds at the last touch down; touchUp turns it into the elapsed press
	 * time.
	 */
	private long time;
	private float dragTime;
	/**
	 * Shared scratch vector reused by every handler and by convertX and convertY, so its contents
	 * change on each call.
	 */
	Vector3 testPoint = new Vector3();
	Array<Touch2D> touchs = new Array<Touch2D>();
	private OrthographicCamera camera;
	boolean dragged;
	Array<KeyLis> keys = new Array<KeyLis>();
	InputListener lis;
	public BasicScreen.BackPressListener backListener;
	
	public Box2DInputProcessor(OrthographicCamera camera){
		this.camera = camera;
	}
	public void setLis(InputListener inputListener) {
		this.lis = inputListener;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		time = Gdx.input.getCurrentEventTime();
		dragTime = 0;
		dragged = false;
		testPoint.set(screenX,screenY,0);
		camera.unproject(testPoint);
		
		for (int i = 0; i < touchs.size; i++) {
			touchs.get(i).trySetCurrentDownPointer(pointer);
			touchs.get(i).touchDown(testPoint.x, testPoint.y);
		}
		
		return super.touchDown(screenX, screenY, pointer, button);
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		dragged = true;
		// Adds the frame delta once per drag event, not the wall time since touch down.
		dragTime+=Gdx.graphics.getDeltaTime();
		
		testPoint.set(screenX,screenY,0);
		camera.unproject(testPoint);
		
		for (int i = 0; i < touchs.size; i++) {
			touchs.get(i).touchDragged(testPoint.x, testPoint.y);
		}
		return super.touchDragged(screenX, screenY, pointer);
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		testPoint.set(screenX,screenY,0);
		camera.unproject(testPoint);
		
		for (int i = 0; i < touchs.size; i++) {
			touchs.get(i).setCurrentUpPointer(pointer);
			touchs.get(i).touchUp(testPoint.x, testPoint.y);
		}
		
		// Subtracting then negating gives now minus start; for example a press from 2.0e9 to 2.5e9
		// nanoseconds yields 0.5 seconds after dividing by 1e9.
		time -= Gdx.input.getCurrentEventTime();
		time*=-1;
		float timeF = time/1000000000f;
		
		// The listener receives the shared testPoint, so it must copy the vector if it keeps it.
		if(lis!=null)
			lis.touchUp(testPoint,timeF,dragTime);
		return super.touchUp(screenX, screenY, pointer, button);
	}
	
	public float convertX(float x) {
		testPoint.set(x,0f,0);
		camera.unproject(testPoint);
		return testPoint.x;
	}

	public float convertY(float y) {
		testPoint.set(0f,y,0);
		camera.unproject(testPoint);
		return testPoint.y;
	}

	public void addTouch2D(Touch2D t2d) {
		touchs.add(t2d);
	}

	@Override
	public boolean keyTyped(char character) {
		if(character=='c' & DebugBasic.takingScreens){
			ScreenUtily.take();
		}
		return super.keyTyped(character);
	}
	@Override
	public boolean keyDown(int keycode) {
		if((keycode==Keys.BACK || keycode == Keys.ESCAPE) && backListener!=null){
			backListener.backPress();
		}
		
		for (int i = 0; i < keys.size; i++) {
			keys.get(i).keyDown(keycode);
		}
		
		return super.keyDown(keycode);
	}
	

	@Override
	public boolean keyUp(int keycode) {
		for (int i = 0; i < keys.size; i++) {
			keys.get(i).keyUp(keycode);
		}
		
		return super.keyUp(keycode);
	}

	public static interface InputListener{
		void touchUp(Vector3 testPoint, float timeF, float dragTime);
	}


	public void addKey(KeyLis value) {
		keys.add(value);
	}
	public void removeTouch2D(Touch2D touch) {
		touchs.removeValue(touch, true);
	}
	
}
