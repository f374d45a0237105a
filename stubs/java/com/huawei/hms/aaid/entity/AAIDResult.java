// Stand-in for Huawei HMS (not served): holds an AAID.
package com.huawei.hms.aaid.entity;

public class AAIDResult {
    private final String id;

    public AAIDResult(String id) { this.id = id; }

    public String getId() { return id; }
}
