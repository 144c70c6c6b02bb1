/*
 * Moves a user toward touched points: a Touch2D spanning the screen feeds touch, which sets a
 * capped velocity toward the point and a stop timer. The timed counts that timer down, then slows
 * the body and restores the default render. Touches while airborne are ignored unless airJump is
 * set.
 */
package box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import selravan.RectangleCol;
import selravan.Timed;
import selravan.TimedAbstract;

public class MovementModule {
	
	private float speed=25;
	private float maxspeedY=15;
	private float stopMove;
	private final BattleControl control;
	MetaUser user;
	private boolean airJump,noRenderRevertOnStop;
	private float groundLevel = 5;
	private Timed timed;
	private Touch2D touch;
	MovementListener lis;
	RenderDefinition rend;

	public MovementModule(BattleControl con,MetaUser user) {
		this.control = con;
		this.user=user;
		final WorldScreen screen = con.getScreen();
		
		timed = new TimedAbstract(){
			public void timePass(float delta) {
				passTime(delta);
			};
		};

		RectangleCol r = new RectangleCol();
		r.x = -screen.widthM/2; r.width = screen.widthM; 
		r.y = 0; r.height = screen.heightM;
		touch = new Touch2D(r);
		touch.lis = new Touch2D.TouchLis2D(){
			public void touchUpDown(Touch2D t){
				float x = t.getLastX();
				float y = t.getLastY();
				touch(x, y);
				super.touchUpDown(t);
			}
		};
		con.add2dTouch(touch);
		con.addRemoveTimed(timed,true);
	}
	
	protected void passTime(float delta) {
		if(stopMove>0){
			stopMove-=delta;
			if(stopMove<=0){
				// Keeps 15% of the velocity when the timer runs out.
				user.body.setLinearVelocity(user.body.getLinearVelocity().scl(.15f));
				if(!noRenderRevertOnStop)
					user.toDefaultFrom(rend);
			}
		}if(noRenderRevertOnStop)
			if(user.body.getLinearVelocity().y==0){
				user.toDefaultFrom(rend);
		}
	}
	
	public void touch(float x, float y) {
		if(lis!=null)
			lis.newMove(x,y);
		
		Body b = user.body;
		// Vertical speed beyond 0.1 in either direction counts as airborne.
		boolean isInJump = b.getLinearVelocity().y>.1 || b.getLinearVelocity().y<-.1;
		if(isInJump && !airJump)return;
		Vector2 v = b.getPosition();
		v.set(x-v.x, y-v.y);
		float speedLen = v.len();
		v.nor().scl(speed);
		// Only upward speed is capped; a point straight above gives (0,25), which becomes 15 with
		// the defaults.
		v.y*=mulSpeedY;if(v.y>maxspeedY)v.y=maxspeedY;
		// Roughly the travel time at 1.3 times speed; a point 13 units away gives 13/32.5 = 0.4
		// seconds.
		stopMove = speedLen/(speed*1.3f);
		b.setLinearVelocity(v);
		b.setTransform(b.getPosition(), 0);
		
		if(rend!=null)
			user.apply(rend);
	}

	public void setLis(MovementListener lis) {
		this.lis= lis;
	}

	public void turnOffInput() {
		control.remove2dTouch(touch);
	}

	public Timed getTimed() {
		return timed;
	}
	
	public void setRend(RenderDefinition rend)
	{
		this.rend = rend;
	}

	public static class MovementListener{
		public void newMove(float x,float y){};
	}

	public MetaUser getUser() {
		return user;
	}

	public void setSpeed(float sConst,float maxY) {
		this.maxspeedY = maxY;
		this.speed = sConst;
	}

	public void noRevertRender(boolean b) {
		noRenderRevertOnStop=b;
	}
	
	private int mulSpeedY=1;
	public void increaseSpeedY(int vel) {
	}
	public void mulSpeedY(int mul) {
		mulSpeedY=mul;
	}

}
