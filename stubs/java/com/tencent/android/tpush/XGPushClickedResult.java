// Stands in for the push SDK's notification-click result (com.tencent.android.tpush.XGPushClickedResult),
// built by XGPushBaseReceiver from a FEEDBACK intent of type "clicked".
package com.tencent.android.tpush;

public class XGPushClickedResult {

	private final long actionType;
	private final String customContent;

	XGPushClickedResult(long actionType, String customContent) {
		this.actionType = actionType;
		this.customContent = customContent;
	}

	/** 0 when the notification itself was clicked. */
	public long getActionType() {
		return actionType;
	}

	/** The custom key-value content of the notification, a JSON object text (may be null). */
	public String getCustomContent() {
		return customContent;
	}
}
