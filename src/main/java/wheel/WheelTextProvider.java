package wheel;

/** Gives the text a wheel picker shows for an entry. */
public interface WheelTextProvider {
    String getWheelText();
}
