/*
 * Shows the title screen: clouds drift up behind the title image and a start prompt while the wind
 * music loops. A cloud spawns at construction and then every two seconds. Each cloud moves up ten
 * units per second until it passes the top. The first touch builds a new GameScene, switches to
 * it, and frees this menu's textures and music; GameScene loads its own copies of both.
 */
package com.seldebex.heavyfall;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;

/**
Pantalla inicial del juego.
 */
public class MainMenu implements Screen {
	
	//variables:
	//MainMenu recibe HeavyFall para poder moverse entre pantallas:
	final HeavyFall game;
	OrthographicCamera camera;
	//textura:
	Texture nubeTexture;
	Texture titulo;
	//Array
	Array<Rectangle> nubes;

	//Musica del juego:
	Music viento;
	//Momento en que aparecio la ultima nube:
	long lastDropTimeNube; 
	
	public MainMenu(final HeavyFall game) {
		//El contructor del juego, MainMenu para pintar las pantallas.
		this.game = game;
		//Imagenes:
		nubeTexture = new Texture(Gdx.files.internal("data/nubeblanca.png"));
        titulo = new Texture(Gdx.files.internal("data/title_low.png"));
		//Musica:
		viento = Gdx.audio.newMusic(Gdx.files.internal("data/Viento.mp3"));
		viento.setLooping(true);

		//camara ortografica con tamanos limitados a la pantalla y sin deformarse:
		camera = new OrthographicCamera();
		// The same 80x133 world as GameScene, with y pointing up, so the layout matches between
		// screens.
		camera.setToOrtho(false, 80, 133);
		nubes = new Array<Rectangle>();
		spawnNube();
	}
	public void spawnNube() {
		Rectangle nube  = new Rectangle();
		// Unlike GameScene's clouds, these always start inside 0 to 63 on x.
		nube.x = MathUtils.random(0,63);
		// Starting at -32 places the cloud below the bottom edge so it rises into view.
		nube.y = -32;
		nube.width = 17;
		nube.height = 24;
		nubes.add(nube);
		//guardamos el momento de aparicion de la nube:
		lastDropTimeNube = TimeUtils.nanoTime();
	}
	
	@Override
	public void render(float delta) { //se hace cada ciclo
		
		//limpiamos la imagen de fondo, es de color azul;
		Gdx.gl.glClearColor(0.3f, 0.3f, 1.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update(); //actualiza la camara

		//dibujar
		game.batch.begin();
		
		// Setting the projection after begin still applies to all draws that follow.
		game.batch.setProjectionMatrix(camera.combined); //usa la camara

		for(Rectangle nube: nubes) {
			// Clouds are drawn at 80x20 whatever their rectangle size; the rectangle only supplies
			// the position.
			game.batch.draw(nubeTexture, nube.x, nube.y,80,20);
		}
		// White is set every frame, so the prompt stays white.
		game.fuente.setColor(1,1,1, 1);         

		game.batch.draw(titulo, -1, 60);
		

		game.fuente.getData().setScale(.3f);
		game.fuente.draw(game.batch, "Tap  anywhere  to  start!", 15,60);
		// Anything drawn later with this font starts at scale 0.5 until it sets its own.
		game.fuente.getData().setScale(.5f); //lo que se dibuje despues usara la escala 0,5

		game.batch.end();//se cierra el batch

		//hace caer las nubes
		for (Iterator<Rectangle> iterNube = nubes.iterator(); iterNube.hasNext();) {
			Rectangle nube = iterNube.next();
			nube.y += (10) * Gdx.graphics.getDeltaTime();
			// A cloud is removed once y passes 165, which is 32 above the 133-high screen.
			if (nube.y - 32> 133)
			{
				iterNube.remove();
			}
		}

		// The fixed two-second gap is 2,000,000,000 ns compared against nanoTime.
		if(TimeUtils.nanoTime() - lastDropTimeNube > 2000000000) spawnNube();

		//con touch cambiamos de pantalla llamada a GameScene
		if(Gdx.input.isTouched()) {
			game.setScreen(new GameScene(game));

			// libGDX's setScreen only hides the old screen, so the menu frees its own resources
			// here; render returns without using them again.
			dispose();
		}
	}
	
	@Override
	public void resize(int width, int height) {}
	/**
	 * The music starts when the screen is shown rather than in the constructor.
	 */
	@Override
	public void show() {
		//cuando empieza a dibujar la pantalla (muestra) es cuando activamos la musica del juego
		//Musica:
		viento.play();
	}
	@Override
	public void hide() {}
	@Override
	public void pause() {}
	@Override
	public void resume() {}
	@Override
	public void dispose() {
		//libera los recursos de memoria.
		nubeTexture.dispose();
		titulo.dispose();
		// Stopping first halts playback before the music object is released.
		viento.stop();
		viento.dispose();
	}

}
