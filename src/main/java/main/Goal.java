/*
 * A static goal timer: arcadeMode or singleGoal must first pick goalTimeCurrent, the list of
 * per-goal durations, since addTime does nothing while it is null. addTime then accumulates time,
 * and on reaching the current duration it resets the timer, moves to the next goal and raises
 * bestGoalSoFar.
 */
package main;

public class Goal {
	public static float currentFill;
	public static float currentGoalTime;
	public static float[] goalTimeCurrent;
	public static float[] goalTimeArcade = {10, 30, 50, 60, 80,100,120,140,160};
	public static float nGoalsArcade = goalTimeArcade.length;
	
	public static float[] goalTimeSingle = {0};
	
	public static int currentGoal = 0;
	public static int bestGoalSoFar = 0;
	
	public static void arcadeMode(){
		goalTimeCurrent = goalTimeArcade;
		
	}
	
	public static void singleGoal(float time){
		goalTimeSingle[0] = time;
		goalTimeCurrent = goalTimeSingle;
	}
	
	public static void reset(){
		currentGoal = 0;
		currentGoalTime = 0;		
	}
	
	public static boolean addTime(float delta){
		boolean completed = false;
		if (goalTimeCurrent!=null&&currentGoal<goalTimeCurrent.length){
			currentGoalTime+=delta;
			if (currentGoalTime>=goalTimeCurrent[currentGoal]){
				currentGoalTime=0;
				currentGoal++;
				if (currentGoal>bestGoalSoFar){
					bestGoalSoFar = currentGoal;
				}
				completed = true;
			}
			else{
				// Progress fraction of the current goal, e.g. 15 s into the 30 s second arcade
				// goal gives 0.5; it is left unchanged on the tick a goal completes.
				currentFill = currentGoalTime/goalTimeCurrent[currentGoal]; 
				if (currentFill>1)
					currentFill = 1;
				
			}
		}
		return completed;
	}
}
