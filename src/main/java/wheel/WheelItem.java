package wheel;

import com.zyyoona7.wheel.IWheelEntity;

/** An entry of a wheel picker: the text the wheel shows for it. */
public interface WheelItem extends IWheelEntity {
}
