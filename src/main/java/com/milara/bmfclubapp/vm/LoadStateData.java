/*
 * Value object describing one load step: a key naming the operation it reports, a LOADING, SUCCEED
 * or ERROR state, and a display message. Static factories fill in the state. The default* variants
 * fix the key to 1, so a screen with a second operation uses another key, as
 * MVipWelfareInfoViewModel does with 2.
 */
package com.milara.bmfclubapp.vm;

public class LoadStateData {
    /**
     * Tells apart several operations reported on one screen. The default factories always use 1.
     */
    private int key;
    private LoadState state;
    private String msg;

    public LoadStateData(int key, LoadState state, String msg) {
        this.key = key;
        this.state = state;
        this.msg = msg;
    }

    public static LoadStateData createErrorState(int key, String msg) {
        return new LoadStateData(key, LoadState.ERROR, msg);
    }

    public static LoadStateData createLoadingState(int key) {
        // Uses the same default message as defaultLoadingState, but keeps the caller's key.
        return createLoadingState(key, "正在加载");
    }

    public static LoadStateData createLoadingState(int key, String msg) {
        return new LoadStateData(key, LoadState.LOADING, msg);
    }

    public static LoadStateData createSucceedState(int key, String msg) {
        return new LoadStateData(key, LoadState.SUCCEED, msg);
    }

    public static LoadStateData defaultErrorState() {
        return defaultErrorState("加载失败");
    }

    public static LoadStateData defaultErrorState(String msg) {
        return createErrorState(1, msg);
    }

    public static LoadStateData defaultLoadingState() {
        return defaultLoadingState("正在加载");
    }

    public static LoadStateData defaultLoadingState(String msg) {
        return createLoadingState(1, msg);
    }

    public static LoadStateData defaultSucceedState() {
        return createSucceedState(1, "加载完成");
    }

    public enum LoadState {
        LOADING, SUCCEED, ERROR
    }

    public int getKey() {
        return key;
    }

    public String getMsg() {
        return msg;
    }

    public LoadState getState() {
        return state;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(LoadState state) {
        this.state = state;
    }
}
