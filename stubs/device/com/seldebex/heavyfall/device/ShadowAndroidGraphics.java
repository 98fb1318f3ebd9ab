// Sustituto de la GPU del telefono bajo Robolectric, que no tiene EGL: una sombra de
// AndroidGraphics que responde que hay OpenGL ES 2. No dibuja nada.
package com.seldebex.heavyfall.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Always true; the real one queries EGL.
		return true;
	}
}
