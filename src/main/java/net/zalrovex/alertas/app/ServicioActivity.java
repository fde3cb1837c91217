/*
 * Shows a service's carousel in a Gallery: onCreate reads the Servicio from the launching intent
 * and gives its carousel paths to an ImageAdapter, together with the url_servidor base they are
 * loaded from.
 */
package net.zalrovex.alertas.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;

import net.zalrovex.alertas.interfaz.ImageAdapter;
import net.zalrovex.alertas.modelos.Servicio;

/**
 * A service's screen: the carousel of the Servicio handed in as the extra Servicio.SERVICIO_SERIAL.
 */
public class ServicioActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicio);

		// The extra must be present and hold a Servicio; the cast and getCarrousel run without any
		// check.
		Servicio servicio = (Servicio) getIntent().getSerializableExtra(Servicio.SERVICIO_SERIAL);
		ImageAdapter adapter = new ImageAdapter(this, servicio.getCarrousel());
		adapter.urlCarrousel(getString(R.string.url_servidor), servicio.getCarrousel());
		((Gallery) findViewById(R.id.gallery)).setAdapter(adapter);
	}
}
