/*
 * Serializable data holder for one service: its type, owner, name, image, active flag,
 * verification, sender policy, carousel images, categories and description. Each constructor fills
 * a different subset of fields and leaves the rest at their defaults, so callers set the remainder
 * with setters. The integer constants are the codes for type, verification, sender policy and
 * verification requests, plus length limits that this class does not enforce.
 */
package net.zalrovex.alertas.modelos;

import java.io.Serializable;

// Servicios

@SuppressWarnings("serial")
public class Servicio implements Serializable {

	public final static String SERVICIO_SERIAL = "servicio_serial";
	
	/**
	 * Length limits for description and name; no setter here checks them.
	 */
	public final static int SERVICIO_MAXIMA_DESCRIPCION = 1000;
	public final static int SERVICIO_MAXIMO_NOMBRE = 80;
	
	// Los dos tipos de servicios públicos y/o privados
	public final static int SERVICIO_PRIVADO = 0;
	public final static int SERVICIO_PUBLICO = 1;
	
	public final static int SERVICIO_SIN_VERIFICAR = 0;
	public final static int SERVICIO_VERIFICADO = 1;
	
	public final static int SERVICIO_ENVIAN_TODOS = 1;
	public final static int SERVICIO_ENVIAN_ADMIN = 0;
	
	public final static int VERIFICACION_SIN_SOLICITAR = 0;
	public final static int VERIFICACION_SOLICITADA = 2;
	public final static int VERIFICACION_ACEPTADA = 1;
	/**
	 * Request states are not ordered by progress (accepted is 1, requested 2, rejected -1), so
	 * compare them for equality, not with < or >.
	 */
	public final static int VERIFICACION_RECHAZADA = -1;
	
    private long id;
    private int tipo;
    private long usuario_id;
    private String nombre;
    private String imagen;
    /**
     * Boxed Boolean, so it stays null when a constructor without activo is used; getActivo then
     * returns null, and unboxing that result throws NullPointerException.
     */
    private Boolean activo;
    private String usuario;
    private long destinatarios;
    private int verificado;
    /**
     * Three slots, one per carousel view; entries that are never set stay null.
     */
    private String[] carrousel = new String[3];
    private String categorias;
    private String descripcion;
    /**
     * -1 matches neither SERVICIO_ENVIAN_TODOS nor SERVICIO_ENVIAN_ADMIN, so an unset policy can
     * be told apart until setEnvian_todos is called.
     */
    private int envian_todos = -1;
    private boolean recien_creado = false;

    // Constructor de Servicios
    public Servicio() {}
    
    public Servicio(long id, int tipo, long usuario_id, String nombre, String imagen, Boolean activo, String usuario) {
    	this.id = id;
    	this.tipo = tipo;
    	this.nombre = nombre;
    	this.imagen = imagen;
        this.activo = activo;
        this.usuario = usuario;
        this.usuario_id = usuario_id;
    }
    
    /**
     * Neither this constructor nor the next sets tipo, so it stays 0, which equals
     * SERVICIO_PRIVADO; here verificado also stays 0, SERVICIO_SIN_VERIFICAR.
     */
    public Servicio(long id, long usuario_id, String nombre, String imagen, Boolean activo, String usuario) {
    	this.id = id;
    	this.nombre = nombre;
    	this.imagen = imagen;
        this.activo = activo;
        this.usuario = usuario;
        this.usuario_id = usuario_id;
    }
    
    public Servicio(long id, long usuario_id, String nombre, String imagen, Boolean activo, String usuario, int verificado) {
    	this.id = id;
    	this.nombre = nombre;
    	this.imagen = imagen;
        this.activo = activo;
        this.usuario = usuario;
        this.usuario_id = usuario_id;
        this.verificado = verificado;
    }
    
    /**
     * Sets only id and nombre: activo stays null, while tipo and usuario_id stay 0.
     */
    public Servicio(long id, String nombre) {
    	this.id = id;
    	this.nombre = nombre;
    }
    
    public Servicio(long id, String nombre, int tipo) {
    	this.id = id;
    	this.nombre = nombre;
    	this.tipo = tipo;
    }
    
    public Servicio(long id, String nombre, int tipo, long destinatarios) {
    	this.id = id;
    	this.nombre = nombre;
    	this.tipo = tipo;
    	this.destinatarios = destinatarios;
    }
    
    /**
     * Returns the name, so string concatenation and default list rendering show it; returns null
     * when nombre was never set.
     */
    public String toString () {
    	return this.nombre;
    }
    
    public long getId() {
    	return this.id;
    }
    
    public long getUsuario_id() {
    	return this.usuario_id;
    }
    
    public String getNombre() {
    	return this.nombre;
    }

    public String getImagen() {
    	return this.imagen;
    }

    public Boolean getActivo() {
        return activo;
    }

    public String getUsuario() {
    	return this.usuario;
    }
    
    public int getTipo() {
    	return this.tipo;
    }
    
    public long getDestinatarios() {
    	return this.destinatarios;
    }
    
    public int getVerificado() {
    	return this.verificado;
    }
    
    /**
     * Returns the internal array itself, so writes through it change this service.
     */
    public String[] getCarrousel() {
    	return this.carrousel;
    }
    
    public String getCategorias() {
    	return this.categorias;
    }

    public String getDescripcion() {
    	return this.descripcion;
    }
    
    public int getEnvian_todos() {
    	return this.envian_todos;
    }
    
    public boolean getRecien_creado() {
    	return this.recien_creado;
    }
    
    public void setId (long id) {
    	this.id = id;
    }
    
    public void setUsuario_id (long usuario_id) {
    	this.usuario_id = usuario_id;
    }
    
    public void setNombre (String nombre) {
    	this.nombre = nombre;
    }
    
    public void setImagen (String imagen) {
    	this.imagen = imagen;
    }
    
    public void setActivo (boolean activo) {
    	this.activo = activo;
    }
    
    public void setUsuario (String usuario) {
    	this.usuario = usuario;
    }
    
    public void setTipo (int tipo) {
    	this.tipo = tipo;
    }
    
    public void setDestinatarios (long destinatarios) {
    	this.destinatarios = destinatarios;
    }
    
    public void setVerificado (int verificado) {
    	this.verificado = verificado;
    }
    
    /**
     * Stores the given array reference; if that array is shorter than three, setCarrouselPosicion
     * throws for the higher positions.
     */
    public void setCarrousel(String[] imagenes) {
    	this.carrousel = imagenes;
    }
    
    /**
     * With the default array, posicion must be 0 to 2; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setCarrouselPosicion(String url, int posicion) {
    	this.carrousel[posicion] = url;
    }
    
    public void setCategorias (String categorias) {
    	this.categorias = categorias;
    }
    
    public void setDescripcion (String descripcion) {
    	this.descripcion = descripcion;
    }
    
    public void setEnvian_todos (int envian_todos) {
    	this.envian_todos = envian_todos;
    }
    
    public void setRecien_creado (boolean recien_creado) {
    	this.recien_creado = recien_creado;
    }

}
