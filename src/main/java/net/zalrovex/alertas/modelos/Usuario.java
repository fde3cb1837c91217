/*
 * Holds the signed-in user's profile in one shared instance. initializeUsuario must run with a
 * Context before the getters give stored values; it reads id, name, email and the facebook and
 * google flags from the default SharedPreferences. The setters change only the in-memory instance
 * and write nothing back to preferences.
 */
package net.zalrovex.alertas.modelos;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Se está utilizando el patron Singleton para que podamos tener mas control
 * sobre cada caracteristica del usuario, y poder utilizar nuestros métodos
 * en cualquiera otra clase.
 *  @see #initializeUsuario
 *  @see #getInstance */
public final class Usuario {

    //implementación del patron singleton
    private static final Usuario usuarioInstance = new Usuario();

    //id del usuario
    private long id = 0;
    /**
     * facebook_id and google_id are never read from preferences, so they stay null until their
     * setters run.
     */
    private String nombre,correo,facebook_id,google_id;
    private boolean faceebook,google;

    private Context mContext;
    private SharedPreferences preferencias;

    /**
     * Writes through usuarioInstance rather than this, so the shared instance is filled whichever
     * object it is called on; called twice, it reloads and overwrites any values set since.
     */
    public void initializeUsuario(Context ctxt){
        mContext = ctxt;
        preferencias = PreferenceManager.getDefaultSharedPreferences(mContext);

        // The id is stored as an int and widened to long here; missing keys give 0, empty strings
        // and false.
        usuarioInstance.id = preferencias.getInt("id", 0);
        usuarioInstance.nombre = preferencias.getString("usuario_nombre", "");
        usuarioInstance.correo = preferencias.getString("usuario_correo", "");
        usuarioInstance.faceebook = preferencias.getBoolean("facebook", false);
        usuarioInstance.google = preferencias.getBoolean("google", false);
    }


    public static Usuario getInstance(){
        return usuarioInstance;
    }

    public long getId(){
        return id;
    }

    public String getNombre(){
        return nombre;
    }

    public String getCorreo(){
        return correo;
    }

    public String getFacebook_id(){
        return facebook_id;
    }

    public boolean getFacebook(){
        return faceebook;
    }

    public String getGoogle_id(){
        return google_id;
    }

    public boolean getGoogle(){
        return google;
    }

    public void setId(long id){
        this.id = id;
    }

    public void setNombre(String nombre){
        this.nombre = nombre;
    }

    public void setCorreo(String correo){
        this.correo =correo;
    }

    public void setFacebook_id(String facebook_id){
        this.facebook_id = facebook_id;
    }

    public void setFaceebook(boolean facebook){
        this.faceebook = facebook;
    }

    public void setGoogle_id(String google_id){
        this.google_id = google_id;
    }

    public void setGoogle(boolean google){
        this.google = google;
    }
}
