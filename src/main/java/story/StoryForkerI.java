/*
 * Intercepts story units: a unit whose type is StoryCreator.battleType sets up a story match from
 * add1, starts it and returns true. Every other type returns false.
 */
package story;

import main.MainGameDragon;
import main.MatchConfig;

import lanvilor.StoryMaster;
import lanvilor.StoryUnit;

public class StoryForkerI implements StoryMaster.StoryForker
{
	MainGameDragon mainGame;
	public StoryForkerI(MainGameDragon game)
	{
		mainGame = game;
	}
	
	@Override
	public boolean fork(StoryUnit u)
	{
		boolean ret;
		switch (u.type)
		{
			case StoryCreator.battleType:
			{
				MatchConfig.storyMatch(u.add1);
				mainGame.startMatch();
				ret = true;
				break;
			}
			default:
				ret = false;
		}
		
		return ret;
	}
}
