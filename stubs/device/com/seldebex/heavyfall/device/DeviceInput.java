// Sustituto de la pantalla tactil y del acelerometro para el backend headless de libGDX:
// el toque y la inclinacion en X los pone el test.
package com.seldebex.heavyfall.device;

import com.badlogic.gdx.backends.headless.mock.input.MockInput;

public class DeviceInput extends MockInput {
	public volatile boolean touched;
	public volatile float accelerometerX;

	@Override
	public boolean isTouched() {
		return touched;
	}

	@Override
	public float getAccelerometerX() {
		// MockInput returns 0 here; tests set this.
		return accelerometerX;
	}
}
