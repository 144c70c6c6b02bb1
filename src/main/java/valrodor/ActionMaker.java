/*
 * Maps action codes to effects: 0 jumps through MovementActions, and codes 10 to 29 use the skill
 * stored in the matching slot.
 */
package valrodor;

import box2d.SkillExecuter;

public class ActionMaker {
	public static final int AJUMP = 0; 
	public static final int ASKILLLOWER = 10; 	
	public static final int ASKILLUPPER = 30; 	
	
	MovementActions move;
	SkillExecuter skill;
	
	private int[] skillIds = new int[20];
	
	public ActionMaker() {
	}
	
	public void actionHappens(int who){
		if(who>=ASKILLLOWER && who<ASKILLUPPER){
			doSkill(who);
		}
		
		switch (who) {
			case AJUMP:
				move.doAction(AJUMP);
				break;
			default:
				break;
		}
		
	}

	private void doSkill(int who) {
		// Code 12 uses skillIds[2], which skillAction(2) produces; addSkill slots must therefore
		// be 0 to 19.
		skill.useSkill(skillIds[who-ASKILLLOWER]);
	}

	public void setMove(MovementActions m){
		this.move = m;
	}

	public void addSkill(int i,int skillA){
		skillIds[i] = skillA;
	}
	
	public static int skillAction(int skillIndex){
		return ASKILLLOWER+skillIndex;
	}

	public void setSkillExec(SkillExecuter skill) {
		this.skill = skill;
	}
}
