package com.fenlalor.app.base;

/** A time slot that SelectTime wraps with its selection flag; its callers read no fields of it. */
public class TimeVo {
}
