/*
 * Checked exception type that carries an optional detail message.
 */
package app.errors;

@SuppressWarnings("serial")
public final class AppException extends Exception {

	public AppException() {
		super();
	}

	public AppException(String detailMessage) {
		super(detailMessage);
	}

}
