// Stands in for the push SDK's notification-shown result (com.tencent.android.tpush.XGPushShowedResult),
// built by XGPushBaseReceiver from a FEEDBACK intent of type "showed"; the app reads nothing from it.
package com.tencent.android.tpush;

public class XGPushShowedResult {

	XGPushShowedResult() {
	}
}
