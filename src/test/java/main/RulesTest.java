/*
 * Exercises the game's rule classes one at a time, mostly through their static state: goal timing,
 * match setups and kill counts, enemy spawning, item bonuses read from owned goods, the player's
 * energy and super bars, hurting and healing fighters, and a scripted story run. Goal, MatchConfig
 * and Debug keep static fields, so each test first sets what it needs, and the after-hook puts
 * arcade settings back for the next test. The match rule tests count victories on a small control
 * subclass. The fighter test runs a real arcade match in GameHarness.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Game;

import org.junit.After;
import org.junit.Test;

import box2d.WorldScreen;
import integration.TapJoyEmpty;
import lanvilor.StoryGroup;
import lanvilor.StoryMaster;
import lanvilor.StoryScreen;
import lanvilor.StoryUnit;
import story.Debug;

/** The rules the game's jobs rest on: goals, match setups, spawning, items, the player's bars, fighters, collisions and the story. */
public class RulesTest
{
    /** A match whose victories are counted. */
    static class CountingControl extends GameControl
    {
        /**
         * Incremented once per matchVictory call; the tests read it to see whether a goal or a
         * kill ended the match.
         */
        int victories;

        CountingControl()
        {
            // No game is passed, since these rule tests only need the victory callback.
            super(null);
        }

        @Override
        public void matchVictory()
        {
            victories++;
        }
    }

    /**
     * Debug.SHORTBATTLES and MatchConfig are static, so a test that changes them would carry its
     * settings into the next test; this restores long battles and arcade mode.
     */
    @After
    public void arcadeAgain()
    {
        Debug.SHORTBATTLES = false;
        MatchConfig.arcadeMode();
    }

    @Test
    public void goalsTimeEachGoalAndKeepTheBest()
    {
        // Zeroing the best first keeps a value left by another test from hiding the count asserted
        // below.
        Goal.bestGoalSoFar = 0;
        Goal.arcadeMode();
        Goal.reset();
        // After 5 s the first goal is half full, so it lasts 10 s (5 / 10 = 0.5), and the next 5 s
        // complete it.
        assertFalse(Goal.addTime(5));
        assertEquals(0.5f, Goal.currentFill, 0.001f);
        assertTrue(Goal.addTime(5));
        // 29 s into the second goal is not enough; the 30th second completes it.
        assertFalse("the second goal takes its own 30 s", Goal.addTime(29));
        assertTrue(Goal.addTime(1));
        // Reaching two goals makes the best 2, and reset clears the current progress but keeps the
        // best.
        assertEquals(2, Goal.bestGoalSoFar);
        Goal.reset();
        assertEquals(2, Goal.bestGoalSoFar);

        // With a single goal of 3 s, the goal is met after 3 s and later time never reports
        // another.
        Goal.singleGoal(3);
        assertTrue(Goal.addTime(3));
        assertFalse("nothing past the last goal", Goal.addTime(100));
    }

