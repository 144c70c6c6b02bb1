/*
 * Saves and restores story progress, super-star usage and the best goal through a libGDX
 * Preferences store under four keys. load passes each current in-memory value as the default, so a
 * missing key leaves that value unchanged.
 */
package main;

import com.badlogic.gdx.Preferences;

import lanvilor.StoryMaster;

public class Persistence {

	private Preferences preferences;
	public String SAVESTORY="savestory";
	public String USEDSTAR="usedstars";
	public String ACTIVESTAR="activestar";
	public String BESTGOAL="bestgoal";
	
	public Persistence(Preferences preferences) {
		this.preferences=preferences;
	}

	public void save() {
		preferences.putInteger(SAVESTORY,StoryMaster.currentSave );
		preferences.putInteger(USEDSTAR,Items.getInstance().usedSuperStars);
		preferences.putBoolean(ACTIVESTAR, Items.getInstance().isSuperStarUsePersistent());
		preferences.putInteger(BESTGOAL, Goal.bestGoalSoFar);
		// flush writes the buffered puts to storage, and without it they may not persist.
		preferences.flush();	
	}

	public void load() {
		StoryMaster.currentSave=preferences.getInteger(SAVESTORY, StoryMaster.currentSave);
		Items.getInstance().usedSuperStars=preferences.getInteger(USEDSTAR, Items.getInstance().usedSuperStars);
		Items.getInstance().setSuperStarUsePersistent(preferences.getBoolean(ACTIVESTAR, Items.getInstance().isSuperStarUsePersistent()));
		Goal.bestGoalSoFar=preferences.getInteger(BESTGOAL, Goal.bestGoalSoFar);
	}


	public void eraseAll() {
		// Only the store is cleared, and the in-memory values stay until the next load or save.
		preferences.clear();
		preferences.flush();
		
	}
}
