/*
 * Sets up a base class for background tasks that sort failures into REST back-end errors and other
 * errors before passing them to ErrorReporter. It also defines BackEndException, an IOException
 * that carries a numeric code and a message.
 */
package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import o.ErrorReporter;

public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private boolean reportErrors = true;

    @Override
    public void onError(Throwable throwable) {
        // Unwraps one level of ExecutionException, so a BackEndException thrown inside the task
        // still reaches reportBackEndError. A null cause falls to the else branch.
        if (throwable instanceof ExecutionException) {
            throwable = throwable.getCause();
        }

        if (throwable instanceof BackEndException) {
            reportBackEndError((BackEndException) throwable);
        } else {
            ErrorReporter.report(throwable);
        }
    }

    public void reportBackEndError(BackEndException throwable) {
        // Reports only while reportErrors is true, which is its initial value.
        if (reportErrors) {
            ErrorReporter.reportWithMessage("An error at communicating to REST service: ", throwable);
        }
    }

    public static class BackEndException extends IOException {

        private static final long serialVersionUID = 3720441522555284487L;

        public final int errorCode;
        public final String message;

        /**
         * Fixes errorCode at 1136 and keeps the cause, so the exception text reads "1136; "
         * followed by message.
         */
        public BackEndException(String message, Throwable e) {
            super(1136 + "; " + message, e);
            this.errorCode = 1136;
            this.message = message;
        }

        /**
         * Uses the given code with no cause. For example, code 404 with message "x" gives the text
         * "404; x".
         */
        public BackEndException(int errorCode, String message) {
            super(errorCode + "; " + message);
            this.errorCode = errorCode;
            this.message = message;
        }

        public String getErrorMessage() {
            return message;
        }
    }
}
