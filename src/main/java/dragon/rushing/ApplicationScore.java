/*
 * Ties the Scoreloop manager singleton to the application lifecycle: it is initialized with the
 * game secret in onCreate and destroyed in onTerminate.
 */
package dragon.rushing;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class ApplicationScore extends Application 
{    
  
  @Override  
  public void onCreate() 
  {
     super.onCreate();
     ScoreloopManagerSingleton.init( this, "YOUR_SCORELOOP_GAME_SECRET" );
  }
  
  @Override  
  public void onTerminate() 
  {
     super.onTerminate();
     ScoreloopManagerSingleton.destroy();
  }  
}
