package app.purchase.api;

import app.purchase.model.PurchaseData;

import d.g.c.a.c.n;

import java.io.IOException;

/**
 * Service definition for endpointcomprasApi (v1).
 */
public class PurchaseApi extends d.g.c.a.b.d.e.a_2 {

	// Requires google-api-client 1.15 or later.
	static {
		// Runs once when the class loads. The first version number must be exactly 1, so a newer
		// major version is rejected as well.
		b.a.a.b_2.c(
				d.g.c.a.b.a_2.a.intValue() == 1 && d.g.c.a.b.a_2.b.intValue() >= 15,
				"You are currently running with version %s of google-api-client. "
						+ "You need at least version 1.15 of google-api-client to run version "
						+ "1.25.0 of the endpointcomprasApi library.",
				new Object[]{d.g.c.a.b.a_2.d_4});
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
		// When a() returns null, the request is returned without being passed on.
		if (a() != null) {
			a().a(result);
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
		public RegisterPurchaseRequest b(String name, Object value) {
			return (RegisterPurchaseRequest) super.b(name, value);
		}
	}

	/**
	 * Builder for {@link PurchaseApi}.
	 */
	public static final class Builder extends d.g.c.a.b.d.e.a_2.a_3 {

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
		public Builder(n transport, d.g.c.a.d.c_2 jsonFactory,
		               d.g.c.a.b.b_2 httpRequestInitializer) {
			super(
					transport,
					jsonFactory,
					"https://backend.example/_ah/api/",
					"endpointcomprasApi/v1/",
					httpRequestInitializer,
					false);
			// Assigned after the super constructor, so it replaces any value that constructor set.
			g = "batch";
		}

		/** Builds a new instance of {@link PurchaseApi}. */
		@Override
		public PurchaseApi a() {
			return new PurchaseApi(this);
		}

		@Override
		public Builder a(String rootUrl) {
			// Overridden only so chained builder calls keep the Builder type.
			return (Builder) super.a(rootUrl);
		}

		@Override
		public Builder b(String servicePath) {
			return (Builder) super.b(servicePath);
		}
	}

}
