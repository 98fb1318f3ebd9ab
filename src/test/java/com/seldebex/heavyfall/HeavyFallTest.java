/*
 * Runs the game on libGDX's headless backend with a GL that draws nothing and with touch and tilt
 * set by the test. Every read or change of game state goes through enJuego, which queues it on the
 * game loop thread and waits for it, so the test never touches screens while render is running.
 * The helpers move from the menu into a GameScene and force a collision. Each test then checks
 * movement, score, speed, game over, the saved best score or the restart.
 */
package com.seldebex.heavyfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.seldebex.heavyfall.device.DeviceInput;
import com.seldebex.heavyfall.device.NullGL20;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
El juego en el backend headless de libGDX, con su propio bucle de render.
 */
public class HeavyFallTest {

	//aplicacion headless que deja esperar a que acabe su hilo:
	static class Aplicacion extends HeadlessApplication {
		Aplicacion(HeavyFall game) {
			super(game);
		}

		void esperarFin() throws InterruptedException {
			mainLoopThread.join(5000);
		}
	}

	HeavyFall game;
	Aplicacion app;
	/**
	 * A fresh instance is made for each test, since JUnit builds the test class anew for every
	 * method, so touch and tilt never carry over between tests.
	 */
	DeviceInput input = new DeviceInput();

	@Before
	public void arrancar() {
		// Set before the application is built, because its loop thread starts in that constructor
		// and calls create, which builds the SpriteBatch on this GL.
		Gdx.gl = Gdx.gl20 = NullGL20.create();
		game = new HeavyFall();
		app = new Aplicacion(game);
		// Assigned after the constructor, which installs its own mock input in Gdx.input and would
		// replace this one.
		Gdx.input = input;
	}

	@After
	public void parar() throws InterruptedException {
		// exit ends the loop thread, and the join after it waits up to 5 s, so the next test's
		// application does not share the static Gdx fields with a loop that is still running.
		app.exit();
		app.esperarFin();
	}

	//ejecuta en el hilo del juego entre dos frames; entre dos llamadas se pinta al menos un frame
	<T> T enJuego(Callable<T> accion) throws Exception {
		// The loop runs posted runnables before each render, so once get returns, a render follows
		// before the next posted task can run; get throws TimeoutException if the loop stalls for
		// 5 s.
		FutureTask<T> tarea = new FutureTask<T>(accion);
		app.postRunnable(tarea);
		return tarea.get(5, TimeUnit.SECONDS);
	}

	//toca la pantalla en el menu y devuelve la partida que se abre
	GameScene jugar() throws Exception {
		input.touched = true;
		// The empty task lets a frame render with the touch held, and the menu is expected to
		// switch screens in that frame.
		enJuego(() -> null);
		GameScene scene = (GameScene) enJuego(() -> game.getScreen());
		input.touched = false;
		return scene;
	}

	//pone un paraca (o solo su barra) encima del prota
	void chocar(GameScene scene, boolean soloBarra) throws Exception {
		enJuego(() -> {
			scene.paracas.clear();
			scene.paracasMax.clear();
			// The rectangle starts at the hero's position one unit lower and is 13 by 20, so it
			// overlaps him; the lists are cleared first so that no other paraca decides the
			// outcome.
			Rectangle encima = new Rectangle(scene.prota.x, scene.prota.y - 1, 13, 20);
			(soloBarra ? scene.paracasMax : scene.paracas).add(encima);
			return null;
		});
		// The extra task guarantees a frame with this rectangle in place, where the collision is
		// checked.
		enJuego(() -> null);
	}

	@Test
	public void menuYToqueAbrenLaPartida() throws Exception {
		assertTrue(enJuego(() -> game.getScreen()) instanceof MainMenu);
		assertTrue(jugar() instanceof GameScene);
	}

