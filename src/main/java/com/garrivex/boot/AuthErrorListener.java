package com.garrivex.boot;

import com.a.a.r;

class AuthErrorListener implements r.a_2 {
    final MainApplication application;

    AuthErrorListener(MainApplication application) {
        this.application = application;
    }

    @Override
    public void a(com.a.a.w error) {
    }
}
