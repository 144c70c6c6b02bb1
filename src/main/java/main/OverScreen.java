/*
 * Shows the game-over screen: on the first show it builds the background, result panel, and the
 * retry, submit and menu buttons with their touch handlers, and keeps them for later shows. Each
 * show then picks which of retry or submit to hide by match type, refreshes the score text and
 * shows ads, while hide removes the lead ad.
 */
package main;

import Structure.BasicScreen;
import Structure.TexturesReuse;

import com.badlogic.gdx.Gdx;

import integration.TapJoyEmpty;

import selravan.ScreenUtily;
import selravan.SoundPlaying;
import selravan.SpriteRenderer;
import selravan.TextWrapping;
import selravan.Touchable;

import reusable.Sounds;

public class OverScreen extends BasicScreen {

	public OverScreen(final MainGameDragon m){
		this.mainGameDragon=m;
		
	}
	private final MainGameDragon mainGameDragon;
	private SpriteRenderer retry;
	private SpriteRenderer submit;
	private TextWrapping scoreText;
	private SpriteRenderer backRender;
	public void show(){
		SpriteRenderer s;
		// Built once, so later calls skip straight to updating visibility and score.
		if(backRender==null){
			backRender= addSpriteRendererCenterX("dragonrushback", Gdx.graphics.getHeight()*0.5f);
			backRender.sprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			ScreenUtily.center(backRender.sprite);
			s= addSpriteRendererCenterX("rushover", 0);
			ScreenUtily.centerIn(Gdx.graphics.getWidth()*0.25f, Gdx.graphics.getHeight()*0.6f, s.sprite );
			submit= addSpriteRendererCenterX("submit",0);
			ScreenUtily.centerIn(Gdx.graphics.getWidth()*0.75f, Gdx.graphics.getHeight()*0.8f, submit.sprite );
			// Retry sits on the same spot as submit, and the two are hidden under opposite
			// conditions below, so only one of them shows for a given mode.
			retry= addSpriteRendererCenterX("retry", 0);
			ScreenUtily.centerIn(Gdx.graphics.getWidth()*0.75f, Gdx.graphics.getHeight()*0.8f, retry.sprite );
			SpriteRenderer menu= addSpriteRendererCenterX("menu", 0);
			ScreenUtily.centerIn(Gdx.graphics.getWidth()*0.75f, Gdx.graphics.getHeight()*0.5f, menu.sprite );
			
			//Score Text
			scoreText=addCenterTextWrapping(0, "", TexturesReuse.getInstance().getBitmapFont("smallfont"));
			// Centers the score text on the result panel sprite.
			scoreText.setPosition(s.sprite.getX()+s.sprite.getWidth()/2, s.sprite.getY()+s.sprite.getHeight()/2);
			
			//blink buttons
			blinkSprite(retry.sprite);
			blinkSprite(submit.sprite);
			blinkSprite(menu.sprite);
			addTouchLis(retry,		
					new Touchable.TouchableListener(){
	
				public void	touched(Touchable tt){
}
				public void touchGo(Touchable t) {
				//Retry
					mainGameDragon.startMatch();
				}
				});
	
			addTouchLis(submit,		
					new Touchable.TouchableListener(){
	
				public void	touched(Touchable tt){
					
				}
				public void touchGo(Touchable t) {
				//Submit score
					MainGameDragon.scoreLoop.sendScore(0, GameControl.score);
				}
				});
	
			addTouchLis(menu,		
					new Touchable.TouchableListener(){
	
				public void	touched(Touchable tt){
					
				}
				public void touchGo(Touchable t) {
				//Back to menu
					SoundPlaying.play(Sounds.pickup);
					mainGameDragon.title.show();
				}
				});	
		}
		retry.hide(MatchConfig.type==MatchConfig.ARCADE);
		submit.hide(MatchConfig.type!=MatchConfig.ARCADE);
		// The cast drops the fraction, so a score of 123.9 shows as "Score: 123".
		int score=(int)GameControl.score;
		scoreText.setText("Score: "+score);
		if(MainGameDragon.lead!=null)
		MainGameDragon.lead.showAdd(0);
		TapJoyEmpty tapJoy=MainGameDragon.tapJoy;
		if(tapJoy!=null)
		tapJoy.showAd();
		super.show();
	
	}

	public void hide(){
		if(MainGameDragon.lead!=null)
		MainGameDragon.lead.hideAdd(0);
		super.hide();
	}
}