	@Test
	public void inclinarMueveAlProtaEntre0Y64() throws Exception {
		GameScene scene = jugar();
		float x = enJuego(() -> scene.prota.x);
		input.accelerometerX = 2;
		enJuego(() -> null);
		assertTrue(enJuego(() -> scene.prota.x) > x);
		// A tilt of 500 is far beyond one frame's step, so these two frames show the clamp at 64
		// and at 0.
		input.accelerometerX = 500;
		enJuego(() -> null);
		assertEquals(64, enJuego(() -> scene.prota.x), 0);
		input.accelerometerX = -500;
		enJuego(() -> null);
		assertEquals(0, enJuego(() -> scene.prota.x), 0);
	}

	@Test
	public void paracaQueSaleArribaSumaUnPunto() throws Exception {
		GameScene scene = jugar();
		enJuego(() -> {
			scene.paracas.clear();
			scene.paracasMax.clear();
			// Moving the hero to 64 keeps him clear of a paraca at x 0 that is 13 wide, so the
			// point is not lost to a collision.
			scene.prota.x = 64;
			scene.paracas.add(new Rectangle(0, 133 + 32 - 0.01f, 13, 20));
			return null;
		});
		assertEquals(1, (int) enJuego(() -> scene.Points));
	}

	@Test
	public void laVelocidadCreceHasta200() throws Exception {
		GameScene scene = jugar();
		double velocidad = enJuego(() -> scene.velocidad);
		assertTrue(enJuego(() -> scene.velocidad) > velocidad);
		// The assignment task returns the Double, and the frame after it must stop the speed at
		// 200 rather than let it pass.
		enJuego(() -> scene.velocidad = 199.999);
		enJuego(() -> null);
		assertEquals(200, enJuego(() -> scene.velocidad), 0);
	}

	@Test
	public void chocarConUnParacaOConSuBarraAbreGameOver() throws Exception {
		GameScene scene = jugar();
		chocar(scene, false);
		assertTrue(enJuego(() -> game.getScreen()) instanceof GameOver);

		enJuego(() -> {
			// Putting the same scene back lets the second check reuse it for the bar-only case.
			game.setScreen(scene);
			return null;
		});
		chocar(scene, true);
		assertTrue(enJuego(() -> game.getScreen()) instanceof GameOver);
	}

	@Test
	public void laMejorPuntuacionSoloSube() throws Exception {
		enJuego(() -> {
			// Clears the saved best first, so a Max left by an earlier run cannot satisfy the
			// assertion.
			Gdx.app.getPreferences("Puntuacion").clear();
			Gdx.app.getPreferences("Puntuacion").flush();
			return null;
		});
		GameScene scene = jugar();
		enJuego(() -> scene.Points = 120);
		chocar(scene, false);
		enJuego(() -> null);
		assertEquals(120, (int) enJuego(() -> Gdx.app.getPreferences("Puntuacion").getInteger("Max")));

		enJuego(() -> {
			scene.restart();
			game.setScreen(scene);
			scene.Points = 30;
			return null;
		});
		chocar(scene, false);
		enJuego(() -> null);
		assertEquals(120, (int) enJuego(() -> Gdx.app.getPreferences("Puntuacion").getInteger("Max")));
	}

	@Test
	public void tocarTras3SegundosReiniciaLaPartida() throws Exception {
		GameScene scene = jugar();
		int texturas = enJuego(() -> Texture.getNumManagedTextures());
		enJuego(() -> scene.Points = 7);
		chocar(scene, false);
		GameOver over = (GameOver) enJuego(() -> game.getScreen());

		//un toque antes de 3 s no hace nada:
		input.touched = true;
		enJuego(() -> null);
		assertSame(over, enJuego(() -> game.getScreen()));

		//tras 3 s el toque vuelve a la misma partida, con todo como al principio:
		enJuego(() -> over.InicioTiempo -= over.tiempoTap);
		// Expected: the same scene, 0 points, speed 80, hero y 110, no paracas, no bars and one
		// nube.
		assertEquals("true 0 80.0 110.0 0 0 1", enJuego(() -> (game.getScreen() == scene) + " " + scene.Points + " " + scene.velocidad + " " + scene.prota.y
				+ " " + scene.paracas.size + " " + scene.paracasMax.size + " " + scene.nubes.size));
		//el GameOver libera sus texturas:
		assertEquals(texturas, (int) enJuego(() -> Texture.getNumManagedTextures()));
	}
}
