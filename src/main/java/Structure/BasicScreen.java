/*
 * A base libGDX screen whose frame loop works over three public lists: timeds are advanced by
 * delta unless paused, renders are drawn in list order inside one SpriteBatch pass, and touchs
 * receive touch events. show() takes input, starts any music, builds a full-window cover sprite
 * with fade animations once, and starts a fade; hide() gives input back to the previous processor.
 * Subclasses hook into drawing through beforeRendering, preRendering and postRendering. The
 * default postRendering draws the cover last so it lies over everything. A static cursor sprite,
 * if set, pops up at each touch on every screen.
 */
package Structure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import selravan.AnimationFactory;
import selravan.DebugBasic;
import selravan.IMusicMIDI;
import selravan.Renderable;
import selravan.ScreenUtily;
import selravan.SoundPlaying;
import selravan.SpriteAnimation;
import selravan.SpriteRenderer;
import selravan.TextWrapping;
import selravan.Timed;
import selravan.TouchListener;
import selravan.Touchable;
import selravan.WordRenderer;

public class BasicScreen extends InputAdapter implements Screen {

	private InputProcessor oldInputProcessor;

	private int[] aux;
	public SpriteAnimation fadeOut;
	public SpriteAnimation fadeIn;
	public SpriteAnimation fadeTo;
	public ArrayList<TouchListener> touchs = new ArrayList<TouchListener>();
	public ArrayList<Renderable> renders = new ArrayList<Renderable>();
	public ArrayList<Timed> timeds = new ArrayList<Timed>();
	private static SpriteAnimation cursorAnim;
	private static SpriteRenderer cursorRender;
	/**
	 * Renderer for the cover sprite, created in show(); postRendering and setDarken need show() to
	 * have run first.
	 */
	private SpriteRenderer s;
	private TextureRegion screenCover;
	private Music music;
	KeyboardListener lis;
	private boolean paused;
	public BackPressListener backListener;
	private IMusicMIDI mid;
	private WordRenderer title;
	protected SpriteBatch spriteBatch;

	@Override
	public void render(float delta) {


		// While paused, animations freeze but drawing carries on.
		if (!paused) 
			for (int i = 0; i < timeds.size(); i++) {
				timeds.get(i).timePass(delta);
			}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		beforeRendering();

		if (spriteBatch != null) {

			spriteBatch.begin();

			preRendering(spriteBatch, delta);

			// Later entries are drawn over earlier ones.
			for (int i = 0; i < renders.size(); i++) {
				renders.get(i).draw(spriteBatch);
			}

			postRendering(spriteBatch, delta);

			spriteBatch.end();

		}


	}
	
	public void beforeRendering(){
		
	}
	
	public void preRendering(SpriteBatch batch, float delta){
		
	}
	
	public void postRendering(SpriteBatch batch, float delta){
		s.draw(batch);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Kept so hide() can restore it.
		oldInputProcessor = Gdx.input.getInputProcessor();
		Gdx.input.setInputProcessor(this);

		if(spriteBatch==null)
			spriteBatch = new SpriteBatch();
		
		if (music != null) {
			SoundPlaying.play(music);
		}
		if (mid != null) {
			SoundPlaying.play(mid);
		}

		// A null fadeOut marks that the cover has not been built yet, so it is built once per
		// screen and reused when the screen is shown again.
		if (fadeOut == null) {
			Texture texture = new Texture(1, 1, Pixmap.Format.RGB888);

			screenCover = new TextureRegion(texture);

			s = new SpriteRenderer(screenCover);
			// Sized to the window at first show; resize() does not change it.
			s.sprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			fadeOut = AnimationFactory.fadeOut();
			fadeOut.setSprite(s.sprite);
				
			fadeIn = AnimationFactory.fadeIn();
			fadeIn.setSprite(s.sprite);
			
			
		}

		if (cursorRender != null) {
			// The cursor objects are static and shared, so this check stops them being added twice
			// when the screen is shown again.
			if(!renders.contains(cursorRender)){
				System.out.println("SCREEEN");
				renders.add(cursorRender);
				timeds.add(cursorAnim);
			}
		}

		fadeIn();
	}
	
	/**
	 * Restarts the fadeOut animation on the cover; removing it first keeps a single entry in
	 * timeds, so repeated calls never advance it twice per frame.
	 */
	public void fadeIn(){
		
		timeds.remove(fadeOut);
		timeds.add(fadeOut);
		fadeOut.reset();
		fadeOut.start();
		
	}
	/**
	 * Mirrors fadeIn(), but it restarts the fadeIn animation instead.
	 */
	public void fadeOut(){
		
		timeds.remove(fadeIn);
		timeds.add(fadeIn);

		fadeIn.reset();
		fadeIn.start();
		
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(oldInputProcessor);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		if (spriteBatch != null) spriteBatch.dispose();
		if (screenCover != null) screenCover.getTexture().dispose();
	}

