// Stand-in for Xiaomi's MiPush (not served): the result of a command such as "register".
package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * Holds a command result fixed at construction; toString leaves out the reason.
 */
public class MiPushCommandMessage {
    private final String command, reason;
    private final List<String> commandArguments;
    private final long resultCode;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode, String reason) {
        this.command = command; this.commandArguments = commandArguments; this.resultCode = resultCode; this.reason = reason;
    }

    public String getCommand() { return command; }
    public List<String> getCommandArguments() { return commandArguments; }
    public long getResultCode() { return resultCode; }
    public String getReason() { return reason; }

    @Override
    public String toString() { return "MiPushCommandMessage{command=" + command + ", args=" + commandArguments + ", resultCode=" + resultCode + "}"; }
}