    @Test
    public void matchConfigSetsUpStoryMatchesAndCountsKills()
    {
        // The victories asserted below are counted on this control, although it is never passed to
        // MatchConfig.
        CountingControl control = new CountingControl();
        // Story match 0 is a single timed goal of 60 s with one enemy kind timing.
        MatchConfig.storyMatch(0);
        assertEquals(MatchConfig.SINGLEGOAL, MatchConfig.type);
        assertEquals(60, MatchConfig.customTimeGoal, 0);
        assertEquals(1, MatchConfig.getEnemyAverageTime().length);
        // Goal 0 leaves the match running; reaching goal 1 counts one victory.
        MatchConfig.newGoal(0);
        assertEquals(0, control.victories);
        MatchConfig.newGoal(1);
        assertEquals(1, control.victories);

        MatchConfig.storyMatch(6);
        assertEquals(2, MatchConfig.background);
        assertEquals(70, MatchConfig.customTimeGoal, 0);

        // Match 8 is won by kills and keeps super mode on without draining.
        MatchConfig.storyMatch(8);
        assertEquals(MatchConfig.ENEMYDEATH, MatchConfig.type);
        assertTrue(MatchConfig.superModeEternal);
        MatchConfig.reset();
        // After reset, killing kinds 3 and -1 wins nothing, while killing kind 4 wins, so kind 4
        // is this match's target.
        MatchConfig.enemyDied(3);
        MatchConfig.enemyDied(-1);
        assertEquals(1, control.victories);
        MatchConfig.enemyDied(4);
        assertEquals(2, control.victories);

        // With short battles, match 1's 60 s style goal drops to 4.5 s.
        Debug.SHORTBATTLES = true;
        MatchConfig.storyMatch(1);
        assertEquals(4.5f, MatchConfig.customTimeGoal, 0.001f);

        // Arcade mode has three enemy kind timings and ignores kills, so the count stays at 2.
        MatchConfig.arcadeMode();
        MatchConfig.enemyDied(4);
        assertEquals("arcade never wins by kills", 2, control.victories);
        assertEquals(3, MatchConfig.getEnemyAverageTime().length);
    }

    @Test
    public void spawnerMapsIdsWaitsAndSpeedsUpPerGoal()
    {
        // Ids 1 and 5 map to indices 0 and 4, 6 gives -1 and 7 gives index 5.
        assertEquals(0, EnemySpawner.enemyId(1));
        assertEquals(4, EnemySpawner.enemyId(5));
        assertEquals(-1, EnemySpawner.enemyId(6));
        assertEquals(5, EnemySpawner.enemyId(7));

        // One counter per enemy index, raised by createEnemy below, so spawns are counted with
        // mock fighters.
        final int[] spawned = new int[EnemySpawner.NENEMIESC];
        GameControl control = new GameControl(null)
        {
            @Override
            public FighterMeta createEnemy(int enemyIndex)
            {
                spawned[enemyIndex]++;
                return mock(FighterMeta.class);
            }

            @Override
            public void enemyRespawn(FighterMeta fighterMeta)
            {
            }
        };
        control.worldScreen = new WorldScreen();
        EnemySpawner spawner = new EnemySpawner(control);
        // A positive average, a negative one and a long one.
        spawner.setEnemyAverageTimeCurrent(new float[] {2, -2, 20});
        spawner.arcadeMode(false);
        // Reset turns the timings into first waits: -2 becomes a 0.1 s wait, 20 is stretched to 30
        // (20 × 1.5), and index 3, with no timing, waits -1.
        spawner.reset();
        assertEquals(0.1f, spawner.enemyWaitingTime[1], 0);
        assertEquals("a long first wait is stretched", 30, spawner.enemyWaitingTime[2], 0);
        assertEquals(-1, spawner.enemyWaitingTime[3], 0);

        // 0.2 s passes the 0.1 s wait, so kind 1 spawns; the next ten seconds never spawn it
        // again, since a negative timing spawns once, while kind 0 spawns once.
        spawner.timePassSpawn(0.2f);
        assertEquals(1, spawned[1]);
        spawner.timePassSpawn(10);
        assertEquals("-2 spawns once", 1, spawned[1]);
        assertEquals(1, spawned[0]);

        // Goal 5 scales waits by 0.6, so kind 0's next wait is 2 × 0.6 = 1.2 s.
        spawner.goalChange(5);
        assertEquals(0.6f, spawner.timeScale, 0.001f);
        spawner.timePassSpawn(2.1f);
        assertEquals(1.2f, spawner.enemyWaitingTime[0], 0.001f);

        // In arcade mode kind 2 does not spawn in 30 s until goal 1 is reached; after that, 30 s
        // spawn it once.
        spawner.arcadeMode(true);
        spawner.timePassSpawn(30);
        assertEquals("arcade starts with one kind", 0, spawned[2]);
        spawner.goalChange(1);
        spawner.timePassSpawn(30);
        assertEquals(1, spawned[2]);
    }

