package app.deeplink;

/**
 * Builds the error handed to a screen when a request fails. The screens only log it and show the
 * network error dialog, so it carries no detail.
 */
public final class ErrorFactory {

    private ErrorFactory() {
    }

    public static ErrorInfo create() {
        return new ErrorInfo();
    }

    public static final class ErrorInfo {
        @Override
        public String toString() {
            return "ErrorFactory.ErrorInfo()";
        }
    }
}
