/*
 * Builds requests for a profile web service, with one factory method per remote method. Each
 * factory constructs an inner request object, hands it to the client's request initializer when
 * one is set, and returns it unsent, so the caller must still execute it. Every request class
 * extends PerfilRequest, uses POST and names a fixed relative path. Arguments other than a body
 * object are passed to checkNotNull and held in public @Key fields, which the library sends as
 * query parameters. The Builder fixes the root URL, service path and batch path that every path
 * resolves against, and build() is the shown way to create the client.
 */
package app.perfil.api;

import app.match.model.RelationRequestList;
import app.match.model.SearchFilter;
import app.match.model.UserProfile;
import app.match.model.UserProfileList;
import com.google.api.client.util.Key;

import java.io.IOException;

/**
 * Service definition for PerfilApi (v1).
 */
public class PerfilApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

    static {
        // Ensure that the google-api-client library is compatible with this version.
        app.api.ApiServices.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION==1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION>=15,
                "You are currently running with version %s of google-api-client. You need at least version 1.15 of google-api-client to run version 1.25.0 of the endpointPerfilApi library.", new Object[]{com.google.api.client.googleapis.GoogleUtils.VERSION});
    }

    /**
     * @param builder builder
     */
    public PerfilApi(Builder builder) {
        // Builder.build() passes the configured builder here, and every setting comes from it.
        super(builder);
    }

    /**
     * Builds the request but does not send it; the caller runs execute() on the result. Both
     * arguments are required, so a null token or estrellas reaches the constructor's checkNotNull
     * calls before any initializer sees the request.
     */
    public UpdateStarsRequest actualizarEstrellas(String token, Integer estrellas) throws IOException {
        UpdateStarsRequest result = new UpdateStarsRequest(token, estrellas);
        // Runs only when a request initializer is set. The request is returned either way.
        if (getGoogleClientRequestInitializer() != null) {
            // The initializer receives the fully built request, so it can read or overwrite token,
            // estrellas or the standard parameters from PerfilRequest. Its initialize method can
            // throw IOException, which is why this factory declares one.
            getGoogleClientRequestInitializer().initialize(result);
        }
        // The request is returned after initialization, so the caller sees any values the
        // initializer set.
        return result;
    }

    public class UpdateStarsRequest extends PerfilRequest<Void> {

        /**
         * Relative path appended to the Builder's root URL and service path, giving
         * endpointPerfilApi/v1/Actualizar_estrellas under the root. Paths in this class mix
         * capitals and underscores, so each must be copied exactly.
         */
        private static final String REST_PATH = "Actualizar_estrellas";

        /**
         * Create a request for the method "actualizarEstrellas".
         *
         * @param token user token
         * @param estrellas number of stars
         */
        public UpdateStarsRequest(String token, java.lang.Integer estrellas) {
            // Null content means the POST has no body, and Void.class means no response value is
            // parsed. Because the path has no placeholders, token and estrellas travel as query
            // parameters.
            super(PerfilApi.this, "POST", REST_PATH, null, Void.class);
            // Each required argument is checked after super(...) and before its field is assigned;
            // the message names the parameter that was missing.
            app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
            this.token = token;
            app.api.ApiServices.checkNotNull(estrellas, "Required parameter estrellas must be specified.");
            this.estrellas = estrellas;
        }

        @Override
        public UpdateStarsRequest set(String parameterName, Object value) {
            return (UpdateStarsRequest) super.set(parameterName, value);
        }

        @Key
        public String token;

        /**
         * The value held at execute time is what gets sent; estrellas = 5 goes out as estrellas=5.
         * Reassigning the public field after construction does not pass through the constructor's
         * check.
         */
        @Key
        public Integer estrellas;

    }

    /**
     * One of the five requests in this class that carries a body. The SearchFilter is serialized
     * as the JSON body, and content is not null-checked here.
     */
    public SearchPeopleRequest buscarPersonas(SearchFilter content) throws IOException {
        SearchPeopleRequest result = new SearchPeopleRequest(content);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    /**
     * Parses its response into UserProfileList, as SearchCouplesRequest does; the two differ only
     * in their path.
     */
    public class SearchPeopleRequest extends PerfilRequest<UserProfileList> {

        private static final String REST_PATH = "Buscar_Personas_mejorado";

        /**
         * Create a request for the method "buscarPersonas".
         *
         * @param content search filter
         */
        public SearchPeopleRequest(SearchFilter content) {
            // The filter is the POST body, and no query parameters beyond PerfilRequest's standard
            // ones are declared.
            super(PerfilApi.this, "POST", REST_PATH, content, UserProfileList.class);
        }

        @Override
        public SearchPeopleRequest set(String parameterName, Object value) {
            return (SearchPeopleRequest) super.set(parameterName, value);
        }
    }

    /**
     * Takes only the user token; the request has no body and its response is not parsed.
     */
    public DeleteAccountRequest borrarCuenta(String token) throws IOException {
        DeleteAccountRequest result = new DeleteAccountRequest(token);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class DeleteAccountRequest extends PerfilRequest<Void> {

        private static final String REST_PATH = "Borrar_cuenta";

        /**
         * Create a request for the method "borrarCuenta".
         *
         * @param token user token
         */
        public DeleteAccountRequest(String token) {
            // Same shape as UpdateStarsRequest: no body, Void result, token sent as a query
            // parameter.
            super(PerfilApi.this, "POST", REST_PATH, null, Void.class);
            app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
            this.token = token;
        }

        @Override
        public DeleteAccountRequest set(String parameterName, Object value) {
            return (DeleteAccountRequest) super.set(parameterName, value);
        }

        @Key
        public String token;

    }

    /**
     * Looks up by device id instead of a token; the response is parsed into a UserProfile.
     */
    public CheckDeviceIdRequest comprobarDeviceId(String deviceId) throws IOException {
        CheckDeviceIdRequest result = new CheckDeviceIdRequest(deviceId);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class CheckDeviceIdRequest extends PerfilRequest<UserProfile> {

        private static final String REST_PATH = "Comprueba_Device_ID";

        /**
         * Create a request for the method "comprobarDeviceId".
         *
         * @param deviceId device id
         */
        public CheckDeviceIdRequest(String deviceId) {
            // POST without a body, like the token-based lookups, but the single parameter is the
            // device id.
            super(PerfilApi.this, "POST", REST_PATH, null, UserProfile.class);
            app.api.ApiServices.checkNotNull(deviceId, "Required parameter deviceId must be specified.");
            this.deviceId = deviceId;
        }

        @Override
        public CheckDeviceIdRequest set(String parameterName, Object value) {
            return (CheckDeviceIdRequest) super.set(parameterName, value);
        }

        @Key("device_id")
        public String deviceId;

    }

    /**
     * Sends the token under the key "token" and parses the reply into a UserProfile.
     */
    public CheckSocialTokenRequest existeTokenSocialAuth(String token) throws IOException {
        CheckSocialTokenRequest result = new CheckSocialTokenRequest(token);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class CheckSocialTokenRequest extends PerfilRequest<UserProfile> {

        private static final String REST_PATH = "Existe_token_socialauth";

        /**
         * Create a request for the method "existeTokenSocialAuth".
         *
         * @param token user token
         */
        public CheckSocialTokenRequest(String token) {
            super(PerfilApi.this, "POST", REST_PATH, null, UserProfile.class);
            app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
            this.token = token;
        }

        @Override
        public CheckSocialTokenRequest set(String parameterName, Object value) {
            return (CheckSocialTokenRequest) super.set(parameterName, value);
        }

        @Key
        public String token;

    }

    /**
     * Returns a single UserProfile rather than a list, so the response arrives in that profile's
     * fields.
     */
    public GetPrivatePhotosRequest getFotosPrivadas(String token) throws IOException {
        GetPrivatePhotosRequest result = new GetPrivatePhotosRequest(token);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class GetPrivatePhotosRequest extends PerfilRequest<UserProfile> {

        private static final String REST_PATH = "Get_Fotos_Privadas";

        /**
         * Create a request for the method "getFotosPrivadas".
         *
         * @param token user token
         */
        public GetPrivatePhotosRequest(String token) {
            super(PerfilApi.this, "POST", REST_PATH, null, UserProfile.class);
            app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
            this.token = token;
        }

        @Override
        public GetPrivatePhotosRequest set(String parameterName, Object value) {
            return (GetPrivatePhotosRequest) super.set(parameterName, value);
        }

        @Key
        public String token;

    }

    /**
     * Same parameter and response type as getPerfilPrincipal and getFotosPrivadas; only the path
     * differs.
     */
    public GetProfileRequest getPerfil(String token) throws IOException {
        GetProfileRequest result = new GetProfileRequest(token);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class GetProfileRequest extends PerfilRequest<UserProfile> {

        private static final String REST_PATH = "Get_Perfil";

        /**
         * Create a request for the method "getPerfil".
         *
         * @param token user token
         */
        public GetProfileRequest(String token) {
            super(PerfilApi.this, "POST", REST_PATH, null, UserProfile.class);
            app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
            this.token = token;
        }

        @Override
        public GetProfileRequest set(String parameterName, Object value) {
            return (GetProfileRequest) super.set(parameterName, value);
        }

        @Key
        public String token;

    }

    /**
     * One required token; the UserProfile response comes from the Get_Perfil_Principal path.
     */
    public GetMainProfileRequest getPerfilPrincipal(String token) throws IOException {
        GetMainProfileRequest result = new GetMainProfileRequest(token);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class GetMainProfileRequest extends PerfilRequest<UserProfile> {

        private static final String REST_PATH = "Get_Perfil_Principal";

        /**
         * Create a request for the method "getPerfilPrincipal".
         *
         * @param token user token
         */
        public GetMainProfileRequest(String token) {
            super(PerfilApi.this, "POST", REST_PATH, null, UserProfile.class);
            app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
            this.token = token;
        }

        @Override
        public GetMainProfileRequest set(String parameterName, Object value) {
            return (GetMainProfileRequest) super.set(parameterName, value);
        }

        @Key
        public String token;

    }

    /**
     * Takes the social auth token, but unlike the other token calls here it is sent under a
     * different key.
     */
    public GetMessageRelationsRequest getRelacionesParaMensajes(String tokenSocialAuth) throws IOException {
        GetMessageRelationsRequest result = new GetMessageRelationsRequest(tokenSocialAuth);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    /**
     * The only request in this class whose response parses into RelationRequestList.
     */
    public class GetMessageRelationsRequest extends PerfilRequest<RelationRequestList> {

        private static final String REST_PATH = "GetRelaciones_para_mensajes2";

        /**
         * Create a request for the method "getRelacionesParaMensajes".
         *
         * @param tokenSocialAuth social auth token of the user
         */
        public GetMessageRelationsRequest(String tokenSocialAuth) {
            super(PerfilApi.this, "POST", REST_PATH, null, RelationRequestList.class);
            app.api.ApiServices.checkNotNull(tokenSocialAuth, "Required parameter tokenSocialAuth must be specified.");
            this.tokenSocialAuth = tokenSocialAuth;
        }

        @Override
        public GetMessageRelationsRequest set(String parameterName, Object value) {
            return (GetMessageRelationsRequest) super.set(parameterName, value);
        }

        /**
         * The key is Token_SocialAuth with capitals, the spelling LogrosApi's requests use, not
         * the "token" key used elsewhere in this class.
         */
        @Key("Token_SocialAuth")
        public String tokenSocialAuth;

    }

    /**
     * Sends a whole UserProfile as the body; nothing is parsed from the response.
     */
    public UpdateProfileRequest actualizarPerfil(UserProfile content) throws IOException {
        UpdateProfileRequest result = new UpdateProfileRequest(content);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class UpdateProfileRequest extends PerfilRequest<Void> {

        private static final String REST_PATH = "Actualizar_perfil";

        /**
         * Create a request for the method "actualizarPerfil".
         *
         * @param content profile to send
         */
        public UpdateProfileRequest(UserProfile content) {
            // Content is passed through unchecked, so a null profile gives a POST with no body.
            super(PerfilApi.this, "POST", REST_PATH, content, Void.class);
        }

        @Override
        public UpdateProfileRequest set(String parameterName, Object value) {
            return (UpdateProfileRequest) super.set(parameterName, value);
        }
    }

    /**
     * Three required arguments, all checked in the constructor in the order they are declared.
     */
    public GetSafeProfileRequest getPerfilSeguro(String token, Double latitudUsuario, Double longitudUsuario) throws IOException {
        GetSafeProfileRequest result = new GetSafeProfileRequest(token, latitudUsuario, longitudUsuario);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class GetSafeProfileRequest extends PerfilRequest<UserProfile> {

        private static final String REST_PATH = "Get_Perfil_Seguro";

        /**
         * Create a request for the method "getPerfilSeguro".
         *
         * @param token user token
         * @param latitudUsuario latitude of the user
         * @param longitudUsuario longitude of the user
         */
        public GetSafeProfileRequest(String token, java.lang.Double latitudUsuario, java.lang.Double longitudUsuario) {
            super(PerfilApi.this, "POST", REST_PATH, null, UserProfile.class);
            // The checks run one at a time, so with token null the latitude and longitude are
            // never checked.
            app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
            this.token = token;
            app.api.ApiServices.checkNotNull(latitudUsuario, "Required parameter latitudUsuario must be specified.");
            this.latitudUsuario = latitudUsuario;
            app.api.ApiServices.checkNotNull(longitudUsuario, "Required parameter longitudUsuario must be specified.");
            this.longitudUsuario = longitudUsuario;
        }

        @Override
        public GetSafeProfileRequest set(String parameterName, Object value) {
            return (GetSafeProfileRequest) super.set(parameterName, value);
        }

        @Key
        public String token;

        /**
         * Wire name latitud_usuario; the same coordinate is spelled Latitud in SaveLocationRequest
         * and latitud in GetProfileInfoRequest.
         */
        @Key("latitud_usuario")
        public Double latitudUsuario;

        @Key("longitud_usuario")
        public Double longitudUsuario;

    }

    /**
     * Stores a position for the token's user; nothing is parsed from the response.
     */
    public SaveLocationRequest guardaLocation(String token, Double latitud, Double longitud) throws IOException {
        SaveLocationRequest result = new SaveLocationRequest(token, latitud, longitud);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class SaveLocationRequest extends PerfilRequest<Void> {

        private static final String REST_PATH = "Guarda_location";

        /**
         * Create a request for the method "guardaLocation".
         *
         * @param token user token
         * @param latitud latitude
         * @param longitud longitude
         */
        public SaveLocationRequest(String token, java.lang.Double latitud, java.lang.Double longitud) {
            super(PerfilApi.this, "POST", REST_PATH, null, Void.class);
            // Same checking order as GetSafeProfileRequest: token, then latitud, then longitud.
            app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
            this.token = token;
            app.api.ApiServices.checkNotNull(latitud, "Required parameter latitud must be specified.");
            this.latitud = latitud;
            app.api.ApiServices.checkNotNull(longitud, "Required parameter longitud must be specified.");
            this.longitud = longitud;
        }

        @Override
        public SaveLocationRequest set(String parameterName, Object value) {
            return (SaveLocationRequest) super.set(parameterName, value);
        }

        @Key
        public String token;

        /**
         * Capitalized wire name; guardaLocation(t, 40.4, -3.7) sends token=t, Latitud=40.4 and
         * Longitud=-3.7.
         */
        @Key("Latitud")
        public java.lang.Double latitud;

        @Key("Longitud")
        public java.lang.Double longitud;

    }

    /**
     * Same body type and response type as buscarPersonas, posted to Buscar_Parejas_mejorado
     * instead.
     */
    public SearchCouplesRequest buscarParejas(SearchFilter content) throws IOException {
        SearchCouplesRequest result = new SearchCouplesRequest(content);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class SearchCouplesRequest extends PerfilRequest<UserProfileList> {

        private static final String REST_PATH = "Buscar_Parejas_mejorado";

        /**
         * Create a request for the method "buscarParejas".
         *
         * @param content search filter
         */
        public SearchCouplesRequest(SearchFilter content) {
            super(PerfilApi.this, "POST", REST_PATH, content, UserProfileList.class);
        }

        @Override
        public SearchCouplesRequest set(String parameterName, Object value) {
            return (SearchCouplesRequest) super.set(parameterName, value);
        }
    }

    /**
     * Sends a UserProfile body to Insertar_Pareja with no parsed response.
     */
    public InsertCoupleRequest insertarPareja(UserProfile content) throws IOException {
        InsertCoupleRequest result = new InsertCoupleRequest(content);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class InsertCoupleRequest extends PerfilRequest<Void> {

        private static final String REST_PATH = "Insertar_Pareja";

        /**
         * Create a request for the method "insertarPareja".
         *
         * @param content profile to send
         */
        public InsertCoupleRequest(UserProfile content) {
            super(PerfilApi.this, "POST", REST_PATH, content, Void.class);
        }

        @Override
        public InsertCoupleRequest set(String parameterName, Object value) {
            return (InsertCoupleRequest) super.set(parameterName, value);
        }
    }

    /**
     * Same body and result type as insertarPareja; only the path differs.
     */
    public InsertPersonRequest insertarPersona(UserProfile content) throws IOException {
        InsertPersonRequest result = new InsertPersonRequest(content);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class InsertPersonRequest extends PerfilRequest<Void> {

        /**
         * The only path in this class that is all lowercase.
         */
        private static final String REST_PATH = "insertar_persona";

        /**
         * Create a request for the method "insertarPersona".
         *
         * @param content profile to send
         */
        public InsertPersonRequest(UserProfile content) {
            super(PerfilApi.this, "POST", REST_PATH, content, Void.class);
        }

        @Override
        public InsertPersonRequest set(String parameterName, Object value) {
            return (InsertPersonRequest) super.set(parameterName, value);
        }
    }

    /**
     * Same argument list as getPerfilSeguro, but the coordinates go out under different keys.
     */
    public GetProfileInfoRequest getPerfilInfo(String token, Double latitud, Double longitud) throws IOException {
        GetProfileInfoRequest result = new GetProfileInfoRequest(token, latitud, longitud);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    public class GetProfileInfoRequest extends PerfilRequest<UserProfile> {

        private static final String REST_PATH = "Get_Perfil_Info";

        /**
         * Create a request for the method "getPerfilInfo".
         *
         * @param token user token
         * @param latitud latitude
         * @param longitud longitude
         */
        public GetProfileInfoRequest(String token, java.lang.Double latitud, java.lang.Double longitud) {
            super(PerfilApi.this, "POST", REST_PATH, null, UserProfile.class);
            // Checks run in declaration order, so the first null argument found is the one
            // reported.
            app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
            this.token = token;
            app.api.ApiServices.checkNotNull(latitud, "Required parameter latitud must be specified.");
            this.latitud = latitud;
            app.api.ApiServices.checkNotNull(longitud, "Required parameter longitud must be specified.");
            this.longitud = longitud;
        }

        @Override
        public GetProfileInfoRequest set(String parameterName, Object value) {
            return (GetProfileInfoRequest) super.set(parameterName, value);
        }

        @Key
        public String token;

        /**
         * Lowercase wire names here: getPerfilInfo(t, 1.5, 2.5) sends latitud=1.5 and
         * longitud=2.5, unlike latitud_usuario or Latitud elsewhere.
         */
        @Key
        public java.lang.Double latitud;

        @Key
        public java.lang.Double longitud;

    }

    /**
     * Builder for {@link PerfilApi}.
     */
    public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

        /**
         * @param transport HTTP transport
         * @param jsonFactory JSON factory
         * @param httpRequestInitializer HTTP request initializer or {@code null} for none
         */
        public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
                com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
            // The root URL and service path combine into the base every REST_PATH resolves
            // against. The final false turns off the library's legacy data wrapper, so JSON is
            // read and written unwrapped.
            super(
                    transport,
                    jsonFactory,
                    "https://backend.example/_ah/api/",
                    "endpointPerfilApi/v1/",
                    httpRequestInitializer,
                    false);
            // Set after super(...) returns, so this value replaces anything the superclass
            // constructor set as the batch path.
            setBatchPath("batch");
        }

        /** Builds a new instance of {@link PerfilApi}. */
        public PerfilApi build() {
            // Each call creates a new client from the builder's current settings.
            return new PerfilApi(this);
        }

        /**
         * Overrides the superclass setter without the annotation; the cast returns this Builder,
         * so chaining still reaches build() returning PerfilApi.
         */
        public Builder setRootUrl(String rootUrl) {
            return (Builder) super.setRootUrl(rootUrl);
        }

        @Override
        public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder setApplicationName(String applicationName) {
            // The object is this Builder, but the declared return type is the superclass Builder,
            // so calls chained after this one see only that type's methods.
            return (Builder) super.setApplicationName(applicationName);
        }
    }
}
