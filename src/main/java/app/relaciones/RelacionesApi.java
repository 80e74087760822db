package app.relaciones;

import app.relaciones.model.Relacion;
import b.a.a.ApiServices;
import d.g.c.a.c.n;
import d.g.c.a.f.l_2;

import java.io.IOException;

/**
 * Client for the endpointRelacionesApi (v1) service.
 */
public class RelacionesApi extends d.g.c.a.b.d.e.a_2 {

    static {
        // Runs once, when the class is first initialized, before any client can exist. The major
        // version must be exactly 1 and the minor at least 15, so 1.14 fails, 1.25 passes and 2.0
        // fails. If checkState throws, the class fails to initialize.
        ApiServices.checkState(d.g.c.a.b.a_2.a.intValue() == 1 && d.g.c.a.b.a_2.b
                        .intValue() >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.25.0 of the endpointRelacionesApi library.", new Object[]{d.g.c.a.b.a_2.d_4});
    }

    public RelacionesApi(RelacionesApi.Builder builder) {
        super(builder);
    }

    /**
     * Builder for {@link RelacionesApi}.
     */
    public static final class Builder extends d.g.c.a.b.d.e.a_2.a_3 {

        /**
         * Creates a builder with the service's root URL and the
         * {@code endpointRelacionesApi/v1/} service path.
         *
         * @param transport             The network HTTP Transport.
         * @param jsonFactory           A JSON factory used to serialize JSON objects
         * @param httpRequestInitializer HTTP initializer used to initialize all Service requests
         */
        public Builder(n transport,
                       d.g.c.a.d.c_2 jsonFactory,
                       d.g.c.a.b.b_2 httpRequestInitializer) {
            // The root URL and the service path both end in "/", and no REST_PATH below starts
            // with one. Keep that pattern when editing any of them.
            super(transport,
                    jsonFactory,
                    "https://backend.example/_ah/api/",
                    "endpointRelacionesApi/v1/",
                    httpRequestInitializer,
                    false);
            // This is assigned after the super call, so it replaces whatever the superclass
            // constructor left in g.
            g = "batch";
        }

        /** Builds a new instance of {@link RelacionesApi}. */
        public RelacionesApi a() {
            return new RelacionesApi(this);
        }

        /**
         * Returning Builder keeps chained calls typed as Builder. The cast assumes super.a returns
         * this same builder.
         */
        public Builder a(String rootUrl) {
            return (Builder) super.a(rootUrl);
        }


        @Override
        public d.g.c.a.b.d.e.a_2.a_3 b(String applicationName) {
            return (Builder) super.b(applicationName);
        }
    }
    
    /**
     * The argument order is (solicitada, solicitante), the reverse of getRelacion. Both are
     * Strings, so swapped arguments still compile. The request goes to a() only when a() is
     * non-null, and the same object is returned either way.
     */
    public AceptarSolicitudRequest aceptarSolicitud(String personaSolicitada, String personaSolicitante)
            throws IOException {
        AceptarSolicitudRequest result = new AceptarSolicitudRequest(personaSolicitada, personaSolicitante);
        if (a() != null) {
            a().a(result);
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

        @l_2("persona_solicitada")
        public String personaSolicitada;

        @l_2("persona_solicitante")
        public String personaSolicitante;

        /**
         * The cast assumes super.b returns this request, so chained calls keep the concrete
         * request type.
         */
        @Override
        public AceptarSolicitudRequest b(String
                                                            parameterName, Object value) {
            return (AceptarSolicitudRequest) super.b(parameterName, value);
        }

    }

    /**
     * This takes (solicitante, solicitada), the opposite order from aceptarSolicitud.
     */
    public GetRelacionRequest getRelacion(String personaSolicitante, String personaSolicitada)
            throws IOException {
        GetRelacionRequest result = new GetRelacionRequest(personaSolicitante, personaSolicitada);
        if (a() != null) {
            a().a(result);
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

        @l_2(value = "persona_solicitante")
        public String personaSolicitante;

        @l_2(value = "persona_solicitada")
        public String personaSolicitada;

        @Override
        public GetRelacionRequest b(String
                                                       parameterName, Object value) {
            return (GetRelacionRequest) super.b(parameterName, value);
        }

    }

    public EliminarAmistadesRequest eliminarAmistades(String personaSolicitada)
            throws IOException {
        EliminarAmistadesRequest result = new EliminarAmistadesRequest(personaSolicitada);
        if (a() != null) {
            a().a(result);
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

        @l_2("persona_solicitada")
        public String personaSolicitada;

        @Override
        public EliminarAmistadesRequest b(String
                                                             parameterName, Object value) {
            return (EliminarAmistadesRequest) super.b(parameterName, value);
        }

    }

    /**
     * Unlike the other factories, this argument is not null-checked. Per RelacionesRequest, a null
     * content means the request has no body.
     */
    public GuardarSolicitudRequest guardarSolicitud(Relacion relacion)
            throws IOException {
        GuardarSolicitudRequest result = new GuardarSolicitudRequest(relacion);
        if (a() != null) {
            a().a(result);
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
        public GuardarSolicitudRequest b(String
                                                            parameterName, Object value) {
            return (GuardarSolicitudRequest) super.b(parameterName, value);
        }
    }
}
