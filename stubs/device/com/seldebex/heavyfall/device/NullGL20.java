// Sustituto de la GPU para el backend headless de libGDX: un GL20 que no dibuja nada.
// Solo da ids nuevos (shaders, programas, texturas, buffers) y dice que compilar y enlazar
// salio bien; todo lo demas responde 0, false o null.
package com.seldebex.heavyfall.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class NullGL20 {
	private NullGL20() {}

	public static GL20 create() {
		AtomicInteger ids = new AtomicInteger();
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "glCreateShader":
				case "glCreateProgram":
				case "glGenTexture":
				case "glGenBuffer":
					return ids.incrementAndGet();
				case "glGetShaderiv":
				case "glGetProgramiv":
					int pname = (Integer) args[1];
					((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
					return null;
				}
				Class<?> type = method.getReturnType();
				// glGetError and every other int query give 0, meaning no error, whatever was
				// drawn.
				if (type == int.class) return 0;
				if (type == boolean.class) return false;
				if (type == float.class) return 0f;
				return null;
			});
	}
}