	/**
	 * Static, so it affects every screen shown afterwards; the grow-fade animation's scaleChange
	 * is doubled.
	 */
	public static void cursorIndicator(TextureRegion reg) {

		cursorRender = new SpriteRenderer(reg);
		cursorAnim = AnimationFactory.getGrowFade();
		cursorAnim.scaleChange *= 2;
		cursorAnim.setSprite(cursorRender.sprite);

		ScreenUtily.scale(cursorRender);
		cursorRender.centerOrigin();

	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		// libGDX reports y from the top edge; it is flipped so listeners get a bottom-left origin,
		// e.g. height 800 and y 100 give 700.
		y = Gdx.graphics.getHeight()-y;

		for (int i = 0; i < touchs.size(); i++) {
			touchs.get(i).touchDown(x, y);
		}

		if (cursorRender != null) {

			// Removing and re-adding moves the cursor to the end of renders, so it is drawn over
			// everything else.
			renders.remove(cursorRender);
			renders.add(cursorRender);

			ScreenUtily.centerIn(x,y, cursorRender.sprite);

			cursorAnim.reset();
			cursorAnim.start();
		}

		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {


		y = Gdx.graphics.getHeight()-y;

		if(DebugBasic.takingScreens)
			ScreenUtily.take();

		for (int i = 0; i < touchs.size(); i++) {
			touchs.get(i).touchUp(x, y);
		}
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {

		y = Gdx.graphics.getHeight() - y;
		for (int i = 0; i < touchs.size(); i++) {
			touchs.get(i).touch(x, y);
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {

		// The listener's boolean result is ignored; the key still goes to the superclass.
		if ((keycode == Keys.BACK || keycode == Keys.ESCAPE) && backListener != null) {
			backListener.backPress();
		}

		return super.keyDown(keycode);
	}

	public void addSpriteRenderer(SpriteRenderer s) {
		renders.add(s);

		if (s.touch != null)
			touchs.add(s.touch);
	}

	public TextureRegion getScreenCover() {
		return screenCover;
	}

	/**
	 * Tweens the cover's alpha from its current value to the target. At current alpha 0.2 and a
	 * target of 0.7, alphaChange is 0.5.
	 */
	public void setDarken(float alpha) {

		if (fadeTo == null) {
			fadeTo = AnimationFactory.fadeIn();
			fadeTo.setSprite(s.sprite);
		}

		fadeTo.reset();

		timeds.remove(fadeTo);
		timeds.add(fadeTo);

		fadeTo.startingAlpha = s.sprite.getColor().a;
		fadeTo.alphaChange = alpha - fadeTo.startingAlpha;
		fadeTo.start();
	}
	/**
	 * Clears any Music, so the next show() plays only this MIDI source.
	 */
	public void setMusic(IMusicMIDI mid) {
		
		music = null;
		this.mid = mid;
		}

	public void blinkSprite(Sprite s) {
		SpriteAnimation anim = AnimationFactory.blinking();
		anim.setSprite(s);
		anim.start();
		timeds.add(anim);
		
	}
	public void faintBlinkSprite(Sprite s) {
		SpriteAnimation anim = AnimationFactory.fadeBlinking();
		anim.setSprite(s);
		anim.start();
		timeds.add(anim);
		
	}

	/**
	 * Scales the atlas region, then centres it horizontally at height y.
	 */
	public SpriteRenderer addSpriteRendererCenterX(String string, float y) {
		TexturesReuse instance = TexturesReuse.getInstance();
		TextureRegion findRegion = instance.findRegion(string);
		SpriteRenderer spriteRenderer = new SpriteRenderer(findRegion);
		renders.add(spriteRenderer);
		ScreenUtily.smallScale(spriteRenderer);
		spriteRenderer.setPosition(0, y);
		ScreenUtily.centerIn(Gdx.graphics.getWidth()/2, y, spriteRenderer.sprite);
		
		return spriteRenderer;
	}

	public void applyAnimation(Sprite sprite,SpriteAnimation loopJump) {
		timeds.add(loopJump);
		loopJump.setSprite(sprite);
		loopJump.start();
	}

	public static class KeyboardListener {
		public void newchar(char character) {

		}
	}

	@Override
	public boolean keyTyped(char character) {
		// The key is consumed only while a keyboard listener is set.
		if (lis != null) {
			lis.newchar(character);
			return true;
		}
		return false;
	}

	public void keyboardActive(KeyboardListener lis) {
		this.lis = lis;
		Gdx.input.setOnscreenKeyboardVisible(true);
	}

	public void keyboardHide() {
		lis = null;
		Gdx.input.setOnscreenKeyboardVisible(false);
	}

	public interface BackPressListener {
		public boolean backPress();
	}

	public TextWrapping addCenterTextWrapping(float y, String string,
			BitmapFont bf) {

		TextWrapping passWordText = new TextWrapping(bf);
		passWordText.bind(BasicScreen.this);
		passWordText.sprite.align = Align.center;
		passWordText.setPosition(Gdx.graphics.getWidth() / 2, y);
		passWordText.setText(string);

		return passWordText;

	}

	/**
	 * Expects sR.touch to be non-null and replaces its listener.
	 */
	public void addTouchLis(SpriteRenderer sR,
			Touchable.TouchableListener touchableListener) {

		touchs.add(sR.touch);
		sR.touch.listener = touchableListener;
	}

	/**
	 * Takes input back without changing the processor saved for hide().
	 */
	public void takeInput() {
		Gdx.input.setInputProcessor(this);
		
	}

	public void pauseTimeds(boolean set) {
		paused = set;
	}

	/**
	 * Each sprite gets its own blinking animation.
	 */
	public void blinkSprite(Array<SpriteRenderer> rushMenu) {
		for (int i = 0; i < rushMenu.size; i++) {
			blinkSprite(rushMenu.get(i).sprite);
		}
	}

}
