// Stand-in for the ad SDK's native express ad: render() gives a plain view of one colour at the
// slot's accepted width (dp); a click on it is an ad click; destroy() ends it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
	private final View view;
	private final float width;
	private final float height;
	private ExpressAdInteractionListener listener;

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}

	TTNativeExpressAd(Context context, AdSlot slot) {
		width = slot.expressWidth;
		height = slot.expressHeight > 0 ? slot.expressHeight : width / 2;
		float density = context.getResources().getDisplayMetrics().density;
		view = new View(context);
		view.setBackgroundColor(Color.rgb(255, 193, 7));
		view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
		view.setOnClickListener(v -> {
			if (listener != null) {
				listener.onAdClicked(v, 0);
			}
		});
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	/** The stand-in offers no dislike dialog, so the callback is never called. */
	public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
	}

	/**
	 * Calls back at once on the caller's thread, where the SDK renders asynchronously.
	 */
	public void render() {
		if (listener != null) {
			listener.onRenderSuccess(view, width, height);
			listener.onAdShow(view, 0);
		}
	}

	public void destroy() {
		listener = null;
	}
}
