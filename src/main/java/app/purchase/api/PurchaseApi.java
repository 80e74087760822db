package app.purchase.api;

import app.purchase.model.PurchaseData;

import com.google.api.client.http.HttpTransport;

import java.io.IOException;

/**
 * Service definition for endpointcomprasApi (v1).
 */
public class PurchaseApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

	// Requires google-api-client 1.15 or later.
	static {
		// Runs once when the class loads. The first version number must be exactly 1, so a newer
		// major version is rejected as well.
		app.api.ApiServices.checkState(
				com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION.intValue() >= 15,
				"You are currently running with version %s of google-api-client. "
						+ "You need at least version 1.15 of google-api-client to run version "
						+ "1.25.0 of the endpointcomprasApi library.",
				new Object[]{com.google.api.client.googleapis.GoogleUtils.VERSION});
	}

	/**
	 * @param builder
	 *            builder
	 */
	public PurchaseApi(Builder builder) {
		super(builder);
	}

	/**
	 * Create a request for the method "Registrar_compra".
	 *
	 * @param content
	 *            the {@link PurchaseData}
	 * @return the request
	 */
	public RegisterPurchaseRequest registerPurchase(PurchaseData content) throws IOException {
		// The request is only built here, not sent; the caller has to execute it.
		RegisterPurchaseRequest result = new RegisterPurchaseRequest(content);
		// When there is no request initializer, the request is returned without being passed on.
		if (getGoogleClientRequestInitializer() != null) {
			getGoogleClientRequestInitializer().initialize(result);
		}
		return result;
	}

	/**
	 * A request for the method "Registrar_compra".
	 */
	public class RegisterPurchaseRequest extends ApiRequest<Void> {

		private static final String REST_PATH = "Registrar_compra";

		/**
		 * Create a request for the method "Registrar_compra".
		 *
		 * @param content
		 *            the {@link PurchaseData}
		 */
		public RegisterPurchaseRequest(PurchaseData content) {
			// Sent as a POST whose response body is ignored, since the response type is Void.
			super(PurchaseApi.this, "POST", REST_PATH, content, Void.class);
		}

		@Override
		public RegisterPurchaseRequest set(String name, Object value) {
			return (RegisterPurchaseRequest) super.set(name, value);
		}
	}

	/**
	 * Builder for {@link PurchaseApi}.
	 */
	public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

		/**
		 * Returns an instance of a new builder.
		 *
		 * @param transport
		 *            HTTP transport
		 * @param jsonFactory
		 *            JSON factory
		 * @param httpRequestInitializer
		 *            HTTP request initializer
		 */
		public Builder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
		               com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
			super(
					transport,
					jsonFactory,
					"https://backend.example/_ah/api/",
					"endpointcomprasApi/v1/",
					httpRequestInitializer,
					false);
			// Assigned after the super constructor, so it replaces any value that constructor set.
			setBatchPath("batch");
		}

		/** Builds a new instance of {@link PurchaseApi}. */
		@Override
		public PurchaseApi build() {
			return new PurchaseApi(this);
		}

		@Override
		public Builder setRootUrl(String rootUrl) {
			// Overridden only so chained builder calls keep the Builder type.
			return (Builder) super.setRootUrl(rootUrl);
		}

		@Override
		public Builder setApplicationName(String applicationName) {
			return (Builder) super.setApplicationName(applicationName);
		}
	}

}
