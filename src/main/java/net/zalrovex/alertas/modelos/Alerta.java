/*
 * Holds one alert and turns it into column-value rows for the two alert tables that SQLiteHelper
 * creates. The constants give the integer codes for direction, level and confirmation state. The
 * thirteen fields are set in the constructor, and only confirmado, nivel, telefono and url can
 * change afterwards. alertaRecibidaValues and alertaEnviadaValues differ only in which columns
 * they write, matching the two tables' schemas.
 */
package net.zalrovex.alertas.modelos;

import android.content.ContentValues;

public class Alerta {

	/**
	 * A limit on alert text length; nothing in this class enforces it.
	 */
	public final static int ALERTA_MAXIMA_LONGITUD = 240;
	
	public final static int ALERTA_GRUPAL = 1;
	
	/**
	 * ALERTA_ENVIADA shares the value 1 with ALERTA_GRUPAL and ALERTA_CONFIRMACION_SI, and
	 * ALERTA_RECIBIDA shares 0 with ALERTA_SPAM, so a bare number only has meaning alongside the
	 * field it came from.
	 */
	public final static int ALERTA_ENVIADA = 1;
	public final static int ALERTA_RECIBIDA = 0;
	
	public final static int ALERTA_SPAM = 0;
	
	public final static int ALERTA_NIVEL_BAJO = 0;
	public final static int ALERTA_NIVEL_INTERMEDIO = 1;
	public final static int ALERTA_NIVEL_ALTO = 2;
	
	public final static int ALERTA_CONFIRMACION_SI = 1;
	public final static int ALERTA_CONFIRMACION_NO = 0;
	/**
	 * -1 lies outside the yes/no pair, which keeps alerts that need no confirmation distinct from
	 * unconfirmed ones.
	 */
	public final static int ALERTA_CONFIRMACION_INNECESARIA = -1;
	
	private long id;
	private String texto;
	private String usuario;
	private String alerta_fecha;
	private long servicio_id;
	private String nombre;
	private String imagen;
	private long confirmacion_id;
	private long confirmado;
	private long confirmacion_espera;
	private int nivel;
	private String telefono;
	private String url;
	
	public Alerta(long id, String texto, String usuario, String ale_fecha, long servicio_id, String nombre, String imagen, long confirmacion_id, long confirmado, long confirmacion_espera, int nivel, String telefono, String url) {
		this.id = id;
		this.texto = texto;
		this.usuario = usuario;
		this.alerta_fecha = ale_fecha;
		this.servicio_id = servicio_id;
		this.nombre = nombre;
		this.imagen = imagen;
		this.confirmacion_id = confirmacion_id;
		this.confirmado = confirmado;
		this.confirmacion_espera = confirmacion_espera;
		this.nivel = nivel;
		this.telefono = telefono;
		this.url = url;
	}
	

	public long getId() {
		return id;
	}
	
	public String getTexto() {
		return texto;
	}
	
	public String getUsuario() {
		return usuario;
	}
	
	public String getAlerta_fecha() {
		return alerta_fecha;
	}
	
	public long getServicio_id() {
		return servicio_id;
	}
	
	public String getNombre() {
		return nombre;
	}
	
	public String getImagen() {
		return imagen;
	}
	
	public long getConfirmacion_id() {
		return confirmacion_id;
	}
	
	public long getConfirmado() {
		return confirmado;
	}
	
	public void setConfirmado(long confirmado) {
		this.confirmado = confirmado;
	}
	
	public void setNivel(int nivel) {
		this.nivel = nivel;
	}
	
	public int getNivel() {
		return this.nivel;
	}
	
	public String getTelefono() {
		return telefono;
	}
	
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Keys are the alertas_recibidas column names. Numeric fields are written as decimal strings,
	 * which SQLite stores as integers in those integer columns, while nivel goes in as an Integer.
	 * Because id is included, the inserted row keeps this alert's id instead of taking an
	 * autoincrement value. A null texto, usuario, telefono or url breaks that table's NOT NULL
	 * constraints.
	 */
	public ContentValues alertaRecibidaValues() {
        ContentValues values = new ContentValues();
        values.put("id", String.valueOf(this.id));
        values.put("texto", this.texto);
        values.put("usuario", this.usuario);
        values.put("confirmacion", String.valueOf(this.confirmacion_id));
        values.put("confirmado", String.valueOf(this.confirmado));
        values.put("confirmacion_espera", String.valueOf(this.confirmacion_espera));
        values.put("created_at", this.alerta_fecha);
        values.put("servicio_id", String.valueOf(this.servicio_id));
        values.put("servicio_nombre", this.nombre);
        values.put("servicio_imagen", this.imagen);
        values.put("nivel", this.nivel);
        values.put("telefono", this.telefono);
        values.put("url", this.url);
        
        return values;
	}
	
	/**
	 * Same mapping without usuario and confirmado, because alertas_enviadas has no columns for
	 * them and writing them would make the insert fail.
	 */
	public ContentValues alertaEnviadaValues() {
        ContentValues values = new ContentValues();
        values.put("id", String.valueOf(this.id));
        values.put("texto", this.texto);
        values.put("confirmacion", String.valueOf(this.confirmacion_id));
        values.put("confirmacion_espera", String.valueOf(this.confirmacion_espera));
        values.put("created_at", this.alerta_fecha);
        values.put("servicio_id", String.valueOf(this.servicio_id));
        values.put("servicio_nombre", this.nombre);
        values.put("servicio_imagen", this.imagen);
        values.put("nivel", this.nivel);
        values.put("telefono", this.telefono);
        values.put("url", this.url);
        
        return values;
	}
	
}
