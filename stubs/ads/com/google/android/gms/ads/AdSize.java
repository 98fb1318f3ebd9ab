// Sustituto del AdSize del SDK de anuncios de Google (no se sirve aqui): solo el tamano que se usa.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {}
}
