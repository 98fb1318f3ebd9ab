/*
 * Shows the end-of-round screen over the frozen game scene. Each frame it updates the stored best
 * score, lets the player piece drop and spin, and draws a medal chosen from the round's points.
 * After three seconds it accepts a touch to restart. It shares state with the GameScene passed in:
 * it reads Points, moves prota and RotationProta, and uses HeavyFall's batch and font. A restart
 * resets that same GameScene, switches back to it, and then frees this screen's textures.
 */
package com.seldebex.heavyfall;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.TimeUtils;

/**
Pantalla de fin de juego. Aparece la puntuacion.
 */
public class GameOver implements Screen {
	//variables:
	//GameOver recibe HeavyFall y GameScene para poder moverse entre pantallas:
	final HeavyFall game;
	/**
	 * The running scene is kept rather than rebuilt, so its paracas and clouds stay where the
	 * collision left them and restart() can reuse the instance.
	 */
	final GameScene sGameScene;
	//Momento de inicio y espera antes de permitir reiniciar:	
	long InicioTiempo; 
	long tiempoTap;
	//Texturas:	
	Texture scores;
	Texture copper;
	Texture silver;
	Texture gold;
	Texture nada;

	public GameOver(final HeavyFall game, final GameScene gameScene) {
		//El constructor del GameOver.
		//Guardamos el juego y la escena:
		this.game = game;
		this.sGameScene = gameScene;
		
		//Inicializo el tiempo de inicio:
		InicioTiempo = TimeUtils.nanoTime();
		// Wait measured in nanoseconds to match TimeUtils.nanoTime differences: 3,000,000,000 ns
		// is 3 seconds.
		tiempoTap = 3000000000L;
		
		//Empezaremos componiendo la imagen del proyectil con 0 nada de rotacion:
		sGameScene.RotationProta=0;
		
		//textura imagenes:
		scores = new Texture(Gdx.files.internal("data/scores.png"));
		copper = new Texture(Gdx.files.internal("data/copper.png"));
		silver = new Texture(Gdx.files.internal("data/silver.png"));
		gold = new Texture(Gdx.files.internal("data/gold.png"));
		nada = new Texture(Gdx.files.internal("data/nada.png"));

	}
//Render:
	@Override
	public void render(float delta) {
		
		game.batch.begin();

		//puntuacion
		Preferences pref = Gdx.app.getPreferences("Puntuacion"); //declaramos la variable preferences para guardar puntuacion.
		// The best score is read every frame. It is written and flushed only when this round beat
		// it, so after the first write the stored value equals Points and the branch is skipped.
		int iPuntuacion = pref.getInteger("Max", 0); //lee la puntuacion maxima guardada
		if (iPuntuacion < sGameScene.Points){ //si la puntuacion es mayor que la guardada se lo asignas
			iPuntuacion = sGameScene.Points;
			pref.putInteger("Max", iPuntuacion);//guardas la puntuacion
			pref.flush();//escribe los cambios
		}
		
		//hago caer el proyectil:
		sGameScene.prota.y-=1;
		
		//rotacion proyectil:
		sGameScene.RotationProta+=10;
		
		//dibujo proyectil:
		sGameScene.imprime(delta);		
		// imprime draws the scene into the batch opened above, and the score panel and medal go on
		// top. Under 50 points there is no medal image, 50–99 gives copper, 100–199 gives silver,
		// and 200 or more gives gold. For example, 120 points shows silver.
		game.batch.draw(scores, 10, 30);
		//mostrar medalla segun como lo hayamos echo:
		if (sGameScene.Points < 50)
		{ 	game.batch.draw(nada, 50, 60,15,15);	}
		else if (sGameScene.Points >= 50 && sGameScene.Points < 100)
		{	  game.batch.draw(copper, 50, 60,15,15);	}
		else if (sGameScene.Points >= 100 && sGameScene.Points < 200)
		{game.batch.draw(silver, 50, 60,15,15);	 }
		else if (sGameScene.Points >= 200)
		{  game.batch.draw(gold, 50, 60,15,15);	}
		// The font turns black here; restart() sets it back to white for the game screen.
		game.fuente.setColor(0,0,0, 1);
		game.fuente.draw(game.batch, "Score: "+sGameScene.Points,20, 85);
		game.fuente.draw(game.batch, "Best: "+iPuntuacion, 20, 75);//puntuacion 
		// The Score and Best lines above use the scale left from the previous frame, which is 0.5
		// from the second frame on; 0.3 applies only to the prompt.
		game.fuente.getData().setScale(0.3f);
					
		//mostramos mensaje tras la espera:
		if(TimeUtils.nanoTime() - InicioTiempo > tiempoTap) {
			game.fuente.draw(game.batch, "Tap  anywhere  to  restart!", 15, 50);
		}
		game.fuente.getData().setScale(0.5f);

		game.batch.end();
		//cuando toquemos se reiniciara la partida:
		if (Gdx.input.isTouched() && TimeUtils.nanoTime() - InicioTiempo > tiempoTap){
			// restart() runs before setScreen so the scene is already reset when it is shown
			// again. dispose comes last because nothing after it in this method uses the textures.
			sGameScene.restart();
			game.setScreen(sGameScene);
				dispose();
		}
	}
	@Override
	public void resize(int width, int height) {}
	@Override
	public void show() {}
	@Override
	public void hide() {}
	@Override
	public void pause() {}
	@Override
	public void resume() {}
@Override
	public void dispose() {
		// Frees the five textures loaded in the constructor; it is reached only from the restart
		// path in render.
		scores.dispose();
		copper.dispose();
		silver.dispose();
		gold.dispose();
		nada.dispose();
	}	
}
