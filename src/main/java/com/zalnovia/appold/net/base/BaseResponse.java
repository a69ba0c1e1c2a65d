package com.zalnovia.appold.net.base;

/**
 * The reply to a legacy request: the text the server answered, or its refusal (code and message).
 */
public class BaseResponse {
    private String content;
    private boolean failed;
    private String errorCode;
    private String errorMessage;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFailed() {
        return failed;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setError(String errorCode, String errorMessage) {
        this.failed = true;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
