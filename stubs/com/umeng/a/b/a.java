// Stand-in for the Umeng online-config SDK (its server can't be had here): the listener of an
// online-config update.
package com.umeng.a.b;

import org.json.JSONObject;

public interface a {

	/** The online parameters that arrived, or null when the update failed. */
	void a(JSONObject config);
}
