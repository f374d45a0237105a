/*
 * Holds one integer state value, 0 until set, with a plain getter and setter.
 */
package com.fenlalor.app.bean;

public class ApplyCaptainState {
    // 状态
    int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
