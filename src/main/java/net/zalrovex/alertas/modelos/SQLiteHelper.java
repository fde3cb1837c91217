/*
 * Creates and accesses the SQLite database that holds received and sent alerts, sending every
 * statement through New Relic's SQLiteInstrumentation wrappers instead of calling SQLiteDatabase
 * directly. The framework calls onCreate when the database is first opened and onUpgrade when its
 * version rises. The other methods open the database on each call: writes close it afterwards,
 * while get and getAll return cursors and leave it open. The index constants let callers read
 * cursor columns by position, in the column order of the CREATE TABLE statements.
 */
package net.zalrovex.alertas.modelos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class SQLiteHelper extends SQLiteOpenHelper {
	
	// Database Version
    private static final int DATABASE_VERSION = 1;
    
    // Database Name
    private static final String DATABASE_NAME = "Alertas";
    
    // Database Tables
    public static final String TABLE_ALERTAS_RECIBIDAS = "alertas_recibidas";
    
    // Table alerts recibidas
    public static int TABLE_ALERTAS_RECIBIDAS_ID = 0;
    /**
     * These positions follow the alertas_recibidas column order, so they are correct only for
     * SELECT * or for a projection that lists the columns in that same order.
     */
    public static int TABLE_ALERTAS_RECIBIDAS_TEXTO = 1;
    public static int TABLE_ALERTAS_RECIBIDAS_CONFIRMACION_ID = 2;
    public static int TABLE_ALERTAS_RECIBIDAS_CONFIRMADO = 3;
    public static int TABLE_ALERTAS_RECIBIDAS_CONFIRMACION_ESPERA = 4;
    public static int TABLE_ALERTAS_RECIBIDAS_CREATED_AT = 5;
    public static int TABLE_ALERTAS_RECIBIDAS_SERVICIO_ID = 6;
    public static int TABLE_ALERTAS_RECIBIDAS_SERVICIO_NOMBRE = 7;
    public static int TABLE_ALERTAS_RECIBIDAS_SERVICIO_IMAGEN = 8;
    public static int TABLE_ALERTAS_RECIBIDAS_NIVEL = 9;
    public static int TABLE_ALERTAS_RECIBIDAS_USUARIO = 10;
    public static int TABLE_ALERTAS_RECIBIDAS_TELEFONO = 11;
    public static int TABLE_ALERTAS_RECIBIDAS_URL = 12;
    
    
    // Table alerts enviadas
    public static final String TABLE_ALERTAS_ENVIADAS = "alertas_enviadas";
    
    /**
     * Positions in alertas_enviadas, which has no confirmado or usuario column, so from
     * confirmacion_espera on they differ from the received-table constants: servicio_id is 5 here
     * and 6 there, telefono 9 here and 11 there.
     */
    public static int TABLE_ALERTAS_ENVIADAS_ID = 0;
    public static int TABLE_ALERTAS_ENVIADAS_TEXTO = 1;
    public static int TABLE_ALERTAS_ENVIADAS_CONFIRMACION = 2;
    public static int TABLE_ALERTAS_ENVIADAS_CONFIRMACION_ESPERA = 3;
    public static int TABLE_ALERTAS_ENVIADAS_CREATED_AT = 4;
    public static int TABLE_ALERTAS_ENVIADAS_SERVICIO_ID = 5;
    public static int TABLE_ALERTAS_ENVIADAS_SERVICIO_NOMBRE = 6;
    public static int TABLE_ALERTAS_ENVIADAS_SERVICIO_IMAGEN = 7;
    public static int TABLE_ALERTAS_ENVIADAS_NIVEL = 8;
    public static int TABLE_ALERTAS_ENVIADAS_TELEFONO = 9;
    public static int TABLE_ALERTAS_ENVIADAS_URL = 10;
    
    public SQLiteHelper(Context context) {
    	super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

	/**
	 * Runs only when the database file does not exist yet. The two schemas differ: confirmacion
	 * may be NULL here but is NOT NULL in alertas_enviadas, and only this table has confirmado and
	 * usuario.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQL statement to create the received alerts table
        String CREATE_ALERTAS_RECIBIDAS_TABLE = "CREATE TABLE \"alertas_recibidas\" (\n" +
							        		"\t \"id\" integer NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
							        		"\t \"texto\" text NOT NULL,\n" +
							        		"\t \"confirmacion\" integer,\n" +
							        		"\t \"confirmado\" integer,\n" +
						        			"\t \"confirmacion_espera\" integer,\n" +
							        		"\t \"created_at\" text NOT NULL,\n" +
							        		"\t \"servicio_id\" integer NOT NULL,\n" +
							        		"\t \"servicio_nombre\" text NOT NULL,\n" +
							        		"\t \"servicio_imagen\" text NOT NULL,\n" +
							        		"\t \"nivel\" integer NOT NULL,\n" +
							        		"\t \"usuario\" text NOT NULL,\n" +
							        		"\t \"telefono\" text NOT NULL,\n" +
							        		"\t \"url\" text NOT NULL,\n" +
							        		"\tCONSTRAINT \"servicio_alerta\" FOREIGN KEY (\"servicio_id\") REFERENCES \"servicios\" (\"id\")\n" +
							        		");";
        SQLiteInstrumentation.execSQL(db, CREATE_ALERTAS_RECIBIDAS_TABLE);
        
        String CREATE_ALERTAS_ENVIADAS_TABLE = "CREATE TABLE \"alertas_enviadas\" (\n" +
							        		"\t \"id\" integer NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
							        		"\t \"texto\" text NOT NULL,\n" +
							        		"\t \"confirmacion\" integer NOT NULL,\n" +
						        			"\t \"confirmacion_espera\" integer,\n" +
							        		"\t \"created_at\" text NOT NULL,\n" +
							        		"\t \"servicio_id\" integer NOT NULL,\n" +
							        		"\t \"servicio_nombre\" text NOT NULL,\n" +
							        		"\t \"servicio_imagen\" text NOT NULL,\n" +
							        		"\t \"nivel\" integer NOT NULL,\n" +
							        		"\t \"telefono\" text NOT NULL,\n" +
							        		"\t \"url\" text NOT NULL,\n" +
							        		"\tCONSTRAINT \"servicio_alerta\" FOREIGN KEY (\"servicio_id\") REFERENCES \"servicios\" (\"id\")\n" +
							        		");";
	    
    	SQLiteInstrumentation.execSQL(db, CREATE_ALERTAS_ENVIADAS_TABLE);
	}

	/**
	 * Runs when DATABASE_VERSION is raised above the stored version. It drops both tables,
	 * discarding every stored alert, and rebuilds them through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
	    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + TABLE_ALERTAS_ENVIADAS);
		
	    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + TABLE_ALERTAS_RECIBIDAS);
		
	    // Create tables again
	    onCreate(db);
	}
	
	/**
	 * Columns absent from values get NULL, and an id in values replaces the autoincrement value;
	 * the database is closed right after the insert.
	 */
	public void add(String table, ContentValues values) {
        // Get reference of writable database
        SQLiteDatabase db = getWritableDatabase();
 
        // Insert the row
        SQLiteInstrumentation.insert(db, table, null, values);
        
        db.close();
	}
    

	/**
	 * Looks up one row by id, bound as a string argument. moveToFirst positions the cursor so
	 * callers can read columns at once; if no row matches, the cursor is empty, so callers should
	 * check getCount. The database stays open because the cursor still reads from it.
	 */
	public Cursor get(String table, String[] projection, long id) {
	        
	    SQLiteDatabase db = this.getReadableDatabase();
	 
	    Cursor cursor = SQLiteInstrumentation.query(db, table, 
	    			projection, 
	    			" id = ?", 
	    			new String[] { String.valueOf(id) }, 
	    			null, 
	    			null, 
	    			null,
	    			null);
	 
	    if (cursor != null)
	        cursor.moveToFirst();
	 
	    return cursor;
	}
	
	/**
	 * Runs the caller's complete SQL text with no bound arguments. Unlike get, it returns a cursor
	 * that starts before the first row, so callers must call moveToFirst or moveToNext before
	 * reading.
	 */
	public Cursor getAll(String query_all) {
	    SQLiteDatabase db = this.getWritableDatabase();
	 
	    return SQLiteInstrumentation.rawQuery(db, query_all, null);
	}
    
	public void delete(String table, long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        
        SQLiteInstrumentation.delete(db, table, "id = ?", new String[] { String.valueOf(id) });
        db.close();
	}
    
    /**
     * Returns the number of rows changed; 0 means no row had that id.
     */
    public int update(String table, ContentValues values, long id) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	int i = SQLiteInstrumentation.update(db, table, values, "id = ?", new String[] { String.valueOf(id) });
    	
        db.close();
        
        return i;
    }
    
    /**
     * field goes into the WHERE text exactly as given, so it must be a column name. For example,
     * updateAll(TABLE_ALERTAS_RECIBIDAS, values, "servicio_id", 7) changes every received alert of
     * service 7 and returns how many rows it changed.
     */
    public int updateAll(String table, ContentValues values, String field, long id) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	
        int i = SQLiteInstrumentation.update(db, table, values, field + " = ?", new String[] { String.valueOf(id) });
    	
        db.close();
        
        return i;
    }
	
    /**
     * Empties both tables but keeps them. Under AUTOINCREMENT, SQLite keeps the last used ids in
     * sqlite_sequence, so new rows without explicit ids continue from there.
     */
    public void clearData() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	SQLiteInstrumentation.execSQL(db, "DELETE FROM "+TABLE_ALERTAS_ENVIADAS);
    	
    	SQLiteInstrumentation.execSQL(db, "DELETE FROM "+TABLE_ALERTAS_RECIBIDAS);
    	db.close();
    }
}
