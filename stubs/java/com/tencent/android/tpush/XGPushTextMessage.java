// Stands in for the push SDK's pass-through message (com.tencent.android.tpush.XGPushTextMessage),
// built by XGPushBaseReceiver from a PUSH_MESSAGE intent.
package com.tencent.android.tpush;

public class XGPushTextMessage {

	private final String title;
	private final String content;
	private final String customContent;

	XGPushTextMessage(String title, String content, String customContent) {
		this.title = title;
		this.content = content;
		this.customContent = customContent;
	}

	/** The custom key-value content, a JSON object text (may be null). */
	public String getCustomContent() {
		return customContent;
	}

	@Override
	public String toString() {
		return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
	}
}
