/*
 * Stand-in for the app's Google Cloud Endpoints backend (it can't be had): a small in-memory HTTP server
 * (JDK com.sun.net.httpserver) that answers the routes the API classes in app/* call, {root}{service}/v1/{method},
 * with the @Key parameters in the query string and the model as JSON body (gunzipped when so sent). Answers use the
 * models' keys, Long fields as JSON strings, lists as {"items":[...]}, 204 for void calls, 404 for an unknown route
 * or profile. Start it with Backend.start(port) and point the system property "backend.url" at the URL it returns.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.zip.GZIPInputStream;

public final class Backend {

    /** Estados de una relación: solicitud pendiente y aceptada. */
    public static final long PENDIENTE = 1, ACEPTADA = 2;

    /** Lo que guarda el backend; los perfiles por su token_socialauth. */
    public static final Map<String, JsonObject> perfiles = new LinkedHashMap<>();
    public static final List<JsonObject> relaciones = new ArrayList<>(), mensajes = new ArrayList<>(),
            chatGeneral = new ArrayList<>(), logros = new ArrayList<>(), denuncias = new ArrayList<>(),
            errores = new ArrayList<>(), feedback = new ArrayList<>(), compras = new ArrayList<>();
    /** Último id_mensaje que cada usuario borró de cada conversación ("usuario/otro"). */
    private static final Map<String, Long> borrados = new HashMap<>();
    /** Usuarios en el chat general: token y nick. */
    private static final Map<String, String> enChatGeneral = new LinkedHashMap<>();
    /** Claves que solo pone el backend: Actualizar_perfil no las cambia. */
    private static final List<String> PROPIAS = Arrays.asList("estrellas", "esPremium", "tipo_perfil");
    /** Claves que solo ve su dueño: el perfil de otro usuario se entrega sin ellas. */
    private static final List<String> PRIVADAS = Arrays.asList("token_FCM", "device_ID",
            "token_Suscripcion_1_anyo_premium", "token_Suscripcion_medio_anyo_premium");
    private static final long QUINCE_MINUTOS = 15 * 60 * 1000;
    private static long ultimoMensaje;
    private static HttpServer server;

    private Backend() {
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free port) and returns its base URL, ".../_ah/api/". */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            server.stop(0);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/_ah/api/", Backend::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/_ah/api/";
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        byte[] out = null;
        int status = 204;
        try {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            JsonElement body = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            synchronized (Backend.class) {
                if (path.length != 6 || !"v1".equals(path[4])) {
                    throw new NoSuchElementException();
                }
                JsonElement answer = answer(path[3] + "/" + path[5], query,
                        body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
                if (answer != null) {
                    out = answer.toString().getBytes(StandardCharsets.UTF_8);
                    status = 200;
                }
            }
        } catch (RuntimeException | IOException e) {
            status = e instanceof NoSuchElementException ? 404 : 400;
        }
        if (out == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    private static JsonElement answer(String route, Map<String, String> q, JsonObject body) {
        String token = q.get("token");
        switch (route) {
            // PerfilApi
            case "endpointPerfilApi/insertar_persona":
            case "endpointPerfilApi/Insertar_Pareja":
                body.addProperty("tipo_perfil", route.endsWith("Pareja") ? "3" : "1");
                body.addProperty("estrellas", "0");
                body.addProperty("esPremium", false);
                if (!body.has("acepta_peticiones")) {
                    body.addProperty("acepta_peticiones", true);
                }
                if (!body.has("fotos_privadas")) {
                    JsonArray fotos = new JsonArray();
                    for (int i = 0; i < 12; i++) {
                        fotos.add(false);
                    }
                    body.add("fotos_privadas", fotos);
                }
                perfiles.put(body.get("token_socialauth").getAsString(), visto(body));
                return null;
            case "endpointPerfilApi/Get_Perfil":
            case "endpointPerfilApi/Get_Perfil_Principal":
                return copia(visto(perfil(token)));
            case "endpointPerfilApi/Get_Perfil_Info":
                return conDistancia(perfil(token), num(q.get("latitud")), num(q.get("longitud")));
            case "endpointPerfilApi/Get_Perfil_Seguro":
                return conDistancia(perfil(token), num(q.get("latitud_usuario")), num(q.get("longitud_usuario")));
            case "endpointPerfilApi/Get_Fotos_Privadas":
                JsonObject fotos = new JsonObject();
                fotos.add("fotos_privadas", perfil(token).get("fotos_privadas"));
                return fotos;
            case "endpointPerfilApi/Existe_token_socialauth":
                return comprobacion(perfiles.containsKey(token));
            case "endpointPerfilApi/Comprueba_Device_ID":
                // true: ningún perfil tiene ya ese dispositivo, así que se puede registrar
                boolean libre = true;
                for (JsonObject p : perfiles.values()) {
                    libre &= !q.get("device_id").equals(str(p, "device_ID"));
                }
                return comprobacion(libre);
            case "endpointPerfilApi/Actualizar_perfil":
                JsonObject perfil = perfil(str(body, "token_socialauth"));
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (!PROPIAS.contains(e.getKey())) {
                        perfil.add(e.getKey(), e.getValue());
                    }
                }
                return null;
            case "endpointPerfilApi/Actualizar_estrellas":
                perfil = perfil(token);
                perfil.addProperty("estrellas", String.valueOf(lng(perfil, "estrellas") + Long.parseLong(q.get("estrellas"))));
                return null;
            case "endpointPerfilApi/Guarda_location":
                perfil = visto(perfil(token));
                perfil.addProperty("latitud", num(q.get("Latitud")));
                perfil.addProperty("longitud", num(q.get("Longitud")));
                return null;
            case "endpointPerfilApi/Buscar_Personas_mejorado":
                return buscar(body, 1);
            case "endpointPerfilApi/Buscar_Parejas_mejorado":
                return buscar(body, 3);
            case "endpointPerfilApi/GetRelaciones_para_mensajes2":
                JsonArray suyas = new JsonArray();
                for (JsonObject r : relaciones) {
                    if (de(r, q.get("Token_SocialAuth"))) {
                        suyas.add(r);
                    }
                }
                return items(suyas);
            case "endpointPerfilApi/Borrar_cuenta":
                perfiles.remove(token);
                return null;
            // ChatApi
            case "endpointchatApi/insertarConversacion2":
                body.addProperty("id_mensaje", String.valueOf(++ultimoMensaje));
                body.addProperty("leido", false);
                mensajes.add(body);
                return null;
            case "endpointchatApi/cargarConversacion":
                String usuario = q.get("token_socialauth_usuario"), otro = q.get("token_socialauth_de_la_otra_persona");
                Long borrado = borrados.get(usuario + "/" + otro);
                JsonArray conversacion = new JsonArray();
                for (JsonObject m : mensajes) {
                    if (entre(m, usuario, otro) && (borrado == null || lng(m, "id_mensaje") > borrado)) {
                        conversacion.add(m);
                    }
                }
                return items(conversacion);
            case "endpointchatApi/marcar_mensaje_como_leido":
                for (JsonObject m : mensajes) {
                    if (q.get("token_socialauth_de_la_otra_persona").equals(str(m, "token_socialauth_De_quien"))
                            && q.get("token_socialauth_usuario").equals(str(m, "token_socialauth_Para_quien"))) {
                        m.addProperty("leido", true);
                    }
                }
                return null;
            case "endpointchatApi/marcarBorrado":
                borrados.put(q.get("token_socialauth_usuario") + "/" + q.get("token_socialauth_de_la_otra_persona"), ultimoMensaje);
                return null;
            case "endpointchatApi/borrarTodasConversaciones":
                String quien = q.get("token_socialauth_usuario");
                mensajes.removeIf(m -> quien.equals(str(m, "token_socialauth_De_quien"))
                        || quien.equals(str(m, "token_socialauth_Para_quien")));
                return null;
            case "endpointchatApi/difundir_mensaje":
                chatGeneral.add(body);
                return null;
            case "endpointchatApi/Get_Chat":
                // Entra en el chat general y recibe quién está en él
                enChatGeneral.put(str(body, "token_socialauth_De_quien"), str(body, "nick"));
                JsonObject chat = new JsonObject();
                JsonArray usuarios = new JsonArray(), nicks = new JsonArray();
                for (Map.Entry<String, String> e : enChatGeneral.entrySet()) {
                    usuarios.add(e.getKey());
                    nicks.add(e.getValue());
                }
                chat.add("usuarios_online", usuarios);
                chat.add("nicks_online", nicks);
                return chat;
            // RelacionesApi
            case "endpointRelacionesApi/Guardar_Solicitud":
                if (relacion(str(body, "token_SocialAuth_Solicitante"), str(body, "token_SocialAuth_Solicitado")) == null) {
                    body.addProperty("estado", String.valueOf(PENDIENTE));
                    relaciones.add(body);
                }
                return null;
            case "endpointRelacionesApi/Get_Relacion":
                return relacion(q.get("persona_solicitante"), q.get("persona_solicitada"));
            case "endpointRelacionesApi/Aceptar_Solicitud":
                JsonObject relacion = relacion(q.get("persona_solicitante"), q.get("persona_solicitada"));
                if (relacion == null || !q.get("persona_solicitada").equals(str(relacion, "token_SocialAuth_Solicitado"))) {
                    throw new NoSuchElementException();
                }
                relacion.addProperty("estado", String.valueOf(ACEPTADA));
                return null;
            case "endpointRelacionesApi/Eliminar_Amistades":
                relaciones.removeIf(r -> de(r, q.get("persona_solicitada")));
                return null;
            // LogrosApi
            case "endpointLogrosApi/setLogro":
                JsonObject dueno = perfiles.get(str(body, "token_SocialAuth"));
                body.addProperty("fecha_logro", String.valueOf(System.currentTimeMillis()));
                body.addProperty("total_estrellas", String.valueOf(dueno == null ? 0 : lng(dueno, "estrellas")));
                logros.add(body);
                return null;
            case "endpointLogrosApi/getLogros":
                JsonArray suyos = new JsonArray();
                for (JsonObject l : logros) {
                    if (q.get("Token_SocialAuth").equals(str(l, "token_SocialAuth"))) {
                        suyos.add(l);
                    }
                }
                return items(suyos);
            case "endpointLogrosApi/borrarLogros":
                logros.removeIf(l -> q.get("Token_SocialAuth").equals(str(l, "token_SocialAuth")));
                return null;
            // DenunciaApi, ErrorApi, FeedbackApi, PurchaseApi
            case "endpointDenunciaApi/Denunciar_usuario":
                denuncias.add(body);
                return null;
            case "endpointDenunciaApi/Borrar_denuncia":
                denuncias.removeIf(d -> token.equals(str(d, "token_socialauth_denunciante")));
                return null;
            case "endpointErrorApi/bean_error":
                errores.add(body);
                return null;
            case "endpointFeedbackApi/bean_feedback":
                feedback.add(body);
                return null;
            case "endpointcomprasApi/Registrar_compra":
                compras.add(body);
                return null;
            default:
                throw new NoSuchElementException(route);
        }
    }

    /** Perfiles del tipo pedido (1 persona, 3 pareja), salvo el de quien busca, que cumplen el filtro. */
    private static JsonObject buscar(JsonObject filtro, long tipo) {
        JsonArray encontrados = new JsonArray();
        for (JsonObject p : perfiles.values()) {
            JsonObject c = conDistancia(p, num(filtro, "mi_latitud"), num(filtro, "mi_longitud"));
            Long edadMenor = lngOrNull(p, "edad_menor"), edadMayor = lngOrNull(p, "edad_mayor");
            if (tipo == 1 && p.has("fecha_nacimiento")) {
                edadMenor = edadMayor = (long) Period.between(Instant.ofEpochMilli(lng(p, "fecha_nacimiento"))
                        .atZone(ZoneOffset.UTC).toLocalDate(), LocalDate.now(ZoneOffset.UTC)).getYears();
            }
            boolean vale = lng(p, "tipo_perfil") == tipo
                    && !str(p, "token_socialauth").equals(str(filtro, "token_SocialAuth"))
                    && (tipo == 3 || igual(filtro, "sexo_buscado", p, "sexo"))
                    && igual(filtro, "orientacion_buscada", p, "orientacion")
                    && enRango(filtro, "edad_min", "edad_max", edadMenor, edadMayor)
                    && enRango(filtro, "altura_min", "altura_max", lngOrNull(p, "altura"), lngOrNull(p, "altura"))
                    && enRango(filtro, "peso_min", "peso_max", lngOrNull(p, "peso"), lngOrNull(p, "peso"))
                    && (!filtro.has("raza") || !p.has("raza") || filtro.getAsJsonArray("raza").contains(p.get("raza")))
                    && tiene(filtro, "que_tenga_casa", p, "tiene_casa")
                    && tiene(filtro, "que_tenga_coche", p, "tiene_coche")
                    && tiene(filtro, "que_tenga_moto", p, "tiene_moto")
                    && (!filtro.has("radio") || num(c, "distancia") <= lng(filtro, "radio"));
            if (vale) {
                encontrados.add(c);
            }
        }
        return items(encontrados);
    }

    private static JsonObject perfil(String token) {
        JsonObject p = perfiles.get(token);
        if (p == null) {
            throw new NoSuchElementException(token);
        }
        return p;
    }

    /** Anota el acceso del usuario: está online los quince minutos siguientes. */
    private static JsonObject visto(JsonObject p) {
        p.addProperty("fecha_ultimo_acceso", String.valueOf(System.currentTimeMillis()));
        return p;
    }

    private static JsonObject copia(JsonObject p) {
        JsonObject c = p.deepCopy();
        c.addProperty("esta_online", System.currentTimeMillis() - lng(p, "fecha_ultimo_acceso") < QUINCE_MINUTOS);
        return c;
    }

    /** El perfil como lo ve otro usuario: sin las claves privadas y con su distancia en km desde lat/lon. */
    private static JsonObject conDistancia(JsonObject p, double lat, double lon) {
        JsonObject c = copia(p);
        for (String key : PRIVADAS) {
            c.remove(key);
        }
        double dLat = Math.toRadians(num(p, "latitud") - lat), dLon = Math.toRadians(num(p, "longitud") - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(num(p, "latitud"))) * Math.pow(Math.sin(dLon / 2), 2);
        c.addProperty("distancia", 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        return c;
    }

    /** La relación entre dos usuarios, la pidiera quien la pidiera. */
    private static JsonObject relacion(String uno, String otro) {
        for (JsonObject r : relaciones) {
            if (de(r, uno) && de(r, otro)) {
                return r;
            }
        }
        return null;
    }

    private static boolean de(JsonObject relacion, String token) {
        return token.equals(str(relacion, "token_SocialAuth_Solicitante")) || token.equals(str(relacion, "token_SocialAuth_Solicitado"));
    }

    private static boolean entre(JsonObject m, String uno, String otro) {
        String de = str(m, "token_socialauth_De_quien"), para = str(m, "token_socialauth_Para_quien");
        return uno.equals(de) && otro.equals(para) || uno.equals(para) && otro.equals(de);
    }

    private static boolean igual(JsonObject filtro, String key, JsonObject p, String pKey) {
        return !filtro.has(key) || !p.has(pKey) || lng(filtro, key) == lng(p, pKey);
    }

    private static boolean enRango(JsonObject filtro, String min, String max, Long desde, Long hasta) {
        return desde == null || hasta == null
                || (!filtro.has(max) || desde <= lng(filtro, max)) && (!filtro.has(min) || hasta >= lng(filtro, min));
    }

    private static boolean tiene(JsonObject filtro, String key, JsonObject p, String pKey) {
        return !filtro.has(key) || !filtro.get(key).getAsBoolean() || p.has(pKey) && p.get(pKey).getAsBoolean();
    }

    private static JsonObject comprobacion(boolean value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("comprobacion", value);
        return answer;
    }

    private static JsonObject items(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add("items", list);
        return answer;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static long lng(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }

    private static Long lngOrNull(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : null;
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static double num(String value) {
        return Double.parseDouble(value);
    }
}