    @Test
    public void itemsGiveBonusesFromOwnedGoods()
    {
        // Owned amounts per good name: attack 3, defense 2, one Super Star, none of the two energy
        // goods, and -1 for any other name.
        MainGameDragon.tapJoy = new TapJoyEmpty()
        {
            @Override
            public int getGoodAmount(String name)
            {
                return name.equals("Energy +10") || name.equals("Energy +30") ? 0
                        : name.equals("Attack +10") ? 3 : name.equals("Defense +1") ? 2 : name.equals("Super Star") ? 1 : -1;
            }
        };
        Items items = new Items();
        // The test expects these amounts to give 40 energy, no power, an attack multiplier of 30
        // and a defense bonus of 2.
        assertEquals(40, items.getEnergyBonus());
        assertEquals(0, items.getPowerBonus());
        assertEquals(30, items.getAttackMultipler(), 0);
        assertEquals(2, items.getDefenseBonus(), 0);
        assertFalse(items.isMasterEnabled());
        // One star allows one super mode; once it is spent none is left, even with persistent star
        // use turned off.
        assertTrue(items.canExpendSuperMode());
        items.superModeExpend();
        assertFalse(items.canExpendSuperMode());
        items.setSuperStarUsePersistent(false);
        assertFalse("no stars left", items.canExpendSuperMode());
        // With no goods service set, the energy bonus is 0.
        MainGameDragon.tapJoy = null;
        assertEquals(0, new Items().getEnergyBonus());
    }

    @Test
    public void playerBarsFightersAndCollisionsInAMatch()
    {
        // Starts a real arcade match through the title taps, so player data and the hero fighter
        // exist.
        GameHarness h = new GameHarness().start();
        GameFlowTest.tap(h, GameFlowTest.START);
        GameFlowTest.tap(h, GameFlowTest.ARCADE);
        GameControl control = h.control();
        PlayerData data = control.playerData;
        FighterMeta hero = control.playerMeta;

        // Super mode: entered when full, drains 5 a second, eternal does not drain.
        data.addSuper(100);
        assertTrue(data.maxSuperFlag);
        assertEquals(6, data.getSkill(0));
        // Super drains 5 a second: 10 s take 100 down to 50, a ratio of 0.5, and 11 more seconds
        // empty it, turning max super and skill 0 off.
        data.timePass(10);
        assertEquals(0.5f, data.superRatio, 0.001f);
        data.timePass(11);
        assertFalse(data.maxSuperFlag);
        assertEquals(0, data.getSkill(0));
        data.setEternalSuper(true);
        data.timePass(30);
        assertTrue(data.maxSuperFlag);
        data.setEternalSuper(false);
        data.addSuper(-1000);
        // Master mode gives skill 0 the value 17; energy is capped at ratio 1 however much is
        // added.
        data.masterMode(true);
        assertEquals(17, data.getSkill(0));
        data.masterMode(false);
        data.addEnergy(150);
        assertEquals(1, data.energyRatio, 0);
        data.zeroEnergy();
        assertEquals(0, data.energyRatio, 0);
        // Energy was zeroed first, so 30 super points show as an energy ratio of 0.3.
        data.turnOffSuperMode(true);
        data.addSuper(30);
        assertEquals("with super off, super goes to energy", 0.3f, data.energyRatio, 0.001f);
        data.turnOffSuperMode(false);

        // Hurt less defense, then no hurt until the hurt time passes.
        hero.defenseBonus = 3;
        // With defense 3, a hit of 10 leaves the life ratio at 0.93; a second hit inside the hurt
        // time is refused, and 2 s later the hero heals to full.
        assertTrue(hero.hurt(10, false));
        assertEquals(0.93f, hero.getLifeRatio(), 0.001f);
        assertFalse(hero.hurt(10, false));
        h.seconds(2);
        hero.heal(100);
        hero.defenseBonus = 0;
        assertEquals(1, hero.getLifeRatio(), 0);

        // An enemy's shot hurts the hero; a beaten strong enemy drops collectibles that the hero picks up.
        FighterMeta enemy = control.createEnemy(2);
        enemy.body.setTransform(hero.body.getPosition().x + 4, hero.body.getPosition().y, 0);
        enemy.body.setLinearVelocity(0, 0);
        h.seconds(0.5f);
        assertTrue(control.useSkill(enemy, 1));
        h.seconds(1);
        assertTrue(hero.getLifeRatio() < 1);

        // Emptying energy leaves room for picked up collectibles to raise a bar.
        data.addEnergy(-1000);
        float score = GameControl.score;
        // A beaten enemy with reward level 3, placed 3 units from the hero, must add at least 60
        // score (50 + 10) and drop collectibles the hero picks up within a second.
        enemy.rewardLevel = 3;
        enemy.body.setTransform(hero.body.getPosition().x + 3, hero.body.getPosition().y, 0);
        control.enemyDead(enemy);
        h.seconds(1);
        assertTrue(GameControl.score >= score + 50 + 10);
        assertTrue(data.energyRatio > 0 || data.superRatio > 0);
    }

