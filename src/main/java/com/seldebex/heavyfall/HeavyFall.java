/*
 * Builds the SpriteBatch and default font that every screen shares through this game object, then
 * opens MainMenu with the game as its owner; dispose frees both when the application closes.
 */
package com.seldebex.heavyfall;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
Clase del juego. Guarda lo que comparten las pantallas y abre el menu.
 */
public class HeavyFall extends Game {
	//variables compartidas por todas las pantallas:
	SpriteBatch batch;
	BitmapFont fuente;

	@Override
	public void create() {
		batch = new SpriteBatch();
		//fuente por defecto de libGDX:
		fuente = new BitmapFont();
		this.setScreen(new MainMenu(this));
	}

	@Override
	public void dispose() {
		//libera los recursos de memoria.
		batch.dispose();
		fuente.dispose();
	}
}
