// Sustituto del AdView del SDK de anuncios de Google (no se sirve aqui): una vista vacia
// que no usa la red y guarda la peticion recibida para que se vea que se pidio un anuncio.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdRequest adRequest;

	public AdView(Context context) {
		super(context);
	}

	//sin anuncios de verdad no hay tamano ni bloque que usar
	public void setAdSize(AdSize adSize) {}

	public void setAdUnitId(String adUnitId) {}

	//no se descarga nada: solo se guarda la peticion
	public void loadAd(AdRequest adRequest) {
		// Stores the request only; the SDK would fetch and show an ad.
		this.adRequest = adRequest;
	}

	public AdRequest getAdRequest() {
		return adRequest;
	}
}
