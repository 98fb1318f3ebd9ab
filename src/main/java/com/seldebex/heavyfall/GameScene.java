/*
 * Runs the playing round: a player bar steered by the accelerometer sits near the top of an 80x133
 * world while paracas rise from below and clouds drift up behind them. Paracas speed up with time.
 * Each paraca is paired with a wider, one-unit-high paracaMax strip, created together and moved at
 * the same speed. If either touches prota, a sound plays and control passes to GameOver, which
 * keeps calling imprime to draw the frozen scene. restart() empties the lists and resets score,
 * speed and height so the same instance can be shown again.
 */
package com.seldebex.heavyfall;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;

/**
Pantalla del juego. Clase principal. Aqui suceden las cosas.
 */
public class GameScene implements Screen {
	//Tiempos de aparicion:
	long lastDropTime;
	/**
	 * Each spawn stores nanoTime in a lastDropTime field and a random wait in nanoseconds in the
	 * matching nextSpawn field; the next object appears once the elapsed time exceeds that wait.
	 */
	long lastDropTimeNube;
	long nextSpawn;
	long nextSpawnNube;
	/**
	 * World units per second. It starts at 80, grows by 2.5 per second of play, and reaches the
	 * 200 cap after 48 seconds.
	 */
	double velocidad; //velocidad de caida de los paracas
	/**
	 * Counts paracas that left the top of the screen; GameOver reads it for the medal and best
	 * score.
	 */
	int Points;
	
	//variables para editar origenes 
	private static final int VelocidadInicial = 80;
	/**
	 * Also serves as the numerator that shrinks the paraca spawn interval as speed rises.
	 */
	private static final int VelocidadMaxima = 200;
	
	//Textura: que es un dibujo:
	Texture protaTexture;
	Texture paracaTexture;
	Texture nubeTexture;
	
	//Cuadrado para dibujar, luego se orna con la textura:
	Rectangle prota;
	/**
	 * Parallel lists: paracas are drawn and hit-tested, while the paracasMax strips are only
	 * hit-tested and never drawn.
	 */
	Array<Rectangle> paracas;
	Array<Rectangle> paracasMax;
	/**
	 * Clouds are decoration only and never take part in collisions.
	 */
	Array<Rectangle> nubes;
	
	//Variable para rotar la cuadratura:
	float RotationProta;
	
	//GameScene recibe HeavyFall para poder moverse entre pantallas:
	final HeavyFall game;
	OrthographicCamera camera;
	
	//Musica del juego:
	Music viento;
    Sound over;
	
	public GameScene(final HeavyFall game) {
		
		//el constructor de GameScene:
		this.game = game;
		// The speed starts low here and is restored to the same value by restart().
		velocidad=VelocidadInicial;

		//texture imagenes:
		protaTexture = new Texture(Gdx.files.internal("data/Prota.png"));
		paracaTexture = new Texture(Gdx.files.internal("data/Paraca.png"));
		nubeTexture = new Texture(Gdx.files.internal("data/nubeblanca.png"));

		camera = new OrthographicCamera();//camara Ortographic para que no se deforme. lapanttalla es 80x133
		viento = Gdx.audio.newMusic(Gdx.files.internal("data/Viento.mp3")); //para asignar la variable a la musica del juego
		viento.setLooping(true); //genera el infinito buffer de sonido.
		// With the y axis pointing up, increasing y moves an object up the screen, so objects
		// spawned at y = -32 start below the bottom edge and rise.
		camera.setToOrtho(false, 80, 133); //se define los limites de la camara

		//cuadrado del prota:
		prota = new Rectangle();
		//posicionamos el protagonista:
		prota.x = 32;
		// The bar is 16 wide, so x = 32 centres it in the 80-wide world: (80 - 16) / 2 = 32.
		prota.y = 110;
		prota.height=2;
		prota.width=16;
		//textura sonido:
		over = Gdx.audio.newSound(Gdx.files.internal("data/over.mp3"));

		//Arrays de rectangulos:
		paracas = new Array<Rectangle>();
		paracasMax = new Array<Rectangle>();
		nubes = new Array<Rectangle>();
		

		//imprimo el primer paraca y la primera nube:
		spawnParaca();
                // Spawning here sets both timers before the first render compares against them.
                spawnNube();
	}
	public void spawnParaca() {
		//paraca
		Rectangle paraca  = new Rectangle();
		// MathUtils.random includes both bounds, so a 13-wide paraca at x = 63 ends at 76, inside
		// the 80-wide screen.
		paraca.x = MathUtils.random(0,63);
		paraca.y = -32;
		paraca.width = 13;
		paraca.height = 20;
		paracas.add(paraca);
		//paracaMax
		Rectangle paracaMax = new Rectangle();
		// The strip reaches 2 units past each side of the body (x - 2 to x + 15) at 11 units above
		// its bottom edge, so it can catch the bar where the narrower body would miss.
		paracaMax.x = paraca.x - 2;
		paracaMax.y = paraca.y + 11;
		paracaMax.height = 1;
		paracaMax.width = 17;
		paracasMax.add(paracaMax);
		//inicializamos el paraca con lastDropTime y la distancia en nextSpawn:
		lastDropTime = TimeUtils.nanoTime();

		//intervalo de aparicion, menor cuanto mayor es la velocidad:
		long min = (long) (180000000 * (VelocidadMaxima / velocidad));
        long max = (long) (850000000 * (VelocidadMaxima / velocidad));
        nextSpawn = MathUtils.random(min, max); //determina cuando se genera el siguiente paraca.
	}

