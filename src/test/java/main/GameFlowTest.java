/*
 * Plays the game through its real MainGameDragon screens under GameHarness, with taps at fixed
 * 960x720 pixel positions and keys held for counted frames. Service hooks are replaced with
 * anonymous subclasses of the empty versions, which count calls or report owned goods. Results are
 * read from the game's screens and static state. The match's private control and projectile pools
 * are reached by reflection. Time moves 1/60 s per frame, except for the charged shot, whose
 * threshold follows the wall clock and needs real sleeps.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;

import org.junit.Test;

import integration.LeadboltEmpty;
import integration.ScoreLoopEmpty;
import integration.TapJoyEmpty;

/** The game's screens driven through taps and keys, as a player reaches them. */
public class GameFlowTest
{
    // Where the title's, the rush menu's, the match's and the over screen's buttons lie at 960x720
    // (pixels from the top left).
    static final float[] START = {510, 322}, SCORES = {510, 502}, SHOP = {90, 682};
    static final float[] ARCADE = {510, 247}, CONTINUE = {510, 307}, STORY = {510, 367}, BACK = {75, 682};
    static final float[] SUPER = {105, 99}, MASTER = {240, 99}, PAUSE = {682, 37};
    static final float[] SUBMIT = {720, 144}, MENU = {720, 360};

    static void tap(GameHarness h, float[] at)
    {
        // Taps through the harness, which renders one frame before the touch and one after it.
        h.tap(at[0], at[1]);
    }

    /** Owned goods as the shop service reports them. */
    static TapJoyEmpty owning(final String good, final int amount)
    {
        return new TapJoyEmpty()
        {
            @Override
            public int getGoodAmount(String nameGood)
            {
                // Any other good gets -1, the same answer the Android shop gives for a good not
                // bought.
                return nameGood.equals(good) ? amount : -1;
            }
        };
    }

    @Test
    public void loadingLeadsToTheTitleAndBackLeavesTheGame()
    {
        GameHarness h = new GameHarness();
        h.game = new MainGameDragon();
        h.game.create();
        // The first frame shows the loading screen, and five more finish loading and reach the
        // title, just as start() does with its six frames.
        h.frames(1);
        assertSame(h.game.loadScreen, h.game.getScreen());
        h.frames(5);
        assertSame(h.game.title.worldScreen, h.game.getScreen());
        // Element 0 of the rush menu stays hidden until Start is tapped.
        assertTrue(h.game.title.rushMenu.get(0).invisible);

        h.processor.keyDown(Keys.ESCAPE);
        // Gdx.app is the harness's Mockito mock, so the exit is verified rather than performed.
        verify(Gdx.app).exit();
    }

    @Test
    public void scoresAndShopButtonsCallTheirServices()
    {
        GameHarness h = new GameHarness();
        final int[] calls = new int[2];
        MainGameDragon.scoreLoop = new ScoreLoopEmpty()
        {
            @Override
            public void showLeaderBoard(int id)
            {
                calls[0]++;
            }
        };
        MainGameDragon.tapJoy = new TapJoyEmpty()
        {
            @Override
            public void showGoods()
            {
                calls[1]++;
            }
        };
        // The hooks are replaced before start(), so the game is created with the counting
        // versions.
        h.start();
        tap(h, SCORES);
        tap(h, SHOP);
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }

    @Test
    public void rushMenuShowsContinueOnlyWithASaveAndBackReturns()
    {
        GameHarness h = new GameHarness().start();
        tap(h, START);
        // Index 3 is the arcade button and index 1 is story's continue button.
        selravan.SpriteRenderer arcade = h.game.title.rushMenu.get(3), storyContinue = h.game.title.rushMenu.get(1);
        assertFalse(arcade.invisible);
        assertTrue(storyContinue.invisible);
        tap(h, BACK);
        assertTrue(arcade.invisible);

        // The harness resets currentSave to -1. A save number of 2 must make Continue show the
        // next time the menu opens.
        lanvilor.StoryMaster.currentSave = 2;
        tap(h, START);
        assertFalse(storyContinue.invisible);
    }

    @Test
    public void aSuperStarMakesTheNextMatchSuperForGood()
    {
        GameHarness h = new GameHarness();
        MainGameDragon.tapJoy = owning("Super Star", 2);
        h.start();
        tap(h, START);
        tap(h, SUPER);
        assertEquals(1, Items.getInstance().getSuperStars());
        // Two stars are owned, but a second tap must not take a second one.
        tap(h, SUPER);
        assertEquals("one star at a time", 1, Items.getInstance().getSuperStars());

        tap(h, ARCADE);
        // Three seconds into the match, the star's effect is checked: maxSuperFlag set, superRatio
        // at 1, and isSuperStarUsePersistent false.
        h.seconds(3);
        PlayerData data = h.control().playerData;
        assertTrue(data.maxSuperFlag);
        assertEquals(1, data.superRatio, 0);
        assertFalse(Items.getInstance().isSuperStarUsePersistent());
    }

    @Test
    public void masterModeSwapsTheFighterForArcade()
    {
        GameHarness h = new GameHarness();
        MainGameDragon.tapJoy = owning("Proof of Mastery", 1);
        h.start();
        tap(h, START);
        // Owning one Proof of Mastery lets this tap set the static masterMode, which the harness
        // turns off for each new test.
        tap(h, MASTER);
        assertTrue(GameControl.masterMode);
        tap(h, ARCADE);
        GameControl control = h.control();
        // The arcade match then uses fighter 6, with skill 17 in slot 0.
        assertEquals(6, control.playerMeta.currentFighter);
        assertEquals(17, control.playerData.getSkill(0));
    }

