/*
 * Keeps a pool of MetaUsers per type and hands out a free one, creating it through the
 * implementation when none is free.
 */
package box2d;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

public class MetaUserFactory {
	
	IntMap<Array<MetaUser>> users;
	private final MetaUserFactoryImp implementation;
	private MetaUser heroUser;
	
	public MetaUserFactory(int nUsersType, MetaUserFactoryImp imp){
		implementation = imp;
		this.users = new IntMap<Array<MetaUser>>();
	}
	
	public MetaUser getFreeUser(int type) {
		Array<MetaUser> usersA;
		if(!users.containsKey(type)){	
			usersA = new Array<MetaUser>();
			users.put(type, usersA);
		}else{
			usersA = users.get(type);
		}
		
		MetaUser mvp=null;

		for (int j = 0; j < usersA.size; j++) {
			if(usersA.get(j).isFree()){
				mvp = usersA.get(j);
				break;
			}
		}
		if(mvp==null){
			mvp = implementation.makeUser(type);
			usersA.add(mvp);
		}
		
		// Runs on reused and new users alike, then the user is marked taken; callers hand it back
		// with setFree(true).
		implementation.defaultState(mvp);
		
		mvp.setFree(false);
		
		return mvp;
	}
	
	/**
	 * The base returns null, so subclasses must supply makeUser.
	 */
	public static class MetaUserFactoryImp{
		public void defaultState(MetaUser metaUser){}
		public MetaUser makeUser(int type) {
			return null;}
	}
}
