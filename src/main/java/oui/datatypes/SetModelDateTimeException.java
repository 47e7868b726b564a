/*
 * Checked exception with an optional message, so callers must catch or declare it.
 */
package oui.datatypes;

public class SetModelDateTimeException extends Exception {
	public SetModelDateTimeException() {}

	public SetModelDateTimeException(String message) {
		super(message);
	}
}
