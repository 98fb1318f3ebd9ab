/*
 * Starts MainActivity under Robolectric through the usual lifecycle steps and checks the package
 * launcher, the view tree of a game surface plus a bottom ad banner, and full screen. It also
 * checks the wake lock across pause, resume and destroy, and ad visibility switched through
 * showAds.
 */
package com.seldebex.heavyfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
Lanzamiento, cierre y anuncios de MainActivity, arrancada como la arranca Android.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void lanzamiento() {
		// Reads the launcher activity from the manifest, as the home screen would.
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.seldebex.heavyfall");
		assertEquals(MainActivity.class.getName(), lanzador.getComponent().getClassName());

		// setup runs create, start, postCreate, resume and visible, so the activity ends up
		// resumed.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup contenido = activity.findViewById(android.R.id.content);
		// The first child of the content view is the activity's RelativeLayout; it holds the GL
		// surface first and the ad second, so the ad draws on top.
		RelativeLayout layout = (RelativeLayout) contenido.getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		// 12345 is the id the activity gives the ad view.
		AdView anuncio = activity.findViewById(12345);
		assertSame(anuncio, layout.getChildAt(1));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anuncio.getLayoutParams();
		// getRules is indexed by rule verb, and TRUE marks that rule as set.
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(Color.BLACK, ((ColorDrawable) anuncio.getBackground()).getColor());
		assertEquals(View.VISIBLE, anuncio.getVisibility());
		assertNotNull(anuncio.getAdRequest());
		assertTrue(activity.wakelock.isHeld());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void pausaYCierreSueltanElWakeLock() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		controller.pause();
		assertFalse(activity.wakelock.isHeld());
		controller.resume();
		assertTrue(activity.wakelock.isHeld());
		// After a full pause, stop and destroy, the lock must stay released.
		controller.pause().stop().destroy();
		assertFalse(activity.wakelock.isHeld());
	}

	@Test
	public void mostrarYOcultarAnuncios() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.showAds(false);
		// Runs the main looper until it is idle, so anything showAds posted to the UI thread is
		// done before visibility is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.adView.getVisibility());
		activity.showAds(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}
}
