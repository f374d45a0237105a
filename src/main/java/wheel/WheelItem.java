package wheel;

/** An entry of a wheel picker: the text the wheel shows for it. */
public interface WheelItem {
    String getWheelText();
}
