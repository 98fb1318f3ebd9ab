/*
 * Starts the game inside an Android activity and lays a banner ad over the bottom of it. onCreate
 * keeps the screen bright with a wake lock, switches the window to fullscreen, stacks the game
 * view and the ad view in one RelativeLayout, and requests the first ad. The wake lock follows the
 * lifecycle: it is released in onPause and taken again in onResume. showAds posts a message, so
 * the visibility change runs on the handler's thread rather than the caller's.
 */
package com.seldebex.heavyfall;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
Android Activity que lanza el juego.
Incluye las caracteristicas para el uso de anuncios.
 */
public class MainActivity extends AndroidApplication {

    protected AdView adView;

    //codigos de mensaje para mostrar u ocultar los anuncios.
    private final int SHOW_ADS = 1;
    /**
     * These values go into Message.what and are matched in the handler's switch.
     */
    private final int HIDE_ADS = 0;
    protected PowerManager.WakeLock wakelock;
//---el id del banner:
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PowerManager pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
        wakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "etiqueta");
        // A non-counted lock is freed by a single release however many times it was acquired.
        // onCreate and then onResume both acquire it at launch, yet one release in onPause is
        // enough.
        wakelock.setReferenceCounted(false); //se suelta en onPause y se retoma en onResume
        wakelock.acquire();
        
        //inicializar la ventana:
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        //RelativeLayout:
        RelativeLayout layout = new RelativeLayout(this);
        
        //pantalla completa sin barra de titulo:
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before setContentView, or Android throws; that is
        // why the window setup precedes the layout being set further down.
        this.getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the flag that would override the fullscreen request.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        //anuncio:
        adView = new AdView(this);
        // A smart banner matches its width to the screen, which fits the MATCH_PARENT width set
        // below.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setId(12345);
        RelativeLayout.LayoutParams params =
        		new RelativeLayout.LayoutParams(
        				RelativeLayout.LayoutParams.MATCH_PARENT,
        				RelativeLayout.LayoutParams.WRAP_CONTENT);
        //el anuncio abajo y centrado:
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Together with the bottom rule, this pins the banner to the bottom centre over the game.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adView.setLayoutParams(params);
       adView.setBackgroundColor(Color.BLACK);
        //vista del juego:
        View gameView = initializeForView(new HeavyFall(), cfg);

        

        
        // The ad view is added after the game view, so it is drawn on top of it.
        layout.addView(gameView); // aqui se vinculan los dos layout.
        layout.addView(adView);

        this.setContentView(layout);
        // The first ad is requested once the layout holding the ad view is in place.
        startAdvertising(adView);

    }
    private void startAdvertising(AdView adView)
    {
    	AdRequest adRequest = new AdRequest.Builder()
    		.build();
    		       // Logs whether the current device counts as a test device for ad requests.
    		       Log.v("TAG", ""+adRequest.isTestDevice(this) );

    		// The ad loads in the background; the view shows it when it arrives.
    		adView.loadAd(adRequest);//cargar el anuncio
    	
    }

    @Override
    protected void onPause() {
    	    super.onPause();
    	    // Releases the wake lock while the activity is paused so the screen may turn off.
    	    wakelock.release();
    	 }
    @Override
    protected void onResume() {
    	    super.onResume();
    	    wakelock.acquire();
    	 }
    @Override
    protected void onDestroy() {
    	    super.onDestroy();
    	    wakelock.release();
    	 }
    /**
     * The handler is created when the activity is constructed and runs messages on that thread's
     * looper, so view changes requested from the game thread happen there.
     */
    protected Handler handler = new Handler(){
		 
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case SHOW_ADS:
			{
				adView.setVisibility(View.VISIBLE);
				break;
			}
			case HIDE_ADS:
			{
				// GONE also frees the banner's space in the layout, unlike INVISIBLE.
				adView.setVisibility(View.GONE);
				break;
			}
			}
		}
	};
	public void showAds(boolean show)
	{
		// Sending an empty message carrying only the code lets callers on any thread request the
		// change.
		handler.sendEmptyMessage(show? SHOW_ADS : HIDE_ADS);
	}
        
	
	
}
