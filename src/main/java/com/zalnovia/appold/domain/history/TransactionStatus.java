package com.zalnovia.appold.domain.history;

import android.support.annotation.Nullable;

/**
 * The status a history row keeps, parsed from the server's status text.
 */
public final class TransactionStatus {

    public static final int UNKNOWN = 0;
    /** New rows are written with this status: the payment went through. */
    public static final int SUCCESS = 1;
    public static final int PENDING = 2;
    public static final int FAILED = 3;

    private TransactionStatus() {
    }

    /**
     * Any text other than success, pending or failed (in English or Indonesian) is UNKNOWN.
     */
    public static int parseStatus(@Nullable String status) {
        if (status == null) {
            return UNKNOWN;
        }
        switch (status.trim().toLowerCase(java.util.Locale.US)) {
            case "success":
            case "sukses":
                return SUCCESS;
            case "pending":
            case "process":
            case "proses":
                return PENDING;
            case "failed":
            case "gagal":
                return FAILED;
            default:
                return UNKNOWN;
        }
    }
}
