/*
 * Callback handed to a_2.a by PromoManager's constructor; it flags the config as updated and
 * schedules showPromo on the manager's handler.
 */
package com.calsania.tv.remote.control;

import org.json.JSONObject;

final class PromoConfigCallback implements com.umeng.a.b.a {

	final PromoManager manager;
	PromoConfigCallback(PromoManager manager) {
		this.manager = manager;
	}

	@Override
	public final void a(JSONObject config) {
		// A null config leaves the umeng_updated flag unchanged, but showPromo is still posted.
		if (config != null) {
			Util.saveBooleanPref(manager.activity, "umeng_updated", true);
		}
		manager.handler.post(new PromoShowTask(this));
	}
}
