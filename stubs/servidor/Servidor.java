/*
 * STAND-IN for the Alertas backend, which can't be had here: a small HTTP server (the JDK's own)
 * on loopback, run from the project's root.
 *   GET /v1/servicios/buscador/<text>  answers {"data":[...]} with every service of
 *                                      stubs/servicios.tsv whose name holds the text, ignoring case
 *   GET /<any other path>              the file at that path under stubs/ (the carousel images), or 404
 * Alone: java stubs/servidor/Servidor.java [port]   (8089 by default: the app's url_servidor)
 * The tests start it in their own process with Servidor.iniciar(port).
 */
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;

public class Servidor {

    static final Path RAIZ = Paths.get("stubs");
    static final String BUSCADOR = "/v1/servicios/buscador/";

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        iniciar(puerto);
        System.out.println("Backend stand-in on http://127.0.0.1:" + puerto + "/");
    }

    public static HttpServer iniciar(int puerto) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/", Servidor::atender);
        servidor.start();
        return servidor;
    }

    static void atender(HttpExchange intercambio) throws IOException {
        String ruta = intercambio.getRequestURI().getRawPath();
        byte[] cuerpo;
        if (ruta.startsWith(BUSCADOR)) {
            String texto = URLDecoder.decode(ruta.substring(BUSCADOR.length()), StandardCharsets.UTF_8);
            cuerpo = buscar(texto).getBytes(StandardCharsets.UTF_8);
            intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            Path archivo = RAIZ.resolve(intercambio.getRequestURI().getPath().substring(1));
            if (!Files.isRegularFile(archivo)) {
                intercambio.sendResponseHeaders(404, -1);
                intercambio.close();
                return;
            }
            cuerpo = Files.readAllBytes(archivo);
            String tipo = Files.probeContentType(archivo);
            intercambio.getResponseHeaders().set("Content-Type", tipo != null ? tipo : "application/octet-stream");
        }
        intercambio.sendResponseHeaders(200, cuerpo.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(cuerpo);
        }
    }

    /** The services whose name holds texto; the data file's first line names its columns. */
    static String buscar(String texto) throws IOException {
        String buscado = texto.toLowerCase(Locale.ROOT);
        List<String> lineas = Files.readAllLines(RAIZ.resolve("servicios.tsv"), StandardCharsets.UTF_8);
        StringJoiner data = new StringJoiner(",", "{\"data\":[", "]}");
        for (String linea : lineas.subList(1, lineas.size())) {
            String[] c = linea.split("\t");
            if (c.length == 5 && c[1].toLowerCase(Locale.ROOT).contains(buscado)) {
                data.add("{\"servicio_id\":" + Long.parseLong(c[0]) + ",\"servicio_nombre\":" + json(c[1])
                        + ",\"servicio_usuario\":" + json(c[2]) + ",\"servicio_imagen\":" + json(c[3])
                        + ",\"verificado\":" + Integer.parseInt(c[4]) + "}");
            }
        }
        return data.toString();
    }

    static String json(String valor) {
        return "\"" + valor.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