    @Test
    public void arcadeMatchMovesAttacksSpawnsAndPassesGoals() throws Exception
    {
        GameHarness h = new GameHarness().start();
        tap(h, START);
        tap(h, ARCADE);
        GameControl control = h.control();
        assertSame(control.worldScreen, h.game.getScreen());

        float y = control.playerMeta.body.getPosition().y;
        // Half a second of DPAD_UP must move the player's body upward.
        h.key(Keys.DPAD_UP, 0.5f);
        assertTrue(control.playerMeta.body.getPosition().y > y);

        // A fires a shot. The charge threshold is wall-clock time: a quick tap is followed by no
        // charge, a held A charges and its release fires the charged shot.
        Sound charged = reusable.Sounds.charged = mock(Sound.class);
        h.key(Keys.A, 0);
        assertTrue(heroShots(control, Projectiles.ID1ENERGYBALL2) > 0);
        // After a quick A that is already released, waiting 600 ms and drawing a frame must not
        // play the charge sound.
        Thread.sleep(600);
        h.frames(1);
        verify(charged, never()).play();
        // This time A stays held, so after the same wait one frame must play the charge sound, and
        // keyUp must fire ID2CHARGED shots.
        h.processor.keyDown(Keys.A);
        Thread.sleep(600);
        h.frames(1);
        verify(charged).play();
        h.processor.keyUp(Keys.A);
        assertTrue(heroShots(control, Projectiles.ID2CHARGED) > 0);

        // Holding S keeps firing volleys of three.
        h.processor.keyDown(Keys.S);
        h.seconds(1);
        // One second of holding S, 60 frames, must give more than three active shots, so more than
        // one volley.
        assertTrue(heroShots(control, Projectiles.ID0ENERGYBALL) > 3);
        h.processor.keyUp(Keys.S);
        h.frames(1);

        // The specials show when energy is full, and using one empties it.
        control.playerData.addEnergy(100);
        // Two frames let the specials appear before Q uses one; after 0.1 s, energyRatio must be
        // 0.
        h.frames(2);
        h.key(Keys.Q, 0.1f);
        assertEquals(0, control.playerData.energyRatio, 0);

        // Nine more seconds of play must reach goal 1 and a score above 100.
        h.seconds(9);
        assertEquals(1, Goal.currentGoal);
        assertTrue(GameControl.score > 100);
    }

    /** The hero's active projectiles in one of the match's pools. */
    static int heroShots(GameControl control, int pool) throws ReflectiveOperationException
    {
        // projs is private in GameControl, so it is read by reflection; only pieces on team 0 are
        // counted.
        java.lang.reflect.Field field = GameControl.class.getDeclaredField("projs");
        field.setAccessible(true);
        int shots = 0;
        for (Projectiles.ProjectilMeta projectil : ((Projectiles) field.get(control)).projectils[pool])
            if (projectil.active && projectil.team == 0)
                shots++;
        return shots;
    }

    @Test
    public void pauseStopsTheMatchUntilATouch()
    {
        GameHarness h = new GameHarness().start();
        tap(h, START);
        tap(h, ARCADE);
        h.seconds(1);
        tap(h, PAUSE);
        // The score taken right after the pause tap must not change through a paused second. A tap
        // at the screen centre (480, 360) then resumes the match.
        float score = GameControl.score;
        h.seconds(1);
        assertEquals(score, GameControl.score, 0);
        tap(h, new float[] {480, 360});
        h.seconds(1);
        assertTrue(GameControl.score > score);
    }

    @Test
    public void deathLeadsToTheOverScreenWithScoreSubmitAdsAndMenu()
    {
        GameHarness h = new GameHarness();
        final float[] sent = {-1};
        MainGameDragon.scoreLoop = new ScoreLoopEmpty()
        {
            @Override
            public void sendScore(int id, float score)
            {
                sent[0] = score;
            }
        };
        final int[] ads = new int[2];
        MainGameDragon.lead = new LeadboltEmpty()
        {
            @Override
            public void showAdd(int id)
            {
                ads[0]++;
            }

            @Override
            public void hideAdd(int id)
            {
                ads[1]++;
            }
        };
        h.start();
        tap(h, START);
        tap(h, ARCADE);
        h.seconds(1);
        // hurt(1000) is expected to end the player, and five seconds cover the move to the over
        // screen.
        h.control().playerMeta.hurt(1000);
        h.seconds(5);
        assertSame(h.game.over, h.game.getScreen());
        // Reaching the over screen shows one ad, and Menu later hides it once.
        assertEquals(1, ads[0]);

        tap(h, SUBMIT);
        // Submit must send the match's final GameControl.score.
        assertEquals(GameControl.score, sent[0], 0);
        tap(h, MENU);
        assertSame(h.game.title.worldScreen, h.game.getScreen());
        assertEquals(1, ads[1]);
    }

    @Test
    public void backDuringAMatchReturnsToTheTitle()
    {
        GameHarness h = new GameHarness().start();
        tap(h, START);
        tap(h, ARCADE);
        h.seconds(1);
        h.processor.keyDown(Keys.BACK);
        h.frames(1);
        assertSame(h.game.title.worldScreen, h.game.getScreen());
        // After Back the match must no longer own the input, so its inputProcess differs from the
        // processor the harness holds.
        assertNotSame(h.control().inputProcess, h.processor);
    }
}
