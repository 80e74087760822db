package app.purchase.model;

import d.g.c.a.d.b_2;
import d.g.c.a.d.h_2;
import d.g.c.a.f.l_2;

/**
 * Model sent when registering a purchase.
 */
public final class PurchaseData extends b_2 {

	/**
	 * An unset field stays null.
	 */
	@l_2
	public String orderId;

	@l_2("token_compra")
	public String tokenCompra;

	@l_2("token_socialauth")
	public String tokenSocialauth;

	/**
	 * A boxed Long, so the response code can stay null when it is never set.
	 */
	@h_2
	@l_2("response_code")
	public Long responseCode;

	/**
	 * Setters return this so a purchase can be built in one chained expression.
	 */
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
	public PurchaseData b(String s, Object o) {
		return (PurchaseData) super.b(s, o);
	}

	@Override
	public PurchaseData clone() {
		return (PurchaseData) super.clone();
	}

}
