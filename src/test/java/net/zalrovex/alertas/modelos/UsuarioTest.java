/*
 * Robolectric tests that Usuario.initializeUsuario fills the singleton from the default
 * SharedPreferences, keys id, usuario_nombre, usuario_correo, facebook and google, and leaves 0,
 * empty strings and false when those keys are absent.
 */
package net.zalrovex.alertas.modelos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsuarioTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void cargaElUsuarioDeLasPreferencias() {
		// commit writes synchronously, so the values are stored before initializeUsuario reads
		// them.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("id", 42)
				.putString("usuario_nombre", "María Rodríguez")
				.putString("usuario_correo", "maria@alertas.test")
				.putBoolean("facebook", true)
				.putBoolean("google", true)
				.commit();

		Usuario.getInstance().initializeUsuario(context);

		Usuario usuario = Usuario.getInstance();
		assertEquals(42, usuario.getId());
		assertEquals("María Rodríguez", usuario.getNombre());
		assertEquals("maria@alertas.test", usuario.getCorreo());
		assertTrue(usuario.getFacebook());
		assertTrue(usuario.getGoogle());
	}

	@Test
	public void sinPreferenciasQuedanLosValoresPorDefecto() {
		// The instance is static; when it still holds the first test's values, this passes only if
		// initializeUsuario overwrites every field with its default.
		Usuario.getInstance().initializeUsuario(context);

		Usuario usuario = Usuario.getInstance();
		assertEquals(0, usuario.getId());
		assertEquals("", usuario.getNombre());
		assertEquals("", usuario.getCorreo());
		assertFalse(usuario.getFacebook());
		assertFalse(usuario.getGoogle());
	}
}
