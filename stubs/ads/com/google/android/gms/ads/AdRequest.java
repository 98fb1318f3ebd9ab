// Sustituto del AdRequest del SDK de anuncios de Google (no se sirve aqui): una peticion
// sin dispositivos de prueba, creada con su Builder.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdRequest {
	private AdRequest() {}

	//ningun dispositivo se registra como de prueba
	public boolean isTestDevice(Context context) {
		// Always false; the SDK checks registered test devices.
		return false;
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
