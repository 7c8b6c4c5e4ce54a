/*
 * Checked exception type, separate from AppException, with an optional detail message.
 */
package app.errors;

@SuppressWarnings("serial")
public final class ConfigException extends Exception {

    public ConfigException() {
        super();
    }

    public ConfigException(String detailMessage) {
        super(detailMessage);
    }

}
