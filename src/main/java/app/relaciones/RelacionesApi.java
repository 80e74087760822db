package app.relaciones;

import app.relaciones.model.Relacion;
import app.api.ApiServices;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.Key;

import java.io.IOException;

/**
 * Client for the endpointRelacionesApi (v1) service.
 */
public class RelacionesApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

    static {
        // Runs once, when the class is first initialized, before any client can exist. The major
        // version must be exactly 1 and the minor at least 15, so 1.14 fails, 1.25 passes and 2.0
        // fails. If checkState throws, the class fails to initialize.
        ApiServices.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION
                        .intValue() >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.25.0 of the endpointRelacionesApi library.", new Object[]{com.google.api.client.googleapis.GoogleUtils.VERSION});
    }

    public RelacionesApi(RelacionesApi.Builder builder) {
        super(builder);
    }

    /**
     * Builder for {@link RelacionesApi}.
     */
    public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

        /**
         * Creates a builder with the service's root URL and the
         * {@code endpointRelacionesApi/v1/} service path.
         *
         * @param transport             The network HTTP Transport.
         * @param jsonFactory           A JSON factory used to serialize JSON objects
         * @param httpRequestInitializer HTTP initializer used to initialize all Service requests
         */
        public Builder(HttpTransport transport,
                       com.google.api.client.json.JsonFactory jsonFactory,
                       com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
            // The root URL and the service path both end in "/", and no REST_PATH below starts
            // with one. Keep that pattern when editing any of them.
            super(transport,
                    jsonFactory,
                    "https://backend.example/_ah/api/",
                    "endpointRelacionesApi/v1/",
                    httpRequestInitializer,
                    false);
            // This is assigned after the super call, so it replaces whatever the superclass
            // constructor left as the batch path.
            setBatchPath("batch");
        }

        /** Builds a new instance of {@link RelacionesApi}. */
        public RelacionesApi build() {
            return new RelacionesApi(this);
        }

        /**
         * Returning Builder keeps chained calls typed as Builder. The cast assumes super.setRootUrl returns
         * this same builder.
         */
        public Builder setRootUrl(String rootUrl) {
            return (Builder) super.setRootUrl(rootUrl);
        }


        @Override
        public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder setApplicationName(String applicationName) {
            return (Builder) super.setApplicationName(applicationName);
        }
    }
    
    /**
     * The argument order is (solicitada, solicitante), the reverse of getRelacion. Both are
     * Strings, so swapped arguments still compile. The request goes to the request initializer only when it is
     * non-null, and the same object is returned either way.
     */
    public AceptarSolicitudRequest aceptarSolicitud(String personaSolicitada, String personaSolicitante)
            throws IOException {
        AceptarSolicitudRequest result = new AceptarSolicitudRequest(personaSolicitada, personaSolicitante);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    /**
     * Request for the "Aceptar_Solicitud" method.
     */
    public class AceptarSolicitudRequest extends RelacionesRequest<Void> {

        private static final String REST_PATH = "Aceptar_Solicitud";

        /**
         * @param personaSolicitada
         * @param personaSolicitante
         */
        public AceptarSolicitudRequest(
                String personaSolicitada, String personaSolicitante) {
            super(RelacionesApi.this, "POST", REST_PATH, null, Void.class);
            // Each argument passes through checkNotNull before it is stored, and the message names
            // the parameter that was missing.
            ApiServices.checkNotNull(personaSolicitada, "Required parameter personaSolicitada must be specified.");
            this.personaSolicitada = personaSolicitada;
            ApiServices.checkNotNull(personaSolicitante, "Required parameter personaSolicitante must be specified.");
            this.personaSolicitante = personaSolicitante;
        }

        @Key("persona_solicitada")
        public String personaSolicitada;

        @Key("persona_solicitante")
        public String personaSolicitante;

        /**
         * The cast assumes super.set returns this request, so chained calls keep the concrete
         * request type.
         */
        @Override
        public AceptarSolicitudRequest set(String
                                                            parameterName, Object value) {
            return (AceptarSolicitudRequest) super.set(parameterName, value);
        }

    }

    /**
     * This takes (solicitante, solicitada), the opposite order from aceptarSolicitud.
     */
    public GetRelacionRequest getRelacion(String personaSolicitante, String personaSolicitada)
            throws IOException {
        GetRelacionRequest result = new GetRelacionRequest(personaSolicitante, personaSolicitada);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    /**
     * Request for the "Get_Relacion" method.
     */
    public class GetRelacionRequest extends RelacionesRequest<Relacion> {

        private static final String REST_PATH = "Get_Relacion";

        /**
         * @param personaSolicitante
         * @param personaSolicitada
         */
        public GetRelacionRequest(String personaSolicitante, String personaSolicitada) {
            // This uses POST with no body, like the other methods here, and the response is parsed
            // into Relacion.
            super(RelacionesApi.this, "POST", REST_PATH, null, Relacion.class);
            ApiServices.checkNotNull(personaSolicitante, "Required parameter personaSolicitante must be specified.");
            this.personaSolicitante = personaSolicitante;
            ApiServices.checkNotNull(personaSolicitada, "Required parameter personaSolicitada must be specified.");
            this.personaSolicitada = personaSolicitada;
        }

        @Key(value = "persona_solicitante")
        public String personaSolicitante;

        @Key(value = "persona_solicitada")
        public String personaSolicitada;

        @Override
        public GetRelacionRequest set(String
                                                       parameterName, Object value) {
            return (GetRelacionRequest) super.set(parameterName, value);
        }

    }

    public EliminarAmistadesRequest eliminarAmistades(String personaSolicitada)
            throws IOException {
        EliminarAmistadesRequest result = new EliminarAmistadesRequest(personaSolicitada);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    /**
     * Request for the "Eliminar_Amistades" method.
     */
    public class EliminarAmistadesRequest extends RelacionesRequest<Void> {

        private static final String REST_PATH = "Eliminar_Amistades";

        /**
         * @param personaSolicitada
         */
        public EliminarAmistadesRequest(String personaSolicitada) {
            super(RelacionesApi.this, "POST", REST_PATH, null, Void.class);
            ApiServices.checkNotNull(personaSolicitada, "Required parameter personaSolicitada must be specified.");
            this.personaSolicitada = personaSolicitada;
        }

        @Key("persona_solicitada")
        public String personaSolicitada;

        @Override
        public EliminarAmistadesRequest set(String
                                                             parameterName, Object value) {
            return (EliminarAmistadesRequest) super.set(parameterName, value);
        }

    }

    /**
     * Unlike the other factories, this argument is not null-checked. Per RelacionesRequest, a null
     * content means the request has no body.
     */
    public GuardarSolicitudRequest guardarSolicitud(Relacion relacion)
            throws IOException {
        GuardarSolicitudRequest result = new GuardarSolicitudRequest(relacion);
        if (getGoogleClientRequestInitializer() != null) {
            getGoogleClientRequestInitializer().initialize(result);
        }
        return result;
    }

    /**
     * Request for the "Guardar_Solicitud" method.
     */
    public class GuardarSolicitudRequest extends RelacionesRequest<Void> {

        private static final String REST_PATH = "Guardar_Solicitud";

        /**
         * @param content the {@link Relacion}
         */
        public GuardarSolicitudRequest(Relacion content) {
            super(RelacionesApi.this, "POST", REST_PATH, content, Void.class);
        }

        @Override
        public GuardarSolicitudRequest set(String
                                                            parameterName, Object value) {
            return (GuardarSolicitudRequest) super.set(parameterName, value);
        }
    }
}
