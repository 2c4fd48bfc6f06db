/*
 * All three fields are final and set once, so a reply never changes after construction. isFailed
 * is exactly the negation of isSuccess.
 */
package com.calnolor.hyshortpay.entity;

/**
 * A provider reply: code 0 is success and carries its detail object; any other code carries the
 * provider's message as its info.
 */
public class ApiResponse {
    private final int code;
    private final String message;
    private final Object detail;

    public ApiResponse(int code, String message, Object detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isFailed() {
        return !isSuccess();
    }

    /**
     * Returns the message whatever the code is, so it may be null, and it may also be set on
     * success.
     */
    public String getInfo() {
        return message;
    }

    public Object getDetail() {
        return detail;
    }
}
