/*
 * Serves service searches as a content provider backed by a remote server instead of a local
 * database. The query method matches the URI to the suggestions path or to buscar_servicios, sends
 * the URL-encoded first selection argument to the v1/servicios/buscador endpoint through
 * Utiles.peticionGet, and copies each object of the reply's data array into a MatrixCursor.
 * Suggestion rows follow the SearchManager column layout so the system search UI can show them,
 * while search rows use the app's own columns. Insert, update, delete and getType are not
 * supported.
 */
package net.zalrovex.alertas.modelos;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.zalrovex.alertas.app.Utiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiciosContentProvider extends ContentProvider {
    public static final String AUTHORITY = "net.zalrovex.alertas.modelos.ServiciosContentProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/buscar_servicios");


    private static final int SUGGESTIONS_SERVICE = 1;
    private static final int SEARCH_SERVICE = 2;
    private static final int GET_SERVICE = 3;

    /**
     * Each suggestion row holds the service id twice, as _ID and as intent data, so the intent
     * fired when a suggestion is picked carries that id; row arrays must keep these five entries
     * in this order.
     */
    public static String[] columns_sugerencias = {
            BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_DATA,
            SearchManager.SUGGEST_COLUMN_ICON_1
    };

    /**
     * Search rows fill these six columns in order; servicio_dueno takes the server's
     * servicio_usuario field and servicio_verificado its verificado field as a number in text.
     */
    public static String[] columns_buscar = {
            BaseColumns._ID, "servicio_id", "servicio_nombre", "servicio_dueno", "servicio_imagen",
            "servicio_verificado"
    };

    /**
     * Built when the provider object is constructed, before onCreate runs, so query can match URIs
     * from its first call.
     */
    UriMatcher mUriMatcher = buildUriMatcher();

    private UriMatcher buildUriMatcher()
    {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGESTIONS_SERVICE);
        matcher.addURI(AUTHORITY, "buscar_servicios", SEARCH_SERVICE);

        return matcher;
    }
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        // Stays null when the query has three characters or fewer, so callers get no cursor at all
        // for short input.
        MatrixCursor cursor = null;
        Utiles utils = new Utiles(getContext());
        String query_string = "";

        try{
            // Encoding turns spaces into plus signs and escapes other reserved characters, so a
            // query like "agua fria" reaches the path as agua+fria; if UTF-8 is unavailable the
            // string stays empty. selectionArgs must hold at least one element.
            query_string = URLEncoder.encode(selectionArgs[0], "utf-8");
        }catch(UnsupportedEncodingException e){
        }

        // Only queries longer than three characters are sent to the server
        if(selectionArgs[0].length() > 3) {
            // The length test above reads the raw argument, not the encoded one: "pan" (3
            // characters) returns null, "pan 2" (5) is sent. URIs matching neither registered path
            // fall to default, which builds suggestion rows exactly like SUGGESTIONS_SERVICE.
            switch (mUriMatcher.match(uri)) {
                case SUGGESTIONS_SERVICE:

                    cursor = new MatrixCursor(columns_sugerencias);

                    try {
                        // Each row is added as soon as its object is read, so a JSONException part
                        // way through leaves the earlier rows in the cursor and that cursor is
                        // still returned; a reply whose data array is empty yields an empty
                        // cursor.
                        JSONArray servicios = utils.peticionGet("v1/servicios/buscador/" + query_string).getJSONArray("data");

                        for (int i = 0; i < servicios.length(); i++) {
                            JSONObject item = servicios.getJSONObject(i);
                            // The icon column points at a platform drawable by its resource
                            // number, so every suggestion shows the same system search icon.
                            cursor.addRow(new String[]{String.valueOf(item.getLong("servicio_id")),
                                    item.getString("servicio_nombre"),
                                    item.getString("servicio_usuario"),
                                    String.valueOf(item.getLong("servicio_id")),
                                    "android.resource://system/" + android.R.drawable.ic_search_category_default});
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case SEARCH_SERVICE:

                    cursor = new MatrixCursor(columns_buscar);

                    try {
                        JSONArray servicios = utils.peticionGet("v1/servicios/buscador/" + query_string).getJSONArray("data");

                        for (int i = 0; i < servicios.length(); i++) {
                            JSONObject item = servicios.getJSONObject(i);
                            // The verificado value must be numeric: getLong throws JSONException
                            // for other text, which ends the loop at that item.
                            cursor.addRow(new String[]{String.valueOf(item.getLong("servicio_id")),
                                    String.valueOf(item.getLong("servicio_id")),
                                    item.getString("servicio_nombre"),
                                    item.getString("servicio_usuario"),
                                    item.getString("servicio_imagen"),
                                    String.valueOf(item.getLong("verificado"))});
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    cursor = new MatrixCursor(columns_sugerencias);

                    try {
                        JSONArray servicios = utils.peticionGet("v1/servicios/buscador/" + query_string).getJSONArray("data");

                        for (int i = 0; i < servicios.length(); i++) {
                            JSONObject item = servicios.getJSONObject(i);
                            cursor.addRow(new String[]{String.valueOf(item.getLong("servicio_id")),
                                    item.getString("servicio_nombre"),
                                    item.getString("servicio_usuario"),
                                    String.valueOf(item.getLong("servicio_id")),
                                    "android.resource://system/" + android.R.drawable.ic_search_category_default});
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // TODO: Implement this to handle requests for the MIME type of the data
        // at the given URI.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // TODO: Implement this to handle requests to insert a new row.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // TODO: Implement this to handle requests to delete one or more rows.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // TODO: Implement this to handle requests to update one or more rows.
        throw new UnsupportedOperationException("Not yet implemented");
    }


}
