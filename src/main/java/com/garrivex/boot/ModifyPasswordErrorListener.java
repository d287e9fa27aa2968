package com.garrivex.boot;

import com.a.a.r;

class ModifyPasswordErrorListener implements r.a_2 {
    final ModfiyMiMaActivity activity;

    ModifyPasswordErrorListener(ModfiyMiMaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.w error) {
        com.garrivex.view.ToastUtils.show(activity, "服务器连接失败");
    }
}
