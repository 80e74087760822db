package app.error;

import app.error.model.ErrorInfo;
import d.g.c.a.c.n;

import java.io.IOException;

/**
 * Client for the endpointErrorApi (v1) service.
 */
public class ErrorApi extends d.g.c.a.b.d.e.a_2 {

	// Fails when the bundled google-api-client is older than 1.15.
	static {
		// Runs once, when the class is first loaded, before any ErrorApi client can be built.
		b.a.a.b_2.c(
				d.g.c.a.b.a_2.a == 1 && d.g.c.a.b.a_2.b >= 15,
				"You are currently running with version %s of google-api-client. " +
				"You need at least version 1.15 of google-api-client to run version " +
				"1.25.0 of the endpointErrorApi library.", new Object[]{d.g.c.a.b.a_2.d_4});
	}

	/**
	 * The encoded root URL of the service.
	 */
	public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

	/**
	 * The encoded service path of the service.
	 */
	public static final String DEFAULT_SERVICE_PATH = "endpointErrorApi/v1/";

	/**
	 * @param builder builder
	 */
	public ErrorApi(Builder builder) {
		super(builder);
	}

	/**
	 * Creates the request that sends an error report.
	 *
	 * @param content the {@link ErrorInfo}
	 * @return the request
	 */
	public BeanErrorRequest sendError(ErrorInfo content) throws IOException {
		BeanErrorRequest result = new BeanErrorRequest(content);
		// Applies the client's request initializer, if one is set.
		if (a() != null) {
			a().a(result);
		}
		return result;
	}

	/**
	 * Inner, not static: every request is bound to the ErrorApi instance that created it.
	 */
	public class BeanErrorRequest extends AbstractErrorRequest<Void> {

		private static final String REST_PATH = "bean_error";

		/**
		 * @param content the {@link ErrorInfo}
		 */
		public BeanErrorRequest(ErrorInfo content) {
			// ErrorInfo is the POST body; Void.class as the response class means no typed result
			// comes back.
			super(ErrorApi.this, "POST", REST_PATH, content, Void.class);
		}

		/**
		 * Narrows the return type for chained calls.
		 */
		@Override
		public BeanErrorRequest b(String parameterName, Object value) {
			return (BeanErrorRequest) super.b(parameterName, value);
		}

	}

	/**
	 * Builder for {@link ErrorApi}.
	 */
	public static final class Builder extends d.g.c.a.b.d.e.a_2.a_3 {

		/**
		 * @param transport HTTP transport
		 * @param jsonFactory JSON factory
		 * @param httpRequestInitializer HTTP request initializer or {@code null} for none
		 */
		public Builder(n transport, d.g.c.a.d.c_2 jsonFactory,
				d.g.c.a.b.b_2 httpRequestInitializer) {
			super(
					transport,
					jsonFactory,
					DEFAULT_ROOT_URL,
					DEFAULT_SERVICE_PATH,
					httpRequestInitializer,
					false);
			g = "batch";
		}

		/** Builds a new instance of {@link ErrorApi}. */
		public ErrorApi a() {
			// Builds a new client on every call.
			return new ErrorApi(this);
		}

		/**
		 * Narrows the return type to Builder so calls can be chained.
		 */
		public Builder a(String rootUrl) {
			return (Builder) super.a(rootUrl);
		}

		@Override
		public d.g.c.a.b.d.e.a_2.a_3 b(String servicePath) {
			return (Builder) super.b(servicePath);
		}

	}
}
