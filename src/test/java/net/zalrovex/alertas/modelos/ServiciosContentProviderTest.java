/*
 * Robolectric tests that query ServiciosContentProvider through the ContentResolver with the
 * search text as the only selection argument. The provider answers from the backend, so the first
 * two tests start Servidor on url_servidor's port and check the column names and every value of
 * the suggestion and search-result cursors. The last test runs with no server and checks a null
 * cursor for short text and an empty cursor when the request fails.
 */
package net.zalrovex.alertas.modelos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import net.zalrovex.alertas.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class ServiciosContentProviderTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = context.getContentResolver();
	private HttpServer backend;

	private void iniciarBackend() throws Exception {
		backend = Servidor.iniciar(Uri.parse(context.getString(R.string.url_servidor)).getPort());
	}

	@After
	public void detenerBackend() {
		if (backend != null) {
			backend.stop(0);
		}
	}

	private Cursor buscar(Uri uri, String texto) {
		return resolver.query(uri, null, null, new String[] { texto }, null);
	}

	@Test
	public void sugerenciasDeLaBusqueda() throws Exception {
		iniciarBackend();

		// Two service names contain "agua potable" regardless of case, which gives the two
		// suggestion rows.
		Cursor c = buscar(Uri.parse("content://" + ServiciosContentProvider.AUTHORITY + "/search_suggest_query"), "agua potable");
		assertArrayEquals(ServiciosContentProvider.columns_sugerencias, c.getColumnNames());
		assertEquals(2, c.getCount());
		c.moveToFirst();
		// Columns are the id, the name, the user, the id again and a fixed icon URI that is the
		// same in every row.
		assertArrayEquals(new String[] { "1", "Agua Potable Valle Norte", "mrodriguez", "1", "android.resource://system/17301600" }, fila(c));
		c.moveToNext();
		assertArrayEquals(new String[] { "2", "Corte de agua potable Centro", "lgarcia", "2", "android.resource://system/17301600" }, fila(c));
		c.close();
	}

	@Test
	public void resultadosDeLaBusqueda() throws Exception {
		iniciarBackend();

		// "tránsito" matches "Tránsito y vialidad" only through case-insensitive comparison.
		Cursor c = buscar(ServiciosContentProvider.CONTENT_URI, "tránsito");
		assertArrayEquals(ServiciosContentProvider.columns_buscar, c.getColumnNames());
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertArrayEquals(new String[] { "4", "4", "Tránsito y vialidad", "aflores", "carrusel/rojo.png", "0" }, fila(c));
		c.close();
	}

	@Test
	public void textoCortoOBackendCaido() {
		// Three characters give null instead of a cursor, while "agua potable" below does reach
		// the backend.
		assertNull(buscar(ServiciosContentProvider.CONTENT_URI, "agu"));

		// Nothing listens on the port, so the request fails and the provider still returns a
		// cursor, with no rows.
		Cursor c = buscar(ServiciosContentProvider.CONTENT_URI, "agua potable");
		assertEquals(0, c.getCount());
		c.close();
	}

	/**
	 * Reads every column with getString, so numeric columns come back as decimal text, as the
	 * expected arrays assume.
	 */
	private static String[] fila(Cursor c) {
		String[] valores = new String[c.getColumnCount()];
		for (int i = 0; i < valores.length; i++) {
			valores[i] = c.getString(i);
		}
		return valores;
	}
}
