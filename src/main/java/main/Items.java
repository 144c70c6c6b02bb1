/*
 * Singleton that turns tapJoy virtual-good counts into gameplay bonuses when it is constructed,
 * and tracks super-star spending and a master-mode toggle. Each good is looked up by name; an
 * amount of -1, also used when tapJoy is null, means absent, and any amount of 0 or more counts.
 */
package main;

public class Items
{
	boolean masterMode;
	
	public int usedSuperStars=0;
	private boolean superStarUsePersistent;

	private int powerBonus;
	private float attackBonus;
	private int totalSuperStars;
	private boolean anySuperStar;
	private boolean masterEnabled;
	private int energyBonus;
	private float defenseBonus;

	public static Items instance;
	public static Items getInstance()
	{
		if(instance==null)
		{
			instance=new Items();
		}return instance;
	}
	
	public Items()
	{
		checkItems();
	}
	
	/**
	 * Energy and power bonuses are flat: a good adds its value if it exists, even with amount 0.
	 * Attack and defense scale with the amount, so three "Attack +10" goods give 30. anySuperStar,
	 * masterEnabled and totalSuperStars are not cleared here, so a repeat check keeps earlier
	 * values.
	 */
	void checkItems()
	{
		energyBonus=0;
		powerBonus=0;
		int goodAmount = -1;
		if(MainGameDragon.tapJoy!=null)
			goodAmount=MainGameDragon.tapJoy.getGoodAmount("Super Star");
		if(goodAmount>=0){anySuperStar=true;
			totalSuperStars=goodAmount;
		}
		goodAmount=-1;
		if(MainGameDragon.tapJoy!=null)
			goodAmount=MainGameDragon.tapJoy.getGoodAmount("Proof of Mastery");
		if(goodAmount>=0)
			masterEnabled=true;
		goodAmount=-1;
		if(MainGameDragon.tapJoy!=null)
			goodAmount=MainGameDragon.tapJoy.getGoodAmount("Energy +10");
		if(goodAmount>=0)
			energyBonus+=10;
		goodAmount=-1;
		if(MainGameDragon.tapJoy!=null)
			goodAmount=MainGameDragon.tapJoy.getGoodAmount("Energy +20");
		if(goodAmount>=0)
			energyBonus+=20;
		goodAmount=-1;
		if(MainGameDragon.tapJoy!=null)
			goodAmount=MainGameDragon.tapJoy.getGoodAmount("Energy +30");
		if(goodAmount>=0)
			energyBonus+=30;
		goodAmount=-1;
		if(MainGameDragon.tapJoy!=null)
			goodAmount=MainGameDragon.tapJoy.getGoodAmount("Power +10");
		if(goodAmount>=0)
		powerBonus+=10;
		goodAmount=-1;
		if(MainGameDragon.tapJoy!=null)
		goodAmount=MainGameDragon.tapJoy.getGoodAmount("Power +20");
		if(goodAmount>=0)
		powerBonus+=20;
		
		attackBonus=0;
		goodAmount = -1;
		if(MainGameDragon.tapJoy!=null)
			goodAmount=MainGameDragon.tapJoy.getGoodAmount("Attack +10");
		if(goodAmount>=0)attackBonus+=goodAmount*10;
		defenseBonus=0;
		goodAmount = -1;
		if(MainGameDragon.tapJoy!=null)
			goodAmount=MainGameDragon.tapJoy.getGoodAmount("Defense +1");
		if(goodAmount>=0)defenseBonus+=goodAmount;
	}
	public int getEnergyBonus()
	{
		return energyBonus;
	}
	public int getPowerBonus()
	{
		return powerBonus;
	}
	public int getSuperStars()
	{
		return totalSuperStars-usedSuperStars;
	}
	public boolean isAnySuperStar()
	{
		return anySuperStar;
	}
	/**
	 * Setting the persistent flag blocks canExpendSuperMode until setSuperStarUsePersistent(false)
	 * is called.
	 */
	public void superModeExpend()
	{
		usedSuperStars++;
		superStarUsePersistent=true;
	}
	/**
	 * Example: with 2 total and 2 used, getSuperStars is 0, so this returns false.
	 */
	public boolean canExpendSuperMode()
	{
		return getSuperStars()>0&&!superStarUsePersistent;
	}
	public void setSuperStarUsePersistent(boolean superStarUsePersistent)
	{
		this.superStarUsePersistent = superStarUsePersistent;
	}
	public boolean isSuperStarUsePersistent()
	{
		return superStarUsePersistent;
	}
	
	public boolean isMasterEnabled()
	{
		return masterEnabled;
	}
	
	/**
	 * Flips the mode and returns the new state, without consulting masterEnabled.
	 */
	public boolean masterShift()
	{
		masterMode=!masterMode;
		return masterMode;
	}
	public float getAttackMultipler()
	{
		return attackBonus;
	}
	public float getDefenseBonus()
	{
		return defenseBonus ;
	}
}
