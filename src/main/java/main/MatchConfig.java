package main;

import story.Debug;

public class MatchConfig {
	//Game Mode setups
	public static final int ARCADE=0;
	public static final int SINGLEGOAL=1;
	public static final int ENEMYDEATH=2;
	public static int type=ARCADE;
	
	//Match Custom Setups
	public static float customTimeGoal;//seconds to complete a goal on single goal mode
	public static boolean superModeEternal; //the player starts with the super mode on, and it does not wear off.
	static int[] enemyDeathNecessary; //number of enemies of each kind to be killed to complete a match goal
	static int[] enemyDeathCurrent;

	//Match Contexts
	public static GameControl control; //access current GameController for all stages
	
	//Arcade Mode Config
	private static float[] enemyAverageTimeArcade;//Average interval of time for spawning enemies
	
	private static float[][] enemyAverageTimeStory;
	
	//Story Mode Config
	private static int storyMatch=0;//Current match playing
	private static int NSTORYBATTLE=12;
	
	//Stages
	public static int background; //set the background image

	/**
	 * Returns the cached array itself, so changes made by a caller persist into later matches.
	 * Story arrays are built once per match index, and storyMatch must be 0 to 11 or the lookup
	 * throws.
	 */
	public static float[] getEnemyAverageTime() {
		float[] enemyAverageTime;
		if(enemyAverageTimeStory==null)
			enemyAverageTimeStory=new float[NSTORYBATTLE][];
		//Arcade setups
		if(type==ARCADE){
			if(enemyAverageTimeArcade==null)
				enemyAverageTimeArcade= new float[]{3,8,80};
			enemyAverageTime=enemyAverageTimeArcade;
		}else{
			if(type==ARCADE){
				enemyAverageTime=enemyAverageTimeArcade;				
			}else{
				if(enemyAverageTimeStory[storyMatch]==null){
					switch(storyMatch){
					case 0:
						enemyAverageTimeStory[storyMatch]= new float[]{1};
						break;
					case 1:
						enemyAverageTimeStory[storyMatch]= new float[]{4, 8};
						break;
					case 2:
						enemyAverageTimeStory[storyMatch]= new float[]{1, 6};
						break;
					case 3:
						enemyAverageTimeStory[storyMatch]= new float[]{3,5};
						break;
					case 4:
						enemyAverageTimeStory[storyMatch]= new float[]{2.5f,4};
						break;
					
					case 5:
						enemyAverageTimeStory[storyMatch]= new float[]{3,2};
						break;

					case 6:
						enemyAverageTimeStory[storyMatch]= new float[]{1f,1.5f};
						break;
					
					case 7:
						enemyAverageTimeStory[storyMatch]= new float[]{3f,-1,-1,-2};
						break;
					case 8:
						enemyAverageTimeStory[storyMatch]= new float[]{-1,7,-1,-1,-2};
						break;
					case 9:
						enemyAverageTimeStory[storyMatch]= new float[]{-1,6,-1,-1,-1, 3.5f};
						break;
					case 10:
						enemyAverageTimeStory[storyMatch]= new float[]{3.5f,-1,-1,-1,-1, 3};
						break;
					case 11:
						enemyAverageTimeStory[storyMatch]= new float[]{3.5f,-1,-1,-1,-1,-1, 8};
						break;						
					}
				}
				enemyAverageTime=enemyAverageTimeStory[storyMatch];
			}
		}
		return enemyAverageTime;
	}

	/**
	 * In SINGLEGOAL mode, reaching any goal index above 0 wins the match. Other modes ignore goals
	 * here.
	 */
	public static void newGoal(int nov) {
		//Check if is new goal and there is a goal already defined
		if(type==SINGLEGOAL && nov>0){
			control.matchVictory();
		}
	}

	public static void arcadeMode() {
		MatchConfig.superModeEternal=false;
		// Both arrays are allocated together on first use, one slot per enemy kind. enemyDied
		// indexes them by kind.
		if(enemyDeathNecessary==null){
			enemyDeathCurrent= new int[EnemySpawner.NENEMIESC];
			enemyDeathNecessary= new int[EnemySpawner.NENEMIESC];
		}
		for(int i=0; i < enemyDeathNecessary.length; i++){
			// -1 marks a kind whose deaths are not counted, so arcade never wins by kills.
			enemyDeathNecessary[i]=-1;
		}
		
		type=ARCADE;
	}

	/**
	 * Needs arcadeMode or storyMatch to have run first; before that enemyDeathCurrent is null.
	 */
	public static void reset() {
		for(int i=0; i < enemyDeathCurrent.length; i++){
			enemyDeathCurrent[i]=0;
		}
		if(type==ARCADE)
			background=0;
	}

	public static void storyMatch(int num) {
		superModeEternal=false;
		background=0;
		if(enemyDeathNecessary==null){
			enemyDeathCurrent= new int[EnemySpawner.NENEMIESC];
			enemyDeathNecessary= new int[EnemySpawner.NENEMIESC];
		}
		for(int i=0; i < enemyDeathNecessary.length; i++){
			enemyDeathNecessary[i]=-1;
		}
		storyMatch=num;
		type=SINGLEGOAL;
		// Default of 45 seconds; the cases below override it per match.
		customTimeGoal=45;
		switch(num){
				case 0:
					customTimeGoal=60;
					break;
				case 3:
				case 4:
				case 5:
					customTimeGoal=60;
					// Equals background 1; the ARCADE+2 cases below give background 2.
					background=MatchConfig.ARCADE+1;

					break;
				case 6:
					customTimeGoal=70;
					background=MatchConfig.ARCADE+2;
					break;
				case 7:
					background=MatchConfig.ARCADE+2;
					type=ENEMYDEATH;
					// Kill-count match: one kill of kind 3 wins.
					enemyDeathNecessary[3]=1;
					break;
				case 8:
					background=MatchConfig.ARCADE+2;
					type=ENEMYDEATH;
					superModeEternal=true;
					enemyDeathNecessary[4]=1;
					break;
				}
		if(Debug.SHORTBATTLES)
			customTimeGoal=customTimeGoal*0.1f;
	}

	public static void enemyDied(int en) {
		// Negative kinds are ignored. Kinds must be below NENEMIESC.
		if(en>=0 && enemyDeathNecessary[en]>=0){
			enemyDeathCurrent[en]++;
			if(enemyDeathCurrent[en]>=enemyDeathNecessary[en]){
				control.matchVictory();
			}

		}
		
	}
	
}
