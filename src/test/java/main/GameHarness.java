package main;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.nio.IntBuffer;

import Structure.TexturesReuse;
import integration.AppBilling;
import integration.LeadboltEmpty;
import integration.ScoreLoopEmpty;
import integration.TapJoyEmpty;
import lanvilor.StoryMaster;

/**
 * Runs the game's real screens without a window: libGDX's headless files, mock audio and
 * preferences under target/, a GL20 mock that lets SpriteBatch build, a 960x720 screen at 60 frames
 * a second, and input that keeps its processor.
 */
public class GameHarness
{
    public static final String PREFERENCES = "target/test-prefs/";
    public MainGameDragon game;
    public InputProcessor processor;

    /** Sets up libGDX, the game's static hooks and fresh game state; the caller may change the hooks before start(). */
    public GameHarness()
    {
        GdxNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        Application app = mock(Application.class);
        when(app.getPreferences(anyString())).thenAnswer(a -> new HeadlessPreferences(a.getArgument(0), PREFERENCES));
        Gdx.app = app;
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), org.mockito.ArgumentMatchers.any());
        doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), org.mockito.ArgumentMatchers.any());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(960);
        when(graphics.getHeight()).thenReturn(720);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        Gdx.input = new MockInput()
        {
            @Override
            public void setInputProcessor(InputProcessor p)
            {
                processor = p;
            }

            @Override
            public InputProcessor getInputProcessor()
            {
                return processor;
            }
        };
        MathUtils.random.setSeed(7);

        MainGameDragon.scoreLoop = new ScoreLoopEmpty();
        MainGameDragon.tapJoy = new TapJoyEmpty();
        MainGameDragon.billing = new AppBilling();
        MainGameDragon.lead = new LeadboltEmpty();
        TexturesReuse.freeAll();
        Items.instance = null;
        StoryMaster.currentSave = -1;
        Goal.bestGoalSoFar = 0;
        GameControl.masterMode = false;
        com.badlogic.gdx.Preferences saved = Gdx.app.getPreferences("PREF");
        saved.clear();
        saved.flush();
    }

    /** Starts the game and runs it to the title screen. */
    public GameHarness start()
    {
        game = new MainGameDragon();
        game.create();
        frames(6);
        return this;
    }

    /** The game's match, which it keeps private. */
    public GameControl control()
    {
        try
        {
            java.lang.reflect.Field field = MainGameDragon.class.getDeclaredField("control");
            field.setAccessible(true);
            return (GameControl) field.get(game);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    public void frames(int n)
    {
        for (int i = 0; i < n; i++)
            game.render();
    }

    public void seconds(float s)
    {
        frames((int) (s * 60));
    }

    /** A tap at screen pixel x, y (y from the top, as libGDX reports it), after one frame has drawn. */
    public void tap(float x, float y)
    {
        frames(1);
        processor.touchDown((int) x, (int) y, 0, 0);
        processor.touchUp((int) x, (int) y, 0, 0);
        frames(1);
    }

    public void key(int keycode, float heldSeconds)
    {
        processor.keyDown(keycode);
        seconds(heldSeconds);
        processor.keyUp(keycode);
        frames(1);
    }
}
