/*
 * An empty Serializable type with no fields or methods.
 */
package io.swagger.client;

import java.io.Serializable;

public class UserApplyCaptainReqVO implements Serializable {

}
