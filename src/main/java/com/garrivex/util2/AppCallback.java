package com.garrivex.util2;

/**
 * 上传结果回调
 */
public interface AppCallback {
}
