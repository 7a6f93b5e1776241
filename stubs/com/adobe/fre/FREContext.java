// Stand-in for the Adobe AIR runtime's FREContext. The host attaches the AIR app's Activity and a
// receiver of the status events that the extension dispatches.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext {
	private Activity activity;
	private BiConsumer<String, String> statusEvents;

	public void attach(Activity activity, BiConsumer<String, String> statusEvents) {
		this.activity = activity;
		this.statusEvents = statusEvents;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Unlike AIR, which queues the event for ActionScript, this stub delivers it at once, and
	 * drops it before attach.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		if (statusEvents != null) {
			statusEvents.accept(code, level);
		}
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();
}
