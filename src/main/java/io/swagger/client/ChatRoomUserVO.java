/*
 * An empty serializable type with no fields or methods, so it carries no data.
 */
package io.swagger.client;

import java.io.Serializable;

public class ChatRoomUserVO implements Serializable {

}
