/*
 * Drives timed enemy spawning for up to NENEMIESC enemy types, each with its own countdown and its
 * own pool of reusable fighters. The constructor hooks timePassSpawn into the world screen's timed
 * list. setEnemyAverageTimeCurrent must run before reset and before arcadeMode(false), since both
 * read that array. goalChange shortens later spawn intervals and can widen the set of active
 * types.
 */
package main;

import com.badlogic.gdx.utils.Array;

import selravan.Timed;

public class EnemySpawner {

    private boolean arcade;

    public static final int NENEMIESC = 7;
    /**
     * Per-type countdown in seconds; a negative value turns that type off.
     */
    float enemyWaitingTime[];
    float enemyAverageTimeCurrent[];
    Array<FighterMeta>[] enemies = new Array[NENEMIESC];

    private final GameControl control;
    private int nEnemies;
    /**
     * Scales each reload of a countdown, set from the current goal.
     */
    float timeScale = 1f;

    public EnemySpawner(GameControl control) {
        this.enemyWaitingTime = new float[NENEMIESC];
        this.control = control;
        control.worldScreen.timeds.add(new Timed() {
            @Override
            public void timePass(float delta) {
                EnemySpawner.this.timePassSpawn(delta);
            }

            @Override
            public void setCallBack(Timed.TimedCallBack call) {

            }

            @Override
            public boolean isOver() {
                return false;
            }

            @Override
            public boolean isLoop() {
                return false;
            }
        });
        for (int i = 0; i < enemies.length; i++) {
            enemies[i] = new Array<FighterMeta>();
        }
    }

    public void reset() {
        for (int i = 0; i < enemyWaitingTime.length; i++) {
            if (enemyAverageTimeCurrent.length > i) {
                enemyWaitingTime[i] = enemyAverageTimeCurrent[i];
            } else {
                enemyWaitingTime[i] = -1f;
            }
            // A configured average of -2 becomes a 0.1 second first wait, so that type appears
            // almost at once.
            if (enemyWaitingTime[i] == -2f) {
                enemyWaitingTime[i] = 0.1f;
            }
            // Only the first wait grows: an average of 20 starts at 30, but later reloads use the
            // plain average.
            if (enemyWaitingTime[i] > 15f) {
                enemyWaitingTime[i] = enemyWaitingTime[i] * 1.5f;
            }
        }
        for (int i = 0; i < enemies.length; i++) {
            for (int j = 0; j < enemies[i].size; j++) {
                enemies[i].get(j).freeFighter();
            }
        }
        if (arcade) {
            nEnemies = 1;
        }
        timeScale = 1f;
    }

    public void timePassSpawn(float delta) {
        // Only the first nEnemies types are counted down, for example only type 0 in arcade mode.
        for (int i = 0; i < nEnemies; i++) {
            if (enemyWaitingTime[i] < 0) {
                continue;
            }
            enemyWaitingTime[i] -= delta;
            if (enemyWaitingTime[i] < 0) {
                spawnEnemy(i);
                // Reload example: an average of 4 with timeScale 0.92 waits 3.68 seconds.
                enemyWaitingTime[i] = enemyAverageTimeCurrent[i] * timeScale;
            }
        }
    }

    private void spawnEnemy(int i) {
        FighterMeta enemy = null;
        // Reuses the first available pooled fighter of this type and only creates a new one when
        // none is free.
        for (int j = 0; j < enemies[i].size; j++) {
            if (enemies[i].get(j).available) {
                enemy = enemies[i].get(j);
                break;
            }
        }
        if (enemy == null) {
            enemy = control.createEnemy(i);
            enemies[i].add(enemy);
            control.enemyRespawn(enemy);
        } else {
            control.enemyRespawn(enemy);
        }
    }

    public static int enemyId(int currentFighter) {
        // Maps a fighter number to a type index by skipping 6: 3 gives 2, 8 gives 6, and 6 gives
        // -1.
        return (currentFighter < 6) ? currentFighter - 1
                : (currentFighter > 6) ? currentFighter - 2 : -1;
    }

    public void goalChange(int currentGoal) {
        // Each goal cuts the interval by 8 percent; goal 5 gives 0.6.
        timeScale = 1f - currentGoal * 0.08f;
        switch (currentGoal) {
            case 1:
                nEnemies = 3;
                break;
        }
    }

    public void setEnemyAverageTimeCurrent(float[] enemyAverageTimeCurrent) {
        this.enemyAverageTimeCurrent = enemyAverageTimeCurrent;
    }

    public void arcadeMode(boolean arcade) {
        this.arcade = arcade;
        if (arcade) {
            nEnemies = 1;
        } else {
            // Outside arcade mode every configured type is active.
            nEnemies = enemyAverageTimeCurrent.length;
        }
    }

}
