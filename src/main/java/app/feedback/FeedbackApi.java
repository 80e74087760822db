package app.feedback;

import app.feedback.model.FeedbackInfo;
import com.google.api.client.http.HttpTransport;

import java.io.IOException;

/**
 * Client for the endpointFeedbackApi (v1) service.
 */
public class FeedbackApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

	// Fails when the bundled google-api-client is older than 1.15.
	static {
		// Runs once, when the class is first loaded, before any FeedbackApi client can be built.
		app.api.ApiServices.checkState(
				com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
				"You are currently running with version %s of google-api-client. " +
				"You need at least version 1.15 of google-api-client to run version " +
				"1.25.0 of the endpointFeedbackApi library.", new Object[]{com.google.api.client.googleapis.GoogleUtils.VERSION});
	}

	/**
	 * The encoded root URL of the service.
	 */
	public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

	/**
	 * The encoded service path of the service.
	 */
	public static final String DEFAULT_SERVICE_PATH = "endpointFeedbackApi/v1/";

	/**
	 * @param builder builder
	 */
	public FeedbackApi(Builder builder) {
		super(builder);
	}

	/**
	 * Creates the request that sends feedback.
	 *
	 * @param content the {@link FeedbackInfo}
	 * @return the request
	 */
	public BeanFeedbackRequest sendFeedback(FeedbackInfo content) throws IOException {
		BeanFeedbackRequest result = new BeanFeedbackRequest(content);
		// Applies the client's request initializer, if one is set.
		if (getGoogleClientRequestInitializer() != null) {
			getGoogleClientRequestInitializer().initialize(result);
		}
		return result;
	}

	/**
	 * Inner, not static: every request is bound to the FeedbackApi instance that created it.
	 */
	public class BeanFeedbackRequest extends AbstractFeedbackRequest<Void> {

		private static final String REST_PATH = "bean_feedback";

		/**
		 * @param content the {@link FeedbackInfo}
		 */
		public BeanFeedbackRequest(FeedbackInfo content) {
			// FeedbackInfo is the POST body; Void.class as the response class means no typed
			// result comes back.
			super(FeedbackApi.this, "POST", REST_PATH, content, Void.class);
		}

		/**
		 * Narrows the return type for chained calls.
		 */
		@Override
		public BeanFeedbackRequest set(String parameterName, Object value) {
			return (BeanFeedbackRequest) super.set(parameterName, value);
		}

	}

	/**
	 * Builder for {@link FeedbackApi}.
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

		/** Builds a new instance of {@link FeedbackApi}. */
		public FeedbackApi build() {
			// Builds a new client on every call.
			return new FeedbackApi(this);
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
