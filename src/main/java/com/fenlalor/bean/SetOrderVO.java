/*
 * Holds two int values, service and time, as public fields with getters and setters; both are 0
 * until set.
 */
package com.fenlalor.bean;

public class SetOrderVO {
    public int service;
    public int time;

    public int getService() {
        return service;
    }

    public int getTime() {
        return time;
    }

    public void setService(int service) {
        this.service = service;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
