/*
 * Runs off the UI thread and posts a request for the account at the stored position. On a "0000"
 * response code it removes every element whose id equals that account's id from the adapter's
 * shared list, then refreshes the list through RefreshRunnable. The element is read by position
 * when the thread starts, before the request, so the position must still index the intended row.
 * This method dismisses the dialog on any non-null response and on a parse failure, but not when
 * the result is null.
 */
package com.garrivex.adapter;

import android.util.Log;

import com.example.dialog.MenuDialog;
import com.garrivex.bean.Bind_Taobao_Info;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.NetRequest;

import java.util.ArrayList;

import org.json.JSONObject;

class DeleteTask implements Runnable {
    final DeleteClickListener listener;
    private final int position;
    private final MenuDialog dialog;

    DeleteTask(DeleteClickListener listener, int position, MenuDialog dialog) {
        this.listener = listener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void run() {

        final Bind_Taobao_Info bto = (Bind_Taobao_Info) listener.adapter.items.get(position);
        String taobaoAccount = bto.getTaobao_account();
        String tb_id = bto.getId();
        String imei = UserInfo.getImei();
        String user_id = UserInfo.getUserInfo().getUserid();
        String state = "3";

        ArrayList params = ApiParams.buildAuthParams(
                taobaoAccount, tb_id, imei, user_id, state, null, null);
        String result = NetRequest.post(listener.adapter.activity, params,
                ApiUrls.bindTaobaoUrl, dialog);
        String code = "";
        if (result != null) {
            try {
                Log.i("info", "-------response--------" + result);
                JSONObject jsonObj = new JSONObject(result);
                // optString yields an empty string when "code" is absent, so the equals check
                // below cannot throw.
                code = jsonObj.optString("code");
                if (code.equals("0000")) {

                    dialog.dismiss();
                    // The list is shared with the list view, so it changes on the UI thread.
                    listener.adapter.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Walking from the end keeps the indexes of unvisited elements valid
                            // after a removal, so every element with the same id is removed.
                            for (int i = listener.adapter.items.size() - 1; i >= 0; i--) {
                                if (((Bind_Taobao_Info) listener.adapter.items.get(i)).getId().equals(bto.getId())) {
                                    listener.adapter.items.remove(i);
                                }

                                // A refresh is run once per element visited, not once per removal.
                                listener.adapter.activity.runOnUiThread(new RefreshRunnable(DeleteTask.this));
                            }
                        }
                    });
                } else {
                    dialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        }

    }
}
