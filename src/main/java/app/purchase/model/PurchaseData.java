/*
 * Carries the fields of one purchase as a JSON object, with each @Key field mapped to its named
 * key. The setters return the same instance, so a request body can be built in one chained
 * expression.
 */
package app.purchase.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model sent when registering a purchase.
 */
public final class PurchaseData extends GenericJson {

	@Key
	public String orderId;

	@Key("token_compra")
	public String tokenCompra;

	@Key("token_socialauth")
	public String tokenSocialauth;

	/**
	 * Sent as a JSON string, so a code of 7 is written as "7" and read back as 7.
	 */
	@JsonString
	@Key("response_code")
	public Long responseCode;

	public PurchaseData setOrderId(String orderId) {
		this.orderId = orderId;
		return this;
	}

	public PurchaseData setTokenSocialauth(String tokenSocialauth) {
		this.tokenSocialauth = tokenSocialauth;
		return this;
	}

	public PurchaseData setResponseCode(Long responseCode) {
		this.responseCode = responseCode;
		return this;
	}

	public PurchaseData setTokenCompra(String tokenCompra) {
		this.tokenCompra = tokenCompra;
		return this;
	}

	@Override
	public PurchaseData set(String s, Object o) {
		return (PurchaseData) super.set(s, o);
	}

	@Override
	public PurchaseData clone() {
		return (PurchaseData) super.clone();
	}

}
