// Stand-in for JPush (not served): the result of an alias or tag operation.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Keeps one alias or tag operation's sequence, error code, alias and tags, fixed when built.
 */
public class JPushMessage {
    private final int sequence, errorCode;
    private final String alias;
    private final Set<String> tags;

    public JPushMessage(int sequence, int errorCode, String alias, Set<String> tags) {
        this.sequence = sequence; this.errorCode = errorCode; this.alias = alias; this.tags = tags;
    }

    public int getSequence() { return sequence; }
    public int getErrorCode() { return errorCode; }
    public String getAlias() { return alias; }
    public Set<String> getTags() { return tags; }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
