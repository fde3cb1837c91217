/*
 * Robolectric tests that start Servidor on url_servidor's port before each test, open
 * ServicioActivity with a Servicio whose carousel names files that server returns, and check the
 * Gallery's count and that each item ends up holding the downloaded bitmap, not the placeholder.
 * cargada polls the main looper until an item's bitmap stops being 64 wide.
 */
package net.zalrovex.alertas.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import net.zalrovex.alertas.interfaz.ResizableImageView;
import net.zalrovex.alertas.modelos.Servicio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class ServicioActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer backend;

	@Before
	public void iniciarBackend() throws Exception {
		// The port comes from url_servidor so the activity's requests reach this loopback server.
		backend = Servidor.iniciar(Uri.parse(context.getString(R.string.url_servidor)).getPort());
	}

	@After
	public void detenerBackend() {
		// Stopping at once frees the port for the next test's @Before to bind again.
		backend.stop(0);
	}

	@Test
	public void muestraElCarruselDelServicioConSusImagenes() throws Exception {
		// Three entries but a count of 2: the null entry is not shown.
		Gallery gallery = galeria("carrusel/rojo.png", "carrusel/azul.png", null);

		assertEquals(2, gallery.getAdapter().getCount());
		// the placeholder big_default is 64 x 64; the stand-in's images are 120 x 60 and 90 x 60
		Bitmap rojo = cargada(gallery, 0);
		Bitmap azul = cargada(gallery, 1);
		assertEquals(120, rojo.getWidth());
		assertEquals(60, rojo.getHeight());
		assertEquals(90, azul.getWidth());
		assertEquals(60, azul.getHeight());
	}

	@Test
	public void sinSegundaImagenMuestraLaTercera() throws Exception {
		Gallery gallery = galeria("carrusel/rojo.png", null, "carrusel/verde.png");

		assertEquals(2, gallery.getAdapter().getCount());
		// With the second path null, position 1 holds the third image, 60 wide, so the poll stops
		// on its width.
		assertEquals(60, cargada(gallery, 1).getWidth());
	}

	private Gallery galeria(String... carrusel) {
		Servicio servicio = new Servicio(1, "Agua Potable Valle Norte");
		servicio.setCarrousel(carrusel);
		Intent intent = new Intent(context, ServicioActivity.class).putExtra(Servicio.SERVICIO_SERIAL, servicio);
		// setup() runs the activity through create, start and resume, so onCreate has already set
		// the adapter.
		return Robolectric.buildActivity(ServicioActivity.class, intent).setup().get().findViewById(R.id.gallery);
	}

	private static Bitmap cargada(Gallery gallery, int posicion) throws InterruptedException {
		// A null convertView asks the adapter for a new view; the cast makes the test fail if the
		// adapter stops using ResizableImageView.
		ImageView imagen = (ResizableImageView) gallery.getAdapter().getView(posicion, null, gallery);
		// At most 200 rounds of 50 ms, about 10 s, while the placeholder's width 64 remains;
		// idling the main looper runs whatever the image load posted. This works only because no
		// served image is 64 wide, and on timeout the placeholder is returned and the width check
		// fails.
		for (int i = 0; i < 200 && bitmap(imagen).getWidth() == 64; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return bitmap(imagen);
	}

	private static Bitmap bitmap(ImageView imagen) {
		return ((BitmapDrawable) imagen.getDrawable()).getBitmap();
	}
}
