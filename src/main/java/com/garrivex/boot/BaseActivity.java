package com.garrivex.boot;

/**
 * 各界面的基类（FragmentActivity）
 */
public class BaseActivity extends NewIntentFragmentActivity {
}
