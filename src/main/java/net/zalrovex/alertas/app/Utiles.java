/*
 * Fetches JSON from the backend whose base is the url_servidor resource, read through the Context
 * kept at construction; each call opens, reads and closes its own connection and never throws for
 * network or parse errors.
 */
package net.zalrovex.alertas.app;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests to the backend, whose base URL is the url_servidor string resource.
 */
public class Utiles {

	private Context mContext;

	public Utiles(Context context) {
		this.mContext = context;
	}

	/**
	 * GET of the base URL joined with ruta, its body parsed as a JSON object. When the backend
	 * can't be reached or doesn't answer with JSON, the error is printed and the object is empty.
	 */
	public JSONObject peticionGet(String ruta) {
		HttpURLConnection conexion = null;
		try {
			// ruta is joined by plain concatenation, so it must bring its own leading separator
			// and any escaping the server needs.
			conexion = (HttpURLConnection) new URL(mContext.getString(R.string.url_servidor) + ruta).openConnection();
			// HttpURLConnection throws an IOException here for error statuses such as 404, so
			// those also end as an empty object.
			try (InputStream respuesta = conexion.getInputStream()) {
				return new JSONObject(new String(respuesta.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		} finally {
			// conexion stays null when building the URL or opening fails, so the disconnect is
			// skipped then.
			if (conexion != null) {
				conexion.disconnect();
			}
		}
	}
}
