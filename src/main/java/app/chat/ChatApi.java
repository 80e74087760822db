/*
 * Builds a JSON client for a chat backend and turns each chat operation into a typed POST request
 * object, which the caller then executes. A Builder fixes the root URL and service path, and
 * build() hands the Builder to the ChatApi constructor. Each factory method on the client creates
 * the matching inner request, passes it through the client's request initializer when one is set,
 * and returns it without sending it. Every inner request is bound to its enclosing client through
 * ChatApi.this, so a request can only be created from a built client. Token-based operations send
 * their tokens as URL parameters with no body, while operations that take a ChatMessage send it as
 * the JSON body.
 */
package app.chat;

import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageList;
import app.api.ApiServices;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.Key;

import java.io.IOException;

/**
 * Client for the endpointchatApi (v1) service.
 */

public class ChatApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

    static {
        // This runs once, when the class is loaded. The condition holds only for google-api-client
        // major version 1 with minor version 15 or higher, so 1.25 passes while 1.14 or 2.0 do
        // not. VERSION is passed in to fill the %s in the message.
        ApiServices.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION
                        .intValue() >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.25.0 of the endpointchatApi library.", new Object[]{com.google.api.client.googleapis.GoogleUtils.VERSION});
    }

    /**
     * The client takes its transport, JSON factory, root URL, service path and initializers from
     * the builder passed in.
     */
    public ChatApi(ChatApi.Builder builder) {
        super(builder);
    }

    /**
     * Builder for the {@link ChatApi}.
     */
    public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

        /**
         * Creates a builder with the service's root URL and the
         * {@code endpointchatApi/v1/} service path.
         *
         * @param transport             The network HTTP Transport.
         * @param jsonFactory           A JSON factory used to serialize JSON objects
         * @param httpRequestInitializer HTTP initializer used to initialize all Service requests
         */
        public Builder(HttpTransport transport,
                       com.google.api.client.json.JsonFactory jsonFactory,
                       com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
            // Each request path is resolved under the root URL followed by endpointchatApi/v1/, so
            // GetChatRequest ends in .../_ah/api/endpointchatApi/v1/Get_Chat.
            super(transport,
                    jsonFactory,
            		"https://backend.example/_ah/api/",
                    "endpointchatApi/v1/",
                    httpRequestInitializer,
                    false);
            // This is assigned after the super call, so it replaces whatever the superclass
            // constructor set as the batch path.
            setBatchPath("batch");
        }

        /** Builds a new instance of {@link ChatApi}. */
        public ChatApi build() {
            // Each call creates a separate client from the builder's current settings.
            return new ChatApi(this);
        }

        /**
         * The cast assumes super.setRootUrl returns this builder, which keeps a rootUrl change chained as
         * Builder.
         */
        public Builder setRootUrl(String rootUrl) {
            return (Builder) super.setRootUrl(rootUrl);
        }

        /**
         * The declared return type is the superclass builder, so the cast to Builder does not
         * narrow the type callers see, and calls chained after this one reach only the superclass
         * methods.
         */
        @Override
        public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder setApplicationName(String
                                                          applicationName) {
            return (Builder) super.setApplicationName(applicationName);
        }
    }
    
    /**
     * This takes only the user's own token and names no second person. The request goes to the
     * request initializer only when one is set, and the same object is returned either way.
     */
    public BorrarTodasConversacionesRequest borrarTodasConversaciones(String tokenSocialauthUsuario)
            throws IOException {
        BorrarTodasConversacionesRequest result = new BorrarTodasConversacionesRequest(tokenSocialauthUsuario);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }
    
    /**
     * Request for the "borrarTodasConversaciones" method.
     */
    public class BorrarTodasConversacionesRequest extends ChatRequest<Void> {

        /**
         * This is resolved relative to the client's service path, and together with POST it
         * selects the server method.
         */
        private static final String REST_PATH = "borrarTodasConversaciones";

        /**
         * @param tokenSocialauthUsuario
         */
        public BorrarTodasConversacionesRequest(String tokenSocialauthUsuario) {
            // The body is null, so the token travels only in the @Key field below. Because the
            // response type is Void, the caller gets no parsed result object.
            super(ChatApi.this, "POST", REST_PATH, null, Void.class);
            ApiServices.checkNotNull(tokenSocialauthUsuario, "Required parameter tokenSocialauthUsuario must be specified.");
            this.tokenSocialauthUsuario = tokenSocialauthUsuario;
        }

        @Key("token_socialauth_usuario")
        public String tokenSocialauthUsuario;

        /**
         * The cast assumes super.set returns this request, so chained calls keep the concrete type.
         */
        @Override
        public BorrarTodasConversacionesRequest set(String parameterName, Object value) {
            return (BorrarTodasConversacionesRequest) super.set(parameterName, value);
        }
    }
    
    /**
     * Request for the "cargarConversacion" method.
     */
    public class CargarConversacionRequest extends ChatRequest<ChatMessageList> {

        /**
         * This is one of only two requests here whose response is parsed into an object, in this
         * case a ChatMessageList.
         */
        private static final String REST_PATH = "cargarConversacion";

        /**
         * @param tokenSocialauthUsuario
         * @param tokenSocialauthDeLaOtraPersona
         */
        public CargarConversacionRequest(String tokenSocialauthUsuario, String tokenSocialauthDeLaOtraPersona) {
            // No body is sent; both tokens go as URL parameters, and the reply is parsed as a
            // ChatMessageList.
            super(ChatApi.this, "POST", REST_PATH, null, ChatMessageList.class);
            ApiServices.checkNotNull(tokenSocialauthUsuario, "Required parameter tokenSocialauthUsuario must be specified.");
            this.tokenSocialauthUsuario = tokenSocialauthUsuario;
            // The other person's token is checked and stored after the user's own token, and is
            // required in the same way.
            ApiServices.checkNotNull(tokenSocialauthDeLaOtraPersona, "Required parameter tokenSocialauthDeLaOtraPersona must be specified.");
            this.tokenSocialauthDeLaOtraPersona = tokenSocialauthDeLaOtraPersona;
        }

        @Key("token_socialauth_usuario")
        public String tokenSocialauthUsuario;

        /**
         * This is sent under the snake_case name in the annotation; the field name is not what
         * goes to the server.
         */
        @Key("token_socialauth_de_la_otra_persona")
        public String tokenSocialauthDeLaOtraPersona;

        /**
         * The cast relies on super.set returning this same request, which keeps chained calls
         * typed as CargarConversacionRequest.
         */
        @Override
        public CargarConversacionRequest set(String
                                                              parameterName, Object value) {
            return (CargarConversacionRequest) super.set(parameterName, value);
        }
    }
    
    /**
     * The ChatMessage becomes the request body rather than URL parameters. The initializer, if
     * set, runs on the finished request before it is returned.
     */
    public DifundirMensajeRequest difundirMensaje(ChatMessage chat)
            throws IOException {
        DifundirMensajeRequest result = new DifundirMensajeRequest(chat);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }
    
    /**
     * Request for the "difundir_mensaje" method.
     */
    public class DifundirMensajeRequest extends ChatRequest<Void> {

        /**
         * This path uses snake_case, unlike borrarTodasConversaciones or marcarBorrado, and must
         * match the server method name exactly.
         */
        private static final String REST_PATH = "difundir_mensaje";

        /**
         * @param content the {@link ChatMessage}
         */
        public DifundirMensajeRequest(ChatMessage content) {
            // The given ChatMessage is serialized as the JSON body, and the Void response type
            // means execution yields no parsed result.
            super(ChatApi.this, "POST", REST_PATH, content, Void.class);
        }

        @Override
        public DifundirMensajeRequest set(String
                                                           parameterName, Object value) {
            return (DifundirMensajeRequest) super.set(parameterName, value);
        }
    }
    
    /**
     * This sends a ChatMessage and, unlike difundirMensaje and insertarConversacion, gets a
     * ChatMessage back when executed.
     */
    public GetChatRequest getChat(ChatMessage content)
            throws IOException {
        GetChatRequest result = new GetChatRequest(content);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }
    
    /**
     * Request for the "Get_Chat" method.
     */
    public class GetChatRequest extends ChatRequest<ChatMessage> {

        /**
         * The path mixes case and an underscore and is matched exactly as written, so Get_Chat and
         * get_chat are different methods.
         */
        private static final String REST_PATH = "Get_Chat";

        /**
         * @param content the {@link ChatMessage}
         */
        public GetChatRequest(ChatMessage content) {
            // The reply is parsed into a new ChatMessage, separate from the content object sent.
            super(ChatApi.this, "POST", REST_PATH, content, ChatMessage.class);
        }

        @Override
        public GetChatRequest set(String
                                                   parameterName, Object value) {
            return (GetChatRequest) super.set(parameterName, value);
        }

    }
    
    /**
     * The request goes to the server method insertarConversacion2, although neither this method
     * nor its request class carries the 2.
     */
    public InsertarConversacionRequest insertarConversacion(ChatMessage chat)
            throws IOException {
        InsertarConversacionRequest result = new InsertarConversacionRequest(chat);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }
    
    /**
     * Request for the "insertarConversacion2" method.
     */
    public class InsertarConversacionRequest extends ChatRequest<Void> {

        /**
         * The trailing 2 is part of the server method name, so removing it sends the call to a
         * different path.
         */
        private static final String REST_PATH = "insertarConversacion2";

        /**
         * @param content the {@link ChatMessage}
         */
        public InsertarConversacionRequest(ChatMessage content) {
            super(ChatApi.this, "POST", REST_PATH, content, Void.class);
        }

        @Override
        public InsertarConversacionRequest set(String parameterName, Object value) {
            return (InsertarConversacionRequest) super.set(parameterName, value);
        }
    }
    
    /**
     * The second argument is passed straight through as the other person's token. Both tokens are
     * required, and nothing is sent in the body.
     */
    public MarcarBorradoRequest marcarBorrado(String tokenSocialauthUsuario, String tokenSocialauthDeLaOtraPersonas)
            throws IOException {
        MarcarBorradoRequest result = new MarcarBorradoRequest(tokenSocialauthUsuario, tokenSocialauthDeLaOtraPersonas);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }
    
    /**
     * Request for the "marcarBorrado" method.
     */
    public class MarcarBorradoRequest extends ChatRequest<Void> {

        private static final String REST_PATH = "marcarBorrado";

        /**
         * @param tokenSocialauthUsuario
         * @param tokenSocialauthDeLaOtraPersona
         */
        public MarcarBorradoRequest(
                String tokenSocialauthUsuario, String tokenSocialauthDeLaOtraPersona) {
            // The body is null: both tokens travel as URL parameters, and a Void response gives no
            // result object.
            super(ChatApi.this, "POST", REST_PATH, null, Void.class);
            ApiServices.checkNotNull(tokenSocialauthUsuario, "Required parameter tokenSocialauthUsuario must be specified.");
            this.tokenSocialauthUsuario = tokenSocialauthUsuario;
            ApiServices.checkNotNull(tokenSocialauthDeLaOtraPersona, "Required parameter tokenSocialauthDeLaOtraPersona must be specified.");
            this.tokenSocialauthDeLaOtraPersona = tokenSocialauthDeLaOtraPersona;
        }

        /**
         * This uses the same wire name as the user token in the other chat requests, so the server
         * reads it the same way.
         */
        @Key("token_socialauth_usuario")
        public String tokenSocialauthUsuario;

        @Key("token_socialauth_de_la_otra_persona")
        public String tokenSocialauthDeLaOtraPersona;

        @Override
        public MarcarBorradoRequest set(String
                                                         parameterName, Object value) {
            return (MarcarBorradoRequest) super.set(parameterName, value);
        }

    }
    
    /**
     * The Java method name marcarMensajeComoLeido differs from the class name
     * MarcarMensajeLeidoRequest, while the server path is marcar_mensaje_como_leido.
     */
    public MarcarMensajeLeidoRequest marcarMensajeComoLeido(String tokenSocialauthUsuario, String tokenSocialauthDeLaOtraPersona)
            throws IOException {
        MarcarMensajeLeidoRequest result = new MarcarMensajeLeidoRequest(tokenSocialauthUsuario, tokenSocialauthDeLaOtraPersona);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }
    
    /**
     * Request for the "marcar_mensaje_como_leido" method.
     */
    public class MarcarMensajeLeidoRequest extends ChatRequest<Void> {

        /**
         * This path uses snake_case, and the server matches it exactly as written.
         */
        private static final String REST_PATH = "marcar_mensaje_como_leido";

        /**
         * @param tokenSocialauthUsuario
         * @param tokenSocialauthDeLaOtraPersona
         */
        public MarcarMensajeLeidoRequest(
                String tokenSocialauthUsuario, String tokenSocialauthDeLaOtraPersona) {
            // This request has the same shape as MarcarBorradoRequest, with two required tokens
            // and no body; only the path differs.
            super(ChatApi.this, "POST", REST_PATH, null, Void.class);
            ApiServices.checkNotNull(tokenSocialauthUsuario, "Required parameter tokenSocialauthUsuario must be specified.");
            this.tokenSocialauthUsuario = tokenSocialauthUsuario;
            ApiServices.checkNotNull(tokenSocialauthDeLaOtraPersona, "Required parameter tokenSocialauthDeLaOtraPersona must be specified.");
            this.tokenSocialauthDeLaOtraPersona = tokenSocialauthDeLaOtraPersona;
        }

        @Key("token_socialauth_usuario")
        public String tokenSocialauthUsuario;

        @Key("token_socialauth_de_la_otra_persona")
        public String tokenSocialauthDeLaOtraPersona;

        @Override
        public MarcarMensajeLeidoRequest set(String  parameterName, Object value) {
            // The cast relies on super.set returning this same request, so chained calls stay
            // typed as MarcarMensajeLeidoRequest.
            return (MarcarMensajeLeidoRequest) super.set(parameterName, value);
        }

    }
}
