package com.fenlalor.app.jpush;

/** The sequence number shared by all JPush tag and alias calls; each call takes the next one. */
public class TagAliasOperatorHelper {
    public static int sequence = 1;
}
