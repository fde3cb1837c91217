/*
 * Robolectric tests of SQLiteHelper on its received- and sent-alert tables: rows go in through
 * Alerta's two ContentValues builders and are read back through get by id, getAll with a full SQL
 * string, update by id, updateAll by a column's value, delete and clearData. Columns are read by
 * the helper's index constants, so those constants must follow each table's column order. Each
 * test counts exact rows, relying on a database that starts empty for every test.
 */
package net.zalrovex.alertas.modelos;

import static net.zalrovex.alertas.modelos.SQLiteHelper.*;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperTest {

	private SQLiteHelper db;

	@Before
	public void setUp() {
		db = new SQLiteHelper(RuntimeEnvironment.getApplication());
	}

	private static Alerta alerta(long id, long servicio_id) {
		return new Alerta(id, "Corte de agua " + id, "mrodriguez", "2026-12-01 10:00:0" + id, servicio_id,
				"Agua Potable", "carrusel/azul.png", 30 + id, Alerta.ALERTA_CONFIRMACION_SI, 15,
				Alerta.ALERTA_NIVEL_ALTO, "+56911111111", "http://alertas/" + id);
	}

	@Test
	public void alertaRecibidaSeGuardaYSeLeePorSuId() {
		db.add(TABLE_ALERTAS_RECIBIDAS, alerta(7, 4).alertaRecibidaValues());

		// The columns are read with no moveToFirst, so get must hand back a cursor already on its
		// row.
		Cursor c = db.get(TABLE_ALERTAS_RECIBIDAS, null, 7);
		assertEquals(1, c.getCount());
		assertEquals(7, c.getLong(TABLE_ALERTAS_RECIBIDAS_ID));
		assertEquals("Corte de agua 7", c.getString(TABLE_ALERTAS_RECIBIDAS_TEXTO));
		// The received table keeps the factory's 30 + id as confirmacion_id.
		assertEquals(37, c.getLong(TABLE_ALERTAS_RECIBIDAS_CONFIRMACION_ID));
		assertEquals(Alerta.ALERTA_CONFIRMACION_SI, c.getLong(TABLE_ALERTAS_RECIBIDAS_CONFIRMADO));
		assertEquals(15, c.getLong(TABLE_ALERTAS_RECIBIDAS_CONFIRMACION_ESPERA));
		assertEquals("2026-12-01 10:00:07", c.getString(TABLE_ALERTAS_RECIBIDAS_CREATED_AT));
		assertEquals(4, c.getLong(TABLE_ALERTAS_RECIBIDAS_SERVICIO_ID));
		assertEquals("Agua Potable", c.getString(TABLE_ALERTAS_RECIBIDAS_SERVICIO_NOMBRE));
		assertEquals("carrusel/azul.png", c.getString(TABLE_ALERTAS_RECIBIDAS_SERVICIO_IMAGEN));
		assertEquals(Alerta.ALERTA_NIVEL_ALTO, c.getInt(TABLE_ALERTAS_RECIBIDAS_NIVEL));
		assertEquals("mrodriguez", c.getString(TABLE_ALERTAS_RECIBIDAS_USUARIO));
		assertEquals("+56911111111", c.getString(TABLE_ALERTAS_RECIBIDAS_TELEFONO));
		assertEquals("http://alertas/7", c.getString(TABLE_ALERTAS_RECIBIDAS_URL));
		c.close();

		// An id with no row gives an empty cursor, not null.
		Cursor ninguna = db.get(TABLE_ALERTAS_RECIBIDAS, null, 8);
		assertEquals(0, ninguna.getCount());
		ninguna.close();
	}

	@Test
	public void alertasEnviadasSeGuardanYSeListan() {
		// Inserted out of id order so that the ORDER BY in the query, not insertion order, is what
		// the checks below see.
		db.add(TABLE_ALERTAS_ENVIADAS, alerta(2, 5).alertaEnviadaValues());
		db.add(TABLE_ALERTAS_ENVIADAS, alerta(1, 4).alertaEnviadaValues());

		Cursor c = db.getAll("SELECT * FROM " + TABLE_ALERTAS_ENVIADAS + " ORDER BY id");
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals(1, c.getLong(TABLE_ALERTAS_ENVIADAS_ID));
		assertEquals("Corte de agua 1", c.getString(TABLE_ALERTAS_ENVIADAS_TEXTO));
		// The sent table keeps the same 30 + id, here 31, in a column named confirmacion.
		assertEquals(31, c.getLong(TABLE_ALERTAS_ENVIADAS_CONFIRMACION));
		assertEquals(15, c.getLong(TABLE_ALERTAS_ENVIADAS_CONFIRMACION_ESPERA));
		assertEquals("2026-12-01 10:00:01", c.getString(TABLE_ALERTAS_ENVIADAS_CREATED_AT));
		assertEquals(4, c.getLong(TABLE_ALERTAS_ENVIADAS_SERVICIO_ID));
		assertEquals("Agua Potable", c.getString(TABLE_ALERTAS_ENVIADAS_SERVICIO_NOMBRE));
		assertEquals("carrusel/azul.png", c.getString(TABLE_ALERTAS_ENVIADAS_SERVICIO_IMAGEN));
		assertEquals(Alerta.ALERTA_NIVEL_ALTO, c.getInt(TABLE_ALERTAS_ENVIADAS_NIVEL));
		assertEquals("+56911111111", c.getString(TABLE_ALERTAS_ENVIADAS_TELEFONO));
		assertEquals("http://alertas/1", c.getString(TABLE_ALERTAS_ENVIADAS_URL));
		c.moveToNext();
		assertEquals(2, c.getLong(TABLE_ALERTAS_ENVIADAS_ID));
		assertEquals(5, c.getLong(TABLE_ALERTAS_ENVIADAS_SERVICIO_ID));
		c.close();
	}

	@Test
	public void alertasGuardadasSeCambianBorranYVacian() {
		db.add(TABLE_ALERTAS_RECIBIDAS, alerta(1, 4).alertaRecibidaValues());
		db.add(TABLE_ALERTAS_RECIBIDAS, alerta(2, 4).alertaRecibidaValues());
		db.add(TABLE_ALERTAS_RECIBIDAS, alerta(3, 5).alertaRecibidaValues());
		db.add(TABLE_ALERTAS_ENVIADAS, alerta(1, 4).alertaEnviadaValues());

		ContentValues confirmado = new ContentValues();
		// Column names are written as literals here, so they must match the schema's own names.
		confirmado.put("confirmado", Alerta.ALERTA_CONFIRMACION_NO);
		// update returns the rows changed: 1 for id 3, 0 for id 9, which does not exist.
		assertEquals(1, db.update(TABLE_ALERTAS_RECIBIDAS, confirmado, 3));
		assertEquals(0, db.update(TABLE_ALERTAS_RECIBIDAS, confirmado, 9));

		ContentValues nombre = new ContentValues();
		nombre.put("servicio_nombre", "Agua Potable Norte");
		// Rows 1 and 2 have servicio_id 4, so 2 change; the sent row with servicio_id 4 is in
		// another table and untouched, and row 3 keeps its name.
		assertEquals(2, db.updateAll(TABLE_ALERTAS_RECIBIDAS, nombre, "servicio_id", 4));

		// Removes row 1, leaving rows 2 and 3 for the checks below.
		db.delete(TABLE_ALERTAS_RECIBIDAS, 1);

		Cursor c = db.getAll("SELECT * FROM " + TABLE_ALERTAS_RECIBIDAS + " ORDER BY id");
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals(2, c.getLong(TABLE_ALERTAS_RECIBIDAS_ID));
		assertEquals("Agua Potable Norte", c.getString(TABLE_ALERTAS_RECIBIDAS_SERVICIO_NOMBRE));
		// Row 2 still has the factory's SI; only row 3 was set to NO.
		assertEquals(Alerta.ALERTA_CONFIRMACION_SI, c.getLong(TABLE_ALERTAS_RECIBIDAS_CONFIRMADO));
		c.moveToNext();
		assertEquals(3, c.getLong(TABLE_ALERTAS_RECIBIDAS_ID));
		assertEquals("Agua Potable", c.getString(TABLE_ALERTAS_RECIBIDAS_SERVICIO_NOMBRE));
		assertEquals(Alerta.ALERTA_CONFIRMACION_NO, c.getLong(TABLE_ALERTAS_RECIBIDAS_CONFIRMADO));
		c.close();

		// clearData empties both tables, which the two counts below check.
		db.clearData();
		Cursor recibidas = db.getAll("SELECT * FROM " + TABLE_ALERTAS_RECIBIDAS);
		Cursor enviadas = db.getAll("SELECT * FROM " + TABLE_ALERTAS_ENVIADAS);
		assertEquals(0, recibidas.getCount());
		assertEquals(0, enviadas.getCount());
		recibidas.close();
		enviadas.close();
	}
}
