/*
 * Callback through which the capture classes deliver a reading string tagged with its source type.
 */
package app.capture;

public interface ReadingListener {
    public void onReading(String type, String reading);
}
