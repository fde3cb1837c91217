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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class ServicioActivityTest {

	@Test
	public void muestraElCarruselDelServicioConSusImagenes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		HttpServer backend = Servidor.iniciar(Uri.parse(context.getString(R.string.url_servidor)).getPort());
		try {
			Servicio servicio = new Servicio(1, "Agua Potable Valle Norte");
			servicio.setCarrouselPosicion("carrusel/rojo.png", 0);
			servicio.setCarrouselPosicion("carrusel/azul.png", 1);
			Intent intent = new Intent(context, ServicioActivity.class).putExtra(Servicio.SERVICIO_SERIAL, servicio);

			ServicioActivity activity = Robolectric.buildActivity(ServicioActivity.class, intent).setup().get();

			Gallery gallery = activity.findViewById(R.id.gallery);
			assertEquals(2, gallery.getAdapter().getCount());
			ImageView rojo = (ResizableImageView) gallery.getAdapter().getView(0, null, gallery);
			ImageView azul = (ResizableImageView) gallery.getAdapter().getView(1, null, gallery);

			// the placeholder big_default is 64 x 64; the stand-in's images are 120 x 60 and 90 x 60
			for (int i = 0; i < 200 && (bitmap(rojo).getWidth() == 64 || bitmap(azul).getWidth() == 64); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(120, bitmap(rojo).getWidth());
			assertEquals(60, bitmap(rojo).getHeight());
			assertEquals(90, bitmap(azul).getWidth());
			assertEquals(60, bitmap(azul).getHeight());
		} finally {
			backend.stop(0);
		}
	}

	private static Bitmap bitmap(ImageView imagen) {
		return ((BitmapDrawable) imagen.getDrawable()).getBitmap();
	}
}
