/*
 * Exception for OCR failures carrying a numeric code, the service message and a log id;
 * formatMessage builds the exception text, so code 283505 with Server illegal response gives
 * [283505] Server illegal response.
 */
package com.fenlalor.app.ocr.util;

public class OCRError extends Exception {

    public long logId;

    public String errorMessage;

    public int errorCode;
    public Throwable cause;

    public OCRError(int errorCode, String errorMessage, Throwable cause) {
        super(formatMessage(errorCode, errorMessage), cause);
        this.cause = cause;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public static String formatMessage(int errorCode, String errorMessage) {
        return "[" + errorCode + "] " + errorMessage;
    }

    /**
     * Returns the field, not the superclass cause, so it is null for constructors that don't set
     * it.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public OCRError(int errorCode, String errorMessage) {
        super(formatMessage(errorCode, errorMessage));
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;

    }

    /**
     * Leaves errorCode 0 and errorMessage null.
     */
    public OCRError(String detailMessage) {
        super(detailMessage);
    }

    public OCRError() {

    }

}