    @Test
    public void storyMasterSavesJumpsChoosesFadesAndLoads()
    {
        final StringBuilder seen = new StringBuilder();
        // Stays -1 until setDarken is called.
        final float[] darken = {-1};
        StoryScreen screen = new StoryScreen(mock(Game.class))
        {
            @Override
            public void fadeOut()
            {
                seen.append("fade ");
            }

            @Override
            public void setDarken(float alpha)
            {
                darken[0] = alpha;
            }
        };
        StoryMaster master = new StoryMaster();
        // A proxy slave records the text of each unit shown through newText or showChoice and
        // answers null to every call.
        master.setSlave((StoryMaster.StoryMasterSlave) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {StoryMaster.StoryMasterSlave.class}, (proxy, method, args) -> {
                    if (method.getName().equals("newText") || method.getName().equals("showChoice"))
                        seen.append(((StoryUnit) args[0]).text).append(' ');
                    return null;
                }));
        master.setStoryScreen(screen);
        // The end listener appends "end" when the story runs past its last unit.
        master.setLis(() -> seen.append("end"));
        // Units in order: text "a", save 1, tint, a jump with add1 1 that leads past "skipped",
        // the choice, "first", a fade and "last".
        StoryGroup group = new StoryGroup();
        group.createAddUnit(StoryUnit.TEXT).text = "a";
        group.createAddUnit(StoryUnit.SAVE).add1 = 1;
        group.createAddUnit(StoryUnit.TINT).add1 = 1;
        group.createAddUnit(StoryUnit.JUMPUNIT).add1 = 1;
        group.createAddUnit(StoryUnit.TEXT).text = "skipped";
        StoryUnit choice = group.createAddUnit(StoryUnit.CHOICE);
        choice.text = "choose";
        choice.add2 = 0;
        choice.add3 = 1;
        group.createAddUnit(StoryUnit.TEXT).text = "first";
        group.createAddUnit(StoryUnit.FADE).add1 = -1;
        group.createAddUnit(StoryUnit.TEXT).text = "last";
        master.setGroup(group);
        master.resetProgress();

        // These calls show "a", then run the save, tint and jump without waiting and show the
        // choice; by then save 1 and darken 0.6 are set.
        master.start();
        master.done();
        master.textDone();
        assertEquals(1, StoryMaster.currentSave);
        assertEquals(0.6f, darken[0], 0);
        // Choice 1 skips "first" and lands on the fade, which waits for fadeOutComplete; textDone
        // after "last" ends the story.
        master.choiceMade(1);
        master.fadeOutComplete();
        master.textDone();
        assertEquals("a choose fade last end", seen.toString());
        // Past the end, a master with no listener just stays there.
        master.setLis(null);
        master.done();

        seen.setLength(0);
        // Loading save 1 resumes after the save unit and shows the choice again, so only "choose"
        // is recorded.
        master.loadSave();
        assertEquals("choose ", seen.toString());
    }
}