        public void spawnNube() {
		//nube
		Rectangle nube  = new Rectangle();
		// A cloud is drawn 80 wide, so x = -80 ends exactly at the left edge and x = 80 starts at
		// the right edge; some clouds begin off screen.
		nube.x = MathUtils.random(-80,80);
		nube.y = -32;
		nube.width = 17;
		nube.height = 24;
		nubes.add(nube);
		//inicializamos la nube con lastDropTimeNube y la distancia en nextSpawnNube:
		lastDropTimeNube = TimeUtils.nanoTime();
		// The next cloud follows 1 to 2 seconds later.
		nextSpawnNube = MathUtils.random(1000000000, 2000000000);
	}

 
/**
 * Draws the frozen scene for GameOver. It never calls begin or end, so the caller must have the
 * batch open. It still moves and spawns clouds but never moves paracas, so they stay where the
 * collision happened. The bar is drawn from a 16x5 texture region rotated by RotationProta around
 * the origin (8, 2).
 */
public void imprime(float delta) {//dibuja la escena en el GameOver, con el proyectil rotando
	
		//limpiamos la imagen de fondo, es de color azul;
		Gdx.gl.glClearColor(0.3f, 0.3f, 1.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		// Setting the projection here, with the batch already open, applies the 80x133 camera to
		// everything drawn after it.
		game.batch.setProjectionMatrix(camera.combined);//camara del juego
		
	// Clouds are drawn first so the bar and paracas appear in front of them.
	for(Rectangle nube: nubes) {
		game.batch.draw(nubeTexture, nube.x, nube.y,80,20);
	}
	
	
		//imagen,coordenada x e y. posicion, ancho y largo:
		//8,2 es el origen de rotacion
		game.batch.draw(protaTexture, prota.x,prota.y-1,8,2,16,5, 1, 1, RotationProta, 0, 0, 16, 5, false,false);
		

		//dibuja los paracas
		for(Rectangle paraca: paracas) {
			// The paraca image is offset by 2 units on each axis from its hit rectangle.
			game.batch.draw(paracaTexture, paraca.x-2, paraca.y-2); //imprime el paraca
                }
		
		for (Iterator<Rectangle> iterNube = nubes.iterator(); iterNube.hasNext();) {
			Rectangle nube = iterNube.next();
			nube.y += (10) * Gdx.graphics.getDeltaTime();
			// A cloud is removed once y passes 165. Starting at -32 and moving 10 units per
			// second, that takes about 19.7 seconds.
			if (nube.y - 32> 133)
				{
						iterNube.remove();
				}
			}
		
		// The cloud timer keeps running behind the game-over screen, so the sky keeps filling.
		if(TimeUtils.nanoTime() - lastDropTimeNube > nextSpawnNube) spawnNube(); 
            
        }

/**
 * Called by GameOver before it switches back. It resets score, speed, bar height and font colour,
 * and empties all three lists; the bar's x position is kept.
 */
public void restart() {//reinicia la pantalla a los valores iniciales
	//se ejecuta desde el gameOver:
	Points=0;
	velocidad=VelocidadInicial;
	// Only y is reset, which undoes the drop applied by GameOver.
	prota.y =110;
	// Each list is emptied through its iterator. Both paraca lists must be cleared, or leftover
	// strips would collide with nothing visible.
	for (Iterator<Rectangle> iterNube = nubes.iterator(); iterNube.hasNext();) {
		iterNube.next();
		iterNube.remove();
	}
	for (Iterator<Rectangle> iter = paracas.iterator(); iter.hasNext();) {
		iter.next();
		iter.remove();
	}
	for (Iterator<Rectangle> iterMax = paracasMax.iterator(); iterMax.hasNext();) {
		iterMax.next();
		iterMax.remove();
	}
	
	// Undoes the black colour set by GameOver.
	game.fuente.setColor(1,1,1, 1);
        // Only a cloud spawns here. lastDropTime and nextSpawn are not reset, so if the old wait
        // has already run out, the first paraca appears on the first frame back.
        spawnNube();
}
	
//renderizar el juego
	@Override
	public void render(float delta) {//lo que hace en cada frame
		
		//limpiamos la imagen de fondo, es de color azul;
		Gdx.gl.glClearColor(0.3f, 0.3f, 1.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		//activamos y actualizamos la camara
		camera.update();
		// Clouds move before drawing, so this frame draws their new positions.
		for (Iterator<Rectangle> iterNube = nubes.iterator(); iterNube.hasNext();) {
			Rectangle nube = iterNube.next();
			nube.y += (10) * Gdx.graphics.getDeltaTime();
			if (nube.y - 32> 133)
				iterNube.remove();
			}
		
	        float accelX = Gdx.input.getAccelerometerX();
	        
	        //para cambiar la sensibilidad del modo de entrada se divide la aceleracion entre
	        //un numero. hay que restringir el maximo a 64 para que no se salga por la pantalla
	        prota.x = prota.x + (accelX / 1);
	        if(prota.x < 0) prota.x = 0; //comprueba que la pos x del prota no sea menor que 0 
	        // 64 is 80 minus the bar's width of 16, which keeps its right edge on screen.
	        if(prota.x > 64) prota.x = 64; //comprueba que la pos x del prota no sea mayor 

	        //que el paraca vaya cada vez mas deprisa
	        velocidad +=Gdx.graphics.getDeltaTime() * 2.5;
	        if(velocidad >VelocidadMaxima) velocidad = VelocidadMaxima;
	        //comprueba cuando el objeto sale de la pantalla:
	        for (Iterator<Rectangle> iter = paracas.iterator(); iter.hasNext();) {
	        	Rectangle paraca = iter.next();
	        	paraca.y +=velocidad * Gdx.graphics.getDeltaTime();
	        	//si se sale de la pantalla se suma un punto y se elimina del Array
	        	if(paraca.y-32 > 133) {
	        		Points++;
	        		iter.remove();
	        	}
	        	//si se choca con el prota te mata:
	        	if(paraca.overlaps(prota) && game.getScreen() == this) { //un solo GameOver por choque
	                over.play(); //sonido morir
	        		game.setScreen(new GameOver(game, this));
	        	}
	        }
	        // Strips move by the same step as their paracas so each stays 11 units above its body.
	        for (Iterator<Rectangle> iterparacaMax = paracasMax.iterator(); iterparacaMax.hasNext();) {
	        	Rectangle paracaMax = iterparacaMax.next();
	        	paracaMax.y +=velocidad * Gdx.graphics.getDeltaTime();
	        	//si se sale de la pantalla se elimina del Array
	        	if(paracaMax.y-32 > 133) {
	        		iterparacaMax.remove();
	        	
	        	}
	        	//si se choca con el prota te mata:
	        	if(paracaMax.overlaps(prota) && game.getScreen() == this) { //un solo GameOver por choque
                    over.play(); //sonido morir
	        		game.setScreen(new GameOver(game, this));
	        	}
	        }
	        
	        //dibujo de imagenes:
	        game.batch.begin(); 
	        // Setting the projection after begin applies the camera to all the draws that follow.
	        game.batch.setProjectionMatrix(camera.combined); //usa la camara
		for(Rectangle nube: nubes) {
			game.batch.draw(nubeTexture, nube.x, nube.y,80,20);
		}
	        // Drawn without rotation; only GameOver's imprime spins it.
	        game.batch.draw(protaTexture, prota.x,prota.y-1); //imprime el prota
	        for(Rectangle paraca: paracas) {
	        	game.batch.draw(paracaTexture, paraca.x-2, paraca.y-2); //imprime el paraca
	        }
	        // The score uses scale 0.3. GameOver sets its own scale each frame.
	        game.fuente.getData().setScale(0.3f);
	        game.fuente.draw(game.batch, "Score: "+Points,55, 20);

	        game.batch.end();
	        //generar un paraca nuevo
	        if(TimeUtils.nanoTime() - lastDropTime > nextSpawn) spawnParaca(); 
			if(TimeUtils.nanoTime() - lastDropTimeNube > nextSpawnNube) spawnNube();

	}
	@Override
	public void resize(int width, int height) {}
	@Override
	public void show() {
		// libGDX calls show each time the game switches to this screen, including the return from
		// GameOver.
		viento.play(); //apareces la musica al entrar al Game Scene
	}
	@Override
	public void hide() {}
	@Override
	public void pause() {}
	@Override
	public void resume() {}
	@Override
	public void dispose() { //libera la musica, el sonido y las texturas del juego
		// Frees the music, the sound and the three textures loaded in the constructor.
		viento.dispose();
		over.dispose();
		protaTexture.dispose();
		paracaTexture.dispose();
		nubeTexture.dispose();
	}

}
