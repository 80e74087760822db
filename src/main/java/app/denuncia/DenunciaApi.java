package app.denuncia;

import app.denuncia.model.ReportData;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.Key;

import java.io.IOException;

/**
 * Client for the endpointDenunciaApi (v1) service.
 */
public class DenunciaApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

	// Fails when the bundled google-api-client is older than 1.15.
	static {
		// Runs once, when the class is first loaded, so the check comes before any client or
		// request of this API can be created.
		app.api.ApiServices.checkState(
				com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
				"You are currently running with version %s of google-api-client. " +
				"You need at least version 1.15 of google-api-client to run version " +
				"1.25.0 of the endpointDenunciaApi library.", new Object[]{com.google.api.client.googleapis.GoogleUtils.VERSION});
	}

	/**
	 * The encoded root URL of the service.
	 */
	public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

	/**
	 * The encoded service path of the service.
	 */
	public static final String DEFAULT_SERVICE_PATH = "endpointDenunciaApi/v1/";

	/**
	 * @param builder builder
	 */
	public DenunciaApi(Builder builder) {
		// The builder supplies the transport, JSON factory, root URL and service path given in its
		// constructor or changed through its setters.
		super(builder);
	}

	/**
	 * Creates the request that reports a user.
	 *
	 * @param content the {@link ReportData}
	 * @return the request
	 */
	public ReportUserRequest reportUser(ReportData content) throws IOException {
		ReportUserRequest result = new ReportUserRequest(content);
		// Applies the client's request initializer, if one is set.
		if (getGoogleClientRequestInitializer() != null) {
			getGoogleClientRequestInitializer().initialize(result);
		}
		return result;
	}

	/**
	 * Inner, not static: each request is bound to the DenunciaApi that created it, which is passed
	 * up as DenunciaApi.this.
	 */
	public class ReportUserRequest extends AbstractDenunciaRequest<Void> {

		private static final String REST_PATH = "Denunciar_usuario";

		/**
		 * @param content the {@link ReportData}
		 */
		public ReportUserRequest(ReportData content) {
			// The ReportData object is the POST body, and Void.class as the response class means
			// no typed result comes back.
			super(DenunciaApi.this, "POST", REST_PATH, content, Void.class);
		}

		/**
		 * Narrows the return type so chained calls keep ReportUserRequest.
		 */
		@Override
		public ReportUserRequest set(String parameterName, Object value) {
			return (ReportUserRequest) super.set(parameterName, value);
		}

	}

	/**
	 * Creates the request that deletes a report.
	 *
	 * @param token
	 * @return the request
	 */
	public DeleteReportRequest deleteReport(java.lang.String token) throws IOException {
		DeleteReportRequest result = new DeleteReportRequest(token);
		// Applies the client's request initializer, if one is set.
		if (getGoogleClientRequestInitializer() != null) {
			getGoogleClientRequestInitializer().initialize(result);
		}
		return result;
	}

	public class DeleteReportRequest extends AbstractDenunciaRequest<Void> {

		private static final String REST_PATH = "Borrar_denuncia";

		/**
		 * @param token
		 */
		public DeleteReportRequest(java.lang.String token) {
			// No body is sent, so the token is the only input of this request.
			super(DenunciaApi.this, "POST", REST_PATH, null, Void.class);
			// The token check comes after super() because Java requires the super call to be the
			// first statement.
			app.api.ApiServices.checkNotNull(token, "Required parameter token must be specified.");
			this.token = token;
		}

		@Override
		public DeleteReportRequest set(String parameterName, Object value) {
			return (DeleteReportRequest) super.set(parameterName, value);
		}

		/**
		 * Public, so it can be reassigned after construction; the check above only covers the
		 * constructor argument.
		 */
		@Key
		public java.lang.String token;

	}

	/**
	 * Builder for {@link DenunciaApi}.
	 */
	public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

		/**
		 * @param transport HTTP transport
		 * @param jsonFactory JSON factory
		 * @param httpRequestInitializer HTTP request initializer or {@code null} for none
		 */
		public Builder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
				com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
			super(
					transport,
					jsonFactory,
					DEFAULT_ROOT_URL,
					DEFAULT_SERVICE_PATH,
					httpRequestInitializer,
					false);
			setBatchPath("batch");
		}

		/** Builds a new instance of {@link DenunciaApi}. */
		public DenunciaApi build() {
			// Builds a new client on every call.
			return new DenunciaApi(this);
		}

		/**
		 * Narrows the return type to Builder so calls can be chained.
		 */
		public Builder setRootUrl(String rootUrl) {
			return (Builder) super.setRootUrl(rootUrl);
		}

		@Override
		public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder setApplicationName(String applicationName) {
			return (Builder) super.setApplicationName(applicationName);
		}

	}
}
